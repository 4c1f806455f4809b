/*
 * Builds a home screen list in which page 1, 2 and 3 fetch recently joined, matching and viewed-me
 * profiles through separate POST requests, each named by a type string. onCreateView sets up the
 * outer list with PostRecyclerAdapter and requests page 1. A pagination scroll listener then asks
 * for later pages while isLoading and isLastPage allow. Each response becomes WelcomePageModel
 * rows holding ProfilesModel lists, and it also updates the toolbar alert badge and the membership
 * values saved in shared preferences. Each row binds a nested RecentProfilesListAdapter. Its
 * buttons open gallery or full-profile screens when the saved payment status is "yes", and
 * otherwise offer a membership upgrade.
 */
package com.sysatia.knamatrimony.fragments;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatia.knamatrimony.BaseViewHolder;
import com.sysatia.knamatrimony.GalleryNewActivity;
import com.sysatia.knamatrimony.HomePageActivity;
import com.sysatia.knamatrimony.JustJoinedActivity;
import com.sysatia.knamatrimony.MatchedProfilesActivity;
import com.sysatia.knamatrimony.MembershipActivity;
import com.sysatia.knamatrimony.PaginationScrollListener;
import com.sysatia.knamatrimony.ProfileFullViewActivity;
import com.sysatia.knamatrimony.R;
import com.sysatia.knamatrimony.StringConstants;
import com.sysatia.knamatrimony.WelcomePageModel;
import com.sysatia.knamatrimony.WhoViewedMyProfileActivity;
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
 * The inner adapters are non-static, so they can read this fragment's fields; a bare profileID
 * inside them refers to this field unless the adapter declares its own. The fields are shared
 * between onCreateView, the Volley callbacks and those adapters.
 */
public class NewHomeFragment extends Fragment {

    RecyclerView recyclerView;
    View view;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String userid,profileID,password;
    WelcomePageModel welcomePageModel;
    /**
     * Each response replaces this list before filling it. adapter.addItems then copies its entries
     * into the adapter's own list, so a later replacement never changes rows already shown.
     */
    List<WelcomePageModel> welcomePageModelList=new ArrayList<WelcomePageModel>();
    List<ProfilesModel> profilesModelList=new ArrayList<ProfilesModel>();
    ProfilesModel profilesModel;

    List<GalleryImages> recentProfileImages=new ArrayList<GalleryImages>();
    RelativeLayout layoutProgress;
    LinearLayoutManager horizontalLayoutManager;
    private PostRecyclerAdapter adapter;
    ViewPager viewPager;

