/*
 * Shows the signed-in user's list of viewed profiles, one page at a time. onCreate reads the
 * stored credentials, attaches an empty PostRecyclerAdapter1 and calls getViewedProfiles1 for page
 * 1. The scroll listener then increases currentPage and calls getViewedProfiles1 again. Each
 * successful response appends parsed ProfilesModel rows, and a loading row when more pages remain,
 * while the isLoading and isLastPage flags control further loads. Row actions check the stored
 * payment status: paid users open the gallery or full-profile screens, and others are shown
 * membership prompts. The adapter also holds Volley helpers that shortlist or send interest, or
 * remove either, and on success they update the row's label and its model.
 */
package com.sysatia.knamatrimony;

import static android.view.View.GONE;
import static com.sysatia.knamatrimony.StringConstants.*;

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

public class ViewedProfilesActivity extends AppCompatActivity {

    /**
     * Credentials read from SharedPreferences in onCreate, with "0" used when a key is absent. All
     * three are sent with every page request.
     */
    String userid, profileID, password;

    SharedPreferences preferences;
    /**
     * Shared editor that stores payment details from a page response, and that clears every stored
     * preference when the server rejects the session.
     */
    SharedPreferences.Editor editor;

    /**
     * Hidden after a handled response, a parse error or a failed request. It stays unchanged when
     * a response has no message_code.
     */
    RelativeLayout layoutProgress;

    /**
     * tv_no_matches becomes visible only when page 1 returns no profiles. In that case the
     * recycler view is hidden instead.
     */
    TextView tv_no_matches, tv_updated_message, iv_refresh;

    RecyclerView recyclerViewProfiles;

    /**
     * Built with the one-argument constructor, which gives a vertical list. The same instance is
     * passed to the pagination scroll listener.
     */
    LinearLayoutManager horizontalLayoutManager;
    private RecyclerView.Adapter mAdapter;

    private PostRecyclerAdapter1 adapter;

