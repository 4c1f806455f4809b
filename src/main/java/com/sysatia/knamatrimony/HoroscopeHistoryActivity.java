/*
 * Shows a paged list of other members' profiles, each with the date it was viewed, fetched from
 * the server by form-encoded Volley POSTs into a RecyclerView. onCreate reads the stored login
 * values, installs an empty adapter, fetches page 1 and registers a scroll listener that advances
 * currentPage and fetches again. Each response becomes ProfilesModel objects that the adapter
 * appends, followed by a placeholder loading row while more pages remain. currentPage, isLoading
 * and isLastPage are shared by the listener, the response handler and onPageLoadFailed. Row
 * actions check the stored payment status and either open another screen or prompt for a
 * membership upgrade.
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
 * Holds the pagination state and the single request queue used by the list fetch. The inner
 * adapter reads its own copies of the login values from the same preference file.
 */
public class HoroscopeHistoryActivity extends AppCompatActivity {

    RecyclerView recyclerViewProfiles;
    private RecyclerView.Adapter mAdapter;
    /**
     * Credentials sent with every list request. They are filled from shared preferences in
     * onCreate and default to "0" when no value is stored.
     */
    String userid="",profileID="",password="";
    SharedPreferences preferences;

    TextView tv_no_matches,tv_updated_message,iv_refresh;

