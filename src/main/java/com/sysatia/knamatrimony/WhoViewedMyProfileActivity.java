/*
 * Shows a paged list of profiles from the who-viewed endpoint and lets the user act on each row.
 * onCreate reads the login values from shared preferences and installs PostRecyclerAdapter1 with
 * an empty list. It then fetches page 1 through getWhoViewedMyPorfile1 and attaches a scroll
 * listener that advances currentPage and fetches the next page. Each reply is parsed into
 * ProfilesModel objects, which are appended to the adapter with a placeholder row at the end while
 * more pages remain. The scroll listener and the reply handlers share currentPage, isLoading and
 * isLastPage. Row actions branch on the payment status the adapter read from preferences: paid
 * users go to other screens, and the rest get dialogs leading to MembershipActivity.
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

import static com.sysatia.knamatrimony.StringConstants.*;

public class WhoViewedMyProfileActivity extends AppCompatActivity {

    /**
     * Opened in onCreate. Each page reply writes payment status and remaining counts into this
     * same file, and the whole file is wiped when the server rejects the login.
     */
    SharedPreferences preferences;
    /**
     * Read in onCreate with "0" as the default for each value. getParams sends all three with
     * every page request.
     */
    String userid, profileID, password;
    RecyclerView recyclerViewProfiles;
    ProfilesModel profilesModel;
    List<ProfilesModel> profilesModelList;
    /**
     * Replaced with a fresh list for each parsed profile, so each ProfilesModel keeps its own
     * gallery list and none share one.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();
    LinearLayoutManager horizontalLayoutManager;
    SharedPreferences.Editor editor;
    RelativeLayout layoutProgress;
    TextView tv_no_matches;
    private PostRecyclerAdapter1 adapter;
    /**
     * Pagination flags that the scroll listener reads through isLastPage() and isLoading(). They
     * are set by loadMoreItems and by the reply and error handlers of getWhoViewedMyPorfile1.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * One-based page counter. loadMoreItems increments it before each request, and the failure
     * paths in getWhoViewedMyPorfile1 step it back by one so the same page is requested again.
     */
    int currentPage = 1;
    /**
     * String copy of currentPage. It is refreshed at the start of each fetch and read by getParams
     * when the request body is built.
     */
    String pageNumber="1";
    /**
     * Raw "count" value from the latest reply. It is parsed to an int and compared with
     * currentPage as the total number of pages.
     */
    String pageCount="";

    private RecyclerView.Adapter mAdapter;

    /**
     * Created on the first getWhoViewedMyPorfile1 call and reused for every later page, so all
     * page requests share one queue that onDestroy can stop.
     */
    private RequestQueue whoViewedQueue;

    /**
     * Stays false until the first onStop, so only a return to this screen after it was hidden
     * triggers recreate in onResume.
     */
    private boolean shouldRefreshOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_viewed_my_profile);
        recyclerViewProfiles=(RecyclerView)findViewById(R.id.recyclerProfiles);
        layoutProgress=(RelativeLayout)findViewById(R.id.layoutProgress);
        tv_no_matches=(TextView)findViewById(R.id.text_no_matches);

        // Mode 0 is Context.MODE_PRIVATE. The adapter opens the same preferences file under the
        // same name.
        preferences= getSharedPreferences(prefMySharedPreference,0);
        userid =preferences.getString(prefUserID,"0");
        profileID =preferences.getString(prefUserProfileID,"0");
        password =preferences.getString(prefUserPassword,"0");
        // One editor kept for the activity's lifetime. The reply handlers write payment data
        // through it and also clear the whole file through it.
        editor=preferences.edit();

        // LinearLayoutManager(Context) lays items out vertically. The same instance goes to the
        // scroll listener, which receives it in its constructor.
        horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);

        // The adapter starts with an empty list, so getItemCount is 0 until page 1 arrives. The
        // activity's profileID goes into the adapter's profileID field, which every row displays
        // and the remove calls send as the user id.
        adapter = new PostRecyclerAdapter1(WhoViewedMyProfileActivity.this, new ArrayList<ProfilesModel>(),profileID);
        recyclerViewProfiles.setAdapter(adapter);

        currentPage=1;
        // Page 1 is requested before the scroll listener is attached, with currentPage set to 1
        // just above so pageNumber becomes "1".
        getWhoViewedMyPorfile1();

        // The overrides below expose the activity's pagination flags to PaginationScrollListener1.
        // loadMoreItems fetches the next page whenever that listener calls it.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request, so isLoading() reports true until a
                // page arrives, the reply cannot be read or the request fails with a non-timeout
                // error.
                isLoading=true;

                // Incremented before the fetch because getWhoViewedMyPorfile1 copies currentPage
                // into pageNumber. Example: after page 1 this makes it 2, and the request sends
                // pagination "2".
                currentPage++;
                getWhoViewedMyPorfile1();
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

    /**
     * Public, void and taking a View, which is the signature a layout android:onClick attribute
     * needs. It hands off to the standard back handling.
     */
    public void onBackclicked(View v)
    {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After any onStop, the next onResume rebuilds the activity. recreate runs onCreate on a
        // new instance whose flag starts false, so the list is refetched from page 1 and rows show
        // what the server returns at that moment.
        if(shouldRefreshOnResume==true){
            recreate();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on every stop, including when an activity opened from a row, such as
        // ProfileFullViewActivity, covers this one.
        shouldRefreshOnResume=true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no page fetch has created the queue. stop() halts
        // the queue's dispatcher threads.
        if (whoViewedQueue != null) {
            whoViewedQueue.stop();
        }
    }

    public void getWhoViewedMyPorfile(){

        // Builds a new queue and clears its cache on each call. getWhoViewedMyPorfile1, by
        // contrast, keeps reusing whoViewedQueue.
        RequestQueue queue= Volley.newRequestQueue(this);
        queue.getCache().clear();
        // Copied here because Volley calls getParams later, when it builds the POST body. The page
        // number sent is therefore the value currentPage had when this method ran.
        pageNumber=String.valueOf(currentPage);

        StringRequest request = new StringRequest(Request.Method.POST, mainUrl+whoVIewedMyProfileUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response", response);


                JSONObject jsonObject,profileObject = null;
                try {
                    // The reply nests everything under "result". A missing "result" object or
                    // unparseable text throws JSONException, which the outer catch only prints,
                    // leaving the list and flags as they were.
                    jsonObject=new JSONObject(response).getJSONObject("result");
                    if(jsonObject.has("message_code"))
                    {
                        // The code "1" means the credentials were accepted. Any other code clears
                        // the saved preferences and sends the user to LoginActivity.
                        if (jsonObject.getString("message_code").equals("1"))
                        {
                            // When payment_status is present, the two remaining-count keys,
                            // spelled as written with spaces, must also exist. Otherwise getString
                            // throws and the whole page is dropped.
                            if(jsonObject.has("payment_status"))
                            {
                                String paymentStatus=jsonObject.getString("payment_status");
                                editor.putString(prefPaymentStatus,paymentStatus);
                                editor.putString(prefRemainingContacts,jsonObject.getString("Remaining Contects"));
                                editor.putString(prefRemainingHoroscopes,jsonObject.getString("Remaining Horoscope"));
                                // commit() writes synchronously. apply() then queues a write of
                                // the state that was already committed.
                                editor.commit();
                                editor.apply();
                            }

                            // Read as a string and parsed with Integer.parseInt, so the server
                            // must send a plain decimal integer here.
                            pageCount=jsonObject.getString("count");

                            int pageCountint=Integer.parseInt(pageCount);

                            if(jsonObject.has("Who Viewed My Profile"))
                            {
                                profilesModelList = new ArrayList<>();
                                JSONArray jsonArray=jsonObject.getJSONArray("Who Viewed My Profile");
                                // Each listed key must be present in every entry, because
                                // getString throws on the first missing one. That exception leaves
                                // the loop, and nothing from this page reaches the adapter, since
                                // items are added only after the loop.
                                for(int i=0;i<jsonArray.length();i++)
                                {
                                    profileObject=jsonArray.getJSONObject(i);
                                    profilesModel = new ProfilesModel();
                                    profilesModel.setId(profileObject.getString("id"));
                                    profilesModel.setMatrimonyID(profileObject.getString("profile_id"));
                                    profilesModel.setName(profileObject.getString("name"));
                                    profilesModel.setAge(profileObject.getString("age"));
                                    profilesModel.setMaritalStatus(profileObject.getString("marital_status"));
                                    profilesModel.setHeight(profileObject.getString("height"));
                                    profilesModel.setWeight(profileObject.getString("weight"));
                                    profilesModel.setEducation(profileObject.getString("education"));
                                    profilesModel.setOccupassion(profileObject.getString("occupation"));
                                    profilesModel.setStar(profileObject.getString("star"));
                                    profilesModel.setCurrentDistrict(profileObject.getString("district"));
                                    profilesModel.setImage(profileObject.getString("image"));
                                    profilesModel.setIsShortlisted(profileObject.getString("shortlist"));
                                    profilesModel.setIsInterestSent(profileObject.getString("interest"));
                                    profilesModel.setShortlistID(profileObject.getString("shortlist_id"));
                                    profilesModel.setInterestID(profileObject.getString("interest_id"));
                                    profilesModel.setIsKSKVerified(profileObject.getString("ksk_symbol"));
                                    profilesModel.setIsProfileVerified(profileObject.getString("profile_verification"));

                                    matchedProfilesImage = new ArrayList<>();

                                    // Album errors are caught here, so a bad album keeps the
                                    // images read before the bad entry and the profile is still
                                    // added.
                                    if(profileObject.has("album"))
                                    {
                                        try {
                                            JSONArray galleryJsonArray=profileObject.getJSONArray("album");
                                            {
                                                for(int j=0;j<galleryJsonArray.length();j++)
                                                {
                                                    GalleryImages galleryImages=new GalleryImages();
                                                    galleryImages.setImage(galleryJsonArray.getJSONObject(j).getString("image"));

                                                    matchedProfilesImage.add(galleryImages);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    profilesModel.setGalleryImages(matchedProfilesImage);
                                    // Example: an album with three entries gives albumCount "3",
                                    // and a profile without "album" gets an empty list and "0".
                                    profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                    profilesModelList.add(profilesModel);

                                }


                                // A page with items first drops the placeholder left by the
                                // previous page, then appends. An empty reply hides the whole list
                                // and shows the no-matches text, whatever the page number.
                                if(profilesModelList.size()>0)
                                {
                                    tv_no_matches.setVisibility(View.GONE);

                                    if (currentPage != 1)
                                        adapter.removeLoading();

                                    adapter.addItems(profilesModelList);
                                    // check whether this is the last page or not
                                    if (currentPage < pageCountint) {
                                        adapter.addLoading();
                                    } else {
                                        isLastPage = true;
                                    }
                                    isLoading = false;
                                }
                                else
                                {
                                    recyclerViewProfiles.setVisibility(View.GONE);
                                    tv_no_matches.setVisibility(View.VISIBLE);
                                }
                                // The progress overlay is hidden only inside this branch, which
                                // handles a reply that carries the list key.
                                layoutProgress.setVisibility(View.GONE);
                            }
                        }
                        else
                        {
                            // clear() removes every key in this preferences file, not only the
                            // login keys, before LoginActivity starts and this activity finishes.
                            editor.clear();
                            editor.apply();
                            editor.commit();
                            Intent intent=new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            WhoViewedMyProfileActivity.this.finish();
                        }

                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // String.matches treats the message as a regular expression, in which each "."
                // matches any character. A match reissues the whole request on a new queue, with
                // no limit on attempts.
                if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.") )
                {
                    getWhoViewedMyPorfile();
                }
            }
        }){
            @Override
            protected Map<String,String> getParams() {
                Map<String,String> params = new HashMap<>();
                params.put(inputLoginUserId, userid);
                params.put(inputPassword,password);
                params.put(inputProfileID,profileID);
                params.put(inputPagination,pageNumber);
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Holds a flat list of rows in which a trailing empty ProfilesModel stands for the loading row
     * while isLoaderVisible is true. It also holds the dialogs and Volley calls behind the row
     * actions. Its preference values are captured when it is constructed.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

        /**
         * getItemViewType returns only these two values, so the default branch in
         * onCreateViewHolder is never reached by this adapter's own types.
         */
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;

        Context context;
        private List<ProfilesModel> mPostItems;
        private boolean isLoaderVisible = false;

        SharedPreferences preferences;
        String profileID, userid,password;
        /**
         * Copied from preferences in the constructor and never refreshed. A payment status saved
         * by a later page reply is therefore seen only by a new adapter, for example after
         * recreate.
         */
        String paymentStatus,contactsRemaining,horoscopesRemaining;


        /**
         * The third argument is stored as profileID, and the activity passes its own profileID
         * here. Defaults are "0" for ids and counts and "no" for payment status, so a missing
         * status puts every row in the unpaid branch.
         */
        public PostRecyclerAdapter1(Context context, List<ProfilesModel> postItems,String userID) {
            this.mPostItems = postItems;
            this.context = context;
            this.profileID=userID;
            preferences= this.context.getSharedPreferences(prefMySharedPreference,0);
            userid =preferences.getString(prefUserID,"0");
            password =preferences.getString(prefUserPassword,"0");
            paymentStatus=preferences.getString(prefPaymentStatus,"no");
            contactsRemaining=preferences.getString(prefRemainingContacts,"0");
            horoscopesRemaining=preferences.getString(prefRemainingHoroscopes,"0");


        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both layouts are inflated with the parent, so layout params come from the
            // RecyclerView, but with attachToRoot false because the RecyclerView attaches the view
            // itself.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_who_shortlisted_me_row,
                                    parent,
                                    false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading,parent,false));


                default:
                    return null;
            }

        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Delegates to the holder's own onBind, so a profile row and the loading item each
            // decide what to draw.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {

            // Only the last position can be the loading item, and only while the flag is set.
            // Example: ten profiles plus the placeholder make size 11, so position 10 is LOADING
            // and positions 0 to 9 are NORMAL.
            if (isLoaderVisible) {
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            }else {
                return VIEW_TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            // The placeholder counts as an item, which is how the loading row gets its own adapter
            // position.
            return mPostItems == null ? 0 : mPostItems.size();
        }

        public void addItems(List<ProfilesModel> postItems) {
            mPostItems.addAll(postItems);
            // Notifies a full data change, so every visible row is rebound instead of only the
            // appended range.
            notifyDataSetChanged();
        }

        /**
         * Appends a blank ProfilesModel as the placeholder and announces it at the new last index.
         * Its fields stay unset because that position is drawn by ProgressHolder.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Removes whatever item is last without checking that it is the placeholder, so it must
         * only follow addLoading. On an empty list, getItem(-1) throws IndexOutOfBoundsException.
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

        public class ProgressHolder extends BaseViewHolder {
            ProgressHolder(View itemView) {
                super(itemView);
                // Binds against the item_loading layout. This holder declares no annotated fields.
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {

            }
        }

        /**
         * ButterKnife.bind fills these fields through the generated binding class. Each id must
         * exist in layout_who_shortlisted_me_row with a matching view type, or binding throws.
         */
        public class ViewHolder extends BaseViewHolder {

            @BindView(R.id.text_login_id)
            TextView tv_login_user;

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
            public void onBind(final int position) {
                super.onBind(position);
                // Looked up on every bind. The listeners below capture this model, so a recycled
                // view always acts on the row it currently shows.
                final ProfilesModel profilesModel = mPostItems.get(position);

                tv_name.setText(profilesModel.getName());
                // Every row shows the adapter's profileID, which is the value the activity passed
                // in, not a field of the listed profile.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                // The payment status must be exactly "yes". Paid users see the matrimony id and a
                // details line that includes the star. Others get the id hidden and the star left
                // out. Example: age "28" starts the line with "28Yrs, " followed by height, weight
                // and marital status.
                if(paymentStatus.equals("yes"))
                {
                    tv_matri_id.setVisibility(View.VISIBLE);
                    tv_details.setText(profilesModel.getAge()+"Yrs"+", "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "
                            +profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+profilesModel.getCurrentDistrict());
                }
                else
                {
                    tv_matri_id.setVisibility(View.GONE);
                    tv_details.setText(profilesModel.getAge()+"Yrs"+", "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "
                            +profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+profilesModel.getCurrentDistrict());
                }

                // equals is case-sensitive, so only the exact string "yes" shows the verification
                // badge, and any other value hides it.
                if(profilesModel.getIsProfileVerified().equals("yes"))
                {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    profileVerificationImage.setVisibility(View.GONE);
                }
                // The date view is hidden in every row.
                tv_date.setVisibility(View.GONE);

                // fit() scales the image to the measured size of the ImageView, and the load
                // drawable shows until the image arrives.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);


                // Listeners are replaced on each bind, so a recycled row never keeps a listener
                // that points at an earlier row's model.
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Paid users open GalleryNewActivity with the whole model under the
                        // "Imges" key. Because putExtra has no plain Object overload, this
                        // compiles only if ProfilesModel is Serializable or Parcelable. Other
                        // users see the image popup, which offers the membership screen.
                        if(paymentStatus.equals("yes"))
                        {
                            Intent intent = new Intent(context,GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges",profilesModel);
                            intent.putExtra("Name",profilesModel.getName());
                            intent.putExtra("MatrimonyID",profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        }
                        else
                        {
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });

                // Paid users open ProfileFullViewActivity with the id, both state flags and
                // "WhoViewedMyProfile" as the ScreenName extra. Other users get the upgrade
                // prompt.
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(paymentStatus.equals("yes"))
                        {
                            Intent intent = new Intent(context,ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName","WhoViewedMyProfile");
                            context.startActivity(intent);
                        }
                        else
                        {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Only "yes" selects the gray "done" style. Any other value gets the active style
                // in the primary tint with black text.
                if(profilesModel.getIsShortlisted().equals("yes"))
                {
                    // getCompoundDrawables()[0] is the left drawable, so the row layout must give
                    // this view one or the setTint call fails. Drawable.setTint needs API 21,
                    // hence the version check, while the text colour is set on every version.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                }
                else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }

                if(profilesModel.getIsInterestSent().equals("yes"))
                {
                    // Same rule as for tv_shortlist: the left drawable must exist, and its tint is
                    // applied only from API 21.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                }
                else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }


                // Paid users get the same ProfileFullViewActivity launch, with the same extras, as
                // tv_view_profile. Unpaid users get the upgrade prompt. The formatted date and
                // time strings do not reach either branch.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
                        String currentDate = dateFormat.format(new Date());
                        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm:ss");
                        Calendar calendar= Calendar.getInstance();
                        String currentTime=simpleDateFormat.format(calendar.getTime());

                        if(paymentStatus.equals("yes"))
                        {
                            Intent intent = new Intent(context,ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName","WhoViewedMyProfile");
                            context.startActivity(intent);
                        }
                        else
                        {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Same branches as tv_view_profile: the full profile screen for paid users and the
                // upgrade prompt for everyone else.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if(paymentStatus.equals("yes"))
                        {
                            Intent intent = new Intent(context,ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName","WhoViewedMyProfile");
                            context.startActivity(intent);
                        }
                        else
                        {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Builds a plain-text ACTION_SEND and lets the user pick the target app through
                // the system chooser. The shared body includes the star for every user, unlike
                // tv_details.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Bluebell Match");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : "+ profilesModel.getName()+"( "+profilesModel.getMatrimonyID()+" ).\n\n " +
                                profilesModel.getAge()+"Yrs"+", "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "
                                +profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+profilesModel.getCurrentDistrict()
                                +". View full profile in Bluebell Match. Download Bluebell Match Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.bluebellmatch.");
                        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });

            }
        }



        /**
         * The dialog is not cancelable, so the back key and taps outside it do nothing. Only the
         * cancel text, the cancel button or the view button closes it, and the view button also
         * opens MembershipActivity.
         */
        public void showpopupMessageDialog(String profileImage)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);

            final ImageView image = (ImageView) dialog.findViewById(R.id.image_profile);
            final TextView tv_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
            final Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);
            final Button button_submit=(Button)dialog.findViewById(R.id.button_view_profile);



            // Loads the same image URL the row shows, with the same load placeholder, but without
            // fit().
            Picasso.get().load(profileImage).placeholder(R.drawable.load).into(image);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(context,MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            dialog.show();
        }

        /**
         * The "ok" button opens MembershipActivity, and "Cancel" cancels the dialog. AlertDialog
         * buttons dismiss the dialog once their listener has run.
         */
        public void showAlertDialog(String message) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent(context,MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        /**
         * Confirmation before removing an interest. Only "Yes" calls removeInterest1, and "No"
         * just dismisses the dialog.
         */
        public void showAlertDialog1(String message, final String interestID, final TextView tvSend_interest, final ProfilesModel profilesModel) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    removeInterest1(interestID,tvSend_interest,profilesModel);

                }
            });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        /**
         * Confirmation before removing a shortlist entry. Only "Yes" calls removeShortlist1, and
         * "No" just dismisses the dialog.
         */
        public void showAlertDialog2(String message, final String shortListID, final TextView tvshortlist, final ProfilesModel profilesModel) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    removeShortlist1(shortListID,tvshortlist,profilesModel);

                }
            });

            alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        /**
         * Shows a progress dialog and posts the interest message. On message_code "1" it greys the
         * given text view and marks the model as sent, so later binds of that row keep the sent
         * style.
         */
        public void sendInterest(final String message, final String partnerID, final String date, final String time,
                                 final TextView tvSend_interest, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);

            StringRequest request = new StringRequest(Request.Method.POST, mainUrl +sendInterestUrl, new Response.Listener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(String response) {

                    Log.d("Response", response);
                    JSONObject jsonObject = null;
                    try {
                        // The reply is read under "response", unlike the page reply, which uses
                        // "result". A missing object is caught below and only printed.
                        jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("message_code")) {
                            if (jsonObject.getString("message_code").equals("1"))
                            {
                                Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    tvSend_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }
                                tvSend_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                tvSend_interest.setText("Interest Sent");
                                profilesModel.setIsInterestSent("yes");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Runs after the try block, so the progress dialog closes for both parsed and
                    // unparseable replies.
                    if(pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if(pDialog.isShowing())
                        pDialog.dismiss();

                    // A timeout retries with the same arguments. Each retry creates a fresh queue
                    // and a new progress dialog, with no limit on attempts.
                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.") )
                    {
                        sendInterest(message,partnerID,date,time,tvSend_interest,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String,String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    params.put(inputUserId, userid);
                    params.put(inputPassword,password);
                    params.put(inputInterest,message);
                    params.put(inputPartnerID,partnerID);
                    // The same yyyy-MM-dd string fills both the view date and the registration
                    // date.
                    params.put(inputViewDate,date);
                    params.put(inputRegDate,date);
                    params.put(inputRegTime,time);
                    return params;
                }
            };
            queue.add(request);
        }

        /**
         * The removal reply is flat: its top-level "Interest Profile" must equal "Interest
         * Removed" before the view returns to the active style and the model is marked "no".
         */
        public void removeInterest(final String interestID, final TextView tvSend_interest, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);

            StringRequest request = new StringRequest(Request.Method.POST, mainUrl+removeInterest, new Response.Listener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(String responseText) {

                    Log.d("Response", responseText);
                    try {
                        JSONObject response = new JSONObject(responseText);
                        if(response.has("Interest Profile"))
                        {
                            if(response.getString("Interest Profile").equals("Interest Removed"))
                            {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    tvSend_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }
                                tvSend_interest.setTextColor(context.getResources().getColor(R.color.black));
                                tvSend_interest.setText("Send Interest");
                                profilesModel.setIsInterestSent("no");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if(pDialog.isShowing())
                        pDialog.dismiss();

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.") )
                    {
                        removeInterest(interestID,tvSend_interest,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String,String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    // The adapter's profileID, not userid, is sent as inputUserId here. The
                    // partner is identified by the model's matrimony id.
                    params.put(inputUserId, profileID);
                    params.put(inputPassword,password);
                    params.put(inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            queue.add(request);
        }

        /**
         * The reply must carry a top-level "Shortlisted Profile" equal to "Shortlist Removed".
         * Only then does the view return to "Shortlist" and the model become "no".
         */
        public void removeShortlist(final String shortListID, final TextView tvshortlist, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);

            StringRequest request = new StringRequest(Request.Method.POST, mainUrl+removeShortlist, new Response.Listener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(String responseText) {

                    Log.d("Response", responseText);
                    try {
                        JSONObject response = new JSONObject(responseText);
                        if(response.has("Shortlisted Profile"))
                        {
                            if(response.getString("Shortlisted Profile").equals("Shortlist Removed"))
                            {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    tvshortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                }
                                tvshortlist.setTextColor(context.getResources().getColor(R.color.black));
                                tvshortlist.setText("Shortlist");
                                profilesModel.setIsShortlisted("no");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if(pDialog.isShowing())
                        pDialog.dismiss();

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.") )
                    {
                        removeShortlist(shortListID,tvshortlist,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String,String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    // As in removeInterest, the adapter's profileID goes in as inputUserId and the
                    // model's matrimony id as the partner.
                    params.put(inputUserId, profileID);
                    params.put(inputPassword,password);
                    params.put(inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            queue.add(request);
        }

        /**
         * Posts a shortlist entry and, on message_code "1" under "response", greys the view, sets
         * the model to "yes" and shows a toast. Timeouts retry with the same arguments.
         */
        public void shortList(final String partnerID, final String date, final String time, final TextView tvshortlist, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);

            StringRequest request = new StringRequest(Request.Method.POST, mainUrl+shortListUrl, new Response.Listener<String>() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onResponse(String response) {

                    Log.d("Response", response);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response).getJSONObject("response");
                        if (jsonObject.has("message_code")) {
                            if (jsonObject.getString("message_code").equals("1"))
                            {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    tvshortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                }
                                tvshortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                                tvshortlist.setText("Shortlisted");
                                profilesModel.setIsShortlisted("yes");
                                Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(pDialog.isShowing())
                        pDialog.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    if(pDialog.isShowing())
                        pDialog.dismiss();

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.") )
                    {
                        shortList(partnerID,date,time,tvshortlist,profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String,String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    // Unlike the remove calls, this request sends userid as inputUserId.
                    params.put(inputUserId, userid);
                    params.put(inputPartnerID, partnerID);
                    params.put(inputPassword,password);
                    params.put(inputViewDate,date);
                    params.put(inputRegDate,date);
                    params.put(inputRegTime,time);
                    return params;
                }
            };
            queue.add(request);
        }

        /**
         * Same request and success handling as sendInterest, but the new queue's cache is cleared
         * first. The timeout check uses equals, so only an identical message triggers a retry.
         */
        public void sendInterest1(final String message, final String partnerID, final String date, final String time, final TextView tvSend_interest, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest StringRequest=new StringRequest(Request.Method.POST, mainUrl +sendInterestUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try
                            {
                                JSONObject jsonObject= new JSONObject(response).getJSONObject("response");
                                if (jsonObject.has("message_code"))
                                {
                                    if (jsonObject.getString("message_code").equals("1"))
                                    {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tvSend_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tvSend_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tvSend_interest.setText("Interest Sent");
                                        profilesModel.setIsInterestSent("yes");
                                    }


                                    if(pDialog.isShowing())
                                        pDialog.dismiss();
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
                            if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection."))
                            {
                                sendInterest1(message,partnerID,date,time,tvSend_interest,profilesModel);
                            }
                        }
                    }
            ){
                @Override
                protected Map<String,String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    params.put(inputUserId, userid);
                    params.put(inputPassword,password);
                    params.put(inputInterest,message);
                    params.put(inputPartnerID,partnerID);
                    params.put(inputViewDate,date);
                    params.put(inputRegDate,date);
                    params.put(inputRegTime,time);
                    return params;
                }
            };
            queue.add(StringRequest);

        }

        /**
         * Same request and reply check as removeShortlist, on a queue whose cache is cleared
         * first. A retry happens only when the error text equals the timeout message exactly.
         */
        public void removeShortlist1(final String shortListID, final TextView tvshortlist, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest StringRequest=new StringRequest(Request.Method.POST, mainUrl+removeShortlist,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                if(jsonObject.has("Shortlisted Profile"))
                                {
                                    if(jsonObject.getString("Shortlisted Profile").equals("Shortlist Removed"))
                                    {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tvshortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tvshortlist.setTextColor(context.getResources().getColor(R.color.black));
                                        tvshortlist.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");
                                    }
                                }

                                if(pDialog.isShowing())
                                    pDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection."))
                            {
                                removeShortlist1(shortListID,tvshortlist,profilesModel);
                            }
                        }
                    }
            ){
                @Override
                protected Map<String,String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    params.put(inputUserId, profileID);
                    params.put(inputPassword,password);
                    params.put(inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            queue.add(StringRequest);
        }

        /**
         * Same request and success handling as shortList, on a cache-cleared queue. A retry
         * happens only on an exact timeout message match.
         */
        public void shortList1(final String partnerID, final String date, final String time, final TextView tvshortlist, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest StringRequest=new StringRequest(Request.Method.POST, mainUrl+shortListUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            try {
                               JSONObject jsonObject= new JSONObject(response).getJSONObject("response");
                                if (jsonObject.has("message_code"))
                                {
                                    if (jsonObject.getString("message_code").equals("1"))
                                    {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                        {
                                            tvshortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tvshortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tvshortlist.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");
                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                    }


                                    if(pDialog.isShowing())
                                        pDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection."))
                            {
                                shortList1(partnerID,date,time,tvshortlist,profilesModel);
                            }
                        }
                    }
            ){
                @Override
                protected Map<String,String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    params.put(inputUserId, userid);
                    params.put(inputPartnerID, partnerID);
                    params.put(inputPassword,password);
                    params.put(inputViewDate,date);
                    params.put(inputRegDate,date);
                    params.put(inputRegTime,time);
                    return params;
                }
            };
            queue.add(StringRequest);

        }

        /**
         * Same request and reply check as removeInterest, on a cache-cleared queue. A retry
         * happens only on an exact timeout message match.
         */
        public void removeInterest1(final String interestID, final TextView tvSend_interest, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest StringRequest=new StringRequest(Request.Method.POST, mainUrl+removeInterest,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response);
                                if(jsonObject.has("Interest Profile"))
                                {
                                    if(jsonObject.getString("Interest Profile").equals("Interest Removed"))
                                    {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            tvSend_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tvSend_interest.setTextColor(context.getResources().getColor(R.color.black));
                                        tvSend_interest.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");
                                    }
                                }

                                if(pDialog.isShowing())
                                    pDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection."))
                            {
                                removeInterest1(interestID,tvSend_interest,profilesModel);
                            }
                        }
                    }
            ){
                @Override
                protected Map<String,String> getParams() {
                    Map<String,String> params = new HashMap<>();
                    params.put(inputUserId, profileID);
                    params.put(inputPassword,password);
                    params.put(inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            queue.add(StringRequest);

        }

        /**
         * The profileID parameter shadows the adapter field, and it is the value sent as the
         * partner id.
         */
        public void showInterestMessageDialog(final String profileID, final TextView tvSend_interest, final ProfilesModel profilesModel)
        {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);

            final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            // A one-element array lets the anonymous radio listener store the choice where the
            // submit listener can also read it. It starts as an empty string.
            final String interestMessage[]={""};
            final Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);
            final Button button_submit=(Button)dialog.findViewById(R.id.button_submit);

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // This will get the radiobutton that has changed in its check state
                    RadioButton checkedRadioButton = (RadioButton)group.findViewById(checkedId);
                    // The trimmed label text of the checked button is the exact message that gets
                    // sent.
                    interestMessage[0] = checkedRadioButton.getText().toString().trim();
                }
            });

            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd");
                    String currentDate = dateFormat.format(new Date());
                    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm:ss");
                    Calendar calendar= Calendar.getInstance();
                    String currentTime=simpleDateFormat.format(calendar.getTime());

                    // The dialog closes before the check, so an empty choice ends with only the
                    // toast. Example: pressing submit with no radio checked leaves "" and shows
                    // "Please select your interest", and the user must open the dialog again.
                    dialog.dismiss();
                    if(!interestMessage[0].isEmpty())
                    {
                        // The date as yyyy-MM-dd and the time as HH:mm:ss, both formatted in the
                        // device's default time zone, are sent along with the chosen message.
                        sendInterest1(interestMessage[0],profileID,currentDate,currentTime,tvSend_interest,profilesModel);
                    }
                    else
                    {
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

    }

    public void getWhoViewedMyPorfile1(){

        // Created lazily, then shared by every page request, so all pending pages sit on the one
        // queue that onDestroy stops.
        if (whoViewedQueue == null)
            whoViewedQueue = Volley.newRequestQueue(this);
        whoViewedQueue.getCache().clear();
        // Set from currentPage on every call, including timeout retries, so a retry asks for the
        // same page.
        pageNumber=String.valueOf(currentPage);

        StringRequest StringRequest=new StringRequest(Request.Method.POST, mainUrl+whoVIewedMyProfileUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);

                        JSONObject jsonObject,profileObject = null;
                        try {
                            // Everything is read under "result". Unreadable text or a missing
                            // object goes to the catch below, which rolls back the page state.
                            jsonObject=new JSONObject(response).getJSONObject("result");
                            if(jsonObject.has("message_code"))
                            {
                                if (jsonObject.getString("message_code").equals("1"))
                                {
                                    if(jsonObject.has("payment_status"))
                                    {
                                        String paymentStatus=jsonObject.getString("payment_status");
                                        editor.putString(prefPaymentStatus,paymentStatus);
                                        editor.putString(prefRemainingContacts,jsonObject.getString("Remaining Contects"));
                                        editor.putString(prefRemainingHoroscopes,jsonObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }

                                    pageCount=jsonObject.getString("count");

                                    // Example with count "3" and pages arriving in order: page 1
                                    // appends and adds a placeholder; page 2 swaps the placeholder
                                    // for its items and adds a new one; page 3 removes it, appends
                                    // and sets isLastPage, since 3 < 3 is false.
                                    int pageCountint=Integer.parseInt(pageCount);

                                    if(jsonObject.has("Who Viewed My Profile"))
                                    {
                                        // A fresh list per reply, so addItems receives only this
                                        // page's profiles.
                                        profilesModelList = new ArrayList<>();
                                        JSONArray jsonArray=jsonObject.getJSONArray("Who Viewed My Profile");
                                        for(int i=0;i<jsonArray.length();i++)
                                        {
                                            profileObject=jsonArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(profileObject.getString("id"));
                                            profilesModel.setMatrimonyID(profileObject.getString("profile_id"));
                                            profilesModel.setName(profileObject.getString("name"));
                                            profilesModel.setAge(profileObject.getString("age"));
                                            profilesModel.setMaritalStatus(profileObject.getString("marital_status"));
                                            profilesModel.setHeight(profileObject.getString("height"));
                                            profilesModel.setWeight(profileObject.getString("weight"));
                                            profilesModel.setEducation(profileObject.getString("education"));
                                            profilesModel.setOccupassion(profileObject.getString("occupation"));
                                            profilesModel.setStar(profileObject.getString("star"));
                                            profilesModel.setCurrentDistrict(profileObject.getString("district"));
                                            profilesModel.setImage(profileObject.getString("image"));
                                            profilesModel.setIsShortlisted(profileObject.getString("shortlist"));
                                            profilesModel.setIsInterestSent(profileObject.getString("interest"));
                                            profilesModel.setShortlistID(profileObject.getString("shortlist_id"));
                                            profilesModel.setInterestID(profileObject.getString("interest_id"));
                                            // The verification flag is read from "kna_symbol",
                                            // where getWhoViewedMyPorfile reads "ksk_symbol". A
                                            // reply without this key throws and drops the page.
                                            profilesModel.setIsKSKVerified(profileObject.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(profileObject.getString("profile_verification"));

                                            matchedProfilesImage = new ArrayList<>();

                                            if(profileObject.has("album"))
                                            {
                                                try {
                                                    JSONArray galleryJsonArray=profileObject.getJSONArray("album");
                                                    {
                                                        for(int j=0;j<galleryJsonArray.length();j++)
                                                        {
                                                            GalleryImages galleryImages=new GalleryImages();
                                                            galleryImages.setImage(galleryJsonArray.getJSONObject(j).getString("image"));

                                                            matchedProfilesImage.add(galleryImages);
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                            profilesModelList.add(profilesModel);

                                        }


                                        // An empty first page hides the list and shows the
                                        // no-matches text. An empty later page ends paging.
                                        if(profilesModelList.size()>0)
                                        {
                                            tv_no_matches.setVisibility(View.GONE);

                                            // Later pages arrive behind the placeholder the
                                            // previous reply added, so it is removed before the
                                            // new items are appended.
                                            if (currentPage != 1)
                                                adapter.removeLoading();

                                            adapter.addItems(profilesModelList);
                                            // check whether this is the last page or not
                                            if (currentPage < pageCountint) {
                                                adapter.addLoading();
                                            } else {
                                                isLastPage = true;
                                            }
                                            // isLoading is cleared after a page arrives, an
                                            // unreadable reply or a non-timeout error. Until then
                                            // isLoading() keeps reporting true to the scroll listener.
                                            isLoading = false;
                                        }
                                        else if (currentPage != 1)
                                        {
                                            // A later page with no items removes the previous
                                            // placeholder and stops paging, while the rows already
                                            // shown stay.
                                            adapter.removeLoading();
                                            isLastPage = true;
                                            isLoading = false;
                                        }
                                        else
                                        {
                                            recyclerViewProfiles.setVisibility(View.GONE);
                                            tv_no_matches.setVisibility(View.VISIBLE);
                                        }
                                        // Hidden for every reply that carries the list key,
                                        // whether the page was empty or not.
                                        layoutProgress.setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    // A rejection on any page, not only the first, clears the
                                    // preferences and ends the session in the same way.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent=new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    WhoViewedMyProfileActivity.this.finish();
                                }

                            }
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            // Steps back so the next scroll asks for the same page. Example: if
                            // page 3 is unreadable, currentPage returns to 2, and the next
                            // loadMoreItems makes it 3 again. Page 1 stays 1.
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the exact timeout message from StringConstants.ErrorMessage
                        // triggers a retry, using the same page number and no limit on attempts.
                        // Any other error hides the overlay, shows the message and lets the next
                        // scroll request the same page again.
                        if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection."))
                        {
                            getWhoViewedMyPorfile1();
                        }
                        else
                        {
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage != 1)
                                currentPage--;
                            isLoading = false;
                            // Shows the text StringConstants.ErrorMessage returns for this error,
                            // the same text the timeout check above compared.
                            Toast.makeText(WhoViewedMyProfileActivity.this, StringConstants.ErrorMessage(error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        ){
            @Override
            protected Map<String,String> getParams() {
                // The same four parameters as getWhoViewedMyPorfile. pageNumber was fixed from
                // currentPage when this call began.
                Map<String,String> params = new HashMap<>();
                params.put(inputLoginUserId, userid);
                params.put(inputPassword,password);
                params.put(inputProfileID,profileID);
                params.put(inputPagination,pageNumber);
                return params;
            }
        };
        whoViewedQueue.add(StringRequest);
    }
}