    /**
     * Holds only the profiles parsed from the latest page, because getViewedProfiles1 replaces it
     * on each successful response. The adapter keeps its own list, which grows across pages.
     */
    List<ProfilesModel> profilesModelList = new ArrayList<>();
    /**
     * Album images of the profile currently being parsed. A new list is created for each profile
     * so that no two models share one.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();

    ProfilesModel profilesModel;

    /**
     * isLastPage becomes true once currentPage reaches the server's page count, or when a later
     * page comes back empty. isLoading is true from the moment a next page is requested until its
     * response or a non-retried error arrives.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;

    /**
     * currentPage is 1-based. pageNumber is its string copy, taken when a request is built, and it
     * is what getParams actually sends.
     */
    int currentPage = 1;
    String pageNumber = "1";
    /**
     * The raw "count" value from the last successful response, read as the total number of pages.
     */
    String pageCount = "";
    /**
     * Created on the first request and reused by every later page load, so all page requests share
     * one queue. It is stopped in onDestroy.
     */
    RequestQueue viewedQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewed_profiles);
        recyclerViewProfiles = (RecyclerView) findViewById(R.id.recyclerProfiles);
        layoutProgress = (RelativeLayout) findViewById(R.id.layoutProgress);
        tv_no_matches = (TextView) findViewById(R.id.text_no_matches);
        tv_updated_message = (TextView) findViewById(R.id.text_update_message);
        iv_refresh = (TextView) findViewById(R.id.image_refresh);
        // Mode 0 is Context.MODE_PRIVATE, the same preference file the adapter opens in its
        // constructor.
        preferences = getSharedPreferences(prefMySharedPreference, 0);
        userid = preferences.getString(prefUserID,"0");
        profileID = preferences.getString(prefUserProfileID,"0");
        password = preferences.getString(prefUserPassword,"0");
        editor = preferences.edit();
        // The empty-state text is set before any response arrives, so it is ready if page 1
        // returns nothing.
        tv_no_matches.setText("No Records");

        horizontalLayoutManager
                = new LinearLayoutManager(ViewedProfilesActivity. this);

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);

        Date currentTime = Calendar.getInstance().getTime();
        String timesArrya[] = new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(currentTime).split(" ");

        String time = timesArrya[1];
        String pmorAm = timesArrya[2];
        if (pmorAm.matches("a.m.") || pmorAm.matches("am") || pmorAm.matches("a.m")){
        }else if (pmorAm.matches("p.m.") || pmorAm.matches("pm") || pmorAm.matches("p.m")){
        }

        tv_updated_message.setText("Viewed Profiles");

        // set layout manager
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);

        // create an empty adapter and add it to the recycler view
        adapter = new PostRecyclerAdapter1(ViewedProfilesActivity. this, new ArrayList<ProfilesModel>(),profileID);
        recyclerViewProfiles.setAdapter(adapter);

        // The first request must ask for page 1. loadMoreItems increases currentPage from this
        // value.
        currentPage = 1;
        getViewedProfiles1();

        // isLastPage() and isLoading() expose the activity's two flags to the listener.
        // loadMoreItems is the only place that moves to the next page.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request, so isLoading() reports true until the
                // response handler or the error handler clears it.
                isLoading = true;
                // currentPage is raised before the call because getViewedProfiles1 copies it into
                // pageNumber. The error handler lowers it again after a failure that is not
                // retried.
                currentPage += 1;
                getViewedProfiles1();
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
        // onStop sets this flag. Any return after the activity was fully hidden therefore calls
        // recreate(), which runs onCreate again and reloads from page 1. The new instance starts
        // with the flag false, so its first onResume does not recreate it again.
        if (shouldRefreshOnResume) {
            recreate();
        }
    }

    /**
     * Takes a View, the signature Android needs for a handler named in an android:onClick
     * attribute. It just performs the normal back navigation.
     */
    public  void onBackclicked(View view){
        onBackPressed();
    }

    private boolean shouldRefreshOnResume = false;

    @Override
    protected void onStop() {
        super.onStop();
        shouldRefreshOnResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatchers of the shared queue. The null check covers an activity that never
        // created the queue.
        if (viewedQueue != null) {
            viewedQueue.stop();
        }
    }

    /**
     * Posts the credentials and the current page to the viewed-profiles endpoint. When
     * message_code is "1", it parses the page into ProfilesModel objects and appends them to the
     * adapter. Example with count "3": page 1 adds its rows and a loading row; page 2 removes that
     * loading row, adds its rows and a new loading row; page 3 removes the loading row, adds its
     * rows without a new one and sets isLastPage.
     */
    public void getViewedProfiles1() {
        if (viewedQueue == null) {
            viewedQueue = Volley.newRequestQueue(this);
        }
        // Clears the queue's cache before every request, so that responses stored earlier are not
        // reused for this page.
        viewedQueue.getCache().clear();

        // getParams reads this field, not currentPage, when Volley builds the request body.
        pageNumber=String.valueOf(currentPage);
        StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + viewedProfilesUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject result = jsonObject.getJSONObject("result");
                    // When message_code is missing, none of the branches below run. The list, the
                    // flags and the progress layout are left as they were.
                    if (result.has("message_code")) {
                        if (result.getString("message_code").equals("1")) {
                            // The status and the remaining counts are stored only when the server
                            // sends payment_status. The adapter reads prefPaymentStatus only in
                            // its constructor, so a value stored here reaches rows only after a
                            // new adapter is built, for example after recreate().
                            if (result.has("payment_status")){
                                String paymentSatus = result.getString("payment_status");
                                editor.putString(prefPaymentStatus, paymentSatus);
                                editor.putString(prefRemainingContacts, result.getString("Remaining Contects"));
                                editor.putString(prefRemainingHoroscopes, result.getString("Remaining Horoscope"));
                                editor.commit();
                                editor.apply();
                            }

                            // Treated as the total number of pages: more pages are requested while
                            // currentPage is less than this number.
                            pageCount = result.getString("count");
                            int totalPageCount = Integer.parseInt(pageCount);

                            // A new list for each response, so profilesModelList holds only this
                            // page and is passed whole to addItems.
                            profilesModelList = new ArrayList<>();
                            // If the "Viewed Profile" array is absent, the list stays empty and
                            // the response is handled like an empty page below.
                            if (result.has("Viewed Profile")) {
                                JSONArray jsonArray = result.getJSONArray("Viewed Profile");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject viewedJson = jsonArray.getJSONObject(i);

                                    // The activity field is reassigned on each iteration. Each
                                    // added element is therefore a separate object, even though
                                    // the field points only at the last one.
                                    profilesModel = new ProfilesModel();

                                    profilesModel.setId(viewedJson.getString("id"));
                                    profilesModel.setMatrimonyID(viewedJson.getString("profile_id"));
                                    profilesModel.setName(viewedJson.getString("name"));
                                    profilesModel.setAge(viewedJson.getString("age"));
                                    profilesModel.setMaritalStatus(viewedJson.getString("marital_status"));
                                    profilesModel.setHeight(viewedJson.getString("height"));
                                    profilesModel.setWeight(viewedJson.getString("weight"));
                                    profilesModel.setEducation(viewedJson.getString("education"));
                                    profilesModel.setOccupassion(viewedJson.getString("occupation"));
                                    profilesModel.setStar(viewedJson.getString("star"));
                                    profilesModel.setCurrentDistrict(viewedJson.getString("district"));
                                    profilesModel.setImage(viewedJson.getString("image"));
                                    profilesModel.setIsShortlisted(viewedJson.getString("shortlist"));
                                    profilesModel.setIsInterestSent(viewedJson.getString("interest"));
                                    profilesModel.setShortlistID(viewedJson.getString("shortlist_id"));
                                    profilesModel.setInterestID(viewedJson.getString("interest_id"));
                                    profilesModel.setIsKSKVerified(viewedJson.getString("kna_symbol"));
                                    profilesModel.setIsProfileVerified(viewedJson.getString("profile_verification"));

                                    matchedProfilesImage = new ArrayList<>();

                                    // The try block sits inside the loop. A malformed album entry
                                    // stops the reading of that album only, and keeps the profile
                                    // and the images read before the entry.
                                    if (viewedJson.has("album")) {
                                        try {
                                            JSONArray albumJsonArray = viewedJson.getJSONArray("album");
                                            for (int a = 0; a < albumJsonArray.length(); a++) {
                                                GalleryImages matchedImage = new GalleryImages();
                                                JSONObject albumJsonObject = albumJsonArray.getJSONObject(a);
                                                String profileImage = albumJsonObject.getString("image");
                                                matchedImage.setImage(profileImage);
                                                matchedProfilesImage.add(matchedImage);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    profilesModel.setGalleryImages(matchedProfilesImage);
                                    // The album count is stored as text. For example, three parsed
                                    // images give "3", and a profile without an "album" key gives
                                    // "0".
                                    profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));

                                    profilesModelList.add(profilesModel);
                                }
                            }
                            // Three outcomes: the page has rows; a later page is empty, which
                            // means no more data; or the first page is empty, which means nothing
                            // to show.
                            if (profilesModelList.size() > 0) {
                                tv_no_matches.setVisibility(GONE);
                                // After page 1, the previous response may have left a loading row
                                // at the end. It has to be removed first, or it would sit between
                                // two pages of profiles.
                                if (currentPage != 1)
                                    adapter.removeLoading();

                                adapter.addItems(profilesModelList);
                                // check weather is last page or not
                                if (currentPage < totalPageCount) {
                                    adapter.addLoading();
                                } else {
                                    isLastPage = true;
                                }
                                // isLoading is cleared only after the adapter is updated, so the
                                // listener sees the new list size before another load is allowed.
                                isLoading = false;
                            } else if (currentPage != 1) {
                                // An empty later page ends paging. The loading row shown for it is
                                // removed and no further pages are requested.
                                adapter.removeLoading();
                                isLastPage = true;
                                isLoading = false;
                            } else {
                                // Page 1 with no rows switches the screen to the "No Records"
                                // text.
                                recyclerViewProfiles.setVisibility(GONE);
                                tv_no_matches.setVisibility(View.VISIBLE);
                            }

                            layoutProgress.setVisibility(GONE);

                        }else {
                            // Any message_code other than "1" clears every stored preference,
                            // credentials included, and opens the login screen. finish() stops
                            // back navigation from returning to this list.
                            editor.clear();
                            editor.apply();
                            editor.commit();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure the spinner is hidden and isLoading is cleared, so the
                    // scroll listener may ask for more again.
                    layoutProgress.setVisibility(GONE);
                    isLoading = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override public void onErrorResponse(VolleyError error) {
                layoutProgress.setVisibility(GONE);
                // Only the exact timeout message causes a retry, and the retry sends the same
                // currentPage. Any other error lowers the page number. For example, a failed
                // request for page 3 sets currentPage back to 2 and clears isLoading, so the next
                // scroll asks for page 3 again.
                String errorMsg = StringConstants.ErrorMessage(error);
                if (errorMsg.equals("Connection TimeOut! Please check your internet connection.")) {
                    getViewedProfiles1();
                } else {
                    if (currentPage > 1) currentPage -= 1;
                    isLoading = false;
                }

            }
        }) {
            // Built when Volley sends the request. It uses the credentials read in onCreate and
            // the pageNumber string set at the start of this method.
            @Override protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                params.put(inputLoginUserId, userid);
                params.put(inputProfileID, profileID);
                params.put(inputPassword, password);
                params.put(inputPagination, pageNumber);

                return params;
            }
        };

        viewedQueue.add(sr);
    }

    /**
     * Adapter over a list of ProfilesModel rows that may end with a loading row. Rows open the
     * gallery, full-profile, membership or share screens, and the adapter holds the Volley calls
     * for shortlisting and for sending interest.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        private List<ProfilesModel> mPostItems;
        /**
         * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private static final int VIEW_TYPE_LOADING = 0;
        private static final int VIEW_TYPE_NORMAL = 1;
        /**
         * True while the last element of mPostItems is the loading row added by addLoading.
         */
        private boolean isLoaderVisible = false;
        Context context;

        /**
         * Read once in the constructor. paymentStatus is "no" when the key is absent, and only the
         * exact value "yes" unlocks row actions.
         */
        String userid, password, paymentStatus;
        SharedPreferences preferences;

        /**
         * The signed-in user's profile ID. It is shown on every row and sent as the user ID by
         * both removal calls.
         */
        String profileID;

        public PostRecyclerAdapter1(Context context, List<ProfilesModel> items, String profileID) {
            mPostItems = items;
            this.context = context;
            this.profileID = profileID;
            preferences = this.context.getSharedPreferences(prefMySharedPreference, 0);
            userid = preferences.getString(prefUserID, "0");
            password = preferences.getString(prefUserPassword, "0");
            paymentStatus = preferences.getString(prefPaymentStatus, "no");
        }

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The loading row inflates item_loading with a ProgressHolder. Normal rows inflate the
            // profile row layout with a ViewHolder, whose binding requires every ID listed in
            // ViewHolder to be present.
            switch (viewType) {
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.item_loading, parent, false));
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_listing_row, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
            // Each holder type binds itself. ViewHolder reads its model from mPostItems by
            // position.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be the loading row, and only while isLoaderVisible is
            // true. Example: with 10 profiles and a loading row the size is 11, so position 10 is
            // the loading row and positions 0 to 9 are normal rows.
            return (isLoaderVisible && position == mPostItems.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the recycler shows nothing instead of failing.
            return mPostItems == null ? 0 : mPostItems.size();
        }

        /**
         * Appends the page and refreshes the whole list, which rebinds every visible row.
         */
        public void addItems(List<ProfilesModel> postItems) {
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        /**
         * An empty ProfilesModel fills the loading row. The flag must be set before the insert
         * notification, so getItemViewType gives that position the loading type.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Clears the flag and removes the last item whenever the list is not empty. Callers depend
         * on that item being the loading row from addLoading.
         */
        public void removeLoading() {
            isLoaderVisible = false;

            int position = mPostItems.size() - 1;

            if (position >= 0 && getItem(position) != null) {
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
         * Holder for one profile row. Its fields are filled by
         * ViewedProfilesActivity$PostRecyclerAdapter1$ViewHolder_ViewBinding when ButterKnife.bind
         * runs in the constructor.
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

            @BindView(R.id.text_album_count)
            TextView tv_album_count;

            @BindView(R.id.text_login_id)
            TextView tv_login_user;

            @BindView(R.id.layout_share)
            LinearLayout layout_share;

            @BindView(R.id.layout_gallery)
            LinearLayout layout_gallery;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // The model is captured as final, so every click listener attached below acts on
                // this row's profile even after the holder is rebound.
                final ProfilesModel profilesModel = mPostItems.get(position);
                tv_name.setText(profilesModel.getName());

                // Every row shows the signed-in user's own profile ID, not the ID of the listed
                // profile.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                tv_album_count.setText(profilesModel.getAlbumCount());

                // Joins eight fields with commas after the age. Example: age "28" and height "170
                // cm" produce text that starts "28Yrs, 170 cm, ". A null field is added as the
                // word "null".
                String profileDetails = profilesModel.getAge() + "Yrs, "
                        + profilesModel.getHeight() + ", "
                        + profilesModel.getWeight() + ", "
                        + profilesModel.getMaritalStatus() + ", "
                        + profilesModel.getStar() + ", "
                        + profilesModel.getEducation() + ", "
                        + profilesModel.getOccupassion() + ", "
                        + profilesModel.getCurrentDistrict();

                tv_details.setText(profileDetails);

                // fit() scales the image to the ImageView's measured size. The load drawable is
                // shown until the image arrives.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);

                // Both branches set the visibility, because recycled rows would otherwise keep the
                // badge state of their previous profile.
                if (profilesModel.getIsProfileVerified().equals("yes")){
                    profileVerificationImage.setVisibility(View.VISIBLE);
                }else {
                    profileVerificationImage.setVisibility(GONE);
                }

                // For paid users, a tap on the photo opens the gallery screen with the whole
                // model. Other users see an enlarged photo popup with a route to membership.
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges", profilesModel);
                            intent.putExtra("Name", profilesModel.getName());
                            intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        }else {
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });

                // Same gallery launch as the photo tap, but unpaid users get the text upgrade
                // prompt instead of the photo popup.
                layout_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges", profilesModel);
                            intent.putExtra("Name", profilesModel.getName());
                            intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        }else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Paid users open the full profile, which receives the matrimony ID and the
                // current shortlist and interest flags. Others get the upgrade prompt.
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "");
                            context.startActivity(intent);
                        }else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // The label, text colour and tint are set in both branches so a recycled row shows
                // this profile's state. The tint applies to drawable [0], the left drawable, and
                // is guarded because Drawable.setTint needs API 21.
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

                // Same pattern as the shortlist label, driven by the interest flag: grey "Interest
                // Sent" when the flag is "yes", and otherwise the primary-tinted "Send Interest".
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

                // For paid users the shortlist tap opens the same full-profile screen as
                // tv_view_profile. Unpaid users get the upgrade prompt. The formatted date and
                // time are computed but not sent anywhere.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Date c1 = new Date();
                        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                        String date = df1.format(c1);

                        Calendar mcurrentTime = Calendar.getInstance();
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                        String time = timeFormat.format(mcurrentTime.getTime());

                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "");
                            context.startActivity(intent);
                        }else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // The interest tap behaves the same way: the full-profile screen for paid users
                // and the upgrade prompt for others.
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
                        }else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Shares a plain-text summary through the system chooser. The summary has the name
                // and matrimony ID followed by the same details as the row text. It needs no
                // payment check.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : " + "\n\n"
                                + " Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " ).\n\n "
                                + profilesModel.getAge() + "Yrs, "
                                + profilesModel.getHeight() + ", "
                                + profilesModel.getWeight() + ", "
                                + profilesModel.getMaritalStatus() + ", "
                                + profilesModel.getStar() + ", "
                                + profilesModel.getEducation() + ", "
                                + profilesModel.getOccupassion() + ", "
                                + profilesModel.getCurrentDistrict()
                                + ". View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner "
                                + "https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                    }
                });
            }

            /**
             * Holders keep no state that needs resetting, so clearing is empty.
             */
            @Override
            protected void clear() {

            }
        }

        /**
         * Holder for the loading row. It keeps no fields, and onBind is inherited unchanged.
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
         * Shows the profile photo in a dialog without a title. Because it is not cancelable, back
         * presses and outside touches do nothing, and only the two cancel controls or the
         * membership button close it.
         */
        public void showpopupMessageDialog(String imageUrl) {
            final Dialog morningSpeechPopUp = new Dialog(context);
            morningSpeechPopUp.requestWindowFeature(Window.FEATURE_NO_TITLE);
            morningSpeechPopUp.setCancelable(false);
            morningSpeechPopUp.setContentView(R.layout.layout_image_popup);
            ImageView imageProfile = (ImageView) morningSpeechPopUp.findViewById(R.id.image_profile);
            TextView tv_cancel = (TextView) morningSpeechPopUp.findViewById(R.id.text_cancel);
            Button button_cancel = (Button) morningSpeechPopUp.findViewById(R.id.button_cancel);
            Button button_view_profile = (Button) morningSpeechPopUp.findViewById(R.id.button_view_profile);
            Picasso.get().load(imageUrl).placeholder(R.drawable.load).into(imageProfile);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    morningSpeechPopUp.dismiss();
                }
            });

            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    morningSpeechPopUp.dismiss();
                }
            });

            // Dismisses before starting MembershipActivity, so the dialog does not stay attached
            // over the list.
            button_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    morningSpeechPopUp.dismiss();
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            morningSpeechPopUp.show();
        }

        /**
         * Two-button prompt. "ok" opens MembershipActivity, and "Cancel" only closes the dialog.
         */
        public void showAlertDialog(String message) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setMessage(message);

            builder.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(context, MembershipActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * Yes/No confirmation whose "Yes" calls removeInterest1 with the row's label and model, so
         * a successful removal updates both.
         */
        public void showAlertDialog1(String message, final String interestID, final TextView textView, final ProfilesModel profilesModel) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setMessage(message);

            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeInterest1(interestID, textView, profilesModel);
                        }
                    });
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }

        /**
         * The same confirmation flow as showAlertDialog1, but "Yes" calls removeShortlist1.
         */
        public void showAlertDialog2(String message, final String shortlistID, final TextView textView, final ProfilesModel profilesModel) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setMessage(message);

            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeShortlist1(shortlistID, textView, profilesModel);
                        }
                    });
            builder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }



        /**
         * Asks for an interest message chosen from radio buttons, then calls sendInterest1 with
         * the current date and time for the given partner.
         */
        public void showInterestMessageDialog(final String profileID, final TextView tv_send_interest, final ProfilesModel profilesModel) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            // A one-element array lets the anonymous radio listener change the chosen message,
            // because a captured local variable must be effectively final. It starts empty to mean
            // that no choice was made.
            final String[] interestMessageStr = {""};
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_submit = (Button) dialog.findViewById(R.id.button_submit);


            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    // The chosen button's text, trimmed, is the message sent to the server.
                    interestMessageStr[0] = rb.getText().toString().trim();
                }
            });

            button_submit.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // The date is formatted as yyyy-MM-dd and the time as a 24-hour HH:mm:ss. For
                    // example, 2:05:09 in the afternoon becomes "14:05:09".
                    Date c1 = new Date();
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
                    String date = df1.format(c1);

                    Calendar mcurrentTime = Calendar.getInstance();
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = timeFormat.format(mcurrentTime.getTime());

                    // The dialog closes before validation. When no message was chosen, only the
                    // toast is shown, and the user must open the dialog again.
                    dialog.dismiss();

                    if (!interestMessageStr[0].isEmpty()) {
                        sendInterest1(interestMessageStr[0], profileID, date, time, tv_send_interest, profilesModel);
                    } else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Sends a GET request that shortlists partnerID. The query is built by joining the
         * parameter constants with their values, and the stored date is sent as both the view date
         * and the registration date. Each call creates its own RequestQueue.
         */
        public void shortList(String partnerID, String date, String time, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            JsonObjectRequest jsonObjectRequest;

            RequestQueue requestQueue = Volley.newRequestQueue(context);

            jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mainUrl + shortListUrl
                    + inputUserId + userid + "&" + inputPassword + password + inputPartnerID
                    + partnerID + inputViewDate
                    + date + inputRegDate
                    + date + inputRegTime
                    + time, null, new com.android.volley.Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("Response", response.toString());
                    try {
                        JSONObject responseJson = response.getJSONObject("response");
                        if (responseJson.has("message_code")) {
                            // Success is a message_code of "1" inside the "response" object. The
                            // row label turns grey and reads "Shortlisted", and the model flag
                            // becomes "yes", so a rebind shows the same state.
                            if (responseJson.getString("message_code").equals("1")) {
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

                    // The progress dialog is dismissed after either outcome, including a parse
                    // error.
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMsg = StringConstants.ErrorMessage(error);
                    // Only the timeout message retries, and the retry calls shortList again with
                    // the same arguments, which shows a new progress dialog.
                    if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                        shortList(partnerID, date, time, textView, profilesModel);
                    }
                }
            });

            requestQueue.add(jsonObjectRequest);
        }

        /**
         * GET removal of a shortlist. The partner is taken from the model's matrimony ID, and the
         * user ID slot carries profileID. The shortListID argument is used only when the call is
         * retried after a timeout.
         */
        public void removeShortlist(String shortListID, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            JsonObjectRequest jsonObjectRequest;

            RequestQueue requestQueue = Volley.newRequestQueue(context);

            jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mainUrl + removeShortlist
                    + inputUserId + profileID + "&" + inputPassword + password+ inputPartnerID
                    + profilesModel.getMatrimonyID(), null, new com.android.volley.Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("Response", response.toString());
                    try {
                        // Success is the top-level "Shortlisted Profile" value "Shortlist
                        // Removed". The label, the colours and the model flag then return to their
                        // unshortlisted state.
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

                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist(shortListID, textView, profilesModel);
                    }
                }
            });

            requestQueue.add(jsonObjectRequest);
        }

        /**
         * POST version of removeShortlist. It sends the same three values as form parameters and
         * reads the same top-level success key.
         */
        public void removeShortlist1(String shortListID, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            // This queue is new for each call, and its cache is cleared before the request is
            // added.
            queue.getCache().clear();

            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + removeShortlist, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("Shortlisted Profile")) {
                            if (jsonObject.getString("Shortlisted Profile").equals("Shortlist Removed")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.black));
                                textView.setText("Shortlist");
                                profilesModel.setIsShortlisted("no");
                            }
                        }

                        // The dismissal sits inside the try block, so a response that does not
                        // parse as JSON leaves the progress dialog showing.
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.equals("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist1(shortListID, textView, profilesModel);
                    }
                }
            }) {
                // The form body holds profileID as the user ID, the stored password, and the
                // model's matrimony ID as the partner.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, profileID);
                    params.put(inputPassword, password);
                    params.put(inputPartnerID, profilesModel.getMatrimonyID());
                    return params;
                }
            };
            queue.add(sr);
        }

        /**
         * POST version of shortList. The values that shortList joins into the URL are sent here as
         * form parameters, with the same success rule: a message_code of "1" inside "response".
         */
        public void shortList1(String partnerID, String date, String time, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + shortListUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONObject throws when "response" is absent. The catch below only
                        // logs the error and still dismisses the progress dialog.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        if (jsonObject1.has("message_code")) {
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
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.equals("Connection TimeOut! Please check your internet connection.")) {
                        shortList1(partnerID, date, time, textView, profilesModel);
                    }
                }
            }) {
                // date fills both inputViewDate and inputRegDate, and time fills inputRegTime.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, userid);
                    params.put(inputPartnerID, partnerID);
                    params.put(inputPassword, password);
                    params.put(inputViewDate, date);
                    params.put(inputRegDate, date);
                    params.put(inputRegTime, time);
                    return params;
                }
            };
            queue.add(sr);
        }

        /**
         * GET version of sending interest. The chosen message and the partner ID go into the query
         * string with the date and time. Success shows a toast and greys the label to "Interest
         * Sent".
         */
        public void sendInterest(String interestMessage, String partnerID, String date, String time, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            JsonObjectRequest jsonObjectRequest;

            RequestQueue requestQueue = Volley.newRequestQueue(context);

            jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mainUrl + sendInterestUrl
                    + inputUserId + userid + "&" + inputPassword + password + inputInterest
                    + interestMessage + inputPartnerID + partnerID + inputViewDate
                    + date + inputRegDate
                    + date + inputRegTime
                    + time, null, new com.android.volley.Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("Response", response.toString());
                    try {
                        JSONObject responseJson = response.getJSONObject("response");
                        if (responseJson.has("message_code")) {
                            if (responseJson.getString("message_code").equals("1")) {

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
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest(interestMessage, partnerID, date, time, textView, profilesModel);
                    }
                }
            });

            requestQueue.add(jsonObjectRequest);
        }

        /**
         * POST version of sendInterest, which showInterestMessageDialog calls. It sends the
         * message, the partner, the date and the time as form parameters.
         */
        public void sendInterest1(String interestMessage, String partnerID, String date, String time, final TextView textView, final ProfilesModel profilesModel) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + sendInterestUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("response");
                        if (jsonObject1.has("message_code")) {
                            if (jsonObject1.getString("message_code").equals("1")) {

                                Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }
                                textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                textView.setText("Interest Sent");
                                profilesModel.setIsInterestSent("yes");
                            }

                            // The progress dialog is dismissed only when the response has
                            // message_code, whatever its value.
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On the timeout message, sendInterest1 runs again with the same arguments.
                    // The progress dialog shown for this attempt is not dismissed here.
                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.equals("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest1(interestMessage, partnerID, date, time, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, userid);
                    params.put(inputPassword, password);
                    params.put(inputInterest, interestMessage);
                    params.put(inputPartnerID, partnerID);
                    params.put(inputViewDate, date);
                    params.put(inputRegDate, date);
                    params.put(inputRegTime, time);
                    return params;
                }
            };
            queue.add(sr);
        }

        /**
         * GET removal of a sent interest. It uses profileID and the model's matrimony ID, and
         * succeeds when "Interest Profile" equals "Interest Removed". On success the label and the
         * model flag return to "Send Interest" and "no".
         */
        public void removeInterest(String interestID, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            JsonObjectRequest jsonObjectRequest;

            RequestQueue requestQueue = Volley.newRequestQueue(context);

            jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mainUrl + removeInterest
                    + inputUserId + profileID + "&" + inputPassword + password + inputPartnerID
                    + profilesModel.getMatrimonyID(), null, new com.android.volley.Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(JSONObject response) {
                    Log.d("Response", response.toString());
                    try {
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

                    if (pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest(interestID, textView, profilesModel);
                    }
                }
            });

            requestQueue.add(jsonObjectRequest);
        }

        /**
         * POST version of removeInterest, called from showAlertDialog1. It uses the same
         * parameters and the same top-level success key as form data.
         */
        public void removeInterest1(String interestID, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest sr = new StringRequest(Request.Method.POST, mainUrl + removeInterest, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.d("Response", response);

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
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The timeout retry calls removeInterest1 again without dismissing the current
                    // progress dialog. Other errors leave that dialog showing.
                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.equals("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest1(interestID, textView, profilesModel);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Like removeShortlist1, this sends profileID rather than userid as the user
                    // ID.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(inputUserId, profileID);
                    params.put(inputPassword, password);
                    params.put(inputPartnerID, profilesModel.getMatrimonyID());
                    return params;
                }
            };
            queue.add(sr);
        }

    }
}