    RelativeLayout layoutProgress;
    SharedPreferences.Editor editor;
    ProfilesModel profilesModel;
    List<ProfilesModel> profilesModelList;
    /**
     * Replaced with a new list for each parsed profile, so every ProfilesModel keeps its own album
     * list rather than sharing one.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<GalleryImages>();
    LinearLayoutManager horizontalLayoutManager;
    private PostRecyclerAdapter1 adapter;
    /**
     * Set once the server's page count is reached or a later page comes back empty. The scroll
     * listener stops asking for pages after that.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment a next page is requested until its response is handled or it fails.
     * This keeps the scroll listener from firing a second request for the same page.
     */
    private boolean isLoading = false;
    /**
     * One-based page being fetched. It is rolled back by onPageLoadFailed so a failed page is
     * asked for again on the next scroll.
     */
    int currentPage = 1;
    /**
     * String form of currentPage, copied just before each request, because getParams reads this
     * field only when Volley builds the body.
     */
    String pageNumber = "1";
    /**
     * Raw "count" from the last successful response, used as the total number of pages.
     */
    String pageCount = "";
    /**
     * Set in onStop so that coming back to this screen rebuilds it through recreate and reloads
     * from page 1.
     */
    private boolean shouldRefreshOnResume=false;
    /**
     * Created on the first fetch and reused for every page. It is stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * listName is both the header text and the JSON key of the profile array in the response, so
     * renaming it changes which array is parsed.
     */
    String listUrl = StringConstants.horoscopeViewedProfilesUrl, listName = "Horoscope History";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_history);
        recyclerViewProfiles =(RecyclerView)findViewById(R.id.recyclerProfiles);
        layoutProgress = (RelativeLayout)findViewById(R.id.layoutProgress);
        tv_no_matches = (TextView) findViewById(R.id.text_no_matches);
        tv_updated_message = (TextView) findViewById(R.id.text_update_message);
        iv_refresh = (TextView) findViewById(R.id.image_refresh);

        // All three values fall back to "0" when the user has never logged in or the preferences
        // were cleared.
        preferences = this.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID,"0");
        profileID = preferences.getString(StringConstants.prefUserProfileID,"0");
        password = preferences.getString(StringConstants.prefUserPassword,"0");
        editor = preferences.edit();

        // Text for the empty state. It is shown only when page 1 returns no profiles.
        tv_no_matches.setText(("No Records"));

        // The single-argument LinearLayoutManager lays items out vertically despite the variable's
        // name. The same manager is handed to the scroll listener so it can read scroll positions.
        horizontalLayoutManager = new LinearLayoutManager(HoroscopeHistoryActivity.this);
        Date currDate = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currDate);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String value = df.format(currDate);
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String date = simpleDateFormat.format(currentTime);
        String[] time = date.split(" ");
        String timeString = time[1];
        String AMPM = time[2];
        if (AMPM.matches("a.m.")){

        } else if (AMPM.matches("am")){

        } else if (AMPM.matches("a.m")){

        } else if (AMPM.matches("p.m.")){

        } else if (AMPM.matches("pm")){

        } else if (AMPM.matches("p.m")){

        }

        // The header shows listName, the same string used as the response array key.
        tv_updated_message.setText(listName);

        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // Starts with an empty list. Each page's profiles are appended by the response handler
        // through addItems.
        adapter = new PostRecyclerAdapter1(HoroscopeHistoryActivity.this, new ArrayList<ProfilesModel>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);
        // Reset before the first fetch, which matters when recreate runs onCreate again on an
        // existing activity.
        currentPage = 1;
        getHoroscopeViewedProfiles1();

        // isLastPage and isLoading are read back through the overrides below. loadMoreItems marks
        // a load in progress before fetching, and the response handler or onPageLoadFailed clears
        // it.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                HoroscopeHistoryActivity.this.isLoading = true;
                // The next page is requested by incrementing first. If that request fails,
                // onPageLoadFailed undoes this increment.
                HoroscopeHistoryActivity.this.currentPage += 1;
                getHoroscopeViewedProfiles1();
            }

            @Override
            public boolean isLastPage() {
                return HoroscopeHistoryActivity.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return HoroscopeHistoryActivity.this.isLoading;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true after the activity has been stopped, so the first onResume after onCreate does
        // not rebuild the screen.
        if (shouldRefreshOnResume) {
            recreate();
        }
    }

    /**
     * Takes a View so its signature fits a layout click handler. It behaves like the system back
     * action.
     */
    public void onBackclicked(View v) {
        onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        shouldRefreshOnResume=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue means requests still waiting are no longer dispatched after the
        // activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Undoes a failed page request. It hides the progress overlay, lets the scroll listener fire
     * again, and rolls the page back. For example, a failed page 3 sets currentPage to 2, so the
     * next scroll asks for page 3 again. Page 1 is never rolled below 1.
     */
    private void onPageLoadFailed() {
        layoutProgress.setVisibility(View.GONE);
        isLoading = false;
        if (currentPage > 1) currentPage -= 1;
    }

    /**
     * Fetches the page in currentPage and merges it into the adapter. It is called from onCreate,
     * from the scroll listener and from itself on a timeout, so the same request object setup runs
     * for every page.
     */
    public void getHoroscopeViewedProfiles1(){
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(HoroscopeHistoryActivity.this);
        // Clears the shared queue's response cache before every fetch so a page is not answered
        // from an earlier stored reply.
        requestQueue.getCache().clear();

        pageNumber = String.valueOf(currentPage);

        // POST to the list endpoint. Volley delivers both listeners on the main thread, so they
        // may touch views directly.
        StringRequest myRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + listUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // The reply must be an object holding a "result" object. If either is
                            // missing, a JSONException sends the page to onPageLoadFailed.
                            JSONObject profileObject = new JSONObject(response);
                            JSONObject resultObject = profileObject.getJSONObject("result");
                            if (resultObject.has("message_code")){
                                // Code "1" means success. Any other value is handled by the else
                                // branch further down, which logs the user out.
                                if (resultObject.getString("message_code").equals("1")){
                                    // Payment fields are stored only when present. The adapter
                                    // reads prefPaymentStatus only in its constructor, so a
                                    // changed value takes effect when the screen is next created.
                                    if (resultObject.has("payment_status")){
                                        String paymentStatus = resultObject.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus,paymentStatus);
                                        editor.putString(StringConstants.prefRemainingContacts,resultObject.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes,resultObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }
                                    // "count" is the total number of pages. For example, with
                                    // count "3", pages 1 and 2 end with a loading row and page 3
                                    // sets isLastPage.
                                    pageCount = resultObject.getString("count");
                                    int totalPageCount = Integer.parseInt(pageCount);
                                    // A fresh list per response, so addItems receives only this
                                    // page's profiles.
                                    profilesModelList = new ArrayList<>();
                                    // With no array under listName the page is treated as empty
                                    // and falls into one of the empty cases below.
                                    if (resultObject.has(listName)){
                                        JSONArray avtivityArray = resultObject.getJSONArray(listName);
                                        for (int j = 0; j < avtivityArray.length(); j++) {
                                            // Every key read with getString here is required. One
                                            // missing key throws and drops the whole page through
                                            // the outer catch and onPageLoadFailed.
                                            JSONObject profObject = avtivityArray.getJSONObject(j);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(profObject.getString("id"));
                                            profilesModel.setMatrimonyID(profObject.getString("profile_id"));
                                            profilesModel.setName(profObject.getString("name"));
                                            profilesModel.setAge(profObject.getString("age"));
                                            profilesModel.setMaritalStatus(profObject.getString("marital_status"));
                                            profilesModel.setHeight(profObject.getString("height"));
                                            profilesModel.setWeight(profObject.getString("weight"));
                                            profilesModel.setEducation(profObject.getString("education"));
                                            profilesModel.setOccupassion(profObject.getString("occupation"));
                                            profilesModel.setStar(profObject.getString("star"));
                                            profilesModel.setCurrentDistrict(profObject.getString("district"));
                                            profilesModel.setImage(profObject.getString("image"));
                                            profilesModel.setPlViewedDate(profObject.getString("pl_viewedDate"));
                                            profilesModel.setPlViewedTime(profObject.getString("pl_viewedTime"));
                                            profilesModel.setIsShortlisted(profObject.getString("shortlist"));
                                            profilesModel.setIsInterestSent(profObject.getString("interest"));
                                            profilesModel.setShortlistID(profObject.getString("shortlist_id"));
                                            profilesModel.setInterestID(profObject.getString("interest_id"));
                                            // These two keys are optional. Each setter runs only
                                            // when its key is present.
                                            if (profObject.has("kna_symbol")){
                                                profilesModel.setIsKSKVerified(profObject.getString("kna_symbol"));
                                            }
                                            if (profObject.has("profile_verification")){
                                                profilesModel.setIsProfileVerified(profObject.getString("profile_verification"));
                                            }

                                            // A new image list for this profile. Reusing the field
                                            // across iterations would make every profile point to
                                            // the last album.
                                            matchedProfilesImage = new ArrayList<>();
                                            if (profObject.has("album")){
                                                // The album has its own try, so a malformed image
                                                // entry ends the album early but keeps the profile
                                                // and the images read before it.
                                                try {
                                                    JSONArray imagesArray = profObject.getJSONArray("album");
                                                    for (int i = 0;i < imagesArray.length(); i++){
                                                        GalleryImages galleryImages = new GalleryImages();
                                                        JSONObject imageobject = imagesArray.getJSONObject(i);
                                                        galleryImages.setImage(imageobject.getString("image"));
                                                        matchedProfilesImage.add(galleryImages);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            // Album count is the number of images parsed, stored
                                            // as a string. For example, three album entries give
                                            // "3".
                                            int count = matchedProfilesImage.size();
                                            profilesModel.setAlbumCount(String.valueOf(count));
                                            profilesModelList.add(profilesModel);
                                        }
                                    }

                                    // Three outcomes follow: profiles received, an empty page
                                    // after the first, or an empty first page.
                                    if (profilesModelList.size() > 0) {
                                        tv_no_matches.setVisibility(View.GONE);
                                        // On later pages the loading row added after the previous
                                        // page is still last in the list. It must be removed
                                        // before appending, or it would end up in the middle of
                                        // the list.
                                        if (currentPage != 1) adapter.removeLoading();
                                                adapter.addItems(profilesModelList);
                                        // A loading row is added only while more pages remain.
                                        // Otherwise paging stops for good.
                                        if (currentPage < totalPageCount){
                                                adapter.addLoading();
                                        } else {
                                                isLastPage = true;
                                        }
                                        // Cleared only after the adapter is updated, so the
                                        // listener cannot request the next page before this one is
                                        // shown.
                                        isLoading = false;
                                    } else if (currentPage != 1) {
                                        adapter.removeLoading();
                                        isLastPage = true;
                                        isLoading = false;
                                    } else {
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }

                                    // The overlay is hidden on every code-"1" path, including the
                                    // empty cases.
                                    layoutProgress.setVisibility(View.GONE);
                                } else {
                                    // A non-"1" code wipes all stored preferences, including the
                                    // credentials, then opens the login screen and closes this
                                    // one.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(loginIntent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onPageLoadFailed();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The overlay is hidden for every network error before deciding whether to retry.
                layoutProgress.setVisibility(View.GONE);
                String error_message = StringConstants.ErrorMessage(error);
                // When the error text equals the timeout message, the same page is requested again
                // at once with isLoading still true. Any other error rolls the page back.
                if (error_message.equals("Connection TimeOut! Please check your internet connection.")){
                    getHoroscopeViewedProfiles1();
                } else {
                    onPageLoadFailed();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(StringConstants.inputLoginUserId,userid);
                params.put(StringConstants.inputProfileID,profileID);
                params.put(StringConstants.inputPassword,password);
                params.put(StringConstants.inputPagination,pageNumber);
                return params;
            }
        };
        // Requests share the activity's queue, so stopping it in onDestroy covers every page
        // fetch.
        requestQueue.add(myRequest);
    }

    /**
     * mPostItems holds the profiles plus, while isLoaderVisible is true, one empty ProfilesModel
     * at the end standing for the loading row. addLoading and removeLoading must alternate, so
     * there is at most one such placeholder, and it is always last.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        Context context;
        private List<ProfilesModel> mPostItems;
        /**
         * True while the last list entry is the loading placeholder rather than a profile.
         */
        private boolean isLoaderVisible = false;
        /**
         * These two view types are the only values getItemViewType returns.
         */
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;
        /**
         * The adapter's own copies of the login values. profileID comes from the activity, and the
         * rest are read from preferences in the constructor.
         */
        String userid="",profileID="";
        String paymentStatus;

        SharedPreferences preferences;
        String password;

        public PostRecyclerAdapter1(Context context, List<ProfilesModel> mPostItems, String profileID) {
            this.mPostItems = mPostItems;
            this.context = context;
            this.profileID = profileID;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID,"0");
            password =  preferences.getString(StringConstants.prefUserPassword,"0");
            // Read once here, with "no" as the default. Every gated row action compares it with
            // "yes", so any other stored value counts as unpaid.
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
        }
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.layout_profile_contact_horoscope_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.item_loading, parent, false));
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // All binding work is delegated to the holder type chosen in onCreateViewHolder.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the loading type while the loader is shown. For example,
            // 10 profiles plus the placeholder give size 11, so position 10 is the loading row and
            // positions 0 to 9 are profiles.
            if (isLoaderVisible) {
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder, so the loading row takes up a position like any
            // profile.
            return mPostItems == null ? 0 : mPostItems.size();
        }

        /**
         * Appends and refreshes the whole list. Callers remove the loading row first so new
         * profiles land after the existing ones.
         */
        public void addItems(List<ProfilesModel> postItems) {
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        /**
         * The placeholder is an empty ProfilesModel. Only its position matters, since
         * getItemViewType turns it into a loading row.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Assumes the last entry is the placeholder from addLoading. On an empty list the position
         * is -1 and getItem throws, so this is only called after addLoading.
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

        /**
         * Empties the list, including any placeholder, and refreshes the view.
         */
        public void clear() {
            mPostItems.clear();
            notifyDataSetChanged();
        }

        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }

        /**
         * Holder for a profile row. Its fields are filled by ButterKnife.bind in the constructor
         * from the ids in the annotations.
         */
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.profile_image)
            CircleImageView profileImage;
            @BindView(R.id.image_verified)
            ImageView verificationImage;
            @BindView(R.id.image_profile_verified)
            ImageView profileVerificationImage;
            @BindView(R.id.text_view_profile)
            TextView tv_view_profile;
            @BindView(R.id.text_send_inerest)
            TextView tv_send_interest;
            @BindView(R.id.text_shortlist)
            TextView tv_shortlist;
            @BindView(R.id.text_name)
            TextView tv_name;
            @BindView(R.id.text_matri_id)
            TextView tv_matri_id;
            @BindView(R.id.text_details)
            TextView tv_details;
            @BindView(R.id.text_date)
            TextView tv_date;
            @BindView(R.id.text_login_id)
            TextView tv_login_user;
            @BindView(R.id.layout_share)
            LinearLayout layout_share;


            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {

            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // Reads the model for this position. Loading positions never reach here because
                // they get a ProgressHolder.
                final ProfilesModel profilesModel = mPostItems.get(position);
                tv_name.setText(profilesModel.getName());
                // Shows the logged-in user's own profile id in every row, not the listed profile's
                // id.
                tv_login_user.setText(profileID);
                tv_matri_id.setText((profilesModel.getMatrimonyID()));
                // The details line joins the profile fields with ", ". Age is followed directly by
                // "Yrs", so age "27" and height "160 cm" give "27Yrs, 160 cm, ...".
                tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight()
                        + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar()
                        + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());

                // Only the exact string "yes" shows the verified badge. Any other value hides it,
                // which also resets recycled rows.
                if (profilesModel.getIsProfileVerified().equals("yes")){
                    profileVerificationImage.setVisibility(View.VISIBLE);
                } else {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                try {
                    // Converts the server's yyyy-MM-dd date to dd-MM-yyyy, for example
                    // "2020-01-31" to "31-01-2020". If parsing fails, tv_date keeps whatever text
                    // the recycled view last showed.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                    String dateString = new SimpleDateFormat("dd-MM-yyyy").format(date);
                    if (profilesModel.getPlViewedTime() != null){
                        tv_date.setText(dateString);
                    } else {
                        tv_date.setText(dateString);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // fit() scales the image to the view's measured size, and the placeholder drawable
                // shows until the image loads.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);

                // Listeners are set again on every bind, so each one captures the model of the row
                // currently shown, not one from an earlier binding of this view.
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Paid users open the gallery screen with the whole model. Others see the
                        // photo in a popup that offers the membership screen.
                        if (paymentStatus.equals("yes")){
                            Intent gallery = new Intent(context, GalleryNewActivity.class);
                            gallery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            gallery.putExtra("Imges", profilesModel);
                            gallery.putExtra("Name", profilesModel.getName());
                            gallery.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(gallery);
                        } else {
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });

                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unpaid users get a confirm dialog leading to the membership screen. Paid
                        // users open the full profile with the current shortlist and interest
                        // flags.
                        if (paymentStatus.equals("yes")) {
                            Intent profileintent = new Intent(context, ProfileFullViewActivity.class);
                            profileintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            profileintent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            profileintent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            profileintent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            profileintent.putExtra("ScreenName", "");
                            context.startActivity(profileintent);
                        } else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }

                    }
                });

                // The shortlist label and tint follow the model's flag. setTint needs API 21,
                // hence the guard, and index 0 is the left compound drawable, so the layout must
                // give this view one.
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

                // Same styling rule as the shortlist label, driven by the interest flag. Both
                // branches set every property so recycled rows never keep stale styling.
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

                // This click does not shortlist. Paid users are taken to the full profile screen
                // and others to the upgrade prompt, the same as "view profile".
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        String time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                        if (paymentStatus.equals("yes")) {
                                Intent profileintent = new Intent(context, ProfileFullViewActivity.class);
                                profileintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                profileintent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                                profileintent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                                profileintent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                                profileintent.putExtra("ScreenName", "");
                                context.startActivity(profileintent);
                        } else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // This click does not send an interest. It routes like the view-profile action.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (paymentStatus.equals("yes")) {
                            Intent profileintent = new Intent(context, ProfileFullViewActivity.class);
                            profileintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            profileintent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            profileintent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            profileintent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            profileintent.putExtra("ScreenName", "");
                            context.startActivity(profileintent);
                        } else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Shares a plain-text summary of the profile, built from the same fields as the
                // details line, through the system chooser.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "KNA Matrimony");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " )"
                                + ".\n\n " + profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight()
                                + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar()
                                + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict()
                                + ". View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                });
            }
        }

        /**
         * Holder for the loading row. Binding and clearing need no data from the model.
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
         * Shows the profile photo in a dialog that cannot be dismissed by tapping outside. The two
         * cancel controls close it, and the view-profile button closes it and opens the membership
         * screen.
         */
        public void showpopupMessageDialog(String imageUrl){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView image_profile = (ImageView) dialog.findViewById(R.id.image_profile);
            TextView macel = (TextView) dialog.findViewById(R.id.text_cancel);
            Button bt_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_view_profile = (Button)dialog.findViewById(R.id.button_view_profile);
            // No fit() here, unlike the row image, so Picasso loads the image at its own size into
            // the popup view.
            Picasso.get().load(imageUrl).placeholder(R.drawable.load).into(image_profile);
            macel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent profileIntent = new Intent(context,MembershipActivity.class);
                    profileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(profileIntent);
                }
            });
            dialog.show();
        }

        /**
         * Confirm dialog for unpaid actions. "ok" opens the membership screen and "Cancel" just
         * closes the dialog.
         */
        public void showAlertDialog(String message) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent profileIntent = new Intent(context,MembershipActivity.class);
                            profileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(profileIntent);
                        }
                    });

            alertDialog.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * Asks for confirmation and, on "Yes", removes the interest through removeInterest1 with
         * the given row label and model.
         */
        public void showAlertDialog1(String message, final String interest_id, final TextView textView, final ProfilesModel profilesModel) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            removeInterest1(interest_id,textView,profilesModel);
                        }
                    });

            alertDialog.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * Asks for confirmation and, on "Yes", removes the shortlist entry through
         * removeShortlist1.
         */
        public void showAlertDialog2(String message, final String shortlist_id,final TextView textView,final ProfilesModel profilesModel) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                    context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            removeShortlist1(shortlist_id,textView,profilesModel);
                        }
                    });

            alertDialog.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * Posts an interest to the partner profile_id while a progress dialog is shown. Success
         * needs "response".message_code to equal "1"; the label then turns gray, reads "Interest
         * Sent" and the model flag becomes "yes". Each call builds its own request queue.
         */
        public void sendInterest(final String message, final String profile_id, final String date, final String time, final TextView textView, final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue myRequest = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl + StringConstants.sendInterestUrl,
                    new com.android.volley.Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String result) {
                            Log.d("Response", result);
                            try {
                                JSONObject response = new JSONObject(result);
                                // This endpoint wraps its status in a "response" object, unlike
                                // the list fetch, which uses "result".
                                JSONObject resultObject = response.getJSONObject("response");
                                if (resultObject.has("message_code")){
                                    if (resultObject.getString("message_code").equals("1")){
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
                            // The progress dialog is dismissed after any parse outcome, so a bad
                            // reply does not leave it showing.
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
                    String error_message = StringConstants.ErrorMessage(error);
                    // matches() is a whole-string regex test. "." matches any character, including
                    // a literal dot, so the exact timeout text matches and the same interest is
                    // posted again.
                    if (error_message.matches("Connection TimeOut! Please check your internet connection.")){
                        sendInterest(message,profile_id,date,time,textView,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Identifies the sender by userid, while the removal calls put profileID under
                    // the same key.
                    params.put(StringConstants.inputUserId,userid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputInterest,message);
                    params.put(StringConstants.inputPartnerID,profile_id);
                    // The view date and the registration date both get today's yyyy-MM-dd string,
                    // and the time is HH:mm:ss.
                    params.put(StringConstants.inputViewDate,date);
                    params.put(StringConstants.inputRegDate,date);
                    params.put(StringConstants.inputRegTime,time);
                    return params;
                }
            };
            myRequest.add(stringRequest);
        }

        /**
         * Removes an interest. Success is a top-level "Interest Profile" value equal to "Interest
         * Removed", which restores the "Send Interest" label and sets the model flag to "no".
         * interest_id is only passed on to the retry, and the body names the partner by the
         * model's matrimony id.
         */
        public void removeInterest(final String interest_id, final TextView textView,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue myRequest = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl + StringConstants.removeInterest,
                    new com.android.volley.Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String result) {
                            Log.d("Response", result);
                            try {
                                JSONObject response = new JSONObject(result);
                                if (response.has("Interest Profile")){
                                    if (response.getString("Interest Profile").equals("Interest Removed")){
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
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String error_message = StringConstants.ErrorMessage(error);
                    if (error_message.matches("Connection TimeOut! Please check your internet connection.")){
                        removeInterest(interest_id,textView,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId,profileID);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            myRequest.add(stringRequest);
        }

        /**
         * Removes a shortlist entry. Success is a top-level "Shortlisted Profile" value equal to
         * "Shortlist Removed", which restores the "Shortlist" label and sets the flag to "no".
         * shortlist_id is only carried into the retry.
         */
        public void removeShortlist(final String shortlist_id, final TextView textView, final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue myRequest = Volley.newRequestQueue(context);
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl + StringConstants.removeShortlist,
                    new com.android.volley.Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String result) {
                            Log.d("Response", result);
                            try {
                                JSONObject response = new JSONObject(result);
                                if (response.has("Shortlisted Profile")){
                                    if (response.getString("Shortlisted Profile").equals("Shortlist Removed")){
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
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String error_message = StringConstants.ErrorMessage(error);
                    if (error_message.matches("Connection TimeOut! Please check your internet connection.")){
                        removeShortlist(shortlist_id,textView,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId,profileID);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            myRequest.add(stringRequest);
        }

        /**
         * Same request and success test as removeInterest, with the partner taken from the model.
         * Its error listener hides the activity's progress overlay and retries when the error text
         * equals the timeout message.
         */
        public void removeInterest1(final String interest_id, final TextView textView,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue MyRequestQueue = Volley.newRequestQueue(context);
            StringRequest myRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeInterest,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                                JSONObject resultObject = new JSONObject(response);
                                if (resultObject.has("Interest Profile")){
                                    if (resultObject.getString("Interest Profile").equals("Interest Removed")){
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
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    layoutProgress.setVisibility(View.GONE);
                    String error_message = StringConstants.ErrorMessage(error);
                    if (error_message.equals("Connection TimeOut! Please check your internet connection.")){
                        removeInterest1(interest_id,textView,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId,profileID);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            MyRequestQueue.add(myRequest);
        }

        /**
         * Same body and success handling as sendInterest. On error it dismisses the progress
         * dialog, hides the activity overlay and retries on the timeout message.
         * showInterestMessageDialog calls it with the chosen message.
         */
        public void sendInterest1(final String message, final String profile_id, final String date, final String time, final TextView textView, final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue MyRequestQueue = Volley.newRequestQueue(context);
            StringRequest myRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.sendInterestUrl,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                                JSONObject profileObject = new JSONObject(response);
                                JSONObject resultObject = profileObject.getJSONObject("response");
                                if (resultObject.has("message_code")){
                                    if (resultObject.getString("message_code").equals("1")){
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
                    layoutProgress.setVisibility(View.GONE);
                    String error_message = StringConstants.ErrorMessage(error);
                    if (error_message.equals("Connection TimeOut! Please check your internet connection.")){
                        sendInterest1(message,profile_id,date,time,textView,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId,userid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputInterest,message);
                    params.put(StringConstants.inputPartnerID,profile_id);
                    params.put(StringConstants.inputViewDate,date);
                    params.put(StringConstants.inputRegDate,date);
                    params.put(StringConstants.inputRegTime,time);
                    return params;
                }
            };
            MyRequestQueue.add(myRequest);
        }

        /**
         * Shortlists profile_id. On a "response".message_code of "1", the label turns gray and
         * reads "Shortlisted", the model flag becomes "yes" and a toast confirms it. A timeout
         * repeats the call with the same date and time.
         */
        public void shortList1(final String profile_id, final String date, final String time,final TextView textView,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue MyRequestQueue = Volley.newRequestQueue(context);
            StringRequest myRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.shortListUrl,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                                JSONObject profileObject = new JSONObject(response);
                                JSONObject resultObject = profileObject.getJSONObject("response");
                                if (resultObject.has("message_code")){
                                    if (resultObject.getString("message_code").equals("1")){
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
                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    layoutProgress.setVisibility(View.GONE);
                    String error_message = StringConstants.ErrorMessage(error);
                    if (error_message.equals("Connection TimeOut! Please check your internet connection.")){
                        shortList1(profile_id,date,time,textView,profilesModel);
                    }

                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId,userid);
                    params.put(StringConstants.inputPartnerID,profile_id);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputViewDate,date);
                    params.put(StringConstants.inputRegDate,date);
                    params.put(StringConstants.inputRegTime,time);
                    return params;
                }
            };
            MyRequestQueue.add(myRequest);
        }

        /**
         * Removes a shortlist entry using the same success test as removeShortlist. Here the
         * progress dialog is dismissed inside the try, after the response has been checked.
         */
        public void removeShortlist1(final String shortlist_id, final TextView textView,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue MyRequestQueue = Volley.newRequestQueue(context);
            StringRequest myRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeShortlist,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                                JSONObject resultObject = new JSONObject(response);
                                if (resultObject.has("Shortlisted Profile")){
                                    if (resultObject.getString("Shortlisted Profile").equals("Shortlist Removed")){
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    layoutProgress.setVisibility(View.GONE);
                    String error_message = StringConstants.ErrorMessage(error);
                    if (error_message.equals("Connection TimeOut! Please check your internet connection.")){
                        removeShortlist1(shortlist_id,textView,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId,profileID);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            MyRequestQueue.add(myRequest);
        }

        /**
         * Lets the user pick an interest message from radio buttons, then posts it through
         * sendInterest1. The profileID parameter here is the partner's id and hides the adapter's
         * field of the same name.
         */
        public void showInterestMessageDialog(final String profileID, final TextView textView, final ProfilesModel profilesModel){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);

            final RadioGroup radio_group = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            // A one-element array so the anonymous listeners can both write and read the chosen
            // text, since captured locals must be effectively final.
            final String[] interestMessage = {""};
            Button cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button submit = (Button) dialog.findViewById(R.id.button_submit);
            radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    interestMessage[0] = radioButton.getText().toString().trim();
                }
            });

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    dialog.dismiss();
                    // The dialog closes before this check, so submitting with nothing selected
                    // closes it and only shows a toast. Choosing a message then means reopening
                    // the dialog.
                    if (!interestMessage[0].isEmpty()){
                        sendInterest1(interestMessage[0],profileID,date,time,textView,profilesModel);
                    } else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }
}