    /**
     * Page numbers start at 1, and each page asks the server for one section type. With pageCount
     * at 3, page 3 is the last one requested.
     */
    int currentPage = 1;
    /**
     * Both flags are read by the scroll listener, which asks for more only while neither is true.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    int pageCount = 3;
    RelativeLayout layout_notification;
    TextView tv_notification_count;
    HomePageActivity myActivity;

    private Context mContext;
    private RequestQueue requestQueue;
    String type="registered";
    private boolean shouldRefreshOnResume = false;

    /**
     * mContext is kept here because onCreateView, the request queue and the adapters all need it,
     * and onAttach runs before onCreateView.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Method","OnStartCalled");
    }

    /**
     * Stopping the queue halts its dispatchers. Setting the field to null makes
     * getJustJoinedProfiles1 build a new queue if it is called again.
     */
    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.layout_new_home_fragment, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_welcome_profile);
        layoutProgress=(RelativeLayout)view.findViewById(R.id.layoutProgress);

        // Each value falls back to "0" when nothing is saved, and those values are then sent as
        // the request parameters.
        preferences = getContext().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID= preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        // This single editor is shared with the response handler, which stores badge counts and
        // membership values through it.
        editor = preferences.edit();

        horizontalLayoutManager=new LinearLayoutManager(mContext);


        // The host activity must be a HomePageActivity; any other host fails with a
        // ClassCastException on the cast below.
        viewPager=(ViewPager)getActivity().findViewById(R.id.pager1);
        Toolbar toolbar = ((HomePageActivity)getActivity()).findViewById(R.id.toolbar);
        // The badge views belong to the activity's toolbar, not to this fragment's layout, so a
        // response updates the badge the activity shows.
        tv_notification_count = toolbar.findViewById(R.id.text_notification_count);
        layout_notification = toolbar.findViewById(R.id.layout_notification);

        // RemainingAlertCount is the unread count saved by the last response. Only a positive
        // value is shown, so zero or less leaves the badge blank.
        int remainingCount=preferences.getInt("RemainingAlertCount",0);
        if(remainingCount>0) {
            tv_notification_count.setText(String.valueOf(remainingCount));
        }else{
            tv_notification_count.setText("");
        }

        myActivity=(HomePageActivity)getActivity();


        recyclerView.setLayoutManager(horizontalLayoutManager);
            // The adapter owns the empty ArrayList it is given here. Rows and the loading
            // placeholder are all added to that list later.
            adapter = new PostRecyclerAdapter(mContext, new ArrayList<>(), profileID);


        recyclerView.setAdapter(adapter);
        // These fields outlive the view, so resetting them makes a recreated view start again from
        // page 1 rather than from the page reached earlier.
        currentPage = 1;
        isLastPage = false;
        isLoading = false;
        // Page 1 is requested straight away, before the listener is attached, because an empty
        // list has nothing to scroll.
        getJustJoinedProfiles1();

        // The listener calls loadMoreItems only while isLoading() and isLastPage() both return
        // false.
        recyclerView.addOnScrollListener(new PaginationScrollListener(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the request goes out so that further scroll events don't
                // request the same page twice. The response or error handler clears it again.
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

        return view;
    }

    /**
     * Sends one POST for currentPage and appends the parsed rows to the adapter. When a later page
     * comes back empty, it moves on to the next page by calling itself. Every callback runs on the
     * main thread, where Volley delivers responses, so the views can be touched directly.
     */
    public void getJustJoinedProfiles1()
    {
        // Page 1 maps to "registered", page 2 to "matched" and page 3 to "viewedme". Any other
        // page value keeps the type left by the previous call.
        if(currentPage==1)
            type="registered";

        if(currentPage==2)
            type="matched";

        if(currentPage==3)
            type="viewedme";


        // Calls share one request queue and clear its cache, so every page is fetched from the
        // server.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(mContext);
        requestQueue.getCache().clear();
        String url =StringConstants.mainUrl + StringConstants.welcomeUrl;
        // The listeners below read currentPage when the response arrives, not when the request was
        // sent. They rely on only one page being in flight at a time.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response",response);
                        try {
                            // A new list is started for each response so that rows from earlier
                            // pages are not appended a second time.
                            welcomePageModelList=new ArrayList<WelcomePageModel>();
                            JSONObject jsonObject1 = new JSONObject(response);
                            // A response without "result" leaves the list empty and is handled
                            // below like an empty page.
                            if(jsonObject1.has("result")) {
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("result");
                                welcomePageModelList=new ArrayList<WelcomePageModel>();
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                                    // A model is made for every entry, but only entries that carry
                                    // "Profiles" are added to the list.
                                    welcomePageModel = new WelcomePageModel();

                                    // The badge adds the alerts that arrived since the last stored
                                    // total to the unread count. For example, 1 unread, stored
                                    // AlertCount 40 and server profilecount 45 give a badge of
                                    // "6", and 45 is stored. Only the bell clears the unread count.
                                    if(jsonObject2.has("profilecount")){
                                        int profileCount=Integer.parseInt(jsonObject2.getString("profilecount"));
                                        int alertCount = preferences.getInt("AlertCount", 0);
                                        if(alertCount!=profileCount){
                                            int remainingCount=preferences.getInt("RemainingAlertCount",0)+profileCount-alertCount;
                                            if(remainingCount>0){
                                                tv_notification_count.setText(String.valueOf(remainingCount));
                                            }else{
                                                tv_notification_count.setText("");
                                            }
                                            editor.putInt("AlertCount", profileCount);
                                            editor.putInt("RemainingAlertCount", remainingCount);
                                            editor.apply();
                                            editor.commit();
                                        }
                                    }

                                    if(jsonObject2.has("profilecount")){
                                        int profileCount=Integer.parseInt(jsonObject2.getString("profilecount"));
                                        int alertCount = preferences.getInt("AlertCount", 0);
                                        if(alertCount!=profileCount){
                                            int remainingCount=preferences.getInt("RemainingAlertCount",0)+profileCount-alertCount;
                                            if(remainingCount>0){
                                                tv_notification_count.setText(String.valueOf(remainingCount));
                                            }else{
                                                tv_notification_count.setText("");
                                            }
                                            editor.putInt("AlertCount", profileCount);
                                            editor.putInt("RemainingAlertCount", remainingCount);
                                            editor.apply();
                                            editor.commit();
                                        }
                                    }


                                    // The page number picks the row's drawable and title wording.
                                    // For example, a count of "12" on page 1 gives "12 Recently
                                    // Joined Profiles". A count of "0" or no count gives an empty
                                    // title, which makes onBind hide the title and See all.
                                    if(currentPage==1) {
                                        welcomePageModel.setImage(R.drawable.ad5);
                                        if (jsonObject2.has("count")) {
                                            if(Integer.parseInt(jsonObject2.getString("count"))>0)
                                                welcomePageModel.setTitle(jsonObject2.getString("count") + " Recently Joined Profiles");
                                            else
                                                welcomePageModel.setTitle("");
                                        } else
                                            welcomePageModel.setTitle("");
                                    }
                                    if(currentPage==2) {
                                        welcomePageModel.setImage(R.drawable.ad4);
                                        if (jsonObject2.has("count")) {
                                            if(Integer.parseInt(jsonObject2.getString("count"))>0)
                                                welcomePageModel.setTitle(jsonObject2.getString("count") + " Matching Profiles");
                                            else
                                                welcomePageModel.setTitle("");
                                        } else
                                            welcomePageModel.setTitle("");
                                    }

                                    if(currentPage==3) {
                                        welcomePageModel.setImage(R.drawable.ad6);
                                        if (jsonObject2.has("count")) {
                                            if(Integer.parseInt(jsonObject2.getString("count"))>0)
                                                welcomePageModel.setTitle(jsonObject2.getString("count") + " Members Viewed You");
                                            else
                                                welcomePageModel.setTitle("");
                                        } else
                                            welcomePageModel.setTitle("");
                                    }

                                    // The stored payment status is what each new
                                    // RecentProfilesListAdapter reads in its constructor to decide
                                    // between opening profiles and offering an upgrade.
                                    if(jsonObject2.has("payment_status"))
                                    {
                                        String paymentStatus=jsonObject2.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                    }

                                    // These keys are matched exactly as the server sends them,
                                    // spaces included; a different spelling would simply leave the
                                    // stored value unchanged.
                                    if(jsonObject2.has("Remaining Contects"))
                                    {
                                        String remainingContacts=jsonObject2.getString("Remaining Contects");
                                        editor.putString(StringConstants.prefRemainingContacts, remainingContacts);
                                    }

                                    if(jsonObject2.has("Remaining Horoscope"))
                                    {
                                        String remainingHoroscopes=jsonObject2.getString("Remaining Horoscope");
                                        editor.putString(StringConstants.prefRemainingHoroscopes, remainingHoroscopes);
                                    }

                                    // Values put through the editor become visible to getString in
                                    // memory as soon as commit or apply runs. So nested adapters
                                    // created during the following addItems already see the new
                                    // payment status.
                                    editor.commit();
                                    editor.apply();

                                    // Each entry gets its own new profiles list, so rows never
                                    // share one list.
                                    if (jsonObject2.has("Profiles")) {
                                        profilesModelList = new ArrayList<ProfilesModel>();
                                        JSONArray jsonArray2 = jsonObject2.getJSONArray("Profiles");
                                        // getString throws JSONException when a key is missing.
                                        // That ends parsing in the outer catch, and none of this
                                        // response's rows reach the adapter.
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(jsonObject3.getString("id"));
                                            profilesModel.setMatrimonyID(jsonObject3.getString("profile_id"));
                                            profilesModel.setName(jsonObject3.getString("name"));
                                            profilesModel.setAge(jsonObject3.getString("age"));
                                            profilesModel.setMaritalStatus(jsonObject3.getString("marital_status"));
                                            profilesModel.setHeight(jsonObject3.getString("height"));
                                            profilesModel.setWeight(jsonObject3.getString("weight"));
                                            profilesModel.setEducation(jsonObject3.getString("education"));
                                            profilesModel.setOccupassion(jsonObject3.getString("occupation"));
                                            profilesModel.setStar(jsonObject3.getString("star"));
                                            profilesModel.setCurrentDistrict(jsonObject3.getString("district"));
                                            profilesModel.setImage(jsonObject3.getString("image"));
                                            profilesModel.setIsShortlisted(jsonObject3.getString("shortlist"));
                                            profilesModel.setIsInterestSent(jsonObject3.getString("interest"));
                                            profilesModel.setShortlistID(jsonObject3.getString("shortlist_id"));
                                            profilesModel.setInterestID(jsonObject3.getString("interest_id"));

                                            profilesModel.setIsKSKVerified(jsonObject3.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(jsonObject3.getString("profile_verification"));
                                            // The album has its own try block. A bad album entry
                                            // keeps only the images parsed before it and does not
                                            // abort the whole response; a profile without "album"
                                            // gets an empty list.
                                            recentProfileImages=new ArrayList<GalleryImages>();
                                            if(jsonObject3.has("album"))
                                            {
                                                try {
                                                    JSONArray jsonArray3=jsonObject3.getJSONArray("album");
                                                    recentProfileImages=new ArrayList<GalleryImages>();
                                                    for(int k=0;k<jsonArray3.length();k++)
                                                    {
                                                        GalleryImages galleryImages=new GalleryImages();
                                                        JSONObject jsonObject4=jsonArray3.getJSONObject(k);
                                                        galleryImages.setImage(jsonObject4.getString("image"));
                                                        recentProfileImages.add(galleryImages);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }

                                            profilesModel.setGalleryImages(recentProfileImages);
                                            // The album count is the number of parsed images,
                                            // stored as text. For example, three album entries
                                            // give "3".
                                            profilesModel.setAlbumCount(String.valueOf(recentProfileImages.size()));

                                            profilesModelList.add(profilesModel);

                                        }
                                        welcomePageModel.setProfilesModelList(profilesModelList);
                                        welcomePageModelList.add(welcomePageModel);
                                    }
                                }
                            }

                            // When rows arrived, any loading placeholder is swapped for the new
                            // rows, and a new placeholder is added unless this was the last page.
                            if(welcomePageModelList.size()>0){
                            // Page 1 never added a placeholder, and every later page did, so the
                            // row removed here is always the placeholder.
                            if (currentPage != 1) adapter.removeLoading();
                            adapter.addItems(welcomePageModelList);
                            // Example: page 1 rows are followed by a placeholder. Page 3 rows are
                            // not, and page 3 sets isLastPage so the listener stops asking.
                            if (currentPage < pageCount)
                                adapter.addLoading();
                            else
                                isLastPage = true;
                            isLoading = false;
                            } else if (currentPage != 1) {
                                if (currentPage < pageCount) {
                                    currentPage += 1;
                                    getJustJoinedProfiles1();
                                } else {
                                    adapter.removeLoading();
                                    isLastPage = true;
                                    isLoading = false;
                                }
                            }
                            // The overlay is hidden on every parsed response, including the
                            // recursive skip-ahead path.
                            layoutProgress.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage != 1) currentPage -= 1;
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the timeout message from StringConstants.ErrorMessage triggers a retry,
                // with the same page and type. Other errors hide the progress overlay, and a later
                // page steps back so scrolling can request it again.
                layoutProgress.setVisibility(View.GONE);
                // ErrorMessage turns the VolleyError into user-facing text, and only that text
                // decides whether to retry.
                String errorText=StringConstants.ErrorMessage(error);
                if(errorText.equals("Connection TimeOut! Please check your internet connection."))
                    getJustJoinedProfiles1();
                else if (currentPage != 1) {
                    currentPage -= 1;
                    isLoading = false;
                }
            }
        }) {
            // Volley sends these parameters form-encoded in the POST body. type is read when the
            // request is sent, so it matches the page set at the top of this method.
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();
                param.put(StringConstants.inputLoginUserId, userid);
                param.put(StringConstants.inputProfileID, profileID);
                param.put(StringConstants.inputPassword, password);
                param.put(StringConstants.inputType, type);
                return param;
            }
        };

        // The request shares this fragment's queue, so onDestroy's stop also halts any request
        // still waiting.
        requestQueue.add(stringRequest);
    }

    /**
     * Adapter for the outer list. Every entry is a section row, except a trailing placeholder that
     * shows a spinner while the next page loads.
     */
    public class PostRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private static final int VIEW_TYPE_LOADING = 0;
        private static final int VIEW_TYPE_NORMAL = 1;
        /**
         * This flag is true exactly while the last entry of mPostItems is the placeholder added by
         * addLoading.
         */
        private boolean isLoaderVisible = false;

        private List<WelcomePageModel> mPostItems;

        /**
         * Here profileID is this adapter's own field, so the row ViewHolder below passes this
         * value, not the fragment's field, to the nested adapters.
         */
        public PostRecyclerAdapter(Context context, List<WelcomePageModel> postItems, String profileId) {
            mPostItems = postItems;
            this.context=context;
            this.profileID=profileId;
        }
        String profileID;
        Context context;

        @Override
        @NonNull
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only returns these two values, so the default branch is not reached.
            switch (viewType) {
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.item_loading, parent, false));
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.layout_welcone_page_row, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder( @NonNull BaseViewHolder holder, int position) {
            holder.onBind(position);
        }

        /**
         * Example: with two section rows and the placeholder, the size is 3 and position 2 is
         * VIEW_TYPE_LOADING. Without the placeholder, every position is normal.
         */
        @Override
        public int getItemViewType(int position) {
            if (isLoaderVisible) {
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            return mPostItems == null ? 0 : mPostItems.size();
        }

        /**
         * notifyDataSetChanged rebinds every row, so each one builds a fresh nested adapter that
         * reads the current saved payment status.
         */
        public void addItems(List<WelcomePageModel> postItems) {
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        /**
         * The placeholder is an empty WelcomePageModel. It is never passed to ViewHolder.onBind,
         * because its position gets the loading view type.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new WelcomePageModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * This removes whatever entry is last. Callers only use it while the placeholder is at the
         * end, and the placeholder is non-null, so the check passes for it.
         */
        public void removeLoading() {
            isLoaderVisible = false;
            int position = mPostItems.size() - 1;
            WelcomePageModel item = getItem(position);
            if (item != null) {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * Drops every entry, placeholder included, while isLoaderVisible keeps its current value.
         */
        public void clear() {
            mPostItems.clear();
            notifyDataSetChanged();
        }

        WelcomePageModel getItem(int position) {
            return mPostItems.get(position);
        }

        /**
         * Butter Knife fills these fields through the binding class for this holder, so they must
         * stay non-private and keep their ids.
         */
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.image_ad)
            ImageView iv_ad;
            @BindView(R.id.flipper1)
            ViewFlipper viewPager1;
            @BindView(R.id.text_title)
            TextView tv_title;
            @BindView(R.id.text_see_all)
            TextView tv_see_all;
            @BindView(R.id.recyclerview)
            RecyclerView recyclerView;


            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // The position maps directly into mPostItems, because the placeholder only ever
                // sits at the last position and uses ProgressHolder.
                WelcomePageModel item = mPostItems.get(position);

                // A null title leaves visibility and the nested list as the recycled holder last
                // had them. An empty title hides the title and See all.
                if (item.getTitle() != null) {
                    if (!item.getTitle().isEmpty()) {
                        tv_title.setVisibility(View.VISIBLE);
                        tv_see_all.setVisibility(View.VISIBLE);
                        tv_title.setText(item.getTitle());
                        iv_ad.setImageResource(item.getImage());

                        // A new nested adapter per bind picks up preferences saved by the latest
                        // response. Its profile id is this adapter's profileID.
                        RecentProfilesListAdapter adapter = new RecentProfilesListAdapter(context, item.getProfilesModelList(), profileID);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);
                    } else {
                        tv_title.setVisibility(View.GONE);
                        tv_see_all.setVisibility(View.GONE);
                    }
                }
                // The listener captures the bind position. Row 0 opens JustJoinedActivity, row 1
                // opens MatchedProfilesActivity and row 2 opens WhoViewedMyProfileActivity; any
                // other position does nothing.
                tv_see_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position == 0) {
                            Intent intent = new Intent(context, JustJoinedActivity.class);
                            context.startActivity(intent);
                        }if (position == 1) {
                            Intent intent = new Intent(context, MatchedProfilesActivity.class);
                            context.startActivity(intent);
                        }
                        if (position == 2) {
                            Intent intent = new Intent(context, WhoViewedMyProfileActivity .class);
                            context.startActivity(intent);
                        }
                    }
                });

            }

            @Override
            protected void clear() {

            }
        }


        /**
         * Holder for the loading placeholder row. It only displays item_loading and has no data to
         * bind.
         */
        public class  ProgressHolder extends BaseViewHolder {
            ProgressHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            protected void clear() {
            }
        }

    }

    /**
     * Binds section rows from a fixed list, with no pagination. It finds its views with
     * findViewById rather than Butter Knife and resolves profileID to the fragment's field.
     */
    public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder>
    {
        Context context;
        SharedPreferences preferences;
        String userid,password,paymentStatus,contactsRemaining,horoscopesRemaining;
        HomePageActivity homePageActivity;


        List<WelcomePageModel> welcomePageModelList=new ArrayList<WelcomePageModel>();

        public HomeListAdapter(Context context,List<WelcomePageModel> welcomePageModelList) {
            this.context=context;
            this.welcomePageModelList=welcomePageModelList;

            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword, "0");
            // Payment status falls back to "no" when nothing has been saved yet.
            paymentStatus=preferences.getString(StringConstants.prefPaymentStatus, "no");

            homePageActivity=HomePageActivity.getInstance();

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_welcone_page_row,parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull HomeListAdapter.ViewHolder holder, int position)
        {

            WelcomePageModel welcomePageModel=welcomePageModelList.get(position);

            if(welcomePageModel.getTitle()!=null)
            {
                if(!welcomePageModel.getTitle().isEmpty())
                {
                    holder.tv_title.setVisibility(View.VISIBLE);
                    holder.tv_see_all.setVisibility(View.VISIBLE);

                    holder.tv_title.setText(welcomePageModel.getTitle());
                    holder.iv_ad.setImageResource(welcomePageModel.getImage());
                    // This adapter has no profileID of its own, so this is the fragment's value
                    // read from preferences in onCreateView.
                    RecentProfilesListAdapter adapter = new RecentProfilesListAdapter(context,welcomePageModel.getProfilesModelList(),profileID);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    holder.recyclerView.setLayoutManager(linearLayoutManager);
                    holder.recyclerView.setAdapter(adapter);
                }
                else
                {
                    holder.tv_title.setVisibility(View.GONE);
                    holder.tv_see_all.setVisibility(View.GONE);
                }
            }

            // Position 0 shows the flipper in place of the ad image, and every other row shows its
            // ad image.
            if (position == 0) {
                holder.viewPager1.setVisibility(View.VISIBLE);
                holder.iv_ad.setVisibility(View.GONE);
            } else {
                holder.iv_ad.setVisibility(View.VISIBLE);
                holder.viewPager1.setVisibility(View.GONE);
            }
            // Flipping is started on every bind, including rows where the flipper is hidden.
            holder.viewPager1.startFlipping();

            holder.tv_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (position == 0) {
                        Intent intent = new Intent(context, JustJoinedActivity.class);
                        context.startActivity(intent);
                    }if (position == 1) {
                        Intent intent = new Intent(context, MatchedProfilesActivity.class);
                        context.startActivity(intent);
                    }
                    if (position == 2) {
                        Intent intent = new Intent(context, WhoViewedMyProfileActivity .class);
                        context.startActivity(intent);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {

            return welcomePageModelList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public TextView tv_title,tv_see_all;
            public LinearLayout linearLayout;
            public ImageView iv_ad;
            ViewFlipper viewPager1;
            RecyclerView recyclerView;


            public ViewHolder(View view)
            {
                super(view);

                tv_title=(TextView)view.findViewById(R.id.text_title);
                tv_see_all=(TextView)view.findViewById(R.id.text_see_all);
                recyclerView=(RecyclerView)view.findViewById(R.id.recyclerview);
                viewPager1 = (ViewFlipper) view.findViewById(R.id.flipper1);
                iv_ad=(ImageView)view.findViewById(R.id.image_ad);
            }

        }
    }

    /**
     * Binds one profile card per ProfilesModel inside a section row. What the card shows and where
     * its taps lead depend on the payment status read once when the adapter is built.
     */
    public class RecentProfilesListAdapter extends RecyclerView.Adapter<RecentProfilesListAdapter.ViewHolder>
    {
        Context context;
        SharedPreferences preferences;
        String userid,password,paymentStatus,contactsRemaining,horoscopesRemaining;
        HomePageActivity homePageActivity;

        List<ProfilesModel> profilesModelList=new ArrayList<ProfilesModel>();

        public RecentProfilesListAdapter(Context context,List<ProfilesModel> profilesModelList,String profileId) {
            this.context=context;
            this.profilesModelList=profilesModelList;

            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword, "0");
            // paymentStatus is fixed for this adapter's lifetime. A status saved later only takes
            // effect when a section row is rebound and builds a new adapter.
            paymentStatus=preferences.getString(StringConstants.prefPaymentStatus, "no");

            homePageActivity=HomePageActivity.getInstance();

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_profile_listing_row_home,parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull RecentProfilesListAdapter.ViewHolder holder, int position)
        {

            ProfilesModel profilesModel=profilesModelList.get(position);

            holder.tv_name.setText(profilesModel.getName());
            // profileID here resolves to the fragment's field, because this adapter declares none
            // and only takes a profileId argument.
            holder.tv_login_user.setText(profileID);
            holder.tv_matri_id.setText(profilesModel.getMatrimonyID());
            holder.tv_album_count.setText(profilesModel.getAlbumCount());

            // Only the exact value "yes" counts as paid. Paid users see the matrimony id and the
            // star in the details, for example "25Yrs, 5.6, 60, Single, Star, BE, Engineer, City";
            // unpaid users get the same text without the star.
            if(paymentStatus.equals("yes")){
                holder.tv_matri_id.setVisibility(View.VISIBLE);
                holder.tv_details.setText(profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+ profilesModel.getCurrentDistrict());
            }
            else {
                holder.tv_matri_id.setVisibility(View.GONE);
                holder.tv_details.setText(profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+ profilesModel.getCurrentDistrict());

            }

            // fit() scales the downloaded image to the view's measured size, and the placeholder
            // shows until loading finishes.
            Picasso.get()
                    .load(profilesModel.getImage())
                    .fit()
                    .placeholder(R.drawable.load)
                    .into(holder.profileImage);

            // Only "yes" shows the verified mark, and any other value hides it on recycled holders
            // too.
            if(profilesModel.getIsProfileVerified().equals("yes"))
                holder.profileVerifiedImage.setVisibility(View.VISIBLE);
            else
                holder.profileVerifiedImage.setVisibility(View.GONE);

            // Paid users open the gallery with the whole ProfilesModel as an extra. Unpaid users
            // get a popup that previews the main photo and offers membership.
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(paymentStatus.equals("yes")) {

                        Intent intent = new Intent(context, GalleryNewActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the stored
                        // context is not an Activity.
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        // putExtra has no overload for an arbitrary object, so ProfilesModel must
                        // be Serializable or Parcelable for this to compile.
                        intent.putExtra("Imges", profilesModel);
                        intent.putExtra("Name", profilesModel.getName());
                        intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    }
                    else {
                        showpopupMessageDialog(profilesModel.getImage());
                    }
                }
            });

            // The gallery strip follows the same payment rule as the photo, but shows a text
            // upgrade prompt in place of the image popup.
            holder.layout_gallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(paymentStatus.equals("yes")) {

                        Intent intent = new Intent(context, GalleryNewActivity.class);
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Imges", profilesModel);
                        intent.putExtra("Name", profilesModel.getName());
                        intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    }
                    else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            // View profile, shortlist and send interest all open the full profile with the same
            // extras when paid, leaving the action to that screen.
            holder.tv_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(paymentStatus.equals("yes")) {

                        Intent intent = new Intent(context, ProfileFullViewActivity.class);
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                        intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                        intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                        intent.putExtra("ScreenName", "Home");
                        context.startActivity(intent);
                    }
                    else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            holder.tv_shortlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date = simpleDateFormat.format(new Date());
                    SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = simpleTimeFormat.format(Calendar.getInstance().getTime());

                    if(paymentStatus.equals("yes")) {

                        Intent intent = new Intent(context, ProfileFullViewActivity.class);
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                        intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                        intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                        intent.putExtra("ScreenName", "Home");
                        context.startActivity(intent);
                    }
                    else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });


            holder.tv_send_interest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(paymentStatus.equals("yes")) {

                        Intent intent = new Intent(context, ProfileFullViewActivity.class);
                        intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                        intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                        intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                        intent.putExtra("ScreenName", "Home");
                        context.startActivity(intent);
                    }
                    else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            // Share needs no payment. It sends plain text through the system chooser, and the text
            // includes the star even for unpaid users.
            holder.layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                    i.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : "+profilesModel.getName()+"( "+profilesModel.getMatrimonyID()+" ).\n\n "+profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+ profilesModel.getCurrentDistrict()+". View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                    context.startActivity(Intent.createChooser(i, "Share via"));
                }
            });
        }


        /**
         * The dialog can only be closed with its two cancel controls, because setCancelable(false)
         * ignores back presses and outside taps.
         */
        public void showpopupMessageDialog(String image)
        {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);

            ImageView imageView=(ImageView)dialog.findViewById(R.id.image_profile);
            TextView tv_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
            Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);
            Button button_view_profile=(Button)dialog.findViewById(R.id.button_view_profile);


            Picasso.get()
                    .load(image)
                    .placeholder(R.drawable.load)
                    .into(imageView);

            tv_cancel.setOnClickListener(new View.OnClickListener() {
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


            // The view-profile button leads to the membership screen, not the profile, because
            // this popup is only shown to unpaid users.
            button_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    dialog.dismiss();
                    Intent intent=new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            dialog.show();
        }

        /**
         * The positive button opens the membership screen, and the negative one closes the dialog
         * with no other effect.
         */
        public void showAlertDialog(String message)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setMessage(message);

            alert.setPositiveButton("ok", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    Intent intent=new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

            });

            alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                    arg0.cancel();
                }
            });

            alert.create().show();
        }

        @Override
        public int getItemCount() {

            return profilesModelList.size();
        }

        /**
         * Views are looked up once per holder. Every id must exist in
         * layout_profile_listing_row_home, or the field is null and binding it throws.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public TextView tv_name,tv_matri_id,tv_view_profile,tv_send_interest,tv_shortlist,tv_date,tv_details,tv_album_count,tv_login_user;
            public CircleImageView profileImage;
            public ImageView verifiedImage;
            public ImageView profileVerifiedImage;

            LinearLayout layout_gallery,layout_share;


            public LinearLayout linearLayout;

            public ViewHolder(View view)
            {
                super(view);

                tv_name=(TextView)view.findViewById(R.id.text_name);
                tv_matri_id=(TextView)view.findViewById(R.id.text_matri_id);
                tv_details=(TextView)view.findViewById(R.id.text_details);
                tv_view_profile=(TextView)view.findViewById(R.id.text_view_profile);
                tv_send_interest=(TextView)view.findViewById(R.id.text_send_inerest);
                tv_shortlist=(TextView)view.findViewById(R.id.text_shortlist);

                tv_date=(TextView)view.findViewById(R.id.text_date);

                profileImage=(CircleImageView)view.findViewById(R.id.profile_image);
                verifiedImage=(ImageView)view.findViewById(R.id.image_verified);

                profileVerifiedImage=(ImageView)view.findViewById(R.id.image_profile_verified);
                layout_gallery=(LinearLayout)view.findViewById(R.id.layout_gallery);
                tv_album_count=(TextView)view.findViewById(R.id.text_album_count);
                tv_login_user=(TextView)view.findViewById(R.id.text_login_id);
                layout_share=(LinearLayout)view.findViewById(R.id.layout_share);

            }

        }
    }
}
