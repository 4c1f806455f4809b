/*
 * Shows a paged list of recently joined profiles. The fragment posts the saved login values and a
 * page number to the server, turns each page into ProfilesModel objects and appends them to
 * PostRecyclerAdapter1, which adds a placeholder loading row while more pages remain. A scroll
 * listener asks for the next page through the shared fields currentPage, isLoading and isLastPage,
 * and only the response and error handlers reset them. Row taps open another screen or, when the
 * saved payment status is not "yes", show a membership prompt. The adapter also holds POST and GET
 * helpers that add or remove a shortlist or interest and update the tapped row's label and model
 * once the server confirms.
 */
package com.sysatia.knamatrimony.fragments;

import android.app.Activity;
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
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sysatia.knamatrimony.BaseViewHolder;
import com.sysatia.knamatrimony.GalleryNewActivity;
import com.sysatia.knamatrimony.HomePageActivity;
import com.sysatia.knamatrimony.LoginActivity;
import com.sysatia.knamatrimony.MembershipActivity;
import com.sysatia.knamatrimony.PaginationScrollListener1;
import com.sysatia.knamatrimony.ProfileFullViewActivity;
import com.sysatia.knamatrimony.R;
import com.sysatia.knamatrimony.StringConstants;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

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
 * Fragment that owns the list view, the paging state and the request queue; the inner adapter
 * reads its layoutProgress view from its error handlers.
 */
public class JustJoinedFragment extends Fragment {
    RecyclerView recyclerViewProfiles;
    ProfilesModel profilesModel;
    TextView tv_updated_message,tv_no_matches, iv_refresh;
    ImageView imageBanner;
    /**
     * Replaced with a new list on each successful response, so it holds only the most recent page;
     * the adapter keeps the running total.
     */
    List<ProfilesModel> profilesModelList = new ArrayList<>();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    String userid, profileID, password;
    RelativeLayout layoutProgress;
    LinearLayout layout_total_count;
    View view;
    /**
     * Rebuilt for each profile while a page is parsed, so each ProfilesModel gets its own image
     * list.
     */
    List<GalleryImages> recentProfileImages = new ArrayList<>();
    private RecyclerView.Adapter mAdapter;
    LinearLayoutManager horizontalLayoutManager;
    int position = 0;
    private PostRecyclerAdapter1 adapter;
    /**
     * Set once a page arrives whose number is not below the server's page count, or when a later
     * page comes back empty; the scroll listener stops asking for pages while it is true.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment a next page is requested until its response or error is handled, so
     * that scrolling cannot start a second request for the same page.
     */
    private boolean isLoading = false;
    /**
     * Page to request next; it starts at 1, goes up before each scroll load and goes back down by
     * one when a later page fails.
     */
    int currentPage = 1;
    /**
     * Created on the first fetch and then reused by every later listing request; onDestroy stops
     * it and sets it to null.
     */
    private RequestQueue requestQueue;
    /**
     * String copy of currentPage, taken just before a request is built; getParams reads this field
     * when the request is sent.
     */
    String pageNumber = "1";
    /**
     * Value of the response's "count" key, which the code compares with currentPage as the number
     * of pages.
     */
    String pageCount = "";
    /**
     * Set in onAttach. The lifecycle calls onAttach before onCreateView, so the adapter and the
     * queue built there receive a non-null context.
     */
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Runs again each time the fragment is detached and re-attached, so every view reference
        // and all paging state below are set up from the start on the same instance.
        view = inflater.inflate(R.layout.layout_porfiles_listing, container, false);
        recyclerViewProfiles = view.findViewById(R.id.recyclerProfiles);
        tv_updated_message = view.findViewById(R.id.text_update_message);
        iv_refresh = view.findViewById(R.id.image_refresh);
        layoutProgress = view.findViewById(R.id.layoutProgress);
        tv_no_matches = view.findViewById(R.id.text_no_matches);
        layout_total_count = view.findViewById(R.id.layout_total_count);
        imageBanner = view.findViewById(R.id.image_banner);

        // Login values saved by other screens. A missing key gives "0", and that value is then
        // sent to the server as the id or password.
        preferences = getContext().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        editor = preferences.edit();

        // Despite the name this is a vertical layout manager, because it is built without an
        // orientation.
        horizontalLayoutManager = new LinearLayoutManager(getContext());

        layout_total_count.setVisibility(View.VISIBLE);

