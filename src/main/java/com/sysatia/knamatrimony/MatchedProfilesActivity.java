/*
 * Shows the logged-in user's matched profiles in a paged list. The activity reads the user id,
 * profile id and password from shared preferences and posts them, with a page number, to the
 * matched-profiles endpoint. It parses each returned profile into a ProfilesModel and appends it
 * to the adapter, and a scroll listener raises the page number and repeats the request until the
 * server's page count is reached. currentPage, isLoading and isLastPage are shared between the
 * scroll listener and the response handlers, and the adapter adds or removes a trailing loading
 * row while a further page is expected. The inner adapter binds each row and routes taps to
 * profile, gallery or membership screens according to the stored payment status; it also holds
 * request helpers for shortlisting and interests.
 */
package com.sysatia.knamatrimony;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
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

/**
 * onCreate loads page 1. onStop marks the screen as stale, so the next onResume recreates the
 * activity and the list starts again from page 1.
 */
public class MatchedProfilesActivity extends AppCompatActivity {

    //Volley Request Queue
    RequestQueue requestQueue;

    //Recyclerview Profiles
    RecyclerView recyclerViewProfiles;

    //List of Profiles
    List<ProfilesModel> profilesModelList=new ArrayList<>();

    //List of Images
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();

    //Pagination for Recycler View
    private boolean isLastPage=false;
    /**
     * isLoading is true from the moment a further page is requested until its response or error
     * handler clears it. isLastPage becomes true once the final page, or an empty later page,
     * arrives; only recreating the activity resets it.
     */
    private boolean isLoading =false;

    //RecyclerView Adapter
    private PostRecyclerAdapter1 adapter;

    //Shared preferences
    SharedPreferences preferences;
    /**
     * Editor shared by the response handler, which either stores payment details or clears every
     * stored preference when the server rejects the user.
     */
    SharedPreferences.Editor editor;
    /**
     * pageNumber is the string form of currentPage, copied at the start of each request and read
     * when the request body is built. pageCount holds the server's count value as text.
     */
    String userid,password,pageCount="",profileID,pageNumber="1";
    /**
     * One-based page index. The scroll listener raises it; a failed later page steps it back by
     * one so that page is asked for again on the next scroll.
     */
    int currentPage=1;

    //Profiles Model
    ProfilesModel profilesModel;

    //Progressbar
    RelativeLayout layoutProgress;

    //TextView to show No matches Found
    TextView tv_no_matches,tv_updated_message,iv_refresh;

    //LinearGallery View
    LinearLayout layout_total_count,layout_gallery;

    private RecyclerView.Adapter mAdapter;
    private AdView mAdView;

    /**
     * The single-argument LinearLayoutManager constructor gives vertical orientation, whatever the
     * field name says.
     */
    LinearLayoutManager horizontalLayoutManager;

    //Banner Image
    ImageView imageBanner;

