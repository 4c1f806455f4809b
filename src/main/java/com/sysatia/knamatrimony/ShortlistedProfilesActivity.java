/*
 * Shows the signed-in user's shortlisted profiles as a paged list. onCreate reads the stored login
 * values, gives the adapter an empty list and requests page 1. A scroll listener then advances
 * currentPage and requests further pages, guarded by the isLoading and isLastPage flags. Each
 * response is parsed into ProfilesModel objects with their album images and appended to the
 * adapter, which keeps a blank loading row at the end while more pages remain. Row taps open the
 * gallery, full-profile or membership screens depending on the stored payment status. The adapter
 * also holds the shortlist and interest requests, which post form fields and update one row's
 * label and model in place.
 */
package com.sysatia.knamatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paging fields are shared by the scroll listener, the response handlers and the adapter.
 * Volley delivers its callbacks on the main thread, so all of them are read and written there.
 */
public class ShortlistedProfilesActivity extends AppCompatActivity {

    LinearLayoutManager horizontalLayoutManager;
    RecyclerView recyclerViewProfiles;
    ProfilesModel profilesModel;
    /**
     * Rebuilt for each response and then appended into the adapter's own list by addItems. It
     * therefore holds only the most recently parsed page.
     */
    List<ProfilesModel> profilesModelList = new ArrayList<>();
    /**
     * Album images of the profile currently being parsed. A fresh list is made for each profile so
     * that no two models share one list.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();
    RelativeLayout layoutProgress;
    TextView tv_no_matches;
    TextView tv_updated_message;
    TextView iv_refresh;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String userid, profileID, password;
    private RecyclerView.Adapter mAdapter;
    private PostRecyclerAdapter1 adapter;
    /**
     * Set once the server's page count is reached or a later page comes back empty. After that the
     * scroll listener is told there is nothing more to load.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment a next-page request is started until its response or error handler
     * finishes with it.
     */
    private boolean isLoading = false;
    /**
     * One-based page index. It is incremented before a next-page request and decremented on
     * failure, so the next attempt asks for the same page again.
     */
    int currentPage = 1;
    /**
     * String copy of currentPage, taken when a request is built and read by getParams when Volley
     * actually sends it.
     */
    String pageNumber = "1";
    /**
     * Raw "count" value from the last successful response, parsed as the total number of pages.
     */
    String pageCount = "";
    /**
     * Set in onStop, so the next onResume rebuilds the screen and reloads the shortlist from page
     * 1.
     */
    private boolean shouldRefreshOnResume = false;
    /**
     * Created by the first page request and reused for later pages. Stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortlisted_profiles);

        recyclerViewProfiles = findViewById(R.id.recyclerProfiles);
        tv_updated_message = findViewById(R.id.text_update_message);
        iv_refresh = findViewById(R.id.image_refresh);
        layoutProgress = findViewById(R.id.layoutProgress);
        tv_no_matches = findViewById(R.id.text_no_matches);

        // Each stored value falls back to "0" when its key is missing, and that value is then sent
        // in the requests as it is.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        // One editor is kept for the response handler. It either saves the payment values or
        // clears every stored preference.
        editor = preferences.edit();

        tv_no_matches.setText("No Records");

        // A default LinearLayoutManager lays items out vertically. The same instance is passed to
        // the pagination listener below, so the listener reads positions from the list it scrolls.
        horizontalLayoutManager = new LinearLayoutManager(this);


        // To get current date
        Format formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date dateObj = Calendar.getInstance().getTime();
        String formattedDate = formatter.format(dateObj);

        System.out.println("Current time => " + dateObj);

        // To get current time
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        Date date = Calendar.getInstance().getTime();
        String formattedDate1 = dateFormat.format(date);

        // Splitting "dd-MM-yyyy hh:mm a" on spaces gives three parts: the date, the twelve-hour
        // time and the AM/PM marker. So index 1 is the time and index 2 is the marker, whose
        // spelling depends on the device locale.
        String[] animalsArray = formattedDate1.split(" ");

        String time = animalsArray[1];
        String timezone = animalsArray[2];
        String timezone1;
        // String.matches tests the whole string against a regular expression, so each "." here
        // matches any single character. A marker in none of these forms leaves timezone1
        // unassigned.
        if (timezone.matches("a.m.") || timezone.matches("am") || timezone.matches("a.m")) {
            timezone1 = "AM";
        } else if (timezone.matches("p.m.") || timezone.matches("pm") || timezone.matches("p.m")) {
            timezone1 = "PM";
        }

        tv_updated_message.setText("Shortlisted Profiles");

        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);

        // The adapter starts with an empty list that it owns from here on. Every page is appended
        // to that list through addItems.
        adapter = new PostRecyclerAdapter1(this, new ArrayList<ProfilesModel>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);
        currentPage = 1;

        // Networking
        getShortListedProfiles1();

        // The listener consults isLastPage and isLoading and calls loadMoreItems. loadMoreItems
        // marks a request as pending before sending it, and the response or error handler clears
        // the mark.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                // The page advances before the request so getShortListedProfiles1 captures the new
                // number. For example, the second scroll load asks for page 3.
                currentPage++;
                getShortListedProfiles1();
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop has run since the last resume. recreate() builds a fresh activity instance, which
        // reloads the list from page 1 with reset paging fields.
        if (shouldRefreshOnResume) {
            recreate();
        }
    }

    /**
     * Public and taking a View, which is the signature Android needs for an onClick handler named
     * in a layout.
     */
    public void onBackclicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        shouldRefreshOnResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so pending page requests are not processed
        // after the screen is destroyed.
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * Posts the login values and pageNumber as form fields. On message_code "1" it saves the
     * payment values, parses the page's profiles and appends them. Any other code clears the
     * stored login and opens LoginActivity. Failures end the load and step the page back, except
     * timeouts, which resend the same page.
     */
    public void getShortListedProfiles1() {
        // Instantiate the request queue
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ShortlistedProfilesActivity.this);
        // Clearing the queue's cache keeps an earlier stored response from being used for this
        // request.
        requestQueue.getCache().clear();
        // Captured here because getParams runs later, when Volley sends the request. Scroll loads
        // after the first page produce "2", "3" and so on.
        pageNumber = String.valueOf(currentPage);

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.shortlistedProfilesUrl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);


                        try {
                            // The body must be a JSON object with a "result" object inside it.
                            // Anything else throws JSONException and is handled by the catch at
                            // the end.
                            JSONObject jsonObj = new JSONObject(response);
                            JSONObject result = jsonObj.getJSONObject("result");

                            // A response without message_code is skipped entirely: nothing is
                            // added and the progress layout is left as it is.
                            if (result.has("message_code")) {
                                // Response received successfully
                                if (result.getString("message_code").equals("1")) {

                                    // Payment values are saved only when the response carries
                                    // payment_status. The adapter reads the payment status just
                                    // once in its constructor, so a value saved here reaches the
                                    // rows only when a later adapter is built.
                                    if (result.has("payment_status")) {
                                        // Payment status
                                        String paymentStatusValue = result.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatusValue);
                                        // getString throws if either remaining-count key is
                                        // absent. That would send the whole page to the catch
                                        // block.
                                        editor.putString(StringConstants.prefRemainingContacts, result.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes, result.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }
                                    // To get count
                                    pageCount = result.getString("count");

                                    // "count" is taken as the total number of pages. For example,
                                    // "3" means a loading row follows pages 1 and 2, and page 3
                                    // sets isLastPage.
                                    int totalPages = Integer.parseInt(pageCount);

                                    // To get shortlisted profiles
                                    profilesModelList = new ArrayList<>();
                                    // Without this array the list stays empty, which is handled
                                    // below as an empty page.
                                    if (result.has("Shortlisted Profile")) {
                                        JSONArray registrationArray = result.getJSONArray("Shortlisted Profile");

                                        for (int i = 0; i < registrationArray.length(); i++) {
                                            JSONObject jsonObject = registrationArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();

                                            // Every key is read with getString, so a profile
                                            // missing any one of them throws. The profiles already
                                            // parsed from this page are then not shown either.
                                            profilesModel.setId(jsonObject.getString("id"));
                                            profilesModel.setMatrimonyID(jsonObject.getString("profile_id"));
                                            profilesModel.setName(jsonObject.getString("name"));
                                            profilesModel.setAge(jsonObject.getString("age"));
                                            profilesModel.setMaritalStatus(jsonObject.getString("marital_status"));
                                            profilesModel.setHeight(jsonObject.getString("height"));
                                            profilesModel.setWeight(jsonObject.getString("weight"));
                                            profilesModel.setEducation(jsonObject.getString("education"));
                                            profilesModel.setOccupassion(jsonObject.getString("occupation"));
                                            profilesModel.setStar(jsonObject.getString("star"));
                                            profilesModel.setCurrentDistrict(jsonObject.getString("district"));
                                            profilesModel.setImage(jsonObject.getString("image"));
                                            profilesModel.setIsShortlisted(jsonObject.getString("shortlist"));
                                            profilesModel.setIsInterestSent(jsonObject.getString("interest"));
                                            profilesModel.setShortlistID(jsonObject.getString("shortlist_id"));
                                            profilesModel.setInterestID(jsonObject.getString("interest_id"));

                                            profilesModel.setPlViewedDate(jsonObject.getString("pl_viewedDate"));
                                            profilesModel.setPlViewedTime(jsonObject.getString("pl_viewedTime"));

                                            profilesModel.setIsKSKVerified(jsonObject.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(jsonObject.getString("profile_verification"));

                                            matchedProfilesImage = new ArrayList<>();
                                            // Album parsing has its own try block. A malformed
                                            // entry keeps the images read before it and does not
                                            // abort the rest of the profile.
                                            if (jsonObject.has("album")) {
                                                try {
                                                    JSONArray galleryArray = jsonObject.getJSONArray("album");
                                                    for (int j = 0; j < galleryArray.length(); j++) {
                                                        GalleryImages galleryImages = new GalleryImages();
                                                        JSONObject jsonObject1 = galleryArray.getJSONObject(j);
                                                        galleryImages.setImage(jsonObject1.getString("image"));
                                                        matchedProfilesImage.add(galleryImages);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Set images to profileObject
                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            // The album count is derived from the images actually
                                            // parsed. For example, three readable album entries
                                            // give "3".
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));

                                            // Add profileModel to list
                                            profilesModelList.add(profilesModel);
                                        }
                                    }


                                    // For a non-empty page: remove the loading row left by the
                                    // previous page (page 1 has none), append the items, then
                                    // either add a new loading row or mark the last page. Trace
                                    // with count 2: page 1 appends its items and a loading row,
                                    // and page 2 removes that row, appends, and since 2 < 2 is
                                    // false it sets isLastPage.
                                    if (profilesModelList.size() > 0) {
                                        tv_no_matches.setVisibility(View.GONE);
                                        if (currentPage != 1)
                                            adapter.removeLoading();

                                        adapter.addItems(profilesModelList);
                                        if (currentPage < totalPages) adapter.addLoading();
                                        else isLastPage = true;

                                        isLoading = false;
                                    } else if (currentPage != 1) {
                                        adapter.removeLoading();
                                        isLastPage = true;
                                        isLoading = false;
                                    } else {
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }

                                    layoutProgress.setVisibility(View.GONE);
                                } else {
                                    // Any other message_code wipes all stored preferences,
                                    // including the login values, and opens LoginActivity.
                                    // finish() then removes this screen.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(in);
                                    finish();
                                }
                            }

                        } catch (JSONException e) {
                            // A parse failure ends the pending load and steps the page back, so
                            // the next scroll asks for the same page. For example, a failed page 3
                            // leaves currentPage at 2.
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            isLoading = false;
                            if (currentPage > 1) currentPage--;
                            Toast.makeText(ShortlistedProfilesActivity.this, "Unable to load profiles", Toast.LENGTH_SHORT).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error whose message text matches the timeout text resends the same page, with
                // currentPage unchanged and isLoading still set. Other errors end the load and
                // step the page back, as on a parse failure.
                layoutProgress.setVisibility(View.GONE);

                if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                    getShortListedProfiles1();
                } else {
                    isLoading = false;
                    if (currentPage > 1) currentPage--;
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it sends the request, so the credentials and pageNumber
                // are read at send time, not at construction.
                Map<String, String> params = new HashMap<String, String>();
                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputPagination, pageNumber);

                return params;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Wraps a list of ProfilesModel. While isLoaderVisible is set, the last element is a blank
     * placeholder model that is shown as a loading row. The activity calls removeLoading before
     * addItems and addLoading after it, which keeps the placeholder at the end.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

        /**
         * The two row kinds reported by getItemViewType and handled by onCreateViewHolder.
         */
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;
        /**
         * True while the last list element is the placeholder added by addLoading.
         */
        private boolean isLoaderVisible = false;

        private List<ProfilesModel> mPostItems;
        Context context;
        /**
         * Read once in the constructor. paymentStatus defaults to "no", and its value decides what
         * the image, view-profile, shortlist and interest taps in each row do.
         */
        SharedPreferences preferences;
        String profileID, userid, password;
        String paymentStatus;

        public PostRecyclerAdapter1(Context context, List<ProfilesModel> posts, String profileID) {
            mPostItems = posts;
            this.context = context;
            this.profileID = profileID;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword, "0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus, "no");
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the spinner layout for the loading type and the profile row for the normal
            // type. Any other type gives null.
            switch (viewType) {
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shortlist_profile_listing_row, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int position) {
            // Each holder fills itself from its position, so the per-row binding lives in the
            // holder classes.
            baseViewHolder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be the loading row, and only while the flag is set. For
            // example, 10 profiles plus a placeholder give normal rows at positions 0 to 9 and the
            // loading row at 10.
            return isLoaderVisible ? position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL : VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return mPostItems == null ? 0 : mPostItems.size();
        }

        public void addItems(List<ProfilesModel> postItems) {
            // Items are appended at the end, so existing positions do not move. The whole list is
            // then redrawn.
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        public void addLoading() {
            isLoaderVisible = true;
            // A blank model occupies the loader's position, and only that one insertion is
            // announced to the RecyclerView.
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Removes whatever element is last, so it must be called only while the placeholder added
         * by addLoading is still present.
         */
        public void removeLoading() {
            isLoaderVisible = false;
            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);
            if (item != null) {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        public void clear() {
            mPostItems.clear();
            notifyDataSetChanged();
        }


        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }


        /**
         * Row for one shortlisted profile. Its view fields are filled by ButterKnife through the
         * generated binding class.
         */
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.profile_image)
            CircleImageView profileImage;
            @BindView(R.id.image_verified)
            ImageView verificationImage;
            @BindView(R.id.image_profile_verified)
            ImageView profileVerificationImage;
            @BindView(R.id.text_name)
            TextView tv_name;
            @BindView(R.id.text_matri_id)
            TextView tv_matri_id;
            @BindView(R.id.text_details)
            TextView tv_details;
            @BindView(R.id.text_date)
            TextView tv_date;
            @BindView(R.id.text_view_profile)
            TextView tv_view_profile;
            @BindView(R.id.text_shortlist)
            TextView tv_shortlist;
            @BindView(R.id.text_send_inerest)
            TextView tv_send_interest;
            @BindView(R.id.text_login_id)
            TextView tv_login_user;
            @BindView(R.id.layout_share)
            LinearLayout layout_share;


            ViewHolder(View itemView) {
                super(itemView);
                // Binding must happen in the constructor, because onBind writes to these views
                // every time the holder is reused.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // Declared final so the listeners created below capture this row's model. Each
                // bind installs new listeners, so a reused holder never acts on the previous
                // profile.
                final ProfilesModel profilesModel = mPostItems.get(position);

                tv_name.setText(profilesModel.getName());
                // Shows the signed-in user's own profile id, taken from the adapter, in every row.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());

                // Joins the detail fields in a fixed order. For example, age "28" starts the line
                // with "28Yrs, ", followed by height, weight, marital status, star, education,
                // occupation and district.
                tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", "
                        + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation()
                        + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());

                // Profile Verified Image
                if (profilesModel.getIsProfileVerified().equals("yes")) {
                    // Only the exact string "yes" shows the badge. Every other value hides it,
                    // which also resets a recycled row.
                    profileVerificationImage.setVisibility(View.VISIBLE);
                } else {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                try {
                    // The stored viewed date is parsed as yyyy-MM-dd and shown as dd-MM-yyyy. If
                    // parsing fails, the exception is only printed and tv_date keeps whatever text
                    // it already had.
                    String date = profilesModel.getPlViewedDate();

                    // To get date in DD-MM-YYYY format
                    SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date testDate = inFormat.parse(date);
                    SimpleDateFormat outFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String formattedDate = outFormat.format(testDate);

                    if (profilesModel.getPlViewedTime() != null) {

                        tv_date.setText(formattedDate);
                    } else {
                        tv_date.setText(formattedDate);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // fit() scales the image to the view's measured size, and the load drawable is
                // shown until the image arrives.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);

                // Profile Image
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paid members ("yes") open the gallery, with the model, name and id as
                        // extras. Anyone else gets the image popup, which offers the membership
                        // screen.
                        if (paymentStatus.equals("yes")) {

                            Intent galleryIntent = new Intent(context, GalleryNewActivity.class);
                            galleryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            galleryIntent.putExtra("Imges", profilesModel);
                            galleryIntent.putExtra("Name", profilesModel.getName());
                            galleryIntent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(galleryIntent);
                        } else {
                            showpopupMessageDialog(profilesModel.getImage());
                        }

                    }
                });

                // To view full profile
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same payment gate as the image tap. Paid members open the full profile
                        // with its id and current shortlist and interest flags, and others see the
                        // upgrade prompt.
                        if (paymentStatus.equals("yes")) {
                            Intent in = new Intent(context, ProfileFullViewActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            in.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            in.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            in.putExtra("ScreenName", "");
                            context.startActivity(in);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // To set shortlist
                if (profilesModel.getIsShortlisted().equals("yes")) {
                    // Shortlisted rows get a gray tint, gray text and "Shortlisted"; others get
                    // the primary tint, black text and "Shortlist". Setting both states fully
                    // keeps recycled rows correct. The label needs a left compound drawable,
                    // because index 0 of getCompoundDrawables is the left one, and tinting runs
                    // only on API 21 and up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }

                // To set Interest

                if (profilesModel.getIsInterestSent().equals("yes")) {
                    // Interest Sent
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The interest label follows the same pattern, with "yes" meaning an
                        // interest was already sent and gray "interest Sent" shown.
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("interest Sent");

                } else {
                    // interest not send
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }

                // To shortlist
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // To get current date
                        Format formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date dateObj = new Date();
                        String formattedDate = formatter.format(dateObj);

                        // To get current time
                        Format formatter1 = new SimpleDateFormat("HH:mm:ss");
                        Date dateObj1 = Calendar.getInstance().getTime();
                        String formattedDate1 = formatter1.format(dateObj1);

                        // No shortlist request is sent from here. Paid members open the full
                        // profile exactly as the view-profile link does, and others see the
                        // upgrade prompt.
                        if (paymentStatus.equals("yes")) {
                            Intent in = new Intent(context, ProfileFullViewActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            in.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            in.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            in.putExtra("ScreenName", "");
                            context.startActivity(in);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }

                    }
                });

                // To send interest
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same for the interest label: the tap opens the full profile or the
                        // upgrade prompt, without sending an interest request.
                        if (paymentStatus.equals("yes")) {
                            Intent in = new Intent(context, ProfileFullViewActivity.class);
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            in.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            in.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            in.putExtra("ScreenName", "");
                            context.startActivity(in);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }

                    }
                });

                // To share profile
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Builds a plain-text message from the listed profile's name, id and the
                        // same detail fields as the row.
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareSubject = "KNA Matrimony";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " )." +
                                "\n\n " + profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", "
                                + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation()
                                + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict() + ". " +
                                "View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                        // createChooser lets the user pick the receiving app every time.
                        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

                    }
                });
            }

            @Override
            protected void clear() {

            }
        }


        /**
         * Row for the loading placeholder. It has no fields, so there is nothing to fill on bind.
         */
        public class ProgressHolder extends BaseViewHolder {
            ProgressHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {

            }
        }

        // To show popup message
        public void showpopupMessageDialog(String image) {

            // A titleless popup from layout_image_popup. setCancelable(false) stops back presses
            // from closing it, so it closes only through its own controls.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);

            ImageView iv_profile = (ImageView) dialog.findViewById(R.id.image_profile);
            TextView tv_cancel = dialog.findViewById(R.id.text_cancel);
            Button btn_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button btn_view_profile = dialog.findViewById(R.id.button_view_profile);

            // Loads the full image without fit(), unlike the row thumbnail.
            Picasso.get().load(image).placeholder(R.drawable.load).into(iv_profile);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Closes the popup first, then opens MembershipActivity.
            btn_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Intent membershipIntent = new Intent(context, MembershipActivity.class);
                    membershipIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(membershipIntent);
                }
            });

            dialog.show();
        }

        // To show alert msg
        public void showAlertDialog(String message) {

            // Upgrade prompt. "ok" opens MembershipActivity and "Cancel" only cancels the dialog.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

            // Setting Dialog Message
            alertDialog.setMessage(message);

            // On pressing ok button
            alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    Intent membershipIntent = new Intent(context, MembershipActivity.class);
                    membershipIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(membershipIntent);
                }
            });

            // on pressing cancel button
            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            alertDialog.create().show();

        }

        // To show alert msg
        public void showAlertDialog1(String message, String interestId, TextView textView, ProfilesModel profilesModel) {

            // Confirmation step: "Yes" runs removeInterest1 on the given label and model, and "No"
            // just dismisses.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

            // Setting Dialog Message
            alertDialog.setMessage(message);

            // On pressing Yes button
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    removeInterest1(interestId, textView, profilesModel);

                }
            });

            // on pressing No button
            alertDialog.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            alertDialog.create().show();

        }

        // To show alert msg
        public void showAlertDialog2(String message, String shortListId, TextView textView, ProfilesModel profilesModel) {

            // Same confirmation pattern, but "Yes" runs removeShortlist1, which reloads the whole
            // screen on success.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

            // Setting Dialog Message
            alertDialog.setMessage(message);

            // On pressing Yes button
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    removeShortlist1(shortListId, textView, profilesModel);

                }
            });

            // on pressing No button
            alertDialog.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            alertDialog.create().show();

        }

        /**
         * Posts an interest for one profile, with id as the interest value and userId as the
         * partner. On message_code "1" inside the "response" object, it shows a toast, grays the
         * given label to "Interest Sent" and records "yes" on the model.
         */
        public void sendInterest(final String id, final String userId, final String profileDate, final String profileTime, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Each call builds its own request queue instead of using the activity's.
            RequestQueue queue = Volley.newRequestQueue(context);
            StringRequest jsonRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl + StringConstants.sendInterestUrl,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);

                            try {
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("response");

                                if (jsonObject.has("message_code")) {
                                    // Response received successfully
                                    if (jsonObject.getString("message_code").equals("1")) {

                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Interest Sent");

                                        profilesModel.setIsInterestSent("yes");
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // This check sits after the try block, so the progress dialog closes
                            // after both success and a parse failure.
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }

                            // To resend request
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                // A timeout resends the whole request, which opens a new progress
                                // dialog and a new queue. Other errors only close the dialog.
                                sendInterest(id, userId, profileDate, profileTime, textView, profilesModel);
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputInterest, id);
                    params.put(StringConstants.inputPartnerID, userId);
                    // profileDate is sent as both the view date and the registration date.
                    params.put(StringConstants.inputViewDate, profileDate);
                    params.put(StringConstants.inputRegDate, profileDate);
                    params.put(StringConstants.inputRegTime, profileTime);

                    return params;
                }
            };
            queue.add(jsonRequest);
        }

        // To remove interest
        public void removeInterest(String interestId, TextView textView, ProfilesModel profilesModel) {
            // Success requires the top-level "Interest Profile" value to equal "Interest Removed".
            // The label then returns to "Send Interest" in the primary style and the model records
            // "no".
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            StringRequest jsonRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl + StringConstants.removeInterest,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String responseBody) {
                            Log.d("Response", responseBody);

                            try {
                                JSONObject response = new JSONObject(responseBody);
                                if (response.has("Interest Profile")) {

                                    if (response.getString("Interest Profile").equals("Interest Removed")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Send Interest");

                                        profilesModel.setIsInterestSent("no");
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }

                            // To resend request
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                removeInterest(interestId, textView, profilesModel);
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The user-id field carries profileID here, while the send and shortlist
                    // requests use userid. The partner comes from the model's matrimony id.
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };
            queue.add(jsonRequest);
        }

        /**
         * Same request and success handling as removeInterest, but the queue cache is cleared
         * first. This is the method reached from the "Yes" button of showAlertDialog1.
         */
        public void removeInterest1(String interestId, TextView textView, ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Instantiate the request queue
            RequestQueue queue = Volley.newRequestQueue(context);
            // Clear cache if any cache present
            queue.getCache().clear();

            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeInterest,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            // Dismiss the progress dialog after received the response
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.has("Interest Profile")) {

                                    if (jsonObject.getString("Interest Profile").equals("Interest Removed")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Send Interest");

                                        profilesModel.setIsInterestSent("no");
                                    }
                                }
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On error it hides the enclosing activity's progress layout. It retries only
                    // when the message text equals the timeout text.
                    layoutProgress.setVisibility(View.GONE);

                    if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest1(interestId, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };

            queue.add(jsonObjectRequest);
        }

        // To send interest
        public void sendInterest1(final String interest, final String matrimonyId, final String currentDate, final String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            // The interest request used by showInterestMessageDialog. The chosen message is sent
            // as the interest value and matrimonyId as the partner, and success is handled as in
            // sendInterest.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Instantiate the request queue
            RequestQueue queue = Volley.newRequestQueue(context);
            // Clear cache if any cache present
            queue.getCache().clear();

            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.sendInterestUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            // Dismiss the progress dialog after received the response
                            try {

                                JSONObject jsonObject = new JSONObject(response);

                                // Success is read from message_code inside the "response" object,
                                // unlike the removal calls, which check a top-level key.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                                if (jsonObject1.has("message_code")) {
                                    // Response received successfully
                                    if (jsonObject1.getString("message_code").equals("1")) {

                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Interest Sent");

                                        profilesModel.setIsInterestSent("yes");
                                    }
                                }

                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutProgress.setVisibility(View.GONE);

                    if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest1(interest, matrimonyId, currentDate, currentTime, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputInterest, interest);
                    params.put(StringConstants.inputPartnerID, matrimonyId);
                    params.put(StringConstants.inputViewDate, currentDate);
                    params.put(StringConstants.inputRegDate, currentDate);
                    params.put(StringConstants.inputRegTime, currentTime);

                    return params;
                }
            };

            queue.add(jsonObjectRequest);
        }

        // To shortlist Profile
        public void shortList(final String matrimonyId, final String currentDate, final String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            // Posts a shortlist with the given date and time. On message_code "1" the label turns
            // gray reading "Shortlisted", the model records "yes" and a toast confirms.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            StringRequest jsonRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl + StringConstants.shortListUrl,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);

                            try {
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("response");

                                if (jsonObject.has("message_code")) {
                                    // Response received successfully
                                    if (jsonObject.getString("message_code").equals("1")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Shortlisted");

                                        profilesModel.setIsShortlisted("yes");

                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();

                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }

                            // To resend request
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                // A timeout resends the same shortlist request with the original
                                // date and time.
                                shortList(matrimonyId, currentDate, currentTime, textView, profilesModel);
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, matrimonyId);
                    params.put(StringConstants.inputViewDate, currentDate);
                    params.put(StringConstants.inputRegDate, currentDate);
                    params.put(StringConstants.inputRegTime, currentTime);

                    return params;
                }
            };
            queue.add(jsonRequest);
        }

        /**
         * Same request as shortList, with the queue cache cleared first. The form fields are the
         * same, only put in a different order.
         */
        public void shortList1(final String matrimonyId, final String currentDate, final String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Instantiate the request queue
            RequestQueue queue = Volley.newRequestQueue(context);
            // Clear cache if any cache present
            queue.getCache().clear();

            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.shortListUrl,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            // Dismiss the progress dialog after received the response
                            try {

                                JSONObject jsonObject = new JSONObject(response);

                                JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                                if (jsonObject1.has("message_code")) {
                                    // Response received successfully
                                    if (jsonObject1.getString("message_code").equals("1")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Shortlisted");

                                        profilesModel.setIsShortlisted("yes");

                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutProgress.setVisibility(View.GONE);

                    if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                        shortList1(matrimonyId, currentDate, currentTime, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPartnerID, matrimonyId);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputViewDate, currentDate);
                    params.put(StringConstants.inputRegDate, currentDate);
                    params.put(StringConstants.inputRegTime, currentTime);

                    return params;
                }
            };

            queue.add(jsonObjectRequest);
        }

        // To remove shortlist
        public void removeShortlist(String matrimonyId, TextView textView, ProfilesModel profilesModel) {
            // Success requires the top-level "Shortlisted Profile" value to equal "Shortlist
            // Removed". The label and model then return to the unshortlisted state.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            StringRequest jsonRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl + StringConstants.removeShortlist,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String responseBody) {
                            Log.d("Response", responseBody);

                            try {
                                JSONObject response = new JSONObject(responseBody);
                                if (response.has("Shortlisted Profile")) {

                                    if (response.getString("Shortlisted Profile").equals("Shortlist Removed")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Shortlist");

                                        profilesModel.setIsShortlisted("no");
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }

                            // To resend request
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                removeShortlist(matrimonyId, textView, profilesModel);
                            }
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };
            queue.add(jsonRequest);
        }

        /**
         * Unlike removeShortlist, success here reloads the screen, so the removed profile drops
         * out of the list.
         */
        public void removeShortlist1(String matrimonyId, TextView textView, ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Instantiate the request queue
            RequestQueue queue = Volley.newRequestQueue(context);
            // Clear cache if any cache present
            queue.getCache().clear();

            StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeShortlist,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            // Dismiss the progress dialog after received the response
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.has("Shortlisted Profile")) {

                                    if (jsonObject.getString("Shortlisted Profile").equals("Shortlist Removed")) {
                                        Intent shortIntent = new Intent(context, ShortlistedProfilesActivity.class);
                                        shortIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // These are the enclosing activity's startActivity and
                                        // finish, reachable because the adapter is an inner class.
                                        // A fresh instance replaces the current one and reloads
                                        // from page 1.
                                        startActivity(shortIntent);
                                        finish();
                                    }
                                }
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutProgress.setVisibility(View.GONE);

                    if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist1(matrimonyId, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();

                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };

            queue.add(jsonObjectRequest);
        }

        /**
         * Lets the user choose an interest message from radio buttons. It sends the choice through
         * sendInterest1, stamped with today's date as yyyy-MM-dd and the time as HH:mm:ss.
         */
        public void showInterestMessageDialog(String id, TextView textView, ProfilesModel profilesModel) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);


            RadioGroup radioGroup = dialog.findViewById(R.id.radio_interest_message);
            // A one-element array, so the anonymous listeners can change the chosen text while the
            // variable itself stays final. It stays empty until a button is checked.
            final String[] interestMessage = {""};
            Button btn_cancel = dialog.findViewById(R.id.button_cancel);
            Button btn_submit = dialog.findViewById(R.id.button_submit);

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    RadioButton radioButton = group.findViewById(checkedId);
                    // Stores the trimmed text of whichever radio button was checked last.
                    interestMessage[0] = radioButton.getText().toString().trim();
                }
            });

            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // To get current date
                    Format formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date dateObj = new Date();
                    String formattedDate = formatter.format(dateObj);

                    // To get current time
                    Format formatter1 = new SimpleDateFormat("HH:mm:ss");
                    Date dateObj1 = Calendar.getInstance().getTime();
                    String formattedDate1 = formatter1.format(dateObj1);


                    // The dialog closes before the choice is checked. With nothing chosen, only a
                    // toast appears and the user must open the dialog again.
                    dialog.dismiss();

                    if (!interestMessage[0].isEmpty()) {
                        sendInterest1(interestMessage[0], id, formattedDate, formattedDate1, textView, profilesModel);
                    } else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
}