        // Only the console and the local variables below receive the current time; no field or
        // request reads these values.
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);

        Date todayTime = Calendar.getInstance().getTime();
        SimpleDateFormat date_timeCurrent = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String currentDateTime = date_timeCurrent.format(todayTime);

        // A timestamp formatted as "dd-MM-yyyy hh:mm a" splits on spaces into date, time and
        // day-period marker, so index 1 is the time and index 2 is the marker. Its text depends on
        // the device locale.
        String[] currentDateTimeArray = currentDateTime.split(" ");
        String currentTime = currentDateTimeArray[1];
        String amPm = currentDateTimeArray[2];
        if (!amPm.matches("a.m.") && !amPm.matches("am") && !amPm.matches("a.m") && !amPm.matches("p.m.") && !amPm.matches("pm")) {
            amPm.matches("p.m");
        }

        // The refresh icon starts HomePageActivity again instead of refetching the list inside
        // this fragment.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomePageActivity.class);
                startActivity(intent);
            }
        });

        AndroidNetworking.initialize(getContext());

        recyclerViewProfiles.setHasFixedSize(true);
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);

        // Each view creation starts with an empty adapter. The adapter reads the user id, password
        // and payment status from preferences once here, in its constructor.
        adapter = new PostRecyclerAdapter1(mContext, new ArrayList<ProfilesModel>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);

        // Paging must restart at page 1 because a view rebuilt through detach and attach reuses
        // this instance, whose fields still hold the old page and flags.
        currentPage = 1;
        isLastPage = false;
        isLoading = false;

        // Requests page 1. The scroll listener added below only ever requests later pages.
        getJustJoinedProfiles1();

        // The listener uses the same layout manager as the list so that it can tell when the last
        // visible row is near the end.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set and the page number raised before the request is made, so
                // scroll events that arrive while the request is in flight see isLoading and do
                // not add another request.
                isLoading = true;
                currentPage++;
                getJustJoinedProfiles1();
            }

            @Override
            public boolean isLastPage() {

                // The banner appears the first time the listener checks the flag after the last
                // page has loaded; the code never hides it again.
                if (isLastPage){
                    imageBanner.setVisibility(View.VISIBLE);
                }

                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        Log.d("JustJoined", "onCreate View Method Called");

        ((HomePageActivity)getActivity()).setFragmentRefreshListener(new HomePageActivity.FragmentRefreshListener() {
            @Override
            public void onRefresh() {

                // A refresh replaces the adapter with an empty one instead of clearing the old
                // one, then fetches page 1 again. isLoading is not changed here.
                currentPage = 1;
                isLastPage = false;
                adapter = new PostRecyclerAdapter1(mContext, new ArrayList<ProfilesModel>(), profileID);
                recyclerViewProfiles.setAdapter(adapter);

                getJustJoinedProfiles1();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("JustJoined", "onViewCreated Method Called");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("JustJoined", "oncreate Method Called");
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.d("JustJoined", "onStart Method Called");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the context for the adapter, the request queue and the logout redirect, which all
        // need it after onAttach has returned.
        mContext = context;

    }

    @Override
    public void onDestroy() {
        // Stopping the queue means pending listing requests no longer deliver results to this
        // fragment's views; setting it to null makes the next fetch build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Posts the login values and the current page to the listing endpoint. On success it appends
     * the parsed profiles to the adapter and updates the paging flags; on a bad session it logs
     * the user out. It must be called with currentPage already set to the wanted page, because
     * pageNumber is copied from it here.
     */
    public void getJustJoinedProfiles1(){
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(mContext);
        // Clearing the cache before each request stops an earlier page from being served again
        // from the queue's cache.
        requestQueue.getCache().clear();

        pageNumber = String.valueOf(currentPage);

        StringRequest strRq = new StringRequest(Request.Method.POST,StringConstants.mainUrl + StringConstants.justJoinedProfilesUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response",response);
                        try {
                            // Every field the code reads sits under the top-level "result" object;
                            // a response without it throws JSONException and falls into the catch
                            // below.
                            JSONObject jsonresult = new JSONObject(response).getJSONObject("result");
                            if (jsonresult.has("message_code")){
                                // "1" means success. Any other message_code is handled as a bad
                                // session further down; a result with no message_code at all
                                // changes nothing, not even the progress view.
                                if (jsonresult.getString("message_code").equals("1")){

                                    if (jsonresult.has("profile_count"))
                                        tv_updated_message.setText(jsonresult.getString("profile_count") + " Recently Joined Profiles");

                                    // Compared with currentPage below to decide whether a loading
                                    // row is needed. For example, a count of "3" allows pages 1
                                    // and 2 to add one and makes page 3 the last page.
                                    pageCount = jsonresult.getString("count");
                                    int pageCountInt = Integer.parseInt(pageCount);

                                    // The saved payment status decides what rows show and which
                                    // taps are allowed. The adapter reads it only in its
                                    // constructor, so a new value affects only adapters built
                                    // afterwards, on refresh or after the view is rebuilt.
                                    if (jsonresult.has("payment_status")){
                                        String paymentStatus = jsonresult.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                    }

                                    if (jsonresult.has("Remaining Contects"))
                                        editor.putString(StringConstants.prefRemainingContacts, jsonresult.getString("Remaining Contects"));

                                    if (jsonresult.has("Remaining Horoscope"))
                                        editor.putString(StringConstants.prefRemainingHoroscopes, jsonresult.getString("Remaining Horoscope"));

                                    // Both calls write the same edits: commit writes them at once
                                    // and returns the result, while apply writes them in the
                                    // background.
                                    editor.commit();
                                    editor.apply();

                                    // Starting a new list here means a page without "Just Joined"
                                    // counts as empty in the branch below.
                                    profilesModelList = new ArrayList<>();
                                    if (jsonresult.has("Just Joined")) {
                                        JSONArray jsonArray = jsonresult.getJSONArray("Just Joined");

                                        // Each profile entry must have every key read here; a
                                        // missing key throws and ends parsing of the whole page in
                                        // the outer catch, so none of that page's profiles are
                                        // added.
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(jsonObjectData.getString("id"));
                                            profilesModel.setMatrimonyID(jsonObjectData.getString("profile_id"));
                                            profilesModel.setName(jsonObjectData.getString("name"));
                                            profilesModel.setAge(jsonObjectData.getString("age"));
                                            profilesModel.setMaritalStatus(jsonObjectData.getString("marital_status"));
                                            profilesModel.setHeight(jsonObjectData.getString("height"));
                                            profilesModel.setWeight(jsonObjectData.getString("weight"));
                                            profilesModel.setEducation(jsonObjectData.getString("education"));
                                            profilesModel.setOccupassion(jsonObjectData.getString("occupation"));
                                            profilesModel.setStar(jsonObjectData.getString("star"));
                                            profilesModel.setCurrentDistrict(jsonObjectData.getString("district"));
                                            profilesModel.setImage(jsonObjectData.getString("image"));
                                            profilesModel.setIsShortlisted(jsonObjectData.getString("shortlist"));
                                            profilesModel.setIsInterestSent(jsonObjectData.getString("interest"));
                                            profilesModel.setShortlistID(jsonObjectData.getString("shortlist_id"));
                                            profilesModel.setInterestID(jsonObjectData.getString("interest_id"));
                                            profilesModel.setIsKSKVerified(jsonObjectData.getString("ksk_symbol"));
                                            profilesModel.setIsProfileVerified(jsonObjectData.getString("profile_verification"));

                                            recentProfileImages = new ArrayList<>();
                                            if (jsonObjectData.has("album")) {
                                                // A broken album is caught here, so the profile
                                                // keeps the images read before the error and the
                                                // page goes on parsing.
                                                try {
                                                    JSONArray jsonArrayAlbum = jsonObjectData.getJSONArray("album");

                                                    for (int j = 0; j < jsonArrayAlbum.length(); j++) {

                                                        GalleryImages galleryImages = new GalleryImages();
                                                        JSONObject jsonObjectAlbum = jsonArrayAlbum.getJSONObject(j);
                                                        galleryImages.setImage(jsonObjectAlbum.getString("image"));
                                                        recentProfileImages.add(galleryImages);
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            profilesModel.setGalleryImages(recentProfileImages);
                                            // The count is stored as text because the row shows it
                                            // directly in a TextView.
                                            profilesModel.setAlbumCount(String.valueOf(recentProfileImages.size()));
                                            profilesModelList.add(profilesModel);
                                        }
                                    }

                                    // Three cases follow. A page with profiles is appended. An
                                    // empty later page ends paging. An empty first page shows the
                                    // no-matches message. For example, with count 3, page 1
                                    // appends and adds a loading row, page 2 removes that row,
                                    // appends and adds it again, and page 3 removes it, appends
                                    // and sets isLastPage.
                                    if (profilesModelList.size() > 0) {
                                        tv_no_matches.setVisibility(View.GONE);

                                        // From page 2 on, the last row is the placeholder added by
                                        // the previous page; it must go before new items are
                                        // added, or it would end up in the middle of the list.
                                        if (currentPage != 1) adapter.removeLoading();

                                        adapter.addItems(profilesModelList);

                                        // A loading row is added only while more pages remain, so
                                        // the placeholder is always the last item while
                                        // isLoaderVisible is true.
                                        if (currentPage < pageCountInt ) adapter.addLoading();
                                        else isLastPage = true;

                                        isLoading = false;
                                    } else if (currentPage != 1) {
                                        adapter.removeLoading();
                                        isLastPage = true;
                                        isLoading = false;
                                    }else{
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }

                                    layoutProgress.setVisibility(View.GONE);
                                }else{
                                    // Any message_code other than "1" removes every saved
                                    // preference and sends the user to the login screen. The cast
                                    // assumes the context passed to onAttach is an Activity.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();

                                    Intent intent = new Intent(mContext, LoginActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                            }
                        } catch (JSONException e) {
                            // On a parse failure the page number goes back by one so that the next
                            // scroll asks for the same page again. For example, if page 3 fails,
                            // currentPage becomes 2 and the next load raises it to 3 again. Page 1
                            // stays at 1.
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

                // A timeout, recognised by the exact text returned from
                // StringConstants.ErrorMessage, sends the same page again with the same number.
                // Any other error rolls the page number back, as in the parse failure case.
                String errorMEssage = StringConstants.ErrorMessage(error);
                if (errorMEssage.equals("Connection TimeOut! Please check your internet connection.")){
                    getJustJoinedProfiles1();
                } else {
                    if (currentPage > 1) currentPage -= 1;
                    isLoading = false;
                }
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String,String>();
                params.put(StringConstants.inputLoginUserId,userid);
                params.put(StringConstants.inputProfileID,profileID);
                params.put(StringConstants.inputPassword,password);
                params.put(StringConstants.inputPagination,pageNumber);

                return params;
            }
        };
        requestQueue.add(strRq);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the fragment becomes visible, detaching and re-attaching it destroys and
        // rebuilds its view. That runs onCreateView again, which resets paging and reloads page 1.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            getFragmentManager().beginTransaction().detach(JustJoinedFragment.this).attach(JustJoinedFragment.this).commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set by onStop, so the view is rebuilt and page 1 reloaded once when the fragment returns
        // from the background, not on its first resume.
        if (shouldRefreshOnResume) {
            shouldRefreshOnResume = false;
            // refresh the fragment by detaching and re-attaching it
            getFragmentManager().beginTransaction().detach(JustJoinedFragment.this).attach(JustJoinedFragment.this).commit();
        }
    }

    /**
     * Starts false so the first onResume after creation does not rebuild the view that
     * onCreateView has just built.
     */
    private boolean shouldRefreshOnResume = false;

    @Override
    public void onStop() {
        super.onStop();

        // Any stop marks the list for a rebuild on the next resume.
        shouldRefreshOnResume = true;
    }

    /**
     * List adapter for profile rows plus an optional loading row at the end. Because it is an
     * inner class it can use the fragment's layoutProgress view. Its own fields shadow the
     * fragment's fields of the same names, and all of them are read once in the constructor.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they
         * must stay different from each other.
         */
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;

        Context context;
        String profileID, userid, password, paymentStatus;
        SharedPreferences preferences;
        /**
         * True only between addLoading and removeLoading; getItemViewType relies on it to treat
         * the last position as the loading row.
         */
        private boolean isLoaderVisible = false;
        /**
         * Shared list of real profiles, followed by an empty ProfilesModel while the loading row
         * is visible. The fragment passes a new empty list for each adapter.
         */
        private List<ProfilesModel> mPostItems;

        /**
         * Requires a non-null context, because preferences are read right away. A missing payment
         * status defaults to "no", which shows the reduced detail line and sends taps to
         * membership prompts.
         */
        public PostRecyclerAdapter1(Context context, List<ProfilesModel> postItems, String profileID) {
            mPostItems = postItems;
            this.context = context;
            this.profileID = profileID;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword, "0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus, "no");
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than these two returns null; getItemViewType only ever produces
            // these two values.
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
            // Each holder binds itself. The loading row's holder relies on the base class's
            // onBind, since it overrides only clear.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be the loading row, and only while the loader is shown.
            // For example, with 10 profiles plus the placeholder, size is 11 and position 10 gets
            // VIEW_TYPE_LOADING.
            return isLoaderVisible ? position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL : VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            // The count includes the placeholder entry, so the loading row takes up a real
            // position.
            return mPostItems == null ? 0 : mPostItems.size();
        }

        public void addItems(List<ProfilesModel> postItems) {
            // Adds to the shared list and redraws every row, not only the new ones.
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        public void addLoading() {
            isLoaderVisible = true;
            // An empty ProfilesModel stands in the list for the loading row so that positions and
            // getItemCount include it.
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        public void removeLoading() {
            // The flag is cleared first so that, by the time RecyclerView asks again, the last
            // position is treated as a normal row.
            isLoaderVisible = false;

            int position = mPostItems.size() - 1;

            // Removes whatever entry is last. The fragment calls this only when the last entry is
            // the placeholder; an empty list is skipped by the position check.
            if (position >= 0 && getItem(position) != null) {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        public void clear() {
            // Removes every entry, including a placeholder, but does not reset isLoaderVisible.
            mPostItems.clear();
            notifyDataSetChanged();
        }

        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }

        /**
         * Holder for one profile row. Its annotated fields are filled by the generated binding
         * class when the constructor calls ButterKnife.bind, and every click handler is attached
         * again on each bind.
         */
        public class ViewHolder extends BaseViewHolder {

            @BindView(R.id.profile_image)
            ImageView profileImage;

            @BindView(R.id.image_verified)
            ImageView verificationImage;

            @BindView(R.id.image_profile_verified)
            ImageView profileVerificationImage;

            @BindView(R.id.text_date)
            TextView tv_date;

            @BindView(R.id.text_name)
            TextView tv_name;

            @BindView(R.id.text_matri_id)
            TextView tv_matri_id;

            @BindView(R.id.text_details)
            TextView tv_details;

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
                // Fills the annotated fields from itemView; a missing id makes this throw while
                // the holder is being created.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(int position) {
                super.onBind(position);

                ProfilesModel profilesModel = mPostItems.get(position);
                tv_name.setText(profilesModel.getName());
                // Every row shows the logged-in user's profile id, not the listed profile's id.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                // The album count was stored when the page was parsed, as the number of album
                // images read for that profile.
                tv_album_count.setText(profilesModel.getAlbumCount());

                // Paid members also see the matrimony ID and the star
                if (paymentStatus.equals("yes")) {
                    tv_matri_id.setVisibility(View.VISIBLE);
                    // The details join the fields with ", " and put "Yrs" after the age, for
                    // example "25Yrs, <height>, <weight>, ...". Only this branch includes the
                    // star.
                    tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", " + profilesModel.getStar() + ", " + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());
                }
                else {
                    tv_matri_id.setVisibility(View.GONE);
                    tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", " + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", "  + profilesModel.getEducation() + ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict());
                }

                // The drawable loads as a thumbnail while the remote image downloads.
                // DiskCacheStrategy.ALL caches both the original and the resized image on disk.
                Glide.with(context).load(profilesModel.getImage())
                        .thumbnail(Glide.with(context).load(R.drawable.load))
                        .fitCenter()
                        .crossFade()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(profileImage);

                // Any value other than "yes", including "no", hides the badge, so the view's state
                // left over from a previous bind never carries over.
                if (profilesModel.getIsProfileVerified().equals("yes")) {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                }
                else {
                    profileVerificationImage.setVisibility(View.GONE);
                }

                // Paid users open the gallery screen; others get a popup that shows the profile
                // photo and offers a membership upgrade.
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (paymentStatus.equals("yes")){
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context
                            // that may not be an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The whole model is passed as an extra, which requires ProfilesModel
                            // to be Serializable or Parcelable.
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

                // The gallery strip behaves like the photo for paid users, but free users get the
                // upgrade alert instead of the photo popup.
                layout_gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (paymentStatus.equals("yes")){
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

                // Only paid users reach the full profile screen. The shortlist and interest flags
                // are passed along, presumably so that screen can show their current state.
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (paymentStatus.equals("yes")){
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "Home");
                            context.startActivity(intent);
                        }
                        else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // The label is set on every bind because recycled rows keep the colours and text
                // of the profile they showed before.
                if (profilesModel.getIsShortlisted().equals("yes")) {

                    // Index 0 of getCompoundDrawables is the start-side drawable, so the row
                    // layout must give this TextView one. The version check is there because
                    // Drawable.setTint needs API 21.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));

                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                }
                else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));

                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }

                if (profilesModel.getIsInterestSent().equals("yes")) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));

                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                }
                else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));

                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }

                // For paid users this tap opens the full profile screen, the same as View Profile,
                // and does not shortlist anything. The date and time formatted here are not passed
                // on.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        String formattedDate = df.format(new Date());

                        SimpleDateFormat date_time = new SimpleDateFormat("HH:mm:ss");
                        String formattedTime = date_time.format(Calendar.getInstance().getTime());

                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

                // Like the shortlist label, this opens the full profile for paid users rather than
                // sending an interest.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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

                // Builds a plain-text share with the profile's name, id and details, and lets the
                // user pick the receiving app from a chooser.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Partner Finder");
                        intent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : "+profilesModel.getName()+"( "+profilesModel.getMatrimonyID()+" ).\n\n "+ profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+ profilesModel.getWeight()+", "+ profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+ profilesModel.getEducation()+", "+ profilesModel.getOccupassion()+", "+ profilesModel.getCurrentDistrict() +". View full profile in Partner Finder. Download Partner Finder Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.partnerfinder."    );
                        context.startActivity(Intent.createChooser(intent, "Share via"));
                    }
                });
            }

            /**
             * Both holders leave clear empty, so recycling a row resets nothing; onBind sets every
             * field again each time.
             */
            @Override
            protected void clear() {

            }
        }

        /**
         * Holder for the loading row. It has no annotated fields, so ButterKnife.bind has nothing
         * to bind.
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
         * Non-cancellable dialog, so the back key cannot close it: the cancel text and cancel
         * button dismiss it, and the submit button dismisses it and opens the membership screen.
         */
        public void showpopupMessageDialog(String profileImage) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);

            ImageView profileImge = dialog.findViewById(R.id.image_profile);
            TextView tv_cancel = dialog.findViewById(R.id.text_cancel);
            Button btn_cancel = dialog.findViewById(R.id.button_cancel);
            Button btn_submit = dialog.findViewById(R.id.button_view_profile);

            // Picasso shows the placeholder drawable until the remote image loads into the popup.
            Picasso.get()
                    .load(profileImage)
                    .placeholder(R.drawable.load)
                    .into(profileImge);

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

            btn_submit.setOnClickListener(new View.OnClickListener() {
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
         * Its OK button always opens the membership screen, whatever message is shown; Cancel only
         * closes the alert.
         */
        public void showAlertDialog(String message) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage(message);
            builder1.setPositiveButton(
                    "ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(context, MembershipActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });

            builder1.setNegativeButton(
                    "Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }

        /**
         * Confirmation for removing an interest. Yes calls the POST variant, passing the row's
         * label and model along so they can be updated on success.
         */
        public void showAlertDialog1(String message, String interestId, TextView tv_send_interest, ProfilesModel profilesModel) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage(message);
            builder1.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeInterest1(interestId, tv_send_interest, profilesModel);
                        }
                    });

            builder1.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }

        /**
         * Same flow as the interest confirmation, but Yes calls removeShortlist1.
         */
        public void showAlertDialog2(String message, String shortlistId, TextView tv_shortlist, ProfilesModel profilesModel) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setMessage(message);
            builder1.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeShortlist1(shortlistId, tv_shortlist, profilesModel);
                        }
                    });

            builder1.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.show();
        }

        /**
         * Posts the user's profile id, password and the partner's matrimony id. The label and
         * model switch to "not sent" only when the response's "Interest Profile" is "Interest
         * Removed".
         */
        public void removeInterest1(String interestId, TextView tv_send_interest, ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Each call builds a new request queue instead of using the fragment's queue.
            RequestQueue mRequestQueue = Volley.newRequestQueue(context);
            mRequestQueue.getCache().clear();

            StringRequest strRq = new StringRequest(Request.Method.POST,StringConstants.mainUrl + StringConstants.removeInterest,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response",response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Any other response leaves the label and the model as they are
                                // and just closes the progress dialog.
                                if (jsonObject.has("Interest Profile")){
                                    if (jsonObject.getString("Interest Profile").equals("Interest Removed")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));

                                        tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_send_interest.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");
                                    }
                                }

                                // This dismiss is inside the try, so a response that does not
                                // parse leaves the progress dialog showing.
                                if (pDialog.isShowing())
                                    pDialog.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error path hides the fragment's list progress view. On a timeout
                            // it calls this method again, which shows a new progress dialog and
                            // makes a new request.
                            layoutProgress.setVisibility(View.GONE);

                            String errorMEssage = StringConstants.ErrorMessage(error);
                            if (errorMEssage.equals("Connection TimeOut! Please check your internet connection.")){
                                removeInterest1(interestId, tv_send_interest, profilesModel);
                            }
                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String,String>();
                    // The user id parameter here is the profile id, unlike sendInterest1 and
                    // shortList1, which send userid.
                    params.put(StringConstants.inputUserId,profileID);
                    params.put(StringConstants.inputPassword,password);

                    params.put(StringConstants.inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            mRequestQueue.add(strRq);
        }

        /*GET method for remove interest*/
        public void removeInterest(String interestId, TextView tv_send_interest, ProfilesModel profilesModel) {
            // GET version of interest removal: the parameters go into the URL and the response is
            // already parsed into a JSONObject.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // The query is built by joining the endpoint and parameter constants with the values,
            // with one "&" written out here; the constants must therefore carry the rest of the
            // "?", "=" and "&" separators.
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, StringConstants.mainUrl + StringConstants.removeInterest +  StringConstants.inputUserId + profileID + "&" + StringConstants.inputPassword + password + StringConstants.inputPartnerID + profilesModel.getMatrimonyID(), null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        public void onResponse(JSONObject response) {

                            Log.d("Response",response.toString());
                            try {
                                // Same success check as the POST variant, but the response is read
                                // directly with no wrapping object.
                                if (response.has("Interest Profile")){
                                    if (response.getString("Interest Profile").equals("Interest Removed")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));

                                        tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_send_interest.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");
                                    }
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Outside the try, so the progress dialog closes whether or not the
                            // response parses.
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error){

                    // The dialog closes before a timeout retry, and the retried call opens its
                    // own.
                    if (pDialog.isShowing())
                        pDialog.dismiss();

                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest(interestId, tv_send_interest, profilesModel);
                    }
                }
            });

            Volley.newRequestQueue(context).add(objectRequest);
        }

        /*Post method for remove shortlist*/
        public void removeShortlist1(String shortListID, TextView tv_shortlist, ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Like removeInterest1, each call gets its own queue with a cleared cache.
            RequestQueue mRequestQueue = Volley.newRequestQueue(context);
            mRequestQueue.getCache().clear();

            StringRequest strRq = new StringRequest(Request.Method.POST,StringConstants.mainUrl + StringConstants.removeShortlist,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response",response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Only a "Shortlisted Profile" value of "Shortlist Removed" resets
                                // the label and sets the model's flag to "no".
                                if (jsonObject.has("Shortlisted Profile")){
                                    if (jsonObject.getString("Shortlisted Profile").equals("Shortlist Removed")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));

                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_shortlist.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");
                                    }
                                }

                                if (pDialog.isShowing())
                                    pDialog.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A timeout calls this method again with the same arguments; other
                            // errors only hide the fragment's progress view.
                            layoutProgress.setVisibility(View.GONE);

                            String errorMEssage = StringConstants.ErrorMessage(error);
                            if (errorMEssage.equals("Connection TimeOut! Please check your internet connection.")){
                                removeShortlist1(shortListID, tv_shortlist, profilesModel);
                            }
                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() {
                    // Same parameter set as removeInterest1: the profile id as the user id, the
                    // password and the partner's matrimony id.
                    Map<String,String> params = new HashMap<String,String>();
                    params.put(StringConstants.inputUserId,profileID);
                    params.put(StringConstants.inputPassword,password);

                    params.put(StringConstants.inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            mRequestQueue.add(strRq);
        }

        /*GET method for remove shortlist*/
        public void removeShortlist(String shortListID, TextView tv_shortlist, ProfilesModel profilesModel) {
            // GET version of shortlist removal, with the same URL building and dialog handling as
            // removeInterest.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // The query string is built by plain concatenation, so the values go into the URL as
            // they are, without encoding.
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, StringConstants.mainUrl + StringConstants.removeShortlist +  StringConstants.inputUserId + profileID + "&" + StringConstants.inputPassword + password + StringConstants.inputPartnerID + profilesModel.getMatrimonyID(),
                    null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        public void onResponse(JSONObject response) {

                            Log.d("Response",response.toString());
                            try {
                                if (response.has("Shortlisted Profile")){
                                    if (response.getString("Shortlisted Profile").equals("Shortlist Removed")) {

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));

                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_shortlist.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");
                                    }
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error){
                    if (pDialog.isShowing())
                        pDialog.dismiss();

                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist(shortListID, tv_shortlist, profilesModel);
                    }
                }
            });

            Volley.newRequestQueue(context).add(objectRequest);
        }

        /**
         * Lets the user pick an interest message from a radio group, then sends it with
         * sendInterest1. The dialog cannot be cancelled with the back key and closes only through
         * its buttons.
         */
        public void showInterestMessageDialog(String partnerID, TextView tv_send_interest, ProfilesModel profilesModel) {
            // A one-element array lets the listener below, an anonymous class, change a value that
            // the submit handler then reads.
            final String[] interestMessage = {""};
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);

            RadioGroup radioGroupInterest =(RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            Button btnCancel = dialog.findViewById(R.id.button_cancel);
            Button btnSubmit = dialog.findViewById(R.id.button_submit);

            radioGroupInterest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Stores the trimmed text of the checked button as the message to send.
                    RadioButton tv = (RadioButton)group.findViewById(checkedId);
                    interestMessage[0] = tv.getText().toString().trim();
                }
            });

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    String formattedDate = df.format(new Date());

                    SimpleDateFormat date_time = new SimpleDateFormat("HH:mm:ss");
                    String formattedTime = date_time.format(Calendar.getInstance().getTime());

                    // The dialog is dismissed before the check, so submitting with no choice shows
                    // the toast and the user has to open the dialog again.
                    dialog.dismiss();

                    // The message starts empty and changes only when a radio button is checked, so
                    // an empty value means nothing was picked.
                    if (!interestMessage[0].isEmpty()) {
                        sendInterest1(interestMessage[0], partnerID, formattedDate, formattedTime, tv_send_interest, profilesModel);
                    }
                    else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        /**
         * Posts the chosen message, the partner id and the given date and time. On message_code
         * "1" inside the "response" object it shows a toast, greys the label and sets the model's
         * interest flag to "yes".
         */
        public void sendInterest1(String interestMessage, String partnerID, String formattedDate, String formattedTime, TextView tv_send_interest, ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue mRequestQueue = Volley.newRequestQueue(context);
            mRequestQueue.getCache().clear();

            StringRequest strRq = new StringRequest(Request.Method.POST,StringConstants.mainUrl + StringConstants.sendInterestUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response",response);
                            try {
                                // The success fields sit under "response" here, unlike the
                                // listing, which uses "result".
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("response");

                                if (jsonObject.has("message_code")){
                                    if (jsonObject.getString("message_code").equals("1")){
                                        Toast.makeText(context,"Your interest sent successfully",Toast.LENGTH_SHORT).show();

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));

                                        tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_send_interest.setText("Interest Sent");
                                        profilesModel.setIsInterestSent("yes");
                                    }
                                }

                                // Any other message_code leaves the label unchanged and just
                                // closes the dialog.
                                if (pDialog.isShowing())
                                    pDialog.dismiss();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            layoutProgress.setVisibility(View.GONE);

                            String errorMEssage = StringConstants.ErrorMessage(error);
                            if (errorMEssage.equals("Connection TimeOut! Please check your internet connection.")){
                                // A timeout re-sends with the date and time captured the first
                                // time, not the current ones.
                                sendInterest1(interestMessage, partnerID, formattedDate, formattedTime, tv_send_interest, profilesModel);
                            }
                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String,String>();
                    // Sends userid rather than profileID as the user id, and the same date for
                    // both the view date and the registration date.
                    params.put(StringConstants.inputUserId, userid);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputInterest,interestMessage);
                    params.put(StringConstants.inputPartnerID, partnerID);
                    params.put(StringConstants.inputViewDate, formattedDate);
                    params.put(StringConstants.inputRegDate, formattedDate);
                    params.put(StringConstants.inputRegTime, formattedTime);
                    return params;
                }
            };
            mRequestQueue.add(strRq);
        }

        /*GET method for add interest*/
        public void sendInterest(String interestMessage, String partnerID, String formattedDate, String formattedTime, TextView tv_send_interest, ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // GET form of sendInterest1. The interest message goes into the URL as it is, so
            // spaces or symbols in it are not encoded.
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, StringConstants.mainUrl + StringConstants.sendInterestUrl +  StringConstants.inputUserId + userid + "&" + StringConstants.inputPassword + password + StringConstants.inputInterest + interestMessage + StringConstants.inputPartnerID + partnerID + StringConstants.inputViewDate + formattedDate + StringConstants.inputRegDate + formattedDate + StringConstants.inputRegTime + formattedTime, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        public void onResponse(JSONObject response) {

                            Log.d("Response",response.toString());
                            try {
                                // As in the POST form, success is read from the nested "response"
                                // object.
                                JSONObject jsonObject = response.getJSONObject("response");

                                if (jsonObject.has("message_code")){
                                    if (jsonObject.getString("message_code").equals("1")){
                                        Toast.makeText(context,"Your interest sent successfully",Toast.LENGTH_SHORT).show();

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));

                                        tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_send_interest.setText("Interest Sent");
                                        profilesModel.setIsInterestSent("yes");
                                    }
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Closes the dialog even when parsing fails, unlike sendInterest1,
                            // which dismisses only inside its try.
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error){

                    if (pDialog.isShowing())
                        pDialog.dismiss();

                    String errorMsg = StringConstants.ErrorMessage(error);
                    if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest(interestMessage, partnerID, formattedDate, formattedTime, tv_send_interest, profilesModel);
                    }
                }
            });

            Volley.newRequestQueue(context).add(objectRequest);
        }

        /**
         * Posts a shortlist request. On message_code "1" it greys the label, marks the model "yes"
         * and shows a toast. The date is expected as "yyyy-MM-dd" and the time as "HH:mm:ss", as
         * the other callers here format them.
         */
        public void shortList1(String matriID, String formattedDate, String formattedTime, TextView tv_shortlist, ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue mRequestQueue = Volley.newRequestQueue(context);
            mRequestQueue.getCache().clear();

            StringRequest strRq = new StringRequest(Request.Method.POST,StringConstants.mainUrl + StringConstants.shortListUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response",response);
                            try {
                                JSONObject jsonObject = new JSONObject(response).getJSONObject("response");

                                if (jsonObject.has("message_code")){
                                    // Changing both the label and the model keeps a later rebind
                                    // of this row showing "Shortlisted".
                                    if (jsonObject.getString("message_code").equals("1")){
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));

                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_shortlist.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");

                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                if (pDialog.isShowing())
                                    pDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            layoutProgress.setVisibility(View.GONE);

                            String errorMEssage = StringConstants.ErrorMessage(error);
                            // A timeout re-sends with the same arguments, including the date and
                            // time first captured.
                            if (errorMEssage.equals("Connection TimeOut! Please check your internet connection.")){
                                shortList1(matriID, formattedDate, formattedTime, tv_shortlist, profilesModel);
                            }
                        }
                    })
            {
                @Override
                protected Map<String, String> getParams() {
                    Map<String,String> params = new HashMap<String,String>();
                    // Sends userid as the user id and the partner's matrimony id, with the given
                    // date used for both date parameters.
                    params.put(StringConstants.inputUserId,userid);
                    params.put(StringConstants.inputPartnerID, matriID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputViewDate, formattedDate);
                    params.put(StringConstants.inputRegDate, formattedDate);
                    params.put(StringConstants.inputRegTime, formattedTime);
                    return params;
                }
            };
            mRequestQueue.add(strRq);
        }

        /*GET method for add shortlist*/
        public void shortList(String matriID, String formattedDate, String formattedTime, TextView tv_shortlist, ProfilesModel profilesModel) {
            // GET form of shortList1, with the parameters in the URL and the dialog dismissed
            // whether the response parses or not.
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // Joins the constants and values in the same way as the other GET helpers, one literal
            // "&" included, so the date and time appear in the URL as given.
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, StringConstants.mainUrl + StringConstants.shortListUrl +  StringConstants.inputUserId + userid + "&" + StringConstants.inputPassword + password + StringConstants.inputPartnerID + matriID + StringConstants.inputViewDate + formattedDate + StringConstants.inputRegDate + formattedDate + StringConstants.inputRegTime + formattedTime, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        public void onResponse(JSONObject response) {

                            Log.d("Response",response.toString());
                            try {
                                JSONObject jsonObject = response.getJSONObject("response");

                                if (jsonObject.has("message_code")){
                                    if (jsonObject.getString("message_code").equals("1")){
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));

                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_shortlist.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");

                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                            catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (pDialog.isShowing())
                                pDialog.dismiss();
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error){

                    if (pDialog.isShowing())
                        pDialog.dismiss();

                    String errorMsg = StringConstants.ErrorMessage(error);
                    // Only the exact timeout message triggers a retry, and the retry reuses every
                    // original argument.
                    if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                        shortList(matriID, formattedDate, formattedTime, tv_shortlist, profilesModel);
                    }
                }
            });

            Volley.newRequestQueue(context).add(objectRequest);
        }

    }
}