    /**
     * Set in onStop and checked in onResume, so any return to this screen after it was hidden
     * rebuilds it.
     */
    private boolean shouldRefreshOnResume=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matched_profiles);


        // One queue serves this activity's page requests. The adapter's request helpers each build
        // their own queue.
        requestQueue= Volley.newRequestQueue(this);

        //Get the id's of the Views
        recyclerViewProfiles=(RecyclerView)findViewById(R.id.recyclerProfiles);
        layoutProgress=(RelativeLayout)findViewById(R.id.layoutProgress);
        tv_no_matches=(TextView)findViewById(R.id.text_no_matches);
        tv_updated_message=(TextView)findViewById(R.id.text_update_message);
        iv_refresh=(TextView)findViewById(R.id.image_refresh);
        layout_total_count=(LinearLayout)findViewById(R.id.layout_total_count);

        layout_total_count.setVisibility(View.VISIBLE);

        //Banner Image
        imageBanner=findViewById(R.id.image_banner);

        //Get the Data from Shared Preferences
        preferences=MatchedProfilesActivity.this.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        // Missing keys fall back to "0", and that value is then sent in every request body.
        userid=preferences.getString(StringConstants.prefUserID,"0");
        profileID=preferences.getString(StringConstants.prefUserProfileID,"0");
        password=preferences.getString(StringConstants.prefUserPassword,"0");
        editor=preferences.edit();


        horizontalLayoutManager=
                new LinearLayoutManager(MatchedProfilesActivity.this);

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);

        Date d = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String strdate = sdf.format(d);

        String[] arr = strdate.split(" ");
        String remainString = arr[1];
        String remainString1 = arr[2];

        if(remainString1.matches("a.m.") || remainString1.matches("am") || remainString1.matches("a.m"))
        {
        }
        else if(remainString1.matches("p.m.") || remainString1.matches("pm")|| remainString1.matches("p.m"))
        {
        }

        // The layout manager given to the RecyclerView is the same instance the scroll listener is
        // built with, so the listener measures the list that is actually shown.
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // The adapter starts with its own empty list. Each page's profiles are copied into it by
        // addItems, so later reassignment of profilesModelList never changes what is displayed.
        adapter = new PostRecyclerAdapter1(MatchedProfilesActivity.this, new ArrayList<>(),profileID);
        recyclerViewProfiles.setAdapter(adapter);
        // With currentPage at 1, the first response takes the first-page branches: it does not
        // remove a loading row, and an empty result shows the no-matches text.
        currentPage=1;

        getMatchedProfiles1();

        /**
         * add scroll listener while user reach in bottom load more will call
         */
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is raised before the request is queued and is cleared only by the
                // response or error handler, so it stays true for as long as this page is in
                // flight.
                MatchedProfilesActivity.this.isLoading = true;
                // The page index is raised before the request because getMatchedProfiles1 reads
                // currentPage to decide which page to ask for.
                currentPage += 1;

                getMatchedProfiles1();
            }

            @Override
            public boolean isLastPage() {
                // Reports the activity's flag, which the response handler sets once no further
                // page is expected.
                return MatchedProfilesActivity.this.isLastPage;
            }

            @Override
            public boolean isLoading() {
                return MatchedProfilesActivity.this.isLoading;
            }
        });


    }

    @Override
    protected void onResume() {

        super.onResume();
        // The flag is only true after onStop has run, so the first resume after onCreate does not
        // rebuild the screen.
        if (shouldRefreshOnResume) {


            // recreate rebuilds this activity, so onCreate runs again. Preferences are re-read, a
            // new adapter reads the current payment status, and the list reloads from page 1.
            recreate();

        }

    }


    /**
     * Takes a View so it can serve as a click handler from a layout; it simply performs the normal
     * back action.
     */
    public void onBackclicked(View v)
    {
        onBackPressed();
    }

    @Override
    protected void onStop() {

        super.onStop();
        // onStop also runs when a screen opened from a row covers this one, so coming back from a
        // profile, gallery or membership screen reloads the list.
        shouldRefreshOnResume = true;

    }

    /**
     * Posts the credentials and the page number for currentPage to the matched-profiles endpoint.
     * A reply with message_code "1" appends that page's profiles and updates the paging flags; any
     * other code logs the user out. The call returns at once, and the listeners below run later
     * when the reply or error arrives.
     */
    public void getMatchedProfiles1()
    {
        requestQueue.getCache().clear();
        // Copied here because the queue calls getParams later, and getParams reads pageNumber
        // rather than currentPage.
        pageNumber=String.valueOf(currentPage);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl+StringConstants.matchedProfilesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response",response);

                        try {
                            JSONObject object=new JSONObject(response);
                            // The reply must wrap its data in a "result" object. Without it
                            // getJSONObject throws, and the catch below hides the progress view
                            // and rolls the page back.
                            JSONObject responseObject=object.getJSONObject("result");
                            // If message_code is absent, none of the branches below run, and the
                            // reply leaves the list and the progress view unchanged.
                            if(responseObject.has("message_code"))
                            {
                                if(responseObject.getString("message_code").equals("1"))
                                {
                                    if(responseObject.has("profile_count"))
                                    {
                                        // For a profile_count of "12", the header reads "12
                                        // Matched Profiles Found".
                                        tv_updated_message.setText(responseObject.getString("profile_count")+" Matched Profiles Found");
                                    }

                                    pageCount=responseObject.getString("count");
                                    // count is treated as the total number of pages and compared
                                    // with currentPage further down.
                                    int pageOffset = Integer.parseInt(pageCount);
                                    // Payment details are stored for later use. This adapter read
                                    // the payment status when it was built, so a new value only
                                    // shows in rows after the activity is recreated.
                                    if(responseObject.has("payment_status"))
                                    {
                                        String paymentStatus = responseObject.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus,paymentStatus);
                                        editor.putString(StringConstants.prefRemainingContacts,responseObject.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes,responseObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }

                                    // A fresh list for each page; only this page's profiles are
                                    // handed to addItems below.
                                    profilesModelList=new ArrayList<>();
                                    if(responseObject.has("Matched Profile"))
                                    {
                                        JSONArray array=responseObject.getJSONArray("Matched Profile");
                                        for (int i=0;i<array.length();i++)
                                        {
                                            JSONObject object1=array.getJSONObject(i);
                                            // The profilesModel field is reused as the object
                                            // being filled for each array entry. A new instance is
                                            // created every time, so entries already added to the
                                            // list are not overwritten.
                                            profilesModel=new ProfilesModel();
                                            // Every key read with getString here must be present.
                                            // A missing key throws JSONException, which drops the
                                            // whole page, not just this profile.
                                            profilesModel.setId(object1.getString("id"));
                                            profilesModel.setMatrimonyID(object1.getString("profile_id"));
                                            profilesModel.setName(object1.getString("name"));
                                            profilesModel.setAge(object1.getString("age"));
                                            profilesModel.setMaritalStatus(object1.getString("marital_status"));
                                            profilesModel.setHeight(object1.getString("height"));
                                            profilesModel.setWeight(object1.getString("weight"));
                                            profilesModel.setEducation(object1.getString("education"));
                                            profilesModel.setOccupassion(object1.getString("occupation"));
                                            profilesModel.setStar(object1.getString("star"));
                                            profilesModel.setCurrentDistrict(object1.getString("district"));
                                            profilesModel.setImage(object1.getString("image"));

                                            // The shortlist, interest and verification values are
                                            // kept as text; the adapter compares them against
                                            // "yes".
                                            profilesModel.setIsShortlisted(object1.getString("shortlist"));
                                            profilesModel.setIsInterestSent(object1.getString("interest"));
                                            profilesModel.setShortlistID(object1.getString("shortlist_id"));
                                            profilesModel.setInterestID(object1.getString("interest_id"));
                                            profilesModel.setIsKSKVerified(object1.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(object1.getString("profile_verification"));

                                            // A new image list for each profile, so that profiles
                                            // do not share one album list.
                                            matchedProfilesImage=new ArrayList<>();

                                            if(object1.has("album"))
                                            {
                                                // A bad album is caught here so the profile is still
                                                // added with whatever images were read before the
                                                // failure, possibly none.
                                                try {

                                                    JSONArray imageArray = object1.getJSONArray("album");
                                                    for(int count=0;count<imageArray.length();count++)
                                                    {
                                                        GalleryImages gallery = new GalleryImages();
                                                        JSONObject imageObject = imageArray.getJSONObject(count);
                                                        gallery.setImage(imageObject.getString("image"));
                                                        matchedProfilesImage.add(gallery);
                                                    }

                                                } catch (JSONException e) {

                                                    e.printStackTrace();
                                                }
                                            }
                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            // The album count is the number of images parsed,
                                            // stored as text; for three album entries it becomes
                                            // "3".
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));




                                            // The profile is added after its album is attached, so
                                            // each list entry carries its images.
                                            profilesModelList.add(profilesModel);

                                        }

                                    }

                                    // Three outcomes: a page with profiles, an empty later page,
                                    // or an empty first page.
                                    if (profilesModelList.size() > 0)
                                    {
                                        tv_no_matches.setVisibility(View.GONE);
                                        // On later pages the trailing loading row is removed
                                        // first, so the new profiles are appended after the real
                                        // rows and not after the loader.
                                        if (currentPage != 1) adapter.removeLoading();
                                        adapter.addItems(profilesModelList);
                                        // With a count of "3": page 1 and page 2 each end with a
                                        // loading row, because 1 < 3 and 2 < 3; page 3 fails the
                                        // test, so isLastPage becomes true and no loading row is
                                        // added.
                                        if (currentPage < pageOffset) {
                                            adapter.addLoading();
                                        } else isLastPage = true;
                                        // Clearing isLoading lets the scroll listener ask for the
                                        // next page.
                                        isLoading = false;
                                    }
                                    else if (currentPage != 1)
                                    {
                                        // An empty later page ends paging: the loading row is
                                        // removed and no more pages are requested.
                                        adapter.removeLoading();
                                        isLastPage = true;
                                        isLoading = false;
                                    }
                                    else
                                    {
                                        // Nothing was found on the very first page, so the list is
                                        // hidden and the no-matches text is shown instead.
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }

                                    // The progress view is hidden on every message_code "1" path.
                                    // The logout branch leaves this screen, so it has no need to
                                    // hide it.
                                    layoutProgress.setVisibility(View.GONE);
                                }
                                else
                                {
                                    // Any code other than "1" clears every stored preference,
                                    // including the saved credentials, before the login screen
                                    // opens.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent n=new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(n);
                                    // finish removes this screen so going back from the login
                                    // screen does not return to the list.
                                    finish();
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            // Stepping back undoes the increment made by the scroll listener, so
                            // the next scroll asks for the same page again; page 1 is never
                            // lowered.
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                       // Hidden first, so the progress view is gone even when a retry follows.
                       layoutProgress.setVisibility(View.GONE);
                        String errorMessage = StringConstants.ErrorMessage(error);
                        // Only the exact timeout text from StringConstants.ErrorMessage triggers a
                        // retry, and the retry requests the same page because currentPage is left
                        // unchanged.
                        if(errorMessage.equals("Connection TimeOut! Please check your internet connection."))
                        {
                            getMatchedProfiles1();
                        }
                        else
                        {
                            // For other errors the failed page is rolled back and loading is
                            // re-enabled, just as in the parse-failure path.
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }


                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // The body carries the login user id, profile id, password and page number under
                // the key names defined in StringConstants.
                Map<String, String> params = new HashMap<String, String>();
                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputPagination,pageNumber);



                return params;
            }
        };

        // Queued requests run off the main thread, and their listeners are called back on the main
        // thread, where they update the views.
        requestQueue.add(stringRequest);

    }


    /**
     * Adapter over mPostItems. While a further page is expected, the real profiles are followed by
     * one empty ProfilesModel that marks the loading row. It also shows membership prompts and
     * sends shortlist and interest requests, updating a row's text view and model when the server
     * confirms.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

        /**
         * Used for preferences, inflating, starting screens, dialogs, toasts and building request
         * queues.
         */
        Context context;

        private List<ProfilesModel> mPostItems;

        /**
         * Type values returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;
        /**
         * True while the last entry of mPostItems is the loading row added by addLoading.
         */
        private boolean isLoaderVisible = false;
        /**
         * Read from preferences once, in the constructor. A payment status stored after this
         * adapter was built is not seen until a new adapter is created.
         */
        String profileID,paymentStatus,userid,password;
        SharedPreferences preferences;



        public PostRecyclerAdapter1(Context context, List<ProfilesModel> postItems, String profileID) {

            mPostItems = postItems;
            this.context=context;
            this.profileID=profileID;
            // The same preference file the activity reads, so both see the same user id and
            // password.
            preferences=this.context.getSharedPreferences(StringConstants.prefMySharedPreference,this.context.MODE_PRIVATE);
            userid=preferences.getString(StringConstants.prefUserID,"0");
            password=preferences.getString(StringConstants.prefUserPassword,"0");
            // A missing payment status counts as "no", which hides the matrimony id and sends taps
            // to the membership prompts.
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");



        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only ever returns these two values.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_listing_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

            // Each holder fills its own views from the position it is given.
            holder.onBind(position);

        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position is the loader when one is shown. With 10 profiles plus the
            // loader, the size is 11 and position 10 is the loading type.
            if (isLoaderVisible) {
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the loading row whenever one is present.
            return mPostItems == null ? 0 : mPostItems.size();
        }


        public void addItems(List<ProfilesModel> postItems) {

            // New profiles are appended to what is already shown, so pages accumulate.
            mPostItems.addAll(postItems);
            // Refreshes the whole list, including rows that were already bound.
            notifyDataSetChanged();
        }

        public void addLoading() {
            isLoaderVisible = true;
            // The empty model occupies the last position, which getItemViewType reports as the
            // loading type.
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        public void removeLoading() {
            isLoaderVisible = false;
            // The last entry is the loading row when addLoading ran most recently. On an empty
            // list the index is -1, so nothing is removed.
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

        /**
         * Plain list access, so an index outside the list throws.
         */
        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }


        /**
         * Holder for a normal profile row. Its fields are filled by the generated binding when the
         * constructor calls ButterKnife.bind.
         */
        public class ViewHolder extends BaseViewHolder {


            //RecyclerView Profiles - profile_listing_row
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


            /**
             * The binding looks up every annotated field here and fails if a required view is
             * missing from the row layout.
             */
            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // Only normal rows reach this point, so the entry is a parsed profile and not the
                // empty loading model.
                final ProfilesModel mItem = mPostItems.get(position);

                tv_name.setText(mItem.getName());
                // Every row shows the logged-in user's profile id, taken from the value passed to
                // the adapter.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(mItem.getMatrimonyID());
                // The album count text is the number of images parsed for this profile.
                tv_album_count.setText(mItem.getAlbumCount());

                // Paid users see the matrimony id and the star in the details line; others see
                // neither.
                if(paymentStatus.equals("yes"))
                {
                    tv_matri_id.setVisibility(View.VISIBLE);
                    // For age "28", height "5.6" and weight "60", the line begins "28Yrs, 5.6, 60,
                    // " and continues with the other fields in the order shown.
                    tv_details.setText(mItem.getAge()+"Yrs, "+mItem.getHeight()+", "+mItem.getWeight()+", "+mItem.getMaritalStatus()+", "+mItem.getStar()+", "+mItem.getEducation()+", "+mItem.getOccupassion()+", "+mItem.getCurrentDistrict());
                }
                else
                {
                    tv_matri_id.setVisibility(View.GONE);
                    tv_details.setText(mItem.getAge()+"Yrs, "+mItem.getHeight()+", "+mItem.getWeight()+", "+mItem.getMaritalStatus()+", "+mItem.getEducation()+", "+mItem.getOccupassion()+", "+mItem.getCurrentDistrict());
                }

                // fit scales the image to the view's size, and the placeholder shows until the
                // download finishes.
                Picasso.get().load(mItem.getImage()).fit().placeholder(R.drawable.load).into(profileImage);

                // Only the exact text "yes" shows the verification badge; any other value hides
                // it.
                if(mItem.getIsProfileVerified().equals("yes"))
                {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind, so a recycled row always acts on its
                // current profile.
                profileImage.setOnClickListener((v)->{
                    if(paymentStatus.equals("yes"))
                    {
                        Intent n=new Intent(context,GalleryNewActivity.class);
                        // The new-task flag lets the start succeed even when the context is not an
                        // Activity.
                        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The whole model is passed as an extra, so the gallery screen receives
                        // this profile's album list.
                        n.putExtra("Imges",mItem);
                        n.putExtra("Name",mItem.getName());
                        n.putExtra("MatrimonyID",mItem.getMatrimonyID());
                        context.startActivity(n);
                    }
                    else
                    {
                        // Unpaid users get a popup of the profile picture that offers the
                        // membership screen.
                        showpopupMessageDialog(mItem.getImage());
                    }

                });
                // The gallery area follows the same payment rule as the picture, but unpaid users
                // get the upgrade prompt instead of the picture popup.
                layout_gallery.setOnClickListener((v)->{
                    if(paymentStatus.equals("yes"))
                    {
                        Intent n=new Intent(context,GalleryNewActivity.class);
                        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        n.putExtra("Imges",mItem);
                        n.putExtra("Name",mItem.getName());
                        n.putExtra("MatrimonyID",mItem.getMatrimonyID());
                        context.startActivity(n);
                    }
                    else
                    {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }

                });

                // Paid users open the full profile with its current shortlist and interest flags;
                // others get the upgrade prompt.
                tv_view_profile.setOnClickListener((v)->{
                        if(paymentStatus.equals("yes"))
                        {
                            Intent n=new Intent(context,ProfileFullViewActivity.class);
                            n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            n.putExtra("ProfileId",mItem.getMatrimonyID());
                            n.putExtra("IsShortListed",mItem.getIsShortlisted());
                            n.putExtra("IsinterestSent",mItem.getIsInterestSent());
                            // The screen name is sent as an empty string.
                            n.putExtra("ScreenName","");
                            context.startActivity(n);
                        }
                        else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }


                });


                // Row appearance follows the model's flags: grey means already shortlisted, while
                // the primary colour and black text mean not yet.
                if(mItem.getIsShortlisted().equals("yes"))
                {
                    // setTint needs Lollipop or later, so older devices only get the text colour
                    // change. Index 0 is the left drawable, which the row layout is expected to
                    // supply.
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }

                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                }
                else
                {
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }

                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }

                // The interest action uses the same grey-versus-primary styling, driven by the
                // model's interest flag.
                if(mItem.getIsInterestSent().equals("yes"))
                {
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }

                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                }
                else
                {
                    if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }

                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }

                // For paid users the shortlist action opens the full profile screen rather than
                // sending a shortlist request.
                tv_shortlist.setOnClickListener((v)->{

                    String sessionFromDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    String regTime = formatter.format(Calendar.getInstance().getTime());

                    if(paymentStatus.equals("yes"))
                    {
                        Intent n=new Intent(context,ProfileFullViewActivity.class);
                        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        n.putExtra("ProfileId",mItem.getMatrimonyID());
                        n.putExtra("IsShortListed",mItem.getIsShortlisted());
                        n.putExtra("IsinterestSent",mItem.getIsInterestSent());
                        n.putExtra("ScreenName","");
                        context.startActivity(n);
                    }
                    else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }

                });

                // Like shortlist, this tap leads paid users to the full profile and unpaid users
                // to the upgrade prompt.
                tv_send_interest.setOnClickListener((v)->{



                    if(paymentStatus.equals("yes"))
                    {
                        Intent n=new Intent(context,ProfileFullViewActivity.class);
                        n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        n.putExtra("ProfileId",mItem.getMatrimonyID());
                        n.putExtra("IsShortListed",mItem.getIsShortlisted());
                        n.putExtra("IsinterestSent",mItem.getIsInterestSent());
                        n.putExtra("ScreenName","");
                        context.startActivity(n);
                    }
                    else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }

                });

                // Sharing does not depend on payment status: it builds a text summary of the
                // profile and offers a chooser of apps.
                layout_share.setOnClickListener((v)->{
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // The summary includes the name, the matrimony id in parentheses and the same
                    // details as the paid view, star included.
                    String shareBody = "I have found a profile : \n\n Name : "+mItem.getName()+"( "+mItem.getMatrimonyID()+" ).\n\n "+mItem.getAge()+"Yrs, "+mItem.getHeight()+", "+mItem.getWeight()+", "+mItem.getMaritalStatus()+", "+mItem.getStar()+", "+mItem.getEducation()+", "+mItem.getOccupassion()+", "+mItem.getCurrentDistrict()+". View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.";
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // Wrapping the intent in a chooser lets the user pick the target app each
                    // time.
                    context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                });
            }

            /**
             * Nothing is held by the row that needs releasing, so clear does no work.
             */
            @Override
            protected void clear() {

            }

        }

        /**
         * Holder for the loading row. It has no annotated fields, so the bind call has nothing to
         * fill.
         */
        public class ProgressHolder extends BaseViewHolder {

            ProgressHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

            @Override
            protected void clear() {

            }
        }

        /**
         * Shows a title-less popup with the given image, a cancel text, a cancel button and a
         * button that opens the membership screen.
         */
        public void showpopupMessageDialog(String image)
        {
            Dialog dialog=new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside taps leave it open; only the cancel
            // controls or the membership button close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView imageProfile=(ImageView)dialog.findViewById(R.id.image_profile);
            TextView textCancel=(TextView)dialog.findViewById(R.id.text_cancel);
            Button buttonCancel=(Button)dialog.findViewById(R.id.button_cancel);
            Button buttonViewProfile=(Button)dialog.findViewById(R.id.button_view_profile);

            // The image loads into the popup after it is built, with the same placeholder used in
            // the rows.
            Picasso.get().load(image).placeholder(R.drawable.load).into(imageProfile);


            textCancel.setOnClickListener((v)->{
                dialog.dismiss();
            });

            buttonCancel.setOnClickListener((v)->{
                dialog.dismiss();
            });

            // The popup is dismissed before the membership screen starts, so it is not left
            // showing behind it.
            buttonViewProfile.setOnClickListener((v)->{
                dialog.dismiss();
                Intent n = new Intent(context,MembershipActivity.class);
                n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(n);

            });


            dialog.show();

        }

        /**
         * Yes/no prompt: ok opens the membership screen, and Cancel just closes the prompt.
         */
        public void showAlertDialog(String message)
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(message);
            dialog.setPositiveButton("ok",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent n = new Intent(context,MembershipActivity.class);
                    n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(n);
                }
            });
            dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog d = dialog.create();
            d.show();
        }

        /**
         * Asks for confirmation and, on Yes, sends the remove-interest request for this profile
         * and updates the given text view.
         */
        public void showAlertDialog1(String message,String interestID,TextView textView,ProfilesModel profile)
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(message);
            dialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    removeInterest1(interestID,textView,profile);
                }
            });
            dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog d = dialog.create();
            d.show();
        }

        /**
         * Asks for confirmation and, on Yes, sends the remove-shortlist request for this profile
         * and updates the given text view.
         */
        public void showAlertDialog2(String message,String shortlistID,TextView textView,ProfilesModel profile)
        {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage(message);
            dialog.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                   removeShortlist1(shortlistID,textView,profile);
                }
            });
            dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog d = dialog.create();
            d.show();
        }

        /**
         * Sends an interest as a GET request with every value in the query string, shows a
         * progress dialog while it runs, and restyles the row's interest text when message_code
         * "1" comes back.
         */
        public void sendInterest(String message,String partnerID, String date, String time,TextView tv_interest,ProfilesModel modelt)
        {
            ProgressDialog pDialog=new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            // A new request queue is built on every call, separate from the activity's queue.
            RequestQueue queue= Volley.newRequestQueue(context);
            // Each value is URL-encoded with Uri.encode before being appended to the endpoint and
            // key strings.
            final  JsonObjectRequest request=new JsonObjectRequest(com.android.volley.Request.Method.GET, StringConstants.mainUrl+StringConstants.sendInterestUrl+StringConstants.inputUserId+Uri.encode(userid)+"&"+StringConstants.inputPassword+Uri.encode(password)+StringConstants.inputInterest+Uri.encode(message)+StringConstants.inputPartnerID+Uri.encode(partnerID)+StringConstants.inputViewDate+Uri.encode(date)+StringConstants.inputRegDate+Uri.encode(date)+StringConstants.inputRegTime+Uri.encode(time), null, new Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(JSONObject response) {

                    Log.d("Response",response.toString());

                    try {

                        // This endpoint wraps its answer in a "response" object; if that object is
                        // missing, the catch below logs the error.
                        JSONObject res=response.getJSONObject("response");
                        if(res.has("message_code"))
                        {
                            if(res.getString("message_code").equals("1"))
                            {
                                Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();

                                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                                    tv_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }

                                tv_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                tv_interest.setText("Interest Sent");

                                // Updating the model keeps the sent state when this row is bound
                                // again.
                                modelt.setIsInterestSent("yes");



                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try, so the dialog also closes when parsing fails.
                    if(pDialog.isShowing()){pDialog.dismiss();}
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // The dialog is closed before any retry, because the retry opens its
                            // own.
                            if(pDialog.isShowing()){pDialog.dismiss();}
                            String errorMessage = StringConstants.ErrorMessage(error);
                            // matches treats the message as a pattern; its dots match any
                            // character, so the exact timeout text still matches.
                            if(errorMessage.matches("Connection TimeOut! Please check your internet connection."))
                            {
                                // A retry repeats the whole call, with a new dialog and a new
                                // queue.
                                sendInterest(message,partnerID,date,time,tv_interest,modelt);
                            }

                        }
                    });
            queue.add(request);



        }

        /**
         * Removes an interest by GET, sending the adapter's profileID under the user id key and
         * the profile's matrimony id as the partner.
         */
        public void removeInterest(String interestID,TextView textView,ProfilesModel model)
        {
            ProgressDialog pDialog=new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            RequestQueue queue= Volley.newRequestQueue(context);
            final  JsonObjectRequest request=new JsonObjectRequest(com.android.volley.Request.Method.GET, StringConstants.mainUrl+StringConstants.removeInterest+StringConstants.inputUserId+Uri.encode(profileID)+"&"+StringConstants.inputPassword+Uri.encode(password)+StringConstants.inputPartnerID+Uri.encode(model.getMatrimonyID()), null, new Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(JSONObject response) {

                    Log.d("Response",response.toString());

                    try {

                        // Success is read from a top-level "Interest Profile" value equal to
                        // "Interest Removed"; any other reply leaves the row unchanged.
                        if(response.has("Interest Profile"))
                        {
                            if(response.getString("Interest Profile").equals("Interest Removed"))
                            {
                                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }

                                textView.setTextColor(context.getResources().getColor(R.color.black));
                                textView.setText("Send Interest");

                                // The model goes back to "no", so a rebind shows Send Interest
                                // again.
                                model.setIsInterestSent("no");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(pDialog.isShowing()){pDialog.dismiss();}
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if(pDialog.isShowing()){pDialog.dismiss();}
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if(errorMessage.matches("Connection TimeOut! Please check your internet connection."))
                            {
                                removeInterest(interestID,textView,model);
                            }

                        }
                    });
            queue.add(request);



        }

        /**
         * Removes a shortlist by GET, with the same user and partner values as removeInterest.
         */
        public void removeShortlist(String shortListID,TextView textView,ProfilesModel model)
        {
            ProgressDialog pDialog=new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            RequestQueue queue= Volley.newRequestQueue(context);
            final  JsonObjectRequest request=new JsonObjectRequest(com.android.volley.Request.Method.GET, StringConstants.mainUrl+StringConstants.removeShortlist+StringConstants.inputUserId+Uri.encode(profileID)+"&"+StringConstants.inputPassword+Uri.encode(password)+StringConstants.inputPartnerID+Uri.encode(model.getMatrimonyID()), null, new Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(JSONObject response) {

                    Log.d("Response",response.toString());

                    try {

                        // Success is a top-level "Shortlisted Profile" value equal to "Shortlist
                        // Removed".
                        if(response.has("Shortlisted Profile"))
                        {
                            if(response.getString("Shortlisted Profile").equals("Shortlist Removed"))
                            {
                                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }

                                textView.setTextColor(context.getResources().getColor(R.color.black));
                                textView.setText("Shortlist");

                                model.setIsShortlisted("no");

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(pDialog.isShowing()){pDialog.dismiss();}
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if(pDialog.isShowing()){pDialog.dismiss();}
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if(errorMessage.matches("Connection TimeOut! Please check your internet connection."))
                            {
                                removeShortlist(shortListID,textView,model);
                            }

                        }
                    });
            queue.add(request);



        }

        /**
         * POST version of the shortlist request. On message_code "1" it greys the text view, marks
         * the model shortlisted and shows a toast.
         */
        public void shortList1(String partnerID, String date, String time,TextView textView,ProfilesModel model)
        {

            ProgressDialog pDialog=new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            RequestQueue queue = Volley.newRequestQueue(context);
            // The queue is new, and its cache is emptied before the request is added.
            queue.getCache().clear();
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl+StringConstants.shortListUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response",response);

                            try {
                                JSONObject object=new JSONObject(response);
                                JSONObject responseObject=object.getJSONObject("response");
                                if(responseObject.has("message_code"))
                                {
                                    if(responseObject.getString("message_code").equals("1"))
                                    {
                                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }

                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Shortlisted");

                                        // Storing "yes" keeps the grey shortlisted style when the
                                        // row is rebound.
                                        model.setIsShortlisted("yes");


                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();

                                    }
                                    if(pDialog.isShowing()){pDialog.dismiss();}

                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            String errorMessage = StringConstants.ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection."))
                            {
                                // On a timeout the whole call is repeated, which opens another
                                // progress dialog.
                                shortList1(partnerID,date,time,textView,model);
                            }


                        }
                    }) {
                // The body carries the user id, partner id, password, view and registration date,
                // and registration time; the date value is sent under both date keys.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPartnerID, partnerID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputViewDate, date);
                    params.put(StringConstants.inputRegDate, date);
                    params.put(StringConstants.inputRegTime, time);



                    return params;
                }
            };

            queue.add(stringRequest);

        }

        /**
         * POST version of removeShortlist, called from the Yes button of showAlertDialog2.
         */
        public void removeShortlist1(String shortListID,TextView textView,ProfilesModel model)
        {

            ProgressDialog pDialog=new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl+StringConstants.removeShortlist,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response",response);

                            try {
                                JSONObject response1=new JSONObject(response);

                                // Unlike the add calls, this reply is read without a wrapping
                                // object.
                                if(response1.has("Shortlisted Profile"))
                                {
                                    if(response1.getString("Shortlisted Profile").equals("Shortlist Removed"))
                                    {
                                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }

                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Shortlist");

                                        model.setIsShortlisted("no");

                                    }
                                }

                                // The dialog closes whether or not the removal was confirmed, as
                                // long as the reply parsed.
                                if(pDialog.isShowing()){pDialog.dismiss();}

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            String errorMessage = StringConstants.ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection."))
                            {
                                removeShortlist1(shortListID,textView,model);
                            }


                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // The user id key carries profileID, and the partner is taken from the model
                    // instead of the shortListID parameter.
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, model.getMatrimonyID());



                    return params;
                }
            };

            queue.add(stringRequest);

        }

        /**
         * POST version of sendInterest, called from showInterestMessageDialog with the chosen
         * message and the current date and time.
         */
        public void sendInterest1(String message,String partnerID, String date, String time,TextView tv_interest,ProfilesModel modelt)
        {
            ProgressDialog pDialog=new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl+StringConstants.sendInterestUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response",response);

                            try {
                                JSONObject object=new JSONObject(response);
                                // A reply without the "response" object throws here and is only
                                // logged.
                                JSONObject responseObject=object.getJSONObject("response");
                                if(responseObject.has("message_code"))
                                {
                                    if(responseObject.getString("message_code").equals("1"))
                                    {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();

                                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                                            tv_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }

                                        tv_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_interest.setText("Interest Sent");

                                        // Marking the model keeps the sent state on later binds.
                                        modelt.setIsInterestSent("yes");



                                    }

                                    if(pDialog.isShowing()){pDialog.dismiss();}
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            String errorMessage = StringConstants.ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection."))
                            {
                                // On a timeout the same message, partner, date and time are sent
                                // again.
                                sendInterest1(message,partnerID,date,time,tv_interest,modelt);
                            }


                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputInterest, message);
                    params.put(StringConstants.inputPartnerID, partnerID);
                    params.put(StringConstants.inputViewDate, date);
                    params.put(StringConstants.inputRegDate, date);
                    params.put(StringConstants.inputRegTime, time);



                    return params;
                }
            };

            queue.add(stringRequest);

        }

        /**
         * POST version of removeInterest, called from the Yes button of showAlertDialog1.
         */
        public void removeInterest1(String interestID,TextView textView,ProfilesModel model)
        {
            ProgressDialog pDialog=new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl+StringConstants.removeInterest,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Log.d("Response",response);

                            try {
                                JSONObject response1=new JSONObject(response);

                                // Confirmation is the top-level "Interest Profile" value "Interest
                                // Removed"; anything else leaves the row as it was.
                                if(response1.has("Interest Profile"))
                                {
                                    if(response1.getString("Interest Profile").equals("Interest Removed"))
                                    {
                                        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }

                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Send Interest");

                                        model.setIsInterestSent("no");

                                    }
                                }

                                if(pDialog.isShowing()){pDialog.dismiss();}

                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            String errorMessage = StringConstants.ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection."))
                            {
                                removeInterest1(interestID,textView,model);
                            }


                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // As in removeInterest, profileID is sent under the user id key and the
                    // partner comes from the model.
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, model.getMatrimonyID());



                    return params;
                }
            };

            queue.add(stringRequest);

        }

        /**
         * GET version of shortList1, with the values encoded into the query string.
         */
        public void shortList(String partnerID, String date, String time,TextView textView,ProfilesModel model)
        {

            ProgressDialog pDialog=new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            RequestQueue queue= Volley.newRequestQueue(context);
            final  JsonObjectRequest request=new JsonObjectRequest(com.android.volley.Request.Method.GET, StringConstants.mainUrl+StringConstants.shortListUrl+StringConstants.inputUserId+Uri.encode(userid)+"&"+StringConstants.inputPassword+Uri.encode(password)+StringConstants.inputPartnerID+Uri.encode(partnerID)+StringConstants.inputViewDate+Uri.encode(date)+StringConstants.inputRegDate+Uri.encode(date)+StringConstants.inputRegTime+Uri.encode(time), null, new Response.Listener<JSONObject>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(JSONObject response) {

                    Log.d("Response",response.toString());

                    try {

                        JSONObject res=response.getJSONObject("response");
                        if(res.has("message_code"))
                        {
                            // Only message_code "1" changes the row; other codes just close the
                            // dialog below.
                            if(res.getString("message_code").equals("1"))
                            {
                                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) {
                                    textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }

                                textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                textView.setText("Shortlisted");

                                model.setIsShortlisted("yes");


                                Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();

                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after the try, so the dialog also closes on a parse failure.
                    if(pDialog.isShowing()){pDialog.dismiss();}
                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if(pDialog.isShowing()){pDialog.dismiss();}
                            String errorMessage = StringConstants.ErrorMessage(error);
                            if(errorMessage.matches("Connection TimeOut! Please check your internet connection."))
                            {
                                shortList(partnerID,date,time,textView,model);
                            }

                        }
                    });
            queue.add(request);



        }

        /**
         * Lets the user pick an interest message from radio buttons and sends it with
         * sendInterest1. The profileID parameter hides the adapter field and is used as the
         * partner id.
         */
        public void showInterestMessageDialog(String profileID,TextView tv_interest,ProfilesModel model)
        {
            // A one-element array so the lambdas below can change it. The empty value means no
            // message has been chosen yet.
            String interestMessage[]={""};

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only Cancel or Submit closes it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup rg_interest_message = (RadioGroup)dialog.findViewById(R.id.radio_interest_message);
            Button button_cancel = (Button)dialog.findViewById(R.id.button_cancel);
            Button button_submit = (Button)dialog.findViewById(R.id.button_submit);

            rg_interest_message.setOnCheckedChangeListener((group, checkedId) -> {
                    RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                    // The chosen button's text, trimmed, becomes the message that is sent.
                    interestMessage[0]= checkedRadioButton.getText().toString().trim();

            });


            button_submit.setOnClickListener((v)->{

                // The date is a four-digit year, month and day joined by hyphens; the time uses
                // the 24-hour clock with seconds.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                String time = formatter.format(Calendar.getInstance().getTime());

                // The dialog closes before the check, so submitting with no choice closes it and
                // shows only the toast.
                dialog.dismiss();
                if(!interestMessage[0].isEmpty())
                {
                    // The request runs asynchronously; the text view and model are updated only if
                    // the server confirms.
                    sendInterest1(interestMessage[0],profileID,date,time,tv_interest,model);
                }
                else
                {
                    Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                }
            });

            button_cancel.setOnClickListener((v)->{
                dialog.dismiss();
            });

            // Shown last, after every listener is attached, so no tap can arrive before its
            // handler exists.
            dialog.show();
        }




    }


}
