/*
 * Shows the profiles that have expressed interest in the signed-in user as a paged, vertically
 * scrolling list. onCreate reads the stored credentials, attaches PostRecyclerAdapter1 with an
 * empty list and asks getWhoInterestMeProfiles1 for page 1. A scroll listener then bumps
 * currentPage and requests the next page while the isLoading and isLastPage flags allow it. Each
 * successful response caches the payment status and remaining counts in shared preferences, turns
 * the "Who Interest Me" array into ProfilesModel objects and appends them to the adapter, adding a
 * placeholder loading row while more pages remain; a message code other than "1" wipes preferences
 * and opens the login screen. getWhoInterestMeProfilesData with
 * WhoShortlistedMeProfilesListAdapter forms a separate unpaged path that swaps in its own adapter,
 * and getWhoInterestMeProfiles is the GET request used when the paged POST times out.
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
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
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
 * The paging state (currentPage, pageNumber, isLoading, isLastPage) is shared between the scroll
 * listener built in onCreate and the response callbacks of the page fetches. Volley and the
 * networking library used here deliver their callbacks on the main thread by default, so these
 * fields are written from UI-thread code. The one exception is getParams, which Volley calls while
 * building the request body.
 */
public class WhoInterestOnMeActivity extends AppCompatActivity {

