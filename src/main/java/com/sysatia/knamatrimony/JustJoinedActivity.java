/*
 * Shows a paged list of recently joined profiles. onCreate attaches an empty adapter and requests
 * page 1, and a scroll listener requests each later page. Each POST response is parsed into
 * ProfilesModel items that the adapter appends. While more pages remain, the adapter also keeps an
 * empty item at the end, which is drawn as the loading row. The fields currentPage, isLoading and
 * isLastPage link the listener, the request and the response. The inner adapter binds each row,
 * sends unpaid users to membership prompts, and holds the interest and shortlist requests that
 * update a row once the server confirms.
 */
package com.sysatia.knamatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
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

public class JustJoinedActivity extends AppCompatActivity {

    RecyclerView recyclerViewProfiles;
    /**
     * Replaced by a new list on every successful response, so it holds only the page just parsed.
     * The adapter keeps its own list, which grows with every page.
     */
    List<ProfilesModel> profilesModelList = new ArrayList<>();
    /**
     * Working reference used while parsing. Each JSON item gets a fresh ProfilesModel assigned
     * here before its fields are set.
     */
    ProfilesModel profilesModel;
    LinearLayoutManager horizontalLayoutManager;

    private RecyclerView.Adapter mAdapter;
    /**
     * The adapter built in onCreate. Pages are appended to it and the loading row is added to or
     * removed from it, but it is never replaced while the activity lives.
     */
    private PostRecyclerAdapter1 adapter;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Login values, read once in onCreate and sent with every list request. The "0" defaults are
     * what gets sent when nothing is stored.
     */
    String userid, profileID, password;
    TextView tv_no_matches, tv_updated_message, iv_refresh;
    RelativeLayout layoutProgress;
    /**
     * Album list for the item being parsed. It is replaced with a new list for each item, so no
     * two profiles share one list object.
     */
    List<GalleryImages> recentProfileImages = new ArrayList<>();
    int position = 0;
    /**
     * Read by the scroll listener through its isLastPage override. It is set once the server's
     * page count is reached or a later page comes back empty, and it is reset only when the
     * activity is recreated.
     */
    private boolean isLastPage = false;
    /**
     * Set by loadMoreItems before the request goes out. It is cleared when a page is applied or
     * fails, so the listener never starts a second page load while one is running.
     */
    private boolean isLoading = false;
    /**
     * Page to request next, starting at 1. loadMoreItems raises it, and resetPagingAfterFailure
     * lowers it again after a failed page.
     */
    int currentPage = 1;
    LinearLayout layout_total_count;
    ImageView imageBanner;
    /**
     * pageNumber is the string form of currentPage that goes into the request body. pageCount is
     * the total page count from the last response, kept as text.
     */
    String pageNumber = "1", pageCount = "";
    /**
     * Becomes true in onStop, so the next onResume rebuilds the screen. It is false on the first
     * onResume after onCreate, so the initial load is not repeated.
     */
    private boolean shouldRefreshOnResume = false;
    /**
     * Created on the first list request and reused for every later page, then stopped in
     * onDestroy.
     */
    private RequestQueue justJoinedQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_joined);


        recyclerViewProfiles = (RecyclerView) findViewById(R.id.recyclerProfiles);
        tv_updated_message = (TextView) findViewById(R.id.text_update_message);
        iv_refresh = (TextView) findViewById(R.id.image_refresh);
        layoutProgress = (RelativeLayout) findViewById(R.id.layoutProgress);
        tv_no_matches = (TextView) findViewById(R.id.text_no_matches);
        layout_total_count = (LinearLayout) findViewById(R.id.layout_total_count);
        imageBanner = (ImageView) findViewById(R.id.image_banner);

        // The same preference file is read again by the adapter constructor. The list response
        // writes payment status and remaining counts back into it.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");

        editor = preferences.edit();

        // A LinearLayoutManager built this way is vertical whatever the variable is called. The
        // scroll listener is given this same instance, so it reads the positions of this list.
        horizontalLayoutManager = new LinearLayoutManager(JustJoinedActivity.this);

        layout_total_count.setVisibility(View.VISIBLE);

        //Getting current date and time
        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        DateFormat formatterTime = new SimpleDateFormat("dd-MM-yyyy");
        String currentDate = formatterTime.format(currentTime);

        Date time = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String[] currentDateTime = formatter.format(time).split(" ");
        String currentTime1 = currentDateTime[1];
        String amPm1 = currentDateTime[2];
        if (amPm1.matches("a.m.") || amPm1.matches("am")
                || amPm1.matches("a.m") || amPm1.matches("p.m.")
                || amPm1.matches("pm") || amPm1.matches("p.m")) {
        }


        // Only tells RecyclerView that adapter changes never resize the RecyclerView itself; rows
        // can still differ in size.
        recyclerViewProfiles.setHasFixedSize(true);
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // The adapter starts from its own empty list. Profiles only ever reach it through
        // addItems, never by swapping lists.
        adapter = new PostRecyclerAdapter1(this, new ArrayList<>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);

        // Set explicitly before the first call, because getJustJoinedProfiles1 derives pageNumber
        // from currentPage.
        currentPage = 1;
        getJustJoinedProfiles1();

        //pagination

        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marked as loading before the request, so scroll events that arrive before the
                // response do not ask for the same page again. Example: after page 2 has loaded, a
                // scroll sets currentPage to 3 and the request carries pageNumber "3".
                isLoading = true;
                currentPage += 1;
                getJustJoinedProfiles1();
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

        // Reload the screen when coming back after it was stopped
        if (shouldRefreshOnResume) {
            // recreate runs onCreate again. That builds a new adapter that reads the stored
            // payment status afresh and reloads the list from page 1. It happens on every return
            // to this screen after it was stopped.
            recreate();
        }
    }

    /**
     * Click handler named in the layout. It behaves the same as the system back button.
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
        // stop halts the queue's dispatch threads. The null check covers a destroy that happens
        // before any list request was made.
        if (justJoinedQueue != null) {
            justJoinedQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Runs when a page fails to parse, or fails with any error other than the timeout message.
     * Stepping currentPage back lets the next scroll ask for the same page again. Example: if
     * loading page 3 fails, currentPage drops to 2, and the next loadMoreItems raises it back to
     * 3. Page 1 is never decremented below 1.
     */
    private void resetPagingAfterFailure() {
        layoutProgress.setVisibility(View.GONE);
        isLoading = false;
        if (currentPage > 1) currentPage -= 1;
        Toast.makeText(JustJoinedActivity.this, "Unable to load profiles. Please try again.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests page currentPage of the list and applies the reply in the listeners below, which
     * Volley runs on the main thread. Callers must set currentPage first, because this method
     * copies it into pageNumber for the body.
     */
    public void getJustJoinedProfiles1() {
        if (justJoinedQueue == null) justJoinedQueue = Volley.newRequestQueue(this);
        // Every page is posted to the same URL, and Volley's cache key does not include the
        // request body. Emptying the cache first keeps an earlier page's stored reply from being
        // reused.
        justJoinedQueue.getCache().clear();
        pageNumber = String.valueOf(currentPage);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.justJoinedProfilesUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);

                        try {
                            //Get object from response

                            JSONObject jsonRootObject = new JSONObject(response);
                            // Everything below is read from the result object. If that key is
                            // missing, a JSONException is thrown and handled by
                            // resetPagingAfterFailure.
                            JSONObject responseObj = jsonRootObject.getJSONObject("result");

                            // message_code "1" means the session was accepted and data follows;
                            // any other value goes to the logout branch further down. When the key
                            // is absent, neither branch runs and the progress layout is left as it
                            // was.
                            if (responseObj.has("message_code")) {
                                if (responseObj.getString("message_code").equals("1")) {

                                    if (responseObj.has("profile_count")) {
                                        // profile_count is only used for the heading text. Paging
                                        // is driven by count, read next.
                                        tv_updated_message.setText(responseObj.getString("profile_count") + " Recently Joined Profiles");
                                    }

                                    // count must be an integer string. It is the total number of
                                    // pages, compared with currentPage further down.
                                    pageCount = responseObj.getString("count");

                                    int pageCount1 = Integer.parseInt(pageCount);

                                    // These account values are stored for use elsewhere. The
                                    // adapter read payment status when it was built in onCreate,
                                    // so a changed value only reaches the rows once the activity
                                    // is recreated.
                                    if (responseObj.has("payment_status")) {
                                        String paymentStatus = responseObj.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                    }

                                    if (responseObj.has("Remaining Contects")) {
                                        editor.putString(StringConstants.prefRemainingContacts, responseObj.getString("Remaining Contects"));
                                    }
                                    if (responseObj.has("Remaining Horoscope")) {
                                        editor.putString(StringConstants.prefRemainingHoroscopes, responseObj.getString("Remaining Horoscope"));
                                    }
                                    editor.commit();
                                    editor.apply();

                                    profilesModelList = new ArrayList<>();
                                    if (responseObj.has("Just Joined")) {
                                        JSONArray nearbyArray = responseObj.getJSONArray("Just Joined");
                                        // Each item must have every key read below, because
                                        // getString throws JSONException on a missing key. One
                                        // incomplete item therefore abandons the whole page
                                        // through the outer catch.
                                        for (int i = 0; i < nearbyArray.length(); i++) {
                                            JSONObject nearbyObj = nearbyArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(nearbyObj.getString("id"));
                                            profilesModel.setMatrimonyID(nearbyObj.getString("profile_id"));
                                            profilesModel.setName(nearbyObj.getString("name"));
                                            profilesModel.setAge(nearbyObj.getString("age"));
                                            profilesModel.setMaritalStatus(nearbyObj.getString("marital_status"));
                                            profilesModel.setHeight(nearbyObj.getString("height"));
                                            profilesModel.setWeight(nearbyObj.getString("weight"));
                                            profilesModel.setEducation(nearbyObj.getString("education"));
                                            profilesModel.setOccupassion(nearbyObj.getString("occupation"));
                                            profilesModel.setStar(nearbyObj.getString("star"));
                                            profilesModel.setCurrentDistrict(nearbyObj.getString("district"));
                                            profilesModel.setImage(nearbyObj.getString("image"));
                                            profilesModel.setIsShortlisted(nearbyObj.getString("shortlist"));
                                            profilesModel.setIsInterestSent(nearbyObj.getString("interest"));
                                            profilesModel.setShortlistID(nearbyObj.getString("shortlist_id"));
                                            profilesModel.setInterestID(nearbyObj.getString("interest_id"));
                                            profilesModel.setIsKSKVerified(nearbyObj.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(nearbyObj.getString("profile_verification"));

                                            recentProfileImages = new ArrayList<GalleryImages>();
                                            // album is optional and parsed in its own try block. A
                                            // malformed entry stops the album loop but keeps the
                                            // images read before it, and the profile and the page
                                            // are still added.
                                            if (nearbyObj.has("album")) {
                                                try {
                                                    JSONArray jArray = nearbyObj.getJSONArray("album");
                                                    // Extract data from json and store into ArrayList as class objects
                                                    for (int k = 0; k < jArray.length(); k++) {
                                                        JSONObject json_data = jArray.getJSONObject(k);
                                                        GalleryImages galleryImages = new GalleryImages();
                                                        galleryImages.setImage(json_data.getString("image"));
                                                        recentProfileImages.add(galleryImages);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            profilesModel.setGalleryImages(recentProfileImages);
                                            // The count is taken from the parsed images. For
                                            // example, three valid album entries give "3", and a
                                            // missing album gives "0".
                                            profilesModel.setAlbumCount(String.valueOf(recentProfileImages.size()));
                                            profilesModelList.add(profilesModel);

                                        }
                                    }

                                    if (profilesModelList.size() > 0) {
                                        tv_no_matches.setVisibility(View.GONE);


                                        // From page 2 onward, the loading item added after the
                                        // previous page is still last in the list, so it is
                                        // removed before the new rows are appended.
                                        if (currentPage != 1) adapter.removeLoading();
                                        adapter.addItems(profilesModelList);


                                        // Example: with count 3, pages 1 and 2 each end with a
                                        // fresh loading item. Page 3 sets isLastPage instead, so
                                        // the listener stops asking for more.
                                        if (currentPage < pageCount1) adapter.addLoading();
                                        else isLastPage = true;
                                        isLoading = false;

                                    } else if (currentPage != 1) {
                                        // An empty later page ends paging: the loading item is
                                        // removed and no further pages are requested.
                                        adapter.removeLoading();
                                        isLastPage = true;
                                        isLoading = false;
                                    } else {
                                        // Only an empty first page replaces the list with the
                                        // no-matches message.
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }

                                    layoutProgress.setVisibility(View.GONE);

                                } else {
                                    // A rejected session clears every stored preference, including
                                    // the login values. finish then removes this screen, so back
                                    // does not return to it.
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
                            // Parse failures restore the paging state so the user can scroll to
                            // try again.
                            resetPagingAfterFailure();
                        }


                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                layoutProgress.setVisibility(View.GONE);
                // ErrorMessage turns the error into display text. Only the exact timeout message
                // triggers an automatic re-send, with currentPage and isLoading unchanged. Every
                // other error goes to resetPagingAfterFailure.
                String resultError = StringConstants.ErrorMessage(error);

                if (resultError.equals("Connection TimeOut! Please check your internet connection.")) {
                    getJustJoinedProfiles1();
                } else {
                    resetPagingAfterFailure();
                }
            }
        }
        ) {
            // Volley calls getParams when it builds the request body, not at construction time, so
            // the field values read here are the ones current at send time.
            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<String, String>();

                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                // Carries the page assigned at the top of this method, as a decimal string such as
                // "2".
                params.put(StringConstants.inputPagination, pageNumber);


                return params;
            }
        };

        justJoinedQueue.add(stringRequest);


    }

    /**
     * Holds every loaded profile. While more pages remain, it also holds one empty ProfilesModel
     * at the end, which is drawn as the loading row. Because it is an inner class, its request
     * callbacks can reach the activity's layoutProgress.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * The two values returned by getItemViewType and handled in onCreateViewHolder.
         */
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;
        private List<ProfilesModel> mPostItems;
        /**
         * True only while the loading item is expected at the end of the list. getItemViewType
         * uses it to decide whether the last position is the loading row.
         */
        private boolean isLoaderVisible = false;
        Context context;
        SharedPreferences preferences;
        /**
         * Read from preferences once, in the constructor. paymentStatus defaults to "no", so rows
         * behave as unpaid until "yes" has been stored.
         */
        String userid, password, profileID, paymentStatus;

        public PostRecyclerAdapter1(Context context, List<ProfilesModel> mPostItems, String profileID) {
            this.mPostItems = mPostItems;
            this.context = context;
            this.profileID = profileID;

            preferences = context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword, "0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus, "no");

        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // getItemViewType only ever returns the two declared types, so the null default is not
            // reached through it.
            switch (i) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(viewGroup.getContext()).inflate(
                                    R.layout.layout_profile_listing_row, viewGroup, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(viewGroup.getContext()).inflate(
                                    R.layout.item_loading, viewGroup, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Delegates to the holder: ViewHolder fills a profile row, and ProgressHolder has
            // nothing to fill.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 10 profiles plus the loading item, the size is 11 and only position 10
            // is drawn as the loading row.
            if (isLoaderVisible) {
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the loading item, which is why it gets a row of its own.
            return mPostItems == null ? 0 : mPostItems.size();
        }

        /**
         * Appends the references from the given list, so the caller can replace its own list
         * afterwards without affecting the rows. notifyDataSetChanged redraws every row, not only
         * the new ones.
         */
        public void addItems(List<ProfilesModel> postItems) {
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        /**
         * Should only follow addItems when another page exists. The empty ProfilesModel is only a
         * marker, and the loading row never reads any of its fields.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Removes whatever item is last, so it must only be called while the loading item is last.
         * On an empty list it only clears the flag.
         */
        public void removeLoading() {
            isLoaderVisible = false;
            int position = mPostItems.size() - 1;
            if (position >= 0) {
                ProfilesModel item = getItem(position);
                if (item != null) {
                    mPostItems.remove(position);
                    notifyItemRemoved(position);
                }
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
         * Used for unpaid users who tap the profile photo: it shows the photo large, with a button
         * that opens MembershipActivity. setCancelable(false) means back and outside taps do
         * nothing, so only the two close controls and the membership button dismiss it.
         */
        public void showpopupMessageDialog(String imageUrl) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);

            ImageView imgProfile = (ImageView) dialog.findViewById(R.id.image_profile);
            TextView text_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_membership = (Button) dialog.findViewById(R.id.button_view_profile);

            // The placeholder drawable shows until Picasso finishes loading imageUrl.
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.load).into(imgProfile);

            text_cancel.setOnClickListener(new View.OnClickListener() {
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


            button_membership.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Intent intent = new Intent(context, MembershipActivity.class);
                    // context is the activity handed to the constructor. The new-task flag makes
                    // the start work even from a non-activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            });
            dialog.show();
        }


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
            @BindView(R.id.layout_gallery)
            LinearLayout layout_gallery;
            @BindView(R.id.layout_share)
            LinearLayout layout_share;

            ViewHolder(View itemView) {
                super(itemView);
                // Must run before onBind, since every field used there is null until the binding
                // has filled it.
                ButterKnife.bind(this, itemView);
            }

            /**
             * Runs each time a recycled row is given a position. Every branch therefore sets both
             * the shown and the hidden state, and every listener is replaced. A branch that set
             * only one state would leave the previous profile's look on the row.
             */
            @Override
            public void onBind(int position) {
                super.onBind(position);

                // profilesModel is final so that each click listener captures the profile bound at
                // this moment, not whatever the row shows later.
                final ProfilesModel profilesModel = (ProfilesModel) mPostItems.get(position);


                tv_name.setText(profilesModel.getName());
                // Shows the logged-in user's profile ID that was passed to the adapter; it is the
                // same on every row.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                // Shows the string built during parsing, for example "0" when the profile has no
                // album.
                tv_album_count.setText(profilesModel.getAlbumCount());

                // Paid members also see the matrimony ID and star
                if (paymentStatus.equals("yes")) {
                    tv_matri_id.setVisibility(View.VISIBLE);
                    tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", "
                            + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar()
                            + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());

                } else {
                    tv_matri_id.setVisibility(View.GONE);
                    tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", "
                            + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus()
                            + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());
                }

                // fit scales the image to the view's measured size. When a row is recycled,
                // Picasso drops the earlier request for the same ImageView, so an old photo does
                // not land on a new profile.
                Picasso.get().load(profilesModel.getImage())
                        .fit().placeholder(R.drawable.load).into(profileImage);

                // Only the exact string "yes" counts as verified; any other value hides the badge.
                if (profilesModel.getIsProfileVerified().equals("yes")) {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                } else {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                // Paid users open the gallery with the whole model as an extra, so ProfilesModel
                // has to be Serializable or Parcelable for putExtra to accept it. Unpaid users get
                // the enlarged-photo dialog instead.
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

                        } else {
                            showpopupMessageDialog(profilesModel.getImage());
                        }

                    }
                });

                // Same gallery route as tapping the photo, but unpaid users get the upgrade prompt
                // instead of the photo dialog.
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

                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // The full view receives the current shortlist and interest flags along with the
                // matrimony ID, so it starts in the same state this row shows.
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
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

                // Grey text and icon mark an action already done, while a primary-colored icon
                // with black text marks an open one. getCompoundDrawables()[0] is the left
                // drawable, so the row layout must give these TextViews a left drawable. setTint
                // needs API 21, hence the version check; the text color is set on every version.
                if (profilesModel.getIsShortlisted().equals("yes")) {

                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }

                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }

                if (profilesModel.getIsInterestSent().equals("yes")) {
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= 21) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }


                // For paid users, this tap opens the full profile view with the same extras as
                // View Profile. Unpaid users get the upgrade prompt.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DateFormat formatterTime = new SimpleDateFormat("yyyy-MM-dd");
                        Date currentDate = new Date();
                        String currentDate1 = formatterTime.format(currentDate);

                        DateFormat formatterTime1 = new SimpleDateFormat("HH:mm:ss");
                        Date currentTime1 = Calendar.getInstance().getTime();
                        String currentTime2 = formatterTime1.format(currentTime1);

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

                // Same route as the shortlist tap: paid users go to the full profile view, and
                // unpaid users get the upgrade prompt.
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

                // Builds a plain-text summary that includes the matrimony ID and star whatever the
                // payment status. The chooser lets the user pick the receiving app every time,
                // even if a default has been set.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : " + profilesModel.getName()
                                + "( " + profilesModel.getMatrimonyID() + " ).\n\n "
                                + profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", "
                                + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", "
                                + profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion()
                                + ", " + profilesModel.getCurrentDistrict() + ". View full profile in KNA Matrimony. " +
                                "Download KNA Matrimony Android App to find your life partner " + "https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");

                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                    }
                });


            }

            @Override
            protected void clear() {

            }
        }


        /**
         * Upgrade prompt. "ok" opens MembershipActivity and Cancel closes the dialog. The builder
         * keeps the default cancelable behaviour, so back and outside taps also close it.
         */
        public void showAlertDialog(String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent inte = new Intent(context, MembershipActivity.class);
                    inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(inte);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        /**
         * Confirmation before removeInterest1. The row's TextView and model are passed through, so
         * the success handler updates exactly that row.
         */
        public void showAlertDialog1(String message, String interestID, TextView tv_send_interest, ProfilesModel profilesModel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    removeInterest1(interestID, tv_send_interest, profilesModel);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        /**
         * Confirmation before removeShortlist1, carrying the row's TextView and model in the same
         * way.
         */
        public void showAlertDialog2(String message, String shortlistID, TextView tv_shortlist, ProfilesModel profilesModel) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    removeShortlist1(shortlistID, tv_shortlist, profilesModel);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }


        /**
         * Posts an interest message for partnerID. On message_code "1" it greys the given TextView
         * and sets the model's interest flag to "yes", so a later rebind of that row keeps the
         * sent state. A new request queue is built for each call.
         */
        public void sendInterest1(String message, String partnerID, String viewDate, String viewTime, TextView textView, ProfilesModel profilesModel) {

            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.sendInterestUrl,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            try {
                                //Get object from response
                                JSONObject jsonRootObject = new JSONObject(response);
                                // The action endpoints wrap their reply in response, whereas the
                                // list reply uses result.
                                JSONObject responseObj = jsonRootObject.getJSONObject("response");

                                if (responseObj.has("message_code")) {
                                    if (responseObj.getString("message_code").equals("1")) {

                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();

                                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Interest Sent");
                                        profilesModel.setIsInterestSent("yes");
                                    }
                                }

                                // The dialog is dismissed here only after a successful parse; on a
                                // JSONException the catch below leaves it showing.
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // On error, this variant hides the activity's progress layout and leaves
                    // pDialog showing. A timeout calls the method again with the same arguments,
                    // which shows another dialog.
                    layoutProgress.setVisibility(View.GONE);
                    String resultError = StringConstants.ErrorMessage(error);

                    if (resultError.equals("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest1(message, partnerID, viewDate, viewTime, textView, profilesModel);
                    }
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputInterest, message);
                    params.put(StringConstants.inputPartnerID, partnerID);
                    params.put(StringConstants.inputViewDate, viewDate);
                    // viewDate fills both the view-date and the registration-date parameters.
                    params.put(StringConstants.inputRegDate, viewDate);
                    params.put(StringConstants.inputRegTime, viewTime);

                    return params;
                }
            };

            queue.add(stringRequest);

        }

        /**
         * Same request and success handling as sendInterest1, but the cache is not cleared.
         * pDialog is dismissed after the parse whether or not it succeeded, and on error before
         * any retry.
         */
        public void sendInterest(String message, String partnerID, String viewDate, String viewTime, TextView textView, ProfilesModel profilesModel) {

            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);

            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl + StringConstants.sendInterestUrl, new com.android.volley.Response.Listener<String>() {
                @Override
                @RequiresApi(api = 21)
                public void onResponse(String response) {

                    Log.d("Response", response);

                    try {
                        //Get object from response


                        JSONObject responseObj = new JSONObject(response).getJSONObject("response");

                        if (responseObj.has("message_code")) {
                            if (responseObj.getString("message_code").equals("1")) {


                                Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();


                                if (android.os.Build.VERSION.SDK_INT >= 21) {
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

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String resultError = StringConstants.ErrorMessage(error);

                    // matches treats the message as a regular expression in which each "." matches
                    // any character. The exact timeout text still matches, so this behaves like
                    // the equals test in the other variants.
                    if (resultError.matches("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest(message, partnerID, viewDate, viewTime, textView, profilesModel);
                    }
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputInterest, message);
                    params.put(StringConstants.inputPartnerID, partnerID);
                    params.put(StringConstants.inputViewDate, viewDate);
                    params.put(StringConstants.inputRegDate, viewDate);
                    params.put(StringConstants.inputRegTime, viewTime);

                    return params;
                }
            };
            queue.add(stringRequest);

        }

        /**
         * Asks the server to remove the interest for this profile's matrimony ID. Success is read
         * from the top-level "Interest Profile" value "Interest Removed", which restores the open
         * "Send Interest" style and sets the flag to "no".
         */
        public void removeInterest1(String interestID, TextView textView, ProfilesModel profilesModel) {
            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            com.android.volley.RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeInterest,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            try {
                                //Get object from response
                                JSONObject jsonRootObject = new JSONObject(response);


                                // This reply is flat, not wrapped in a response object. Any other
                                // value leaves the row unchanged, although the dialog is still
                                // dismissed.
                                if (jsonRootObject.has("Interest Profile")) {
                                    if (jsonRootObject.getString("Interest Profile").equals("Interest Removed")) {

                                        if (android.os.Build.VERSION.SDK_INT >= 21) {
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
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    layoutProgress.setVisibility(View.GONE);
                    String resultError = StringConstants.ErrorMessage(error);

                    if (resultError.equals("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest1(interestID, textView, profilesModel);
                    }
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<String, String>();

                    // The removal requests send profileID under the user-id key, whereas
                    // sendInterest and shortList send userid.
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };

            queue.add(stringRequest);


        }

        /**
         * Same removal request as removeInterest1, without clearing the cache. pDialog is
         * dismissed after every reply and on error, as in sendInterest.
         */
        public void removeInterest(String interestID, TextView textView, ProfilesModel profilesModel) {
            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeInterest,
                    new com.android.volley.Response.Listener<String>() {
                @Override
                @RequiresApi(api = 21)
                public void onResponse(String response) {

                    Log.d("Response", response);

                    try {
                        //Get object from response
                        JSONObject jsonRootObject = new JSONObject(response);


                        if (jsonRootObject.has("Interest Profile")) {
                            if (jsonRootObject.getString("Interest Profile").equals("Interest Removed")) {

                                if (android.os.Build.VERSION.SDK_INT >= 21) {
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
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String resultError = StringConstants.ErrorMessage(error);

                    if (resultError.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest(interestID, textView, profilesModel);
                    }
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<String, String>();

                    // The partner is identified by the model's matrimony ID.
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };
            queue.add(stringRequest);

        }

        /**
         * The shortlist counterpart of removeInterest1. Success is read from the top-level
         * "Shortlisted Profile" value "Shortlist Removed", which restores the open "Shortlist"
         * style and sets the model flag to "no".
         */
        public void removeShortlist1(String ShortListID, TextView textView, ProfilesModel profilesModel) {
            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            com.android.volley.RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeShortlist,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            try {
                                //Get object from response
                                JSONObject jsonRootObject = new JSONObject(response);

                                // Any other value, or a missing key, leaves the row as it was.
                                if (jsonRootObject.has("Shortlisted Profile")) {
                                    if (jsonRootObject.getString("Shortlisted Profile").equals("Shortlist Removed")) {

                                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");
                                    }
                                }

                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    layoutProgress.setVisibility(View.GONE);
                    String resultError = StringConstants.ErrorMessage(error);

                    if (resultError.equals("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist1(ShortListID, textView, profilesModel);
                    }
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());


                    return params;
                }
            };

            queue.add(stringRequest);


        }

        /**
         * Same removal as removeShortlist1, without clearing the cache. The dialog is dismissed
         * after every reply and on error.
         */
        public void removeShortlist(String ShortListID, TextView textView, ProfilesModel profilesModel) {
            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeShortlist,
                    new com.android.volley.Response.Listener<String>() {
                @Override
                @RequiresApi(api = 21)
                public void onResponse(String response) {

                    Log.d("Response", response);

                    try {
                        //Get object from response
                        JSONObject jsonRootObject = new JSONObject(response);


                        if (jsonRootObject.has("Shortlisted Profile")) {
                            if (jsonRootObject.getString("Shortlisted Profile").equals("Shortlist Removed")) {

                                if (android.os.Build.VERSION.SDK_INT >= 21) {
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
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String resultError = StringConstants.ErrorMessage(error);

                    if (resultError.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist(ShortListID, textView, profilesModel);
                    }
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };
            queue.add(stringRequest);
        }

        /**
         * Adds partnerid to the shortlist. On message_code "1" inside response, the TextView turns
         * grey and reads "Shortlisted", the model flag becomes "yes", and a toast confirms.
         */
        public void shortList1(String partnerid, String viewDate, String viewTime, TextView textView, ProfilesModel profilesModel) {
            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            com.android.volley.RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.shortListUrl,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response", response);

                            try {
                                //Get object from response
                                JSONObject jsonRootObject = new JSONObject(response);
                                JSONObject responseObj = jsonRootObject.getJSONObject("response");

                                if (responseObj.has("message_code")) {
                                    if (responseObj.getString("message_code").equals("1")) {

                                        if (android.os.Build.VERSION.SDK_INT >= 21) {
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
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    layoutProgress.setVisibility(View.GONE);
                    String resultError = StringConstants.ErrorMessage(error);

                    // A timeout re-sends with the same date and time strings, so the retry carries
                    // the moment of the first attempt.
                    if (resultError.equals("Connection TimeOut! Please check your internet connection.")) {
                        shortList1(partnerid, viewDate, viewTime, textView, profilesModel);
                    }
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPartnerID, partnerid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputViewDate, viewDate);
                    params.put(StringConstants.inputRegDate, viewDate);
                    params.put(StringConstants.inputRegTime, viewTime);

                    return params;
                }
            };

            queue.add(stringRequest);


        }

        /**
         * Same shortlist request as shortList1, without clearing the cache. The dialog is closed
         * after every reply and on error, before any timeout retry.
         */
        public void shortList(String partnerid, String viewDate, String viewTime, TextView textView, ProfilesModel profilesModel) {

            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.shortListUrl,
                    new com.android.volley.Response.Listener<String>() {
                @Override
                @RequiresApi(api = 21)
                public void onResponse(String response) {

                    Log.d("Response", response);

                    try {
                        //Get object from response


                        JSONObject responseObj = new JSONObject(response).getJSONObject("response");

                        if (responseObj.has("message_code")) {
                            if (responseObj.getString("message_code").equals("1")) {

                                if (android.os.Build.VERSION.SDK_INT >= 21) {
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
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String resultError = StringConstants.ErrorMessage(error);

                    if (resultError.matches("Connection TimeOut! Please check your internet connection.")) {
                        shortList(partnerid, viewDate, viewTime, textView, profilesModel);
                    }
                }
            }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    HashMap<String, String> params = new HashMap<String, String>();

                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPartnerID, partnerid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputViewDate, viewDate);
                    params.put(StringConstants.inputRegDate, viewDate);
                    params.put(StringConstants.inputRegTime, viewTime);

                    return params;
                }
            };
            queue.add(stringRequest);

        }


        /**
         * Lets the user pick one of the radio messages, then sends it for profileID through
         * sendInterest1. The send is stamped with the current date as yyyy-MM-dd and the time as
         * 24-hour HH:mm:ss, both taken at the moment submit is pressed.
         */
        public void showInterestMessageDialog(String profileID, TextView textView, ProfilesModel profilesModel) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);

            RadioGroup rg_interest_message = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            // A one-element array, so the radio listener can replace the chosen text and the
            // submit listener can read it. A plain local String would have to be effectively final
            // for the listeners to use it.
            final String[] interestMessage = {""};
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_submit = (Button) dialog.findViewById(R.id.button_submit);

            rg_interest_message.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton rb_selectedRadioButton = (RadioButton) group.findViewById(checkedId);
                    // The button's label, trimmed, is the message that gets sent.
                    interestMessage[0] = rb_selectedRadioButton.getText().toString().trim();
                }
            });

            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    DateFormat formatterTime = new SimpleDateFormat("yyyy-MM-dd");
                    Date currentDate = new Date();
                    String currentDate1 = formatterTime.format(currentDate);

                    DateFormat formatterTime1 = new SimpleDateFormat("HH:mm:ss");
                    Date currentTime1 = Calendar.getInstance().getTime();
                    String currentTime2 = formatterTime1.format(currentTime1);

                    // The dialog closes before the selection is checked. With nothing selected,
                    // the user sees only the toast and has to open the dialog again.
                    dialog.dismiss();

                    if (!interestMessage[0].isEmpty()) {
                        sendInterest1(
                                interestMessage[0],
                                profileID,
                                currentDate1,
                                currentTime2,
                                textView, profilesModel
                        );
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
         * Holder for the loading row drawn at the position of the empty item. It declares no bound
         * fields, so the bind call has nothing to fill.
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
    }


}
