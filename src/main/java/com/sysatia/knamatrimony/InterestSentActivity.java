/*
 * Shows a paged list of the profiles the logged-in user has sent interest to, and lets each row
 * open the full profile, the photo gallery or a share sheet. onCreate reads the stored
 * credentials, sets up an empty adapter and asks for page 1. getInterestedProfiles1 posts the
 * credentials with the page number, parses the reply into ProfilesModel objects and appends them
 * to the adapter. A scroll listener raises currentPage and calls the same method again, and it
 * reads back the isLoading and isLastPage flags that the response handlers set. While more pages
 * remain, the adapter keeps a placeholder model at the end of its list as a loading footer. Its
 * row actions check the stored payment status before they open a profile screen or an upgrade
 * prompt.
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

import java.text.DateFormat;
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

public class InterestSentActivity extends AppCompatActivity {

    RecyclerView recyclerViewProfiles;
    /**
     * Holds only the items parsed from the latest page. It is replaced on every response and then
     * appended to the adapter, which keeps the full list.
     */
    List<ProfilesModel> profilesModelList;
    /**
     * Scratch model, reassigned for every profile while a page is parsed.
     */
    ProfilesModel profilesModel;
    /**
     * Album images of the profile being parsed. A new list is made for each profile, so no two
     * models share one.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<GalleryImages>();
    RelativeLayout layoutProgress;
    TextView tv_no_matches;
    private PostRecyclerAdapter1 adapter;
    TextView tv_updated_message;
    TextView iv_refresh;
    /**
     * The response handler uses this editor both to store payment data and to clear every stored
     * value when the server rejects the login.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Credentials are read once in onCreate, each defaulting to "0" when nothing is stored, and
     * are sent with every page request.
     */
    String userid;
    String profileID;
    String password;

    LinearLayoutManager horizontalLayoutManager;
    private RecyclerView.Adapter mAdapter;
    /**
     * Set once a page brings no rows or reaches the server's page count, and never set back to
     * false in this instance.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment loadMoreItems asks for a page until its response or a non-timeout error
     * is handled. It stays true during a timeout retry.
     */
    private boolean isLoading = false;
    /**
     * One-based page index. It goes up before a request for more rows and goes back down when that
     * request fails, so the next scroll asks for the same page again.
     */
    int currentPage = 1;
    /**
     * String form of currentPage. It is set at the start of each request and read later by
     * getParams, when Volley sends the request.
     */
    String pageNumber = "1";
    /**
     * The server's "count" value from the last successful page, used as the total number of pages.
     */
    String pageCount = "";

    /**
     * Becomes true in onStop, so the next onResume rebuilds the activity and reloads the list from
     * page 1.
     */
    private boolean shouldRefreshOnResume = false;
    /**
     * Created on the first page request and reused for every later page, then stopped in
     * onDestroy.
     */
    private RequestQueue pageQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_sent);

        recyclerViewProfiles = findViewById(R.id.recyclerProfiles);
        // Progress overlay that the page response and error handlers hide.
        layoutProgress = findViewById(R.id.layoutProgress);

        tv_no_matches = findViewById(R.id.text_no_matches);
        tv_updated_message = findViewById(R.id.text_update_message);
        iv_refresh = findViewById(R.id.image_refresh);

        // Credentials and payment status live in one private preference file. The adapter opens
        // the same file to read its own copies.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        editor = preferences.edit();

        // This text is shown only when page 1 returns no profiles.
        tv_no_matches.setText("No Records");
        horizontalLayoutManager = new LinearLayoutManager(InterestSentActivity.this);


        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(currentTime);

        Date currentTime1 = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String[] strings = sdf.format(currentTime1).split(" ");
        String time = strings[1];

        String am_pm = strings[2];

        // The AM/PM marker is checked but the result is not used
        if (am_pm.matches("a.m.") || am_pm.matches("am") || am_pm.matches("a.m")) {
        } else if (am_pm.matches("p.m.") || am_pm.matches("pm")) {
        } else if (am_pm.matches("p.m")) {
        }

        tv_updated_message.setText("Interest Sent Profiles");

        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // The adapter starts with its own empty list, and each page is appended to it through
        // addItems.
        adapter = new PostRecyclerAdapter1(InterestSentActivity.this, new ArrayList<ProfilesModel>(), profileID);

        recyclerViewProfiles.setAdapter(adapter);

        currentPage = 1;
        // Page 1 is requested before the scroll listener is attached. Later pages come only
        // through loadMoreItems.
        getInterestedProfiles1();

        // The listener gets the same layout manager the RecyclerView was given above.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1((LinearLayoutManager) horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading becomes true before currentPage moves, so isLoading() already reports
                // a fetch while the request waits in the queue. Example: with page 2 shown, this
                // requests page 3.
                isLoading = true;
                currentPage += 1;
                getInterestedProfiles1();

            }

            @Override
            public boolean isLastPage() {
                // Read by the listener. It stays true once the last page has arrived.
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    /**
     * Fetches the page in currentPage and merges it into the list. Depending on the response, it
     * appends rows and a new footer, ends paging, or shows the empty message on page 1. When the
     * server returns a message_code other than "1", it clears the stored data and opens the login
     * screen.
     */
    public void getInterestedProfiles1() {

        // Captured here because getParams runs later, when Volley sends the request.
        pageNumber = String.valueOf(currentPage);
        // One queue is reused across pages. Its cache is emptied before each request, so no
        // earlier stored reply is served for this page.
        if (pageQueue == null) pageQueue = Volley.newRequestQueue(this);
        pageQueue.getCache().clear();

        StringRequest postReq = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.interestedrofilesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Every field used sits inside the "result" object. If that object is
                            // missing, getJSONObject throws and the catch below rolls the page
                            // back.
                            jsonObject = jsonObject.getJSONObject("result");
                            // When message_code is absent, nothing in this branch runs, so the
                            // list and the progress overlay stay as they are.
                            if (jsonObject.has("message_code")) {
                                if (jsonObject.getString("message_code").equals("1")) {
                                    // Payment status and the remaining contact and horoscope
                                    // counts are stored only when the reply carries
                                    // payment_status. The keys containing spaces are read exactly
                                    // as written.
                                    if (jsonObject.has("payment_status")) {
                                        String payMentStatus = jsonObject.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus, payMentStatus);
                                        editor.putString(StringConstants.prefRemainingContacts, jsonObject.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes, jsonObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }

                                    // "count" is treated as the total number of pages and compared
                                    // with currentPage below.
                                    pageCount = jsonObject.getString("count");
                                    int total_pages = Integer.parseInt(pageCount);

                                    profilesModelList = new ArrayList<ProfilesModel>();
                                    // A reply without "Interested Profile" leaves the list empty,
                                    // and it is handled as an empty page.
                                    if (jsonObject.has("Interested Profile")) {
                                        JSONArray interestProfilesArray = jsonObject.getJSONArray("Interested Profile");
                                        for (int i = 0; i < interestProfilesArray.length(); i++) {
                                            // Each profile has its own try block, so a profile
                                            // missing any field is skipped and the rest of the
                                            // page is kept.
                                            try {
                                            JSONObject interestProfilesObject = interestProfilesArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(interestProfilesObject.getString("id"));
                                            profilesModel.setMatrimonyID(interestProfilesObject.getString("profile_id"));
                                            profilesModel.setName(interestProfilesObject.getString("name"));
                                            profilesModel.setAge(interestProfilesObject.getString("age"));
                                            profilesModel.setMaritalStatus(interestProfilesObject.getString("marital_status"));
                                            profilesModel.setHeight(interestProfilesObject.getString("height"));
                                            profilesModel.setWeight(interestProfilesObject.getString("weight"));
                                            profilesModel.setEducation(interestProfilesObject.getString("education"));
                                            profilesModel.setOccupassion(interestProfilesObject.getString("occupation"));
                                            profilesModel.setStar(interestProfilesObject.getString("star"));
                                            profilesModel.setCurrentDistrict(interestProfilesObject.getString("district"));
                                            profilesModel.setImage(interestProfilesObject.getString("image"));
                                            profilesModel.setIsShortlisted(interestProfilesObject.getString("shortlist"));
                                            profilesModel.setIsInterestSent(interestProfilesObject.getString("interest"));
                                            profilesModel.setShortlistID(interestProfilesObject.getString("shortlist_id"));
                                            profilesModel.setInterestID(interestProfilesObject.getString("interest_id"));
                                            profilesModel.setPlViewedDate(interestProfilesObject.getString("pl_viewedDate"));
                                            profilesModel.setPlViewedTime(interestProfilesObject.getString("pl_viewedTime"));
                                            profilesModel.setIsKSKVerified(interestProfilesObject.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(interestProfilesObject.getString("profile_verification"));
                                            matchedProfilesImage = new ArrayList<GalleryImages>();

                                            // Album parsing has its own try block. If one image
                                            // entry is bad, the images read before it stay in the
                                            // list and the profile is still added.
                                            if (interestProfilesObject.has("album")) {
                                                try {
                                                    JSONArray matchedProfilesArray1 = interestProfilesObject.getJSONArray("album");
                                                    for (int j = 0; j < matchedProfilesArray1.length(); j++) {
                                                        GalleryImages galleryImages = new GalleryImages();
                                                        JSONObject imageObject = matchedProfilesArray1.getJSONObject(j);
                                                        galleryImages.setImage(imageObject.getString("image"));
                                                        matchedProfilesImage.add(galleryImages);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            // The album count comes from the images actually
                                            // parsed. For example, three valid entries give "3".
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                            // A profile is added only after all of its required
                                            // fields have been read.
                                            profilesModelList.add(profilesModel);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // Three outcomes follow: new rows, an empty later page that
                                    // ends paging, or an empty first page that shows the empty
                                    // message.
                                    if (profilesModelList.size() > 0) {
                                        tv_no_matches.setVisibility(View.GONE);

                                        // Page 1 has no footer to remove. On later pages, the
                                        // footer added by the previous page sits at the end of the
                                        // list and must go before new rows are appended, otherwise
                                        // it would end up among them.
                                        if (currentPage != 1)
                                            adapter.removeLoading();

                                        // addItems redraws every row, including the rows from
                                        // earlier pages.
                                        adapter.addItems(profilesModelList);


                                        // Example: with a count of 3, pages 1 and 2 each end with
                                        // a footer, and page 3 sets isLastPage so the listener
                                        // stops asking.
                                        if (currentPage < total_pages) adapter.addLoading();
                                        else isLastPage = true;

                                        // Cleared only after the rows and the footer are in place.
                                        isLoading = false;
                                    } else if (currentPage != 1) {
                                        adapter.removeLoading();
                                        isLastPage = true;
                                        isLoading = false;
                                    } else {
                                        // Only an empty page 1 hides the list, so rows loaded from
                                        // earlier pages are never hidden.
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }
                                    // Hides the progress overlay after any reply whose
                                    // message_code is "1".
                                    layoutProgress.setVisibility(View.GONE);
                                } else {
                                    // Any message_code other than "1" clears every stored
                                    // preference, credentials included, then opens the login
                                    // screen and finishes this one.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply hides the progress overlay and undoes the page
                            // increment, so the same page is asked for again. Page 1 never drops
                            // to 0.
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        layoutProgress.setVisibility(View.GONE);
                        String errorMessage = StringConstants.ErrorMessage(error);
                        // A timeout resends the same page at once, without touching currentPage or
                        // isLoading. Any other error rolls the page back and allows the next
                        // request.
                        if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                            getInterestedProfiles1();
                        } else {
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put(StringConstants.inputLoginUserId, userid);
                map.put(StringConstants.inputProfileID, profileID);
                map.put(StringConstants.inputPassword, password);
                map.put(StringConstants.inputPagination, pageNumber);
                return map;
            }
        };
        pageQueue.add(postReq);
    }


    // Adapter class for recycler view

    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

        // View types for the loading footer and the profile rows
        private static final int VIEW_TYPE_LOADING = 0;
        private static final int VIEW_TYPE_NORMAL = 1;

        /**
         * True while the last entry of mPostItems is the placeholder footer. getItemViewType
         * relies on it to tell the footer apart from a real profile.
         */
        private boolean isLoaderVisible = false;
        /**
         * List of profile rows plus, while isLoaderVisible is true, one empty placeholder model at
         * the end.
         */
        private List<ProfilesModel> mPostItems;
        Context context;
        SharedPreferences preferences;
        String userid;
        String password;
        String profileID;
        /**
         * Read once in the constructor, defaulting to "no". A status stored later by a page
         * response is not seen by this adapter until a new adapter is built. Only "yes" unlocks
         * the gallery and the full profile screen.
         */
        String paymentStatus;

        /**
         * Keeps the list it is given: rows are appended to and removed from this same list.
         */
        public PostRecyclerAdapter1(Context context, List<ProfilesModel> postItems, String profileID) {
            mPostItems = postItems;
            this.context = context;
            this.profileID = profileID;

            // Opens the same preference file as the activity, so both read the same stored values.
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword, "0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus, "no");
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the two types returned by getItemViewType reach this switch.
            switch (viewType) {
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shortlist_profile_listing_row, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Each holder binds itself. A profile row fills its views, and the footer uses
            // BaseViewHolder's onBind.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be the footer, and only while isLoaderVisible is set.
            // Example: ten profiles plus the footer give a size of 11, so position 10 is the
            // loading row and positions 0 to 9 are profiles.
            return (isLoaderVisible && position == mPostItems.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            // The footer placeholder counts as an item, so it gets a row of its own.
            return mPostItems == null ? 0 : mPostItems.size();
        }


        /**
         * Row for one profile. ButterKnife fills the annotated fields from the row layout, and
         * onBind sets every view again so a recycled row shows only the current profile.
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
                // Fills the annotated fields through the generated binding. A view missing from
                // the layout throws here.
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {

            }

            public void onBind(int position) {
                super.onBind(position);
                // Final so that the click listeners created below keep the model for this
                // position.
                final ProfilesModel profilesModel = mPostItems.get(position);

                tv_name.setText(profilesModel.getName());
                // Shows the logged-in user's profile ID, which is the same on every row, not the
                // listed profile's ID.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                // Builds one comma-separated line. For example, an age of "28" starts it as
                // "28Yrs, ", followed by height, weight, marital status, star, education,
                // occupation and district.
                tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", "
                        + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());


                // Only the exact value "yes" shows the verification badge. Any other value hides
                // it, which a recycled row needs.
                if (profilesModel.getIsProfileVerified().equals("yes")) {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                } else {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                // Cleared first, so when the viewed date cannot be parsed the row shows nothing
                // rather than a date left over from a recycled row.
                tv_date.setText("");
                try {
                    // Reformats the server's year-month-day date as day-month-year. Both branches
                    // below show the same text, so the viewed time is not displayed.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                    String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                    if (profilesModel.getPlViewedTime() != null) {
                        tv_date.setText(formattedDate);
                    } else {
                        tv_date.setText(formattedDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // fit() scales the image to the view's size, and the placeholder drawable shows
                // until loading finishes.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load)
                        .into(profileImage);
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paid users open the gallery with the whole model passed as an extra.
                        // Other users get a popup with the main photo and an upgrade button.
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges", profilesModel);
                            intent.putExtra("Name", profilesModel.getName());
                            intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(intent);

                        } else {
                            // Only the main image URL is passed to the popup, not the album.
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });


                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only paid users open the full profile. The shortlist and interest flags
                        // go along so that screen can show their state.
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "");
                            context.startActivity(intent);

                        } else {


                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");


                        }
                    }
                });

                // Each state sets text, colour and icon tint explicitly, because a recycled row
                // may still show the other state. Tinting the left compound drawable needs API 21,
                // so older devices only get the text colour.
                if (profilesModel.getIsShortlisted().equals("yes")) {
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

                // Same pattern for the interest button, driven by the model's interest flag.
                if (profilesModel.getIsInterestSent().equals("yes")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }

                // Tapping Shortlist does the same as View Profile: paid users get the full profile
                // screen, others get the upgrade prompt.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        String timeString = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "");

                            context.startActivity(intent);

                        } else {


                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");


                        }

                    }
                });

                // Send Interest also leads paid users to the full profile screen and others to the
                // upgrade prompt.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "");

                            context.startActivity(intent);

                        } else {


                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");


                        }

                    }
                });
                // Shares a plain-text summary of the profile: its name and ID plus the same detail
                // fields as the row.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID()
                                + " ).\n\n " + profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", "
                                + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion()
                                + ", " + profilesModel.getCurrentDistrict() + ". View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner" +
                                " https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                        // createChooser asks the user which app to share with every time.
                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                    }
                });
            }
        }

        /**
         * Footer row shown while more pages remain. It has no bound views.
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

        /**
         * Appends a page after whatever the list already holds, so callers remove the footer
         * first. notifyDataSetChanged redraws every row.
         */
        public void addItems(List<ProfilesModel> postItems) {
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        /**
         * Adds an empty ProfilesModel as the footer's slot and sets the flag, so getItemViewType
         * maps the last position to the loading row. Each call is paired with one removeLoading.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new ProfilesModel());
            // Notifies only the inserted footer position.
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Removes the last entry, which the paging flow has made the footer. The flag is cleared
         * first, so from then on the last position counts as a profile.
         */
        public void removeLoading() {
            isLoaderVisible = false;
            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);
            if (item != null) {
                mPostItems.remove(position);
                // notifyItemRemoved updates only the footer's position, without redrawing the
                // other rows.
                notifyItemRemoved(position);
            }
        }

        /**
         * Empties the shared list. This is separate from the holders' clear() overrides.
         */
        public void clear() {
            mPostItems.clear();
            notifyDataSetChanged();
        }

        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }


        /**
         * Popup shown to unpaid users who tap a photo. It shows the image large and is not
         * cancelable, so it closes only through its cancel text, its cancel button, or the button
         * that opens the membership screen.
         */
        public void showpopupMessageDialog(String imageUrl) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView iv_profile_picture = dialog.findViewById(R.id.image_profile);
            TextView iv_cancel = dialog.findViewById(R.id.text_cancel);
            Button button_cancel = dialog.findViewById(R.id.button_cancel);
            Button button_view_profile = dialog.findViewById(R.id.button_view_profile);


            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.load)
                    .into(iv_profile_picture);

            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });


            dialog.show();

        }


        /**
         * Upgrade prompt: "ok" opens the membership screen, and "Cancel" only closes the dialog.
         */
        public void showAlertDialog(String message) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);

            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);



                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        }


        /**
         * Asks for confirmation. "Yes" calls removeInterest1 with the same arguments, and "No"
         * just closes the dialog.
         */
        public void showAlertDialog1(String message, String interestID, TextView tv_send_interest, ProfilesModel profilesModel) {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    removeInterest1(interestID, tv_send_interest, profilesModel);

                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        }


        /**
         * Confirmation before removing a shortlist entry. The profileID argument is passed on as
         * removeShortlist1's shortListID.
         */
        public void showAlertDialog2(String message, String profileID, TextView tv, ProfilesModel profilesModel) {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);

            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    removeShortlist1(profileID, tv, profilesModel);

                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        }

        /**
         * GET form of sending an interest: all values are concatenated into the URL after
         * StringConstants keys. When the "response" object has message_code "1", the given button
         * turns grey and the model is marked, so later binds keep the sent state.
         */
        public void sendInterest(String interest, String profileID, String viewDate, String viewTime, TextView tv_send_interest, ProfilesModel profilesModel) {

            // Each call shows its own progress dialog, which both the success and error handlers
            // close.
            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            String url = StringConstants.mainUrl + StringConstants.sendInterestUrl + StringConstants.inputUserId + userid + "&" + StringConstants.inputPassword +
                    password + StringConstants.inputInterest + interest + StringConstants.inputPartnerID + profileID + StringConstants.inputViewDate + viewDate +
                    StringConstants.inputRegDate + viewDate + StringConstants.inputRegTime + viewTime;

            // A new RequestQueue is created for this one request.
            RequestQueue volleyQueue = Volley.newRequestQueue(context);
            JsonObjectRequest request;
            request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                // This reply is read from a "response" wrapper, while the page
                                // request reads "result".
                                JSONObject jsonObject = response.getJSONObject("response");
                                if (jsonObject.has("message_code")) {
                                    if (jsonObject.getString("message_code").equals("1")) {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_send_interest.setText("interest Sent");
                                        profilesModel.setIsInterestSent("yes");
                                    }
                                }
                            } catch (JSONException e) {
                                // A reply without the expected fields is logged and ignored, and
                                // the dialog still closes below.
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            String errorMessage = StringConstants.ErrorMessage(error);
                            // On a timeout the whole call repeats with the same arguments and a
                            // fresh dialog. Other errors only close the dialog.
                            if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                                sendInterest(interest, profileID, viewDate, viewTime, tv_send_interest, profilesModel);

                            }
                        }
                    });
            volleyQueue.add(request);
        }

        /**
         * POST form of sendInterest. The same values go as form fields, the queue's cache is
         * cleared first, and success brings the same button and model update.
         */
        public void sendInterest1(String interest, String profileID, String viewDate, String viewTime, TextView tv_send_interest, ProfilesModel profilesModel) {

            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue volleyQueue = Volley.newRequestQueue(context);
            volleyQueue.getCache().clear();

            StringRequest postReq = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.sendInterestUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                                if (jsonObject.has("message_code")) {
                                    if (jsonObject.getString("message_code").equals("1")) {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_send_interest.setText("Interest Sent");
                                        profilesModel.setIsInterestSent("yes");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                                sendInterest1(interest, profileID, viewDate, viewTime, tv_send_interest, profilesModel);

                            }
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put(StringConstants.inputUserId, userid);
                    map.put(StringConstants.inputPassword, password);
                    map.put(StringConstants.inputInterest, interest);
                    map.put(StringConstants.inputPartnerID, profileID);
                    map.put(StringConstants.inputViewDate, viewDate);
                    map.put(StringConstants.inputRegDate, viewDate);
                    map.put(StringConstants.inputRegTime, viewTime);
                    return map;
                }
            };
            volleyQueue.add(postReq);
        }

        /**
         * Removes an interest with a POST, sending the adapter's profileID as the user field and
         * the row's matrimony ID as the partner. interestID is only passed on to retries.
         */
        public void removeInterest1(String interestID, TextView tv_send_interest, ProfilesModel profilesModel) {
            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue volleyQueue = Volley.newRequestQueue(context);
            volleyQueue.getCache().clear();

            StringRequest postReq = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeInterest,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // This endpoint answers with a top-level "Interest Profile" field
                                // rather than a wrapper. On "Interest Removed", a new instance of
                                // this screen starts and this one finishes, which reloads the list
                                // from page 1.
                                if (jsonObject.has("Interest Profile")) {
                                    if (jsonObject.getString("Interest Profile").equals("Interest Removed")) {
                                        Intent intent = new Intent(context, InterestSentActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // startActivity and finish belong to the enclosing
                                        // activity, which the inner adapter reaches through its
                                        // outer instance.
                                        startActivity(intent);
                                        finish();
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
                            // Also hides the activity's progress overlay before it retries or
                            // gives up.
                            layoutProgress.setVisibility(View.GONE);
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                                removeInterest1(interestID, tv_send_interest, profilesModel);
                            }
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    // The user field carries the adapter's profileID, which the activity read from
                    // the stored login data.
                    map.put(StringConstants.inputUserId, profileID);
                    map.put(StringConstants.inputPassword, password);
                    map.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());
                    return map;
                }
            };
            volleyQueue.add(postReq);
        }

        /**
         * GET form of removing an interest. On a top-level "Interest Removed", it resets the given
         * button to "Send Interest" and marks the model "no" instead of reloading the screen.
         */
        public void removeInterest(String interestID, TextView tv_send_interest, ProfilesModel profilesModel) {

            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            String url = StringConstants.mainUrl + StringConstants.removeInterest + StringConstants.inputUserId + profileID + "&" +
                    StringConstants.inputPassword + password + StringConstants.inputPartnerID + profilesModel.getMatrimonyID();

            RequestQueue volleyQueue = Volley.newRequestQueue(context);
            JsonObjectRequest request;
            request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {

                                if (response.has("Interest Profile")) {
                                    if (response.getString("Interest Profile").equals("Interest Removed")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_send_interest.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                                removeInterest(interestID, tv_send_interest, profilesModel);

                            }
                        }
                    });
            volleyQueue.add(request);
        }

        /**
         * POST request that removes the shortlist entry for the row's matrimony ID. shortListID is
         * only passed on to retries. On "Shortlist Removed", the button returns to "Shortlist" and
         * the model flag becomes "no".
         */
        public void removeShortlist1(String shortListID, TextView tv_shortlist, ProfilesModel profilesModel) {
            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue volleyQueue = Volley.newRequestQueue(context);
            volleyQueue.getCache().clear();

            StringRequest postReq = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeShortlist,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.has("Shortlisted Profile")) {
                                    if (jsonObject.getString("Shortlisted Profile").equals("Shortlist Removed")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_shortlist.setText("Shortlist");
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
                            layoutProgress.setVisibility(View.GONE);
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                                removeShortlist1(shortListID, tv_shortlist, profilesModel);
                            }
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put(StringConstants.inputUserId, profileID);
                    map.put(StringConstants.inputPassword, password);
                    map.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());
                    return map;
                }
            };
            volleyQueue.add(postReq);
        }

        /**
         * GET form of removeShortlist1, with the same reply check and view update.
         */
        public void removeShortlist(String shortListID, TextView tv_shortlist, ProfilesModel profilesModel) {

            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            String url = StringConstants.mainUrl + StringConstants.removeShortlist + StringConstants.inputUserId + profileID + "&" +
                    StringConstants.inputPassword + password + StringConstants.inputPartnerID + profilesModel.getMatrimonyID();

            RequestQueue volleyQueue = Volley.newRequestQueue(context);
            JsonObjectRequest request;
            request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {

                                if (response.has("Shortlisted Profile")) {
                                    if (response.getString("Shortlisted Profile").equals("Shortlist Removed")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_shortlist.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                                removeShortlist(shortListID, tv_shortlist, profilesModel);

                            }
                        }
                    });
            volleyQueue.add(request);
        }

        /**
         * POST request that shortlists a profile. Here profileID is the partner and hides the
         * adapter's field of the same name, while the user field is userid. The view date is also
         * sent as the registration date.
         */
        public void shortList1(String profileID, String viewDate, String veiwTime, TextView tv_shortlist, ProfilesModel profilesModel) {
            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue volleyQueue = Volley.newRequestQueue(context);
            volleyQueue.getCache().clear();

            StringRequest postReq = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.shortListUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("response");
                                if (jsonObject.has("message_code")) {
                                    // Success turns the button grey and marks the model before the
                                    // toast appears.
                                    if (jsonObject.getString("message_code").equals("1")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_shortlist.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");
                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            layoutProgress.setVisibility(View.GONE);
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                                shortList1(profileID, viewDate, veiwTime, tv_shortlist, profilesModel);
                            }
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    map.put(StringConstants.inputUserId, userid);
                    map.put(StringConstants.inputPartnerID, profileID);
                    map.put(StringConstants.inputPassword, password);
                    map.put(StringConstants.inputViewDate, viewDate);
                    map.put(StringConstants.inputRegDate, viewDate);
                    map.put(StringConstants.inputRegTime, veiwTime);
                    return map;
                }
            };
            volleyQueue.add(postReq);
        }

        /**
         * GET form of shortList1, with the same fields in the URL and the same success handling.
         */
        public void shortList(String profileID, String viewDate, String veiwTime, TextView tv_shortlist, ProfilesModel profilesModel) {
            ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            String url = StringConstants.mainUrl + StringConstants.shortListUrl + StringConstants.inputUserId + userid + "&" + StringConstants.inputPassword
                    + password + StringConstants.inputPartnerID + profileID + StringConstants.inputViewDate + viewDate + StringConstants.inputRegDate + viewDate
                    + StringConstants.inputRegTime + veiwTime;
            RequestQueue volleyQueue = Volley.newRequestQueue(context);
            JsonObjectRequest request;
            request = new JsonObjectRequest(Request.Method.GET, url, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                JSONObject jsonObject = response.getJSONObject("response");
                                if (jsonObject.has("message_code")) {
                                    if (jsonObject.getString("message_code").equals("1")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_shortlist.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");
                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                                shortList(profileID, viewDate, veiwTime, tv_shortlist, profilesModel);
                            }
                        }
                    });
            volleyQueue.add(request);
        }

        /**
         * Dialog for choosing an interest message from radio buttons. Submitting with a choice
         * calls sendInterest1 with the current date and time. Submitting without one shows a
         * toast.
         */
        public void showInterestMessageDialog(String profileID, TextView tv_send_interest, ProfilesModel profilesModel) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup radioInterestGroup = dialog.findViewById(R.id.radio_interest_message);
            // One-element array, so the anonymous listener can replace the chosen text. It stays
            // empty until a radio button is checked.
            String[] interest = {""};
            Button button_cancel = dialog.findViewById(R.id.button_cancel);
            Button button_submit = dialog.findViewById(R.id.button_submit);

            radioInterestGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = group.findViewById(checkedId);
                    // The message sent is the checked button's label, trimmed.
                    interest[0] = radioButton.getText().toString().trim();

                }
            });
            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Date and time are taken at submit, as year-month-day and a 24-hour clock,
                    // the formats the request sends.
                    String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String timeString = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    // The dialog closes before the choice is checked, so an empty choice leaves it
                    // closed with only the toast shown.
                    dialog.dismiss();
                    if (!interest[0].isEmpty()) {
                        sendInterest1(interest[0], profileID, dateString, timeString, tv_send_interest, profilesModel);
                    } else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }


                }
            });
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }

    /**
     * Passes to the normal back behaviour. Its View parameter lets a layout click attribute point
     * at it.
     */
    public void onBackclicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume. After any onStop the activity is rebuilt, which drops the
        // old list and fetches again from page 1.
        if (shouldRefreshOnResume) {
            //refresh your Activity
            recreate();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, for example when the full profile screen opens, makes the next resume rebuild
        // this screen.
        shouldRefreshOnResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the page queue, so no further page requests are dispatched once the activity is
        // gone. The adapter's per-call queues are separate from it.
        if (pageQueue != null) pageQueue.stop();
    }
}