    /**
     * Only getWhoInterestMeProfilesData assigns this. When it does, the RecyclerView drops the
     * paged adapter and shows this unpaged one instead.
     */
    private RecyclerView.Adapter mAdapter;
    RecyclerView recyclerViewProfiles;
    RelativeLayout layoutProgress;
    TextView tv_no_matches;
    /**
     * Reassigned to a fresh list for every parsed profile, so each ProfilesModel keeps its own
     * image list. After a response the field just points at the last profile's list.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<GalleryImages>();
    /**
     * Rebuilt on every response, so it holds only the profiles of the page just parsed. The paged
     * adapter keeps the accumulated rows in its own list.
     */
    List<ProfilesModel> profilesModelList;
    /**
     * Scratch reference reused by the parse loops; each iteration assigns a new ProfilesModel
     * before filling it, so rows never share an instance.
     */
    ProfilesModel profilesModel;
    SharedPreferences preferences;
    /**
     * Single editor created in onCreate and reused by every response handler to write payment
     * data, or to clear all preferences before redirecting to login.
     */
    SharedPreferences.Editor editor;
    /**
     * Each falls back to "0" when the preference is absent. The values are read once in onCreate
     * and are not refreshed while the activity lives.
     */
    String userid, password, profileID;
    /**
     * Built with only a context, so it uses LinearLayoutManager's default vertical orientation.
     * The same instance drives both the RecyclerView and the pagination listener.
     */
    LinearLayoutManager horizontalLayoutManager;
    /**
     * The paged adapter. Pages are appended to it through addItems, and its trailing placeholder
     * row is managed with addLoading and removeLoading.
     */
    private PostRecyclerAdapter1 adapter;
    /**
     * Set once a page with currentPage equal to or above the server's count arrives, or when a
     * later page comes back empty. It is reported to the scroll listener through isLastPage().
     */
    private boolean isLastPage = false;
    /**
     * Raised in loadMoreItems before the next request starts. It is lowered by every response
     * branch that appends items or marks the last page, and by the failure branches.
     */
    private boolean isLoading = false;
    /**
     * One-based page index. It is incremented before each extra fetch and decremented again when
     * that fetch fails, so a later scroll asks for the same page.
     */
    int currentPage = 1;
    /**
     * String copy of currentPage taken at the start of each fetch. It is sent as the pagination
     * parameter.
     */
    String pageNumber = "1";
    /**
     * Raw "count" value from the last response. It is parsed as the total number of pages and
     * compared with currentPage.
     */
    String pageCount = "";
    /**
     * Created lazily by the first paged fetch and reused afterwards, so repeated page loads share
     * one queue. onDestroy stops it.
     */
    private RequestQueue profilesQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before any findViewById below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_who_interest_on_me);

        recyclerViewProfiles = (RecyclerView)findViewById(R.id.recyclerProfiles);
        layoutProgress = (RelativeLayout)findViewById(R.id.layoutProgress);
        tv_no_matches = findViewById(R.id.text_no_matches);
        // Credentials and profile ID come from the app's private preference file written
        // elsewhere. They are sent with every request this screen makes.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID,"0");
        profileID =  preferences.getString(StringConstants.prefUserProfileID,"0");
        password = preferences.getString(StringConstants.prefUserPassword,"0");

        editor = preferences.edit();

        horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());

        // Required before AndroidNetworking.post can be used in getWhoInterestMeProfilesData.
        // Calling it again on later onCreate runs simply re-initialises the library.
        AndroidNetworking.initialize(getApplicationContext());

        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // Starts with an empty mutable list, so the first page arrives through addItems like every
        // later page. The logged-in profile ID is passed for display in each row.
        adapter = new PostRecyclerAdapter1(WhoInterestOnMeActivity.this, new ArrayList<ProfilesModel>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);

        // Reset explicitly because recreate() runs onCreate again. The first fetch below must
        // request page 1.
        currentPage = 1;

        // The first page is requested before the scroll listener is attached, and isLoading is
        // still false at this point. The listener is therefore not blocked by this initial fetch.
        getWhoInterestMeProfiles1();

        // The listener shares the RecyclerView's layout manager and reads the activity's paging
        // flags through the two overrides below. loadMoreItems is its hook for fetching the next
        // page.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is raised before the page number changes, so the listener reports a
                // load in progress for the whole request. For example, with currentPage at 2 this
                // requests page 3; if that request fails, the callbacks set currentPage back to 2.
                isLoading = true;

                currentPage += 1;

                getWhoInterestMeProfiles1();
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
     * Takes a View, so it fits a layout click attribute, and simply performs the normal back
     * navigation.
     */
    public void onBackclicked(View view)
    {
        onBackPressed();
    }

    /**
     * False on first start. onStop sets it so that returning to this screen rebuilds it and
     * reloads the list from page 1.
     */
    private boolean shouldRefreshOnResume = false;

    @Override
    protected void onResume()
    {
        super.onResume();
        // recreate() destroys this instance and runs onCreate on a new one. Any state changed on
        // another screen, such as shortlists or interests, is then reloaded from the server with
        // fresh paging fields.
        if(shouldRefreshOnResume){
            recreate();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Set every time the activity leaves the foreground, including when a row opens another
        // screen.
        shouldRefreshOnResume =true;
    }

    @Override
    protected void onDestroy()
    {
        // The queue exists once the first paged fetch has run. Stopping it halts its dispatchers,
        // so queued page requests are not processed after the activity is gone.
        if (profilesQueue != null)
            profilesQueue.stop();
        super.onDestroy();
    }


    /**
     * Unpaged fetch of the whole list through AndroidNetworking. It is called by
     * WhoShortlistedMeProfilesListAdapter after a shortlist or interest change. On success it
     * parses every profile and replaces the RecyclerView's adapter with a new
     * WhoShortlistedMeProfilesListAdapter rather than appending to the paged one.
     */
    public void getWhoInterestMeProfilesData()
    {
        // The user ID, profile ID and password are placed in the URL's query string instead of a
        // request body. The tag allows the request to be identified by that tag within the
        // networking library.
        AndroidNetworking.post(StringConstants.mainUrl + StringConstants.whoInterestedMeProfileUrl + StringConstants.inputLoginUserId + "=" + userid + "&" +
                                    StringConstants.inputProfileID + "=" + profileID + "&" + StringConstants.inputPassword + password)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("READ",response.toString());
                        try
                        {
                            // A missing "result" object throws JSONException, which the catch
                            // below only prints. In that case the list and the progress layout
                            // stay as they were.
                            JSONObject mainResponse = response.getJSONObject("result");

                            // The payment status and remaining counts are cached in preferences
                            // because both adapters read them in their constructors. Here the new
                            // adapter is created after this write, so it sees the fresh status.
                            if (mainResponse.has("payment_status"))
                            {
                                String paymentStatusValue = mainResponse.getString("payment_status");

                                editor.putString(StringConstants.prefPaymentStatus,paymentStatusValue);
                                editor.putString(StringConstants.prefRemainingContacts,mainResponse.getString("Remaining Contects"));
                                editor.putString(StringConstants.prefRemainingHoroscopes,mainResponse.getString("Remaining Horoscope"));

                                // commit writes synchronously and apply then schedules another
                                // write of the same values. Either way the new values are in the
                                // in-memory preferences before the adapter below reads them.
                                editor.commit();
                                editor.apply();
                            }

                            // When this key is absent nothing below runs. The old list stays on
                            // screen and the progress layout stays visible.
                            if (mainResponse.has("Who Interest Me"))
                            {
                                profilesModelList = new ArrayList<>();
                                JSONArray jsonArray = mainResponse.getJSONArray("Who Interest Me");

                                // Every field is read with getString, so a profile missing any of
                                // these keys throws. That abandons the rest of the response,
                                // because the catch is outside the loop.
                                for (int i=0;i<jsonArray.length();i++)
                                {
                                    JSONObject profileObj = jsonArray.getJSONObject(i);

                                    profilesModel = new ProfilesModel();

                                    profilesModel.setId(profileObj.getString("id"));
                                    profilesModel.setMatrimonyID(profileObj.getString("profile_id"));
                                    profilesModel.setName(profileObj.getString("name"));
                                    profilesModel.setAge(profileObj.getString("age"));
                                    profilesModel.setMaritalStatus(profileObj.getString("marital_status"));
                                    profilesModel.setHeight(profileObj.getString("height"));
                                    profilesModel.setWeight(profileObj.getString("weight"));
                                    profilesModel.setEducation(profileObj.getString("education"));
                                    profilesModel.setOccupassion(profileObj.getString("occupation"));
                                    profilesModel.setStar(profileObj.getString("star"));
                                    profilesModel.setCurrentDistrict(profileObj.getString("district"));
                                    profilesModel.setImage(profileObj.getString("image"));
                                    // Stored as received. The adapters later parse it with the
                                    // yyyy-MM-dd pattern and show it as dd-MM-yyyy.
                                    profilesModel.setPlViewedDate(profileObj.getString("viewed_date"));
                                    // The shortlist and interest fields are kept as strings. The
                                    // adapters compare them with the literals "yes" and "no" to
                                    // pick the button style and action.
                                    profilesModel.setIsShortlisted(profileObj.getString("shortlist"));
                                    profilesModel.setIsInterestSent(profileObj.getString("interest"));
                                    profilesModel.setShortlistID(profileObj.getString("shortlist_id"));
                                    profilesModel.setInterestID(profileObj.getString("interest_id"));

                                    // A new list per profile keeps the image lists of different
                                    // profiles separate.
                                    matchedProfilesImage = new ArrayList<GalleryImages>();

                                    // The album is optional. A malformed album is caught here, so
                                    // the profile is still added with whatever images were parsed
                                    // before the error.
                                    if (profileObj.has("album"))
                                    {
                                        try {
                                            JSONArray matchedProfilesImageArray = profileObj.getJSONArray("album");

                                            for (int j=0;j<matchedProfilesImageArray.length();j++)
                                            {
                                                GalleryImages removeImg = new GalleryImages();

                                                JSONObject imgArray = matchedProfilesImageArray.getJSONObject(j);

                                                removeImg.setImage(imgArray.getString("image"));

                                                matchedProfilesImage.add(removeImg);
                                            }
                                        }catch (JSONException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The album count is derived from the parsed list: an album of
                                    // three entries gives "3", and a missing album gives "0".
                                    profilesModel.setGalleryImages(matchedProfilesImage);
                                    profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));

                                    profilesModelList.add(profilesModel);
                                }

                                if (profilesModelList.size() > 0 )
                                {
                                    tv_no_matches.setVisibility(View.GONE);
                                    // The last visible position is read from the layout manager
                                    // before the adapter is swapped, so it reflects the old list.
                                    // For example, if row 5 was the last visible one, the view
                                    // scrolls so that row 4 sits 20 pixels below the top.
                                    mAdapter = new WhoInterestOnMeActivity.WhoShortlistedMeProfilesListAdapter(WhoInterestOnMeActivity.this, profilesModelList);
                                    recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
                                    int scrollPosition = horizontalLayoutManager.findLastVisibleItemPosition();
                                    recyclerViewProfiles.setAdapter(mAdapter);
                                    horizontalLayoutManager.scrollToPositionWithOffset(scrollPosition - 1, 20);
                                }
                                else
                                {
                                    // An empty result hides the RecyclerView and shows the
                                    // no-matches text. Nothing in this method makes the list
                                    // visible again.
                                    recyclerViewProfiles.setVisibility(View.GONE);
                                    tv_no_matches.setVisibility(View.VISIBLE);
                                }
                                layoutProgress.setVisibility(View.GONE);
                            }
                        }catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError anError)
                    {
                        // Network and parse errors from the library are only logged. The list and
                        // the progress layout are left unchanged.
                        Log.e("READ",anError.toString());
                    }
                });
    }

    /**
     * Unpaged adapter used by getWhoInterestMeProfilesData. Its actions call the server directly,
     * and after a successful shortlist, interest send or removal it reloads the whole list through
     * the activity's getWhoInterestMeProfilesData instead of updating the row in place.
     */
    public class WhoShortlistedMeProfilesListAdapter extends RecyclerView.Adapter<WhoShortlistedMeProfilesListAdapter.ViewHolder>
    {
        /**
         * Holds the caller's list reference, so rows reflect that exact list.
         */
        List<ProfilesModel> profilesModelList;
        Context context;
        SharedPreferences preferences;
        /**
         * A snapshot of preferences taken when the adapter is built. A payment change made later
         * is seen only by a newly created adapter.
         */
        String userid,password,paymentStatus,contactsRemaining,horoscopesRemaining;
        HomePageActivity homePageActivity;

        public WhoShortlistedMeProfilesListAdapter(Context context, List<ProfilesModel> profilesModelList)
        {
            this.context = context;
            this.profilesModelList = profilesModelList;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID,"0");
            password = preferences.getString(StringConstants.prefUserPassword,"0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
            contactsRemaining = preferences.getString(StringConstants.prefRemainingContacts,"0");
            horoscopesRemaining = preferences.getString(StringConstants.prefRemainingHoroscopes,"0");
            homePageActivity = HomePageActivity.getInstance();
        }

        /**
         * Row views are looked up once per holder with findViewById, so each bind only sets values
         * on views already found.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public LinearLayout linearLayout;
            public TextView tv_name,tv_matri_id,tv_details,tv_viewed_date,tv_view_profile,tv_send_interest,tv_shortlist;
            public ImageView  profileImage;
            TextView tv_login_user;
            LinearLayout layout_share;

            public ViewHolder(View itemView)
            {
                super(itemView);
                tv_name = (TextView)itemView.findViewById(R.id.text_name);
                tv_matri_id = (TextView)itemView.findViewById(R.id.text_matri_id);
                tv_details = (TextView)itemView.findViewById(R.id.text_details);
                tv_viewed_date = (TextView)itemView.findViewById(R.id.text_date);
                profileImage = (ImageView)itemView.findViewById(R.id.profile_image);
                tv_view_profile = (TextView)itemView.findViewById(R.id.text_view_profile);
                tv_send_interest = (TextView)itemView.findViewById(R.id.text_send_inerest);
                tv_shortlist = (TextView)itemView.findViewById(R.id.text_shortlist);
                tv_login_user = (TextView)itemView.findViewById(R.id.text_login_id);
                layout_share = itemView.findViewById(R.id.layout_share);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // attachToRoot is false because RecyclerView adds the row to the parent itself. The
            // parent is passed only so layout parameters are resolved.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_who_shortlisted_me_row,parent,false);

            ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position)
        {
            // Declared final so the click listeners below capture the model for this position.
            // Each bind replaces those listeners on recycled views.
            final ProfilesModel profilesModel = profilesModelList.get(position);

            holder.tv_name.setText(profilesModel.getName());
            // profileID here is the activity's field, the signed-in user's profile ID, not the
            // row's.
            holder.tv_login_user.setText(profileID);
            holder.tv_matri_id.setText(profilesModel.getMatrimonyID());
            // Details are joined with commas after the age plus "Yrs". For example, age "27" and
            // height "170 cm" give "27Yrs, 170 cm, ..." followed by the remaining fields in this
            // order.
            holder.tv_details.setText(profilesModel.getAge()+
                                        "Yrs"+ ", " +
                                        profilesModel.getHeight() + ", " +
                                        profilesModel.getWeight() + ", " +
                                        profilesModel.getMaritalStatus() + ", " +
                                        profilesModel.getStar() + ", " +
                                        profilesModel.getEducation() + ", " +
                                        profilesModel.getOccupassion() + ", " +
                                        profilesModel.getCurrentDistrict());

            // The loading drawable is shown as a thumbnail request until the profile image
            // arrives. The image is scaled to fit inside the view.
            Glide.with(context)
                    .load(profilesModel.getImage())
                    .thumbnail(Glide.with(context).load(R.drawable.load))
                    .fitCenter()
                    .crossFade()
                    .dontAnimate()
                    .into(holder.profileImage);

            try {
                // The stored yyyy-MM-dd string is parsed and re-formatted with day first, so the
                // same year, month and day appear in reverse order separated by hyphens.
                Date viewDate = new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                String date = new SimpleDateFormat("dd-MM-yyyy").format(viewDate);

                // The parsers in this class set only the viewed date, so the time branch is taken
                // only when a model carries a viewed time from elsewhere.
                if (profilesModel.getPlViewedTime() != null) {
                    holder.tv_viewed_date.setText("( " + date + " & " + profilesModel.getPlViewedTime() + " )");
                } else {
                    holder.tv_viewed_date.setText(" ( " + date + " ) ");
                }
            }catch (ParseException ex)
            {
                ex.printStackTrace();
            }

            // Gated on the cached payment status. Paid users get the gallery screen with the whole
            // model as an extra, which requires ProfilesModel to be Serializable or Parcelable;
            // others get the upgrade prompt.
            holder.profileImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (paymentStatus.equals("yes"))
                    {
                        Intent intent = new Intent(context, GalleryNewActivity.class);
                        // The new-task flag lets startActivity work from any Context, not only an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Imges", profilesModel);
                        intent.putExtra("Name", profilesModel.getName());
                        intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    }
                    else
                    {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            holder.tv_view_profile.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (paymentStatus.equals("yes"))
                    {
                        Intent intent = new Intent(context, ProfileFullViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    }
                    else
                    {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            // Only the exact string "yes" selects the shortlisted style; any other value shows the
            // plain "Shortlist" style.
            if (profilesModel.getIsShortlisted().equals("yes"))
            {
                // setTint needs API 21, hence the version check. Index 0 of getCompoundDrawables
                // is the left drawable, so the row layout must give this TextView a left drawable
                // or the call fails.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    holder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                }

                holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                holder.tv_shortlist.setText("Shortlisted");
            }
            else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                }

                holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_shortlist.setText("Shortlist");
            }

            if (profilesModel.getIsInterestSent().equals("yes"))
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    holder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                }

                holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                holder.tv_send_interest.setText("interest Sent");
            }
            else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    holder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                }

                holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_send_interest.setText("Send Interest");
            }

            // The date and time are taken at the moment of the click and sent with the request.
            // "no" starts a shortlist; any other value leads to the removal prompt using the
            // stored shortlist ID.
            holder.tv_shortlist.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    String viewDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String viewTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    if (paymentStatus.equals("yes"))
                    {
                        if (profilesModel.getIsShortlisted().equals("no")) {
                            shortList(profilesModel.getMatrimonyID(), viewDate, viewTime, profilesModel, holder.tv_shortlist);
                        }
                        else
                        {
                            showAlertDialog2("This profile already shortlisted. Do you want to remove from shortlist?", profilesModel.getShortlistID(), profilesModel, holder.tv_shortlist);
                        }
                    }
                    else
                    {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            // "no" opens the message picker before sending; any other value offers removal of the
            // existing interest by its interest ID.
            holder.tv_send_interest.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (paymentStatus.equals("yes"))
                    {
                        if (profilesModel.getIsInterestSent().equals("no")) {
                            showInterestMessageDialog(profilesModel.getMatrimonyID(), profilesModel, holder.tv_send_interest);
                        }
                        else
                        {
                            showAlertDialog1("Interest sent already. Do you want to remove from interested profiles ?",profilesModel.getInterestID(),profilesModel,holder.tv_send_interest);
                        }
                    }
                    else
                    {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            // Builds a plain-text share message from the row's fields and lets the user choose the
            // target app through the system chooser.
            holder.layout_share.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                    sendIntent.putExtra(Intent.EXTRA_TEXT,"I have found a profile : \n\n Name : " + profilesModel.getName() + "( "+ profilesModel.getMatrimonyID() + " )."
                            + "\n\n " + profilesModel.getAge() + "Yrs" + ", " + profilesModel.getHeight() + ", " +
                            profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " +
                            profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " +
                            profilesModel.getOccupassion() + ", " +
                            profilesModel.getCurrentDistrict() + ". "+"View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                    // Launched through the outer activity rather than the adapter's context.
                    startActivity(Intent.createChooser(sendIntent, "Share via"));

                }
            });
        }

        @Override
        public int getItemCount()
        {
            return profilesModelList.size();
        }

        /**
         * Shortlists partnerID with a GET whose parameters are concatenated into the URL, passing
         * the click date twice, as view date and registration date. A progress dialog is shown
         * until the response or error arrives.
         */
        public void shortList(String partnerID, String date, String time, final ProfilesModel profilesModel, final TextView shortlistTextview)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Each call creates its own RequestQueue, separate from the activity's profilesQueue.
            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjReq;

                jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                        StringConstants.mainUrl + StringConstants.shortListUrl + StringConstants.inputUserId + userid + "&" +
                                StringConstants.inputPassword + password + StringConstants.inputPartnerID + partnerID + StringConstants.inputViewDate + date + StringConstants.inputRegDate + date +
                                StringConstants.inputRegTime + time, null,

                        new Response.Listener<JSONObject>() {
                            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                            @Override
                            public void onResponse(JSONObject response) {
                                Log.d("Response", response.toString());

                                try {
                                    JSONObject jsonObject = response.getJSONObject("response");

                                    if (jsonObject.has("message_code")) {
                                        String messageCode = jsonObject.getString("message_code");

                                        // Only message code "1" counts as success. It triggers a
                                        // full reload of the unpaged list rather than a change to
                                        // this row, and then a toast.
                                        if (messageCode.equals("1"))
                                        {
                                            getWhoInterestMeProfilesData();

                                            Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Dismissal sits after the try, so the dialog also closes when the
                                // response cannot be parsed.
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }
                        }, new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // matches treats the text as a regular expression in which each "."
                        // matches any character, so in effect this is a whole-string comparison
                        // with the shared timeout message. On a match the same shortlist request
                        // is repeated with the same arguments and a new progress dialog.
                        if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                            shortList(partnerID, date, time, profilesModel, shortlistTextview);
                        }
                    }
                });

                queue.add(jsonObjReq);
        }

        /**
         * The upgrade prompt: the positive button opens the membership screen and the negative one
         * just closes the dialog.
         */
        public void showAlertDialog(String message)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            final AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * Confirmation for removing an interest. Only "Yes" sends the removal request.
         */
        public void showAlertDialog1(String message, final String interestID, final ProfilesModel profilesModel, final TextView textView)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    removeInterest(interestID,profilesModel,textView);
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * Confirmation for removing a shortlist entry. Only "Yes" sends the removal request.
         */
        public void showAlertDialog2(String message, final String shortlistID, final ProfilesModel profilesModel, final TextView textView)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    removeShortlist(shortlistID,profilesModel,textView);
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * Removes an interest by its ID alone. A reply text of "Interest Removed" reloads the
         * list; the server's text is shown as a toast whenever the key is present, success or not.
         */
        public void removeInterest(String interestID, final ProfilesModel profilesModel, final TextView textView)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.add(new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl + StringConstants.removeInterest + StringConstants.inputInterestID + interestID,null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                if(response.has("Interest Profile"))
                                {
                                    if (response.getString("Interest Profile").equals("Interest Removed"))
                                    {
                                        getWhoInterestMeProfilesData();
                                    }

                                    Toast.makeText(context, response.getString("Interest Profile"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                removeInterest(interestID,profilesModel,textView);
                            }
                        }
                    }));
        }

        /**
         * Removes a shortlist entry by its ID. Only the exact reply "Shortlist Removed" reloads
         * the list and shows a toast.
         */
        public void removeShortlist(String shortListID, final ProfilesModel profilesModel, final TextView textView)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.add(new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl + StringConstants.removeShortlist + StringConstants.inputShortlistID + shortListID,null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                if(response.has("Shortlisted Profile"))
                                {
                                    if (response.getString("Shortlisted Profile").equals("Shortlist Removed"))
                                    {
                                        getWhoInterestMeProfilesData();

                                        Toast.makeText(context, response.getString("Shortlisted Profile"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                            {
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                removeShortlist(shortListID,profilesModel,textView);
                            }
                        }
                    }));
        }

        public void showInterestMessageDialog(final String profileID, final ProfilesModel profilesModel, final TextView textView)
        {
            // The dialog cannot be dismissed by back or an outside tap, so only the two buttons
            // close it.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup interestRadioGroup = (RadioGroup)dialog.findViewById(R.id.radio_interest_message);
            // A one-element array so the radio listener can update the chosen message, since a
            // captured local cannot be reassigned.
            final String interestMessage[] = new String[]{""};
            Button cancelButton = (Button)dialog.findViewById(R.id.button_cancel);
            Button submitButton = (Button)dialog.findViewById(R.id.button_submit);
            interestRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    RadioButton radioButton = group.findViewById(checkedId);

                    // The text of the checked radio button, trimmed, becomes the interest message
                    // sent to the server.
                    interestMessage[0] = radioButton.getText().toString().trim();

                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String viewDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String viewTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    // The dialog closes before validation, so submitting with no choice shows the
                    // toast and the user must reopen the dialog.
                    dialog.dismiss();
                    if (!interestMessage[0].isEmpty()) {
                        sendInterest(interestMessage[0], profileID, viewDate, viewTime, profilesModel, textView);
                    } else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Sends the chosen interest message, with partner, date and time, as URL query parameters.
         * On message code "1" it shows a toast and reloads the unpaged list; a timeout repeats the
         * same call.
         */
        public void sendInterest(final String message, final String partnerID, final String date, final String time, final ProfilesModel profilesModel, final TextView textView)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.add(new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl + StringConstants.sendInterestUrl + StringConstants.inputUserId + userid + "&" + StringConstants.inputPassword + password + StringConstants.inputInterest + message
                            + StringConstants.inputPartnerID + partnerID + StringConstants.inputViewDate + date + StringConstants.inputRegDate + date + StringConstants.inputRegTime + time,null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                JSONObject jsonObject = response.getJSONObject("response");

                                if (jsonObject.has("message_code")) {
                                    String messageCode = jsonObject.getString("message_code");

                                    if (messageCode.equals("1")) {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                        getWhoInterestMeProfilesData();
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
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                sendInterest(message,partnerID,date,time,profilesModel,textView);
                            }
                        }
                    }));
        }

    }

    // get who interest me profiles
    public void getWhoInterestMeProfiles()
    {
        // GET form of the paged fetch, with the pagination value in the query string.
        // getWhoInterestMeProfiles1 calls it on timeout, and its own timeout handler calls it
        // again with the same page.
        RequestQueue mRequestQueue = Volley.newRequestQueue(this);
        // The cache is cleared so no stored response for an earlier page can be delivered.
        mRequestQueue.getCache().clear();

        pageNumber = String.valueOf(currentPage);

        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET,

                StringConstants.mainUrl + StringConstants.whoInterestedMeProfileUrl + StringConstants.inputLoginUserId + "=" + userid + "&" +
                        StringConstants.inputProfileID + "=" + profileID + "&" + StringConstants.inputPassword + password + "&pagination=" + pageNumber,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        Log.d("Response", response.toString());
                        try {
                            JSONObject resultObject = response.getJSONObject("result");

                            // Message code "1" means the credentials were accepted; any other code
                            // logs the user out below. A response without the key changes nothing.
                            if (resultObject.has("message_code"))
                            {
                                String messageCode = resultObject.getString("message_code");
                                if (messageCode.equals("1"))
                                {
                                    if (resultObject.has("payment_status"))
                                    {
                                        String paymentStatusValue =resultObject.getString("payment_status");

                                        editor.putString(StringConstants.prefPaymentStatus,paymentStatusValue);
                                        editor.putString(StringConstants.prefRemainingContacts,resultObject.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes,resultObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }

                                    // "count" is read as the total number of pages and drives the
                                    // comparison with currentPage below.
                                    pageCount = resultObject.getString("count");
                                    int totalCount = Integer.parseInt(pageCount);

                                    if (resultObject.has("Who Interest Me"))
                                    {
                                        profilesModelList = new ArrayList<>();
                                        JSONArray jsonArray = resultObject.getJSONArray("Who Interest Me");

                                        for (int i=0;i<jsonArray.length();i++)
                                        {
                                            JSONObject profileObj = jsonArray.getJSONObject(i);

                                            profilesModel = new ProfilesModel();

                                            profilesModel.setId(profileObj.getString("id"));
                                            profilesModel.setMatrimonyID(profileObj.getString("profile_id"));
                                            profilesModel.setName(profileObj.getString("name"));
                                            profilesModel.setAge(profileObj.getString("age"));
                                            profilesModel.setMaritalStatus(profileObj.getString("marital_status"));
                                            profilesModel.setHeight(profileObj.getString("height"));
                                            profilesModel.setWeight(profileObj.getString("weight"));
                                            profilesModel.setEducation(profileObj.getString("education"));
                                            profilesModel.setOccupassion(profileObj.getString("occupation"));
                                            profilesModel.setStar(profileObj.getString("star"));
                                            profilesModel.setCurrentDistrict(profileObj.getString("district"));
                                            profilesModel.setImage(profileObj.getString("image"));
                                            profilesModel.setPlViewedDate(profileObj.getString("viewed_date"));
                                            profilesModel.setIsShortlisted(profileObj.getString("shortlist"));
                                            profilesModel.setIsInterestSent(profileObj.getString("interest"));
                                            profilesModel.setShortlistID(profileObj.getString("shortlist_id"));
                                            profilesModel.setInterestID(profileObj.getString("interest_id"));
                                            profilesModel.setIsKSKVerified(profileObj.getString("ksk_symbol"));
                                            profilesModel.setIsProfileVerified(profileObj.getString("profile_verification"));

                                            matchedProfilesImage = new ArrayList<GalleryImages>();

                                            if (profileObj.has("album"))
                                            {
                                                try {
                                                    JSONArray matchedProfilesImageArray = profileObj.getJSONArray("album");

                                                    for (int j=0;j<matchedProfilesImageArray.length();j++)
                                                    {
                                                        GalleryImages removeImg = new GalleryImages();

                                                        JSONObject imgArray = matchedProfilesImageArray.getJSONObject(j);

                                                        removeImg.setImage(imgArray.getString("image"));

                                                        matchedProfilesImage.add(removeImg);
                                                    }
                                                }catch (JSONException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }

                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));

                                            profilesModelList.add(profilesModel);

                                        }

                                        // Worked case with a count of 3: page 1 appends and adds
                                        // the loading row; page 2 removes it, appends and adds it
                                        // again; page 3 removes it, appends, and since 3 < 3 is
                                        // false it marks the last page.
                                        if (profilesModelList.size() > 0)
                                        {
                                            tv_no_matches.setVisibility(View.GONE);
                                            if (currentPage != 1)
                                                adapter.removeLoading();
                                            adapter.addItems(profilesModelList);
                                            if (currentPage < totalCount)
                                                adapter.addLoading();
                                            else
                                                isLastPage = true;

                                            isLoading = false;
                                        }
                                        else
                                        {
                                            recyclerViewProfiles.setVisibility(View.GONE);
                                            tv_no_matches.setVisibility(View.VISIBLE);
                                        }
                                        layoutProgress.setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    // All stored preferences are removed, not only the
                                    // credentials. finish() removes this screen so back does not
                                    // return to it from the login screen.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();

                                    // redirect to login
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                            getWhoInterestMeProfiles();
                        }
                    }
                });
        // A new queue is created on every call, separate from profilesQueue.
        mRequestQueue.add(stringRequest);
    }

    /**
     * Main paged fetch used by onCreate and the scroll listener. It posts the credentials and page
     * number as form fields, then appends the parsed profiles to the paged adapter.
     */
    public void getWhoInterestMeProfiles1()
    {
        // Created on first use and reused, so onDestroy can stop the one queue that carries the
        // page requests.
        if (profilesQueue == null)
            profilesQueue = Volley.newRequestQueue(getApplicationContext());
        profilesQueue.getCache().clear();

        // getParams reads this field when Volley builds the request body, so the value sent is
        // whatever pageNumber holds at that moment.
        pageNumber = String.valueOf(currentPage);

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl + StringConstants.whoInterestedMeProfileUrl,
                new com.android.volley.Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        Log.d("Response", response);

                        try {
                            // StringRequest hands over raw text, so it is parsed here. Malformed
                            // text ends in the JSONException catch, which rolls back the page.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject resultObject = jsonObject.getJSONObject("result");

                            if (resultObject.has("message_code"))
                            {
                                String messageCode = resultObject.getString("message_code");
                                if (messageCode.equals("1"))
                                {
                                    if (resultObject.has("payment_status"))
                                    {
                                        String paymentStatusValue =resultObject.getString("payment_status");

                                        editor.putString(StringConstants.prefPaymentStatus,paymentStatusValue);
                                        editor.putString(StringConstants.prefRemainingContacts,resultObject.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes,resultObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }

                                    pageCount = resultObject.getString("count");
                                    int totalCount = Integer.parseInt(pageCount);

                                    if (resultObject.has("Who Interest Me"))
                                    {
                                        profilesModelList = new ArrayList<>();
                                        JSONArray jsonArray = resultObject.getJSONArray("Who Interest Me");

                                        for (int i=0;i<jsonArray.length();i++)
                                        {
                                            JSONObject profileObj = jsonArray.getJSONObject(i);

                                            profilesModel = new ProfilesModel();

                                            profilesModel.setId(profileObj.getString("id"));
                                            profilesModel.setMatrimonyID(profileObj.getString("profile_id"));
                                            profilesModel.setName(profileObj.getString("name"));
                                            profilesModel.setAge(profileObj.getString("age"));
                                            profilesModel.setMaritalStatus(profileObj.getString("marital_status"));
                                            profilesModel.setHeight(profileObj.getString("height"));
                                            profilesModel.setWeight(profileObj.getString("weight"));
                                            profilesModel.setEducation(profileObj.getString("education"));
                                            profilesModel.setOccupassion(profileObj.getString("occupation"));
                                            profilesModel.setStar(profileObj.getString("star"));
                                            profilesModel.setCurrentDistrict(profileObj.getString("district"));
                                            profilesModel.setImage(profileObj.getString("image"));
                                            profilesModel.setPlViewedDate(profileObj.getString("viewed_date"));
                                            profilesModel.setIsShortlisted(profileObj.getString("shortlist"));
                                            profilesModel.setIsInterestSent(profileObj.getString("interest"));
                                            profilesModel.setShortlistID(profileObj.getString("shortlist_id"));
                                            profilesModel.setInterestID(profileObj.getString("interest_id"));
                                            // This path reads the verification symbol from the
                                            // "kna_symbol" key, while the GET path reads
                                            // "ksk_symbol".
                                            profilesModel.setIsKSKVerified(profileObj.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(profileObj.getString("profile_verification"));

                                            matchedProfilesImage = new ArrayList<GalleryImages>();

                                            if (profileObj.has("album"))
                                            {
                                                try {
                                                    JSONArray matchedProfilesImageArray = profileObj.getJSONArray("album");

                                                    for (int j=0;j<matchedProfilesImageArray.length();j++)
                                                    {
                                                        GalleryImages removeImg = new GalleryImages();

                                                        JSONObject imgArray = matchedProfilesImageArray.getJSONObject(j);

                                                        removeImg.setImage(imgArray.getString("image"));

                                                        matchedProfilesImage.add(removeImg);
                                                    }
                                                }catch (JSONException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }

                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));

                                            profilesModelList.add(profilesModel);
                                        }

                                        if (profilesModelList.size() > 0)
                                        {
                                            tv_no_matches.setVisibility(View.GONE);
                                            // Pages after the first arrive while the placeholder
                                            // loading row is at the end of the list, so it is
                                            // removed before the new rows are appended.
                                            if (currentPage != 1)
                                                adapter.removeLoading();
                                            adapter.addItems(profilesModelList);
                                            if (currentPage < totalCount)
                                                adapter.addLoading();
                                            else
                                                isLastPage = true;

                                            isLoading = false;
                                        }
                                        else if (currentPage != 1)
                                        {
                                            adapter.removeLoading();
                                            isLastPage = true;
                                            isLoading = false;
                                        }
                                        else
                                        {
                                            recyclerViewProfiles.setVisibility(View.GONE);
                                            tv_no_matches.setVisibility(View.VISIBLE);
                                        }
                                        // Reached by all three branches above, so the initial
                                        // progress layout is hidden once a list has been received.
                                        layoutProgress.setVisibility(View.GONE);
                                    }
                                }
                                else
                                {
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();

                                    // redirect to login
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            // A parse failure hides the progress layout, steps back to the
                            // previous page and clears isLoading, so the next scroll asks for the
                            // failed page again.
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Here equals compares the exact timeout text. A timeout hands the same
                        // currentPage to the GET variant; any other error rolls the page back,
                        // clears isLoading and shows the message.
                        if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                            getWhoInterestMeProfiles();
                        }
                        else
                        {
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage != 1)
                                currentPage -= 1;
                            isLoading = false;
                            Toast.makeText(WhoInterestOnMeActivity.this, StringConstants.ErrorMessage(error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        )
        {
            @Override
            protected Map<String, String> getParams()
            {
                // The four values are sent as form fields. The password is read from the field
                // here, not added to the URL.
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPagination, pageNumber);

                return params;
            }
        };

        profilesQueue.add(stringRequest);
    }

    /**
     * Paged adapter whose list can end with an empty ProfilesModel used as a placeholder.
     * getItemViewType turns that last position into a loading row while isLoaderVisible is set,
     * and every other position into a profile row.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder>
    {
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;

        /**
         * True exactly while addLoading's placeholder is the last list element; removeLoading
         * clears it before removing the element.
         */
        private boolean isLoaderVisible = false;
        private List<ProfilesModel> mPostItems;
        Context context;
        SharedPreferences preferences;
        String userid,profileID,password,paymentStatus,contactsRemaining,horoscopesRemaining;

        /**
         * The third argument is stored as profileID and shown on each row. Payment status and
         * remaining counts are a snapshot taken here, so a new status is seen only after the
         * adapter is rebuilt, for example by recreate().
         */
        public PostRecyclerAdapter1(Context context, List<ProfilesModel> postItems, String shortlistingProfileID)
        {
            this.mPostItems = postItems;
            this.context = context;
            this.profileID = shortlistingProfileID;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID,"0");
            password = preferences.getString(StringConstants.prefUserPassword,"0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
            contactsRemaining = preferences.getString(StringConstants.prefRemainingContacts,"0");
            horoscopesRemaining = preferences.getString(StringConstants.prefRemainingHoroscopes,"0");
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Profile rows use the shared row layout and the loading row uses its own layout.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(
                                    R.layout.layout_who_shortlisted_me_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(
                                    R.layout.item_loading, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position)
        {
            // Binding is delegated to the holder; ViewHolder overrides onBind to fill the row,
            // while ProgressHolder keeps the base behaviour.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position)
        {
            if (isLoaderVisible)
            {
                // Example: ten profiles plus the placeholder give eleven items, and only position
                // 10 is reported as the loading type.
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            }
            else
            {
                return VIEW_TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount()
        {
            return mPostItems == null ? 0 : mPostItems.size();
        }

        public void addItems(List<ProfilesModel> postItems)
        {
            // notifyDataSetChanged rebinds every visible row after the append.
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        public void addLoading()
        {
            isLoaderVisible = true;
            // The placeholder is a blank model added only to occupy the last position. Only that
            // inserted position is announced to the RecyclerView.
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        public void removeLoading()
        {
            // The flag is cleared first so getItemViewType no longer reports a loading row. The
            // last element is then removed; callers in this class call this only for pages after
            // the first.
            isLoaderVisible = false;

            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);
            if (item != null)
            {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        public void clear()
        {
            // Empties the adapter's list and refreshes the whole view.
            mPostItems.clear();
            notifyDataSetChanged();
        }

        ProfilesModel getItem(int position)
        {
            return mPostItems.get(position);
        }

        /**
         * Popup shown to unpaid users who tap a profile photo. It displays that image and offers a
         * button that leads to the membership screen instead of the profile.
         */
        public void showpopupMessageDialog(String url)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so it closes only through the cancel text, the cancel button or the
            // view-profile button.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView profileImage = (ImageView)dialog.findViewById(R.id.image_profile);
            TextView cancel = (TextView)dialog.findViewById(R.id.text_cancel);
            Button cancelButton = (Button)dialog.findViewById(R.id.button_cancel);
            Button viewProfileButton = (Button)dialog.findViewById(R.id.button_view_profile);

            // Shows the loading drawable until the image arrives.
            Picasso.get().load(url).placeholder(R.drawable.load).into(profileImage);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            viewProfileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            dialog.show();
        }

        /**
         * Row holder whose fields are filled by ButterKnife in the constructor. Every bound id
         * must exist in the row layout, or ButterKnife.bind fails.
         */
        public class ViewHolder extends BaseViewHolder
        {
            @BindView(R.id.text_name)
            TextView tv_name;
            @BindView(R.id.text_matri_id)
            TextView tv_matri_id;
            @BindView(R.id.text_details)
            TextView tv_details;
            @BindView(R.id.text_date)
            TextView tv_date;
            @BindView(R.id.profile_image)
            CircleImageView profileImage;
            @BindView(R.id.text_view_profile)
            TextView tv_view_profile;
            @BindView(R.id.text_send_inerest)
            TextView tv_send_interest;
            @BindView(R.id.text_shortlist)
            TextView tv_shortlist;
            @BindView(R.id.image_profile_verified)
            ImageView profileVerificationImage;
            @BindView(R.id.image_verified)
            ImageView verificationImage;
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
            public void onBind(int position)
            {
                // The base class's onBind runs first, before this row's fields are filled.
                super.onBind(position);

                final ProfilesModel profilesModel = mPostItems.get(position);

                tv_name.setText(profilesModel.getName());
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                tv_details.setText(profilesModel.getAge() +
                        "Yrs" + ", " +
                        profilesModel.getHeight() + ", " +
                        profilesModel.getWeight() + ", " +
                        profilesModel.getMaritalStatus() + ", " +
                        profilesModel.getStar() + ", " +
                        profilesModel.getEducation() + ", " +
                        profilesModel.getOccupassion() + ", " +
                        profilesModel.getCurrentDistrict());

                // The verified badge is shown only for the exact value "yes" and hidden otherwise,
                // which also resets recycled rows.
                if (profilesModel.getIsProfileVerified().equals("yes"))
                {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                try {
                    Date viewDate = new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                    String date = new SimpleDateFormat("dd-MM-yyyy").format(viewDate);

                    if (profilesModel.getPlViewedTime() != null) {
                        tv_date.setText("( " + date + " & " + profilesModel.getPlViewedTime() + " )");
                    } else {
                        tv_date.setText(" ( " + date + " ) ");
                    }
                }catch (ParseException ex)
                {
                    ex.printStackTrace();
                }

                // fit() sizes the image to the view's measured bounds. The loading drawable shows
                // until the image arrives.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);

                profileImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Unpaid users get the image popup here, not the upgrade alert used by the
                        // other buttons.
                        if (paymentStatus.equals("yes"))
                        {
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges", profilesModel);
                            intent.putExtra("Name", profilesModel.getName());
                            intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        }
                        else
                        {
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });

                tv_view_profile.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Paid users open the full profile with the shortlist and interest flags
                        // and a screen name, so the next screen receives this row's state and
                        // where it was opened from.
                        if (paymentStatus.equals("yes"))
                        {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoInterestMe");
                            context.startActivity(intent);
                        }
                        else
                        {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Same styling rule as the other adapter: only "yes" shows the grey "Shortlisted"
                // style, and each branch sets both colour and text so recycled rows are fully
                // reset.
                if (profilesModel.getIsShortlisted().equals("yes"))
                {
                    // setTint needs API 21. The TextView must carry a left compound drawable,
                    // since index 0 is read without a null check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }

                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                }
                else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }

                if (profilesModel.getIsInterestSent().equals("yes"))
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                }
                else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }

                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }

                tv_shortlist.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        String viewDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        String viewTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                        // For paid users this button opens the same full-profile screen with the
                        // same extras as View Profile; unpaid users get the upgrade prompt.
                        if (paymentStatus.equals("yes"))
                        {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoInterestMe");
                            context.startActivity(intent);
                        }
                        else
                        {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                tv_send_interest.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Like the shortlist button, this opens the full-profile screen for paid
                        // users instead of sending an interest from the list.
                        if (paymentStatus.equals("yes"))
                        {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoInterestMe");
                            context.startActivity(intent);
                        }
                        else
                        {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Builds a plain-text summary of the row, with name, ID and details in the same
                // order as the details line, and offers it through the system share chooser.
                layout_share.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,"I have found a profile : \n\n Name : " + profilesModel.getName() + "( "+ profilesModel.getMatrimonyID() + " )."
                                + "\n\n " + profilesModel.getAge() + "Yrs" + ", " + profilesModel.getHeight() + ", " +
                                profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " +
                                profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " +
                                profilesModel.getOccupassion() + ", " +
                                profilesModel.getCurrentDistrict() + ". "+"View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));

                    }
                });
            }
        }

        /**
         * Holder for the loading row. It has no bound views, so binding keeps the base class
         * behaviour.
         */
        public class ProgressHolder extends BaseViewHolder
        {
            ProgressHolder(View itemView)
            {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {

            }
        }

        /**
         * Upgrade prompt used by the row buttons of this adapter: "ok" opens the membership screen
         * and "Cancel" closes the dialog.
         */
        public void showAlertDialog(String message)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            final AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * Argument order here is textView before the model, unlike the other adapter's dialog.
         * "Yes" calls the POST removal removeInterest1.
         */
        public void showAlertDialog1(String message, final String interestID, final TextView textView, final ProfilesModel profilesModel)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    removeInterest1(interestID,textView,profilesModel);
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * "Yes" calls the POST removal removeShortlist1 with the row's view and model.
         */
        public void showAlertDialog2(String message, final String shortlistID, final TextView textView, final ProfilesModel profilesModel)
        {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    removeShortlist1(shortlistID,textView,profilesModel);
                }
            });
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            final AlertDialog alert = alertDialog.create();
            alert.show();
        }

        /**
         * GET variant that updates the row in place: on message code "1" it greys the button,
         * changes its text and marks the model, with no list reload.
         */
        public void sendInterest(final String message, final String partnerID, final String date, final String time, final TextView textView, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();


            RequestQueue queue = Volley.newRequestQueue(context);
            queue.add(new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl + StringConstants.sendInterestUrl + StringConstants.inputUserId + userid + "&" + StringConstants.inputPassword + password + StringConstants.inputInterest + message
                            + StringConstants.inputPartnerID + partnerID + StringConstants.inputViewDate + date + StringConstants.inputRegDate + date + StringConstants.inputRegTime + time,null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                JSONObject jsonObject = response.getJSONObject("response");

                                if (jsonObject.has("message_code")) {
                                    String messageCode = jsonObject.getString("message_code");

                                    if (messageCode.equals("1")) {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }

                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Interest Sent");

                                        // The model is updated as well as the view, so a rebind of
                                        // this row after scrolling keeps the "Interest Sent"
                                        // state.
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
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                sendInterest(message,partnerID,date,time,textView,profilesModel);
                            }
                        }
                    }));
        }

        /**
         * Identifies the interest by user and partner: the signed-in profile ID goes under the
         * user-id parameter and the row's matrimony ID under the partner parameter. interestID is
         * only passed on to the timeout retry.
         */
        public void removeInterest(String interestID, final TextView textView, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.add(new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl + StringConstants.removeInterest + StringConstants.inputUserId + profileID + "&" +
                            StringConstants.inputPassword + password + StringConstants.inputPartnerID + profilesModel.getMatrimonyID(),null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                if(response.has("Interest Profile"))
                                {
                                    if (response.getString("Interest Profile").equals("Interest Removed"))
                                    {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }

                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Send Interest");

                                        // Marking the model "no" keeps a later rebind in line with
                                        // the button just reset.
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
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                removeInterest(interestID,textView,profilesModel);
                            }
                        }
                    }));
        }

        /**
         * Same user-and-partner form as removeInterest. On "Shortlist Removed" the button is reset
         * to its default style and the model is marked "no".
         */
        public void removeShortlist(String shortListID, final TextView shortlistTextview, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.add(new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl + StringConstants.removeShortlist + StringConstants.inputUserId + profileID + "&" +
                            StringConstants.inputPassword + password + StringConstants.inputPartnerID + profilesModel.getMatrimonyID(),null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                if(response.has("Shortlisted Profile"))
                                {
                                    if (response.getString("Shortlisted Profile").equals("Shortlist Removed"))
                                    {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            shortlistTextview.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }

                                        shortlistTextview.setTextColor(context.getResources().getColor(R.color.black));
                                        shortlistTextview.setText("Shortlist");

                                        profilesModel.setIsShortlisted("no");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                            {
                                pDialog.dismiss();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                                removeShortlist(shortListID,shortlistTextview,profilesModel);
                            }
                        }
                    }));
        }

        /**
         * GET shortlist that updates the row in place on message code "1" and repeats itself with
         * the same arguments when the error text is the timeout message.
         */
        public void shortList(final String partnerID, final String date, final String time, final TextView shortlistTextview, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjReq;

            jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl + StringConstants.shortListUrl + StringConstants.inputUserId + userid + "&" +
                            StringConstants.inputPassword + password + StringConstants.inputPartnerID + partnerID + StringConstants.inputViewDate + date + StringConstants.inputRegDate + date +
                            StringConstants.inputRegTime + time, null,

                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                JSONObject jsonObject = response.getJSONObject("response");

                                if (jsonObject.has("message_code")) {
                                    String messageCode = jsonObject.getString("message_code");

                                    if (messageCode.equals("1"))
                                    {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                            shortlistTextview.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }

                                        shortlistTextview.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        shortlistTextview.setText("Shortlisted");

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
                    }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                        shortList(partnerID, date, time, shortlistTextview, profilesModel);
                    }
                }
            });

            queue.add(jsonObjReq);
        }

        /**
         * POST form of shortList. The same values travel as form fields from getParams; the cache
         * of this call's new queue is cleared before the request is added.
         */
        public void shortList1(final String partnerID, final String date, final String time, final TextView shortlistTextview, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue request = Volley.newRequestQueue(context);
            request.getCache().clear();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.shortListUrl,
                    new com.android.volley.Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            Log.d("Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject resultObject = jsonObject.getJSONObject("response");

                                if (resultObject.has("message_code")) {
                                    String messageCode = resultObject.getString("message_code");

                                    if (messageCode.equals("1"))
                                    {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                                            shortlistTextview.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }

                                        shortlistTextview.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        shortlistTextview.setText("Shortlisted");

                                        profilesModel.setIsShortlisted("yes");

                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                    }
                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            // Exact text comparison; on a timeout the same POST is repeated with
                            // the same arguments.
                            if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                                shortList1(partnerID,date,time,shortlistTextview,profilesModel);
                            }
                        }
                    }
            )
            {
                @Override
                protected Map<String, String> getParams()
                {
                    // The click date is sent both as the view date and as the registration date,
                    // alongside the time.
                    Map<String, String> params = new HashMap<>();
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPartnerID, partnerID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputViewDate, date);
                    params.put(StringConstants.inputRegDate, date);
                    params.put(StringConstants.inputRegTime, time);

                    return params;
                }
            };

            request.add(stringRequest);
        }

        /**
         * POST removal keyed like removeShortlist: signed-in profile ID as user, row matrimony ID
         * as partner. shortListID is only passed on to the retry.
         */
        public void removeShortlist1(String shortListID, final TextView shortlistTextview, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue request = Volley.newRequestQueue(context);
            request.getCache().clear();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeShortlist,
                    new com.android.volley.Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            Log.d("Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // The reply is checked at its top level, not inside a "response"
                                // object as the add calls expect.
                                if(jsonObject.has("Shortlisted Profile"))
                                {
                                    if (jsonObject.getString("Shortlisted Profile").equals("Shortlist Removed"))
                                    {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            shortlistTextview.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }

                                        shortlistTextview.setTextColor(context.getResources().getColor(R.color.black));
                                        shortlistTextview.setText("Shortlist");

                                        profilesModel.setIsShortlisted("no");
                                    }
                                }
                                if (pDialog.isShowing())
                                {
                                    pDialog.dismiss();
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                                removeShortlist1(shortListID,shortlistTextview,profilesModel);
                            }
                        }
                    }
            )
            {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };

            request.add(stringRequest);
        }

        /**
         * POST form of sendInterest. On message code "1" it updates the row and model in place
         * instead of reloading the list.
         */
        public void sendInterest1(final String message, final String partnerID, final String date, final String time, final TextView textView, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue request = Volley.newRequestQueue(context);
            request.getCache().clear();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.sendInterestUrl,
                    new com.android.volley.Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            Log.d("Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject resultObject = jsonObject.getJSONObject("response");


                                if (resultObject.has("message_code"))
                                {
                                    String messageCode = resultObject.getString("message_code");

                                    if (messageCode.equals("1"))
                                    {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }

                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Interest Sent");

                                        profilesModel.setIsInterestSent("yes");
                                    }

                                    if (pDialog.isShowing()) {
                                        pDialog.dismiss();
                                    }
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                                sendInterest1(message,partnerID,date,time,textView,profilesModel);
                            }
                        }
                    }
            )
            {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPassword, password);
                    // The interest message chosen in the dialog is sent as its own form field.
                    params.put(StringConstants.inputInterest, message);
                    params.put(StringConstants.inputPartnerID, partnerID);
                    params.put(StringConstants.inputViewDate, date);
                    params.put(StringConstants.inputRegDate, date);
                    params.put(StringConstants.inputRegTime, time);
                    return params;
                }
            };

            request.add(stringRequest);
        }

        /**
         * POST removal of an interest using the signed-in profile ID and the row's matrimony ID;
         * success resets the button and marks the model "no".
         */
        public void removeInterest1(String interestID, final TextView textView, final ProfilesModel profilesModel)
        {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue request = Volley.newRequestQueue(context);
            request.getCache().clear();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeInterest,
                    new com.android.volley.Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response)
                        {
                            Log.d("Response", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if(jsonObject.has("Interest Profile"))
                                {
                                    if (jsonObject.getString("Interest Profile").equals("Interest Removed"))
                                    {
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
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    },
                    new com.android.volley.Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error)
                        {
                            if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                                removeInterest1(interestID,textView,profilesModel);
                            }
                        }
                    }
            )
            {
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());

                    return params;
                }
            };

            request.add(stringRequest);
        }

        /**
         * The profileID parameter shadows the adapter's field, so inside this method it is the
         * row's matrimony ID and is sent as the partner. Submitting with a chosen message calls
         * sendInterest1.
         */
        public void showInterestMessageDialog(final String profileID, final TextView textView, final ProfilesModel profilesModel)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup interestRadioGroup = (RadioGroup)dialog.findViewById(R.id.radio_interest_message);
            // A one-element array so the radio listener can change the chosen message; it starts
            // empty, which the submit check treats as no choice.
            final String interestMessage[] = new String[]{""};
            Button cancelButton = (Button)dialog.findViewById(R.id.button_cancel);
            Button submitButton = (Button)dialog.findViewById(R.id.button_submit);
            interestRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    RadioButton radioButton = group.findViewById(checkedId);

                    interestMessage[0] = radioButton.getText().toString().trim();

                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String viewDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String viewTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    // The dialog closes before the check, so an empty choice only produces the
                    // toast and the user has to reopen the dialog.
                    dialog.dismiss();
                    if (!interestMessage[0].isEmpty()) {
                        sendInterest1(interestMessage[0], profileID, viewDate, viewTime, textView, profilesModel);
                    } else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
