/*
 * Shows the profiles the logged-in user has sent interest to, loaded from the server page by page
 * into a RecyclerView. onCreateView reads the user ID, profile ID and password from shared
 * preferences, installs an empty PostRecyclerAdapter1 and fetches page one with
 * getInterestedProfiles1. The scroll listener then raises currentPage and fetches each later page,
 * while isLoading and isLastPage gate further loads. Each response becomes ProfilesModel rows,
 * with their album images, appended to the adapter; a blank footer row follows while more pages
 * remain. ShortlistedProfilestListAdapter is a second, unpaged adapter that
 * getInterestedProfilesData installs when it reloads the whole list after that adapter's actions.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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

import static com.sysatia.knamatrimony.StringConstants.*;

/**
 * Its fields are shared by the lifecycle callbacks, the network listeners and both inner adapters,
 * which reach them through the enclosing instance. Volley delivers its listener callbacks on the
 * main thread, so these fields are read and written from that one thread.
 */
public class InterestSentFragment extends Fragment {
    View view;
    RecyclerView recyclerViewProfiles;
    /**
     * Scratch reference used by the parse loops. Each iteration points it at a new ProfilesModel
     * before filling it and adding it, so it only ever names the row being built.
     */
    ProfilesModel profilesModel;
    /**
     * Every parse replaces this with a fresh list, so it holds only the latest response's rows.
     * The paged path passes it to addItems, which copies its elements into the adapter's own list.
     */
    List<ProfilesModel> profilesModelList;
    /**
     * Rebuilt for each profile before its album is read, so every ProfilesModel gets its own image
     * list rather than sharing one.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();
    /**
     * Set only by getInterestedProfilesData, when that method swaps the RecyclerView over to a
     * ShortlistedProfilestListAdapter.
     */
    private RecyclerView.Adapter mAdapter;
    TextView tv_no_matches, tv_updated_message;

    RelativeLayout layoutProgress;
    TextView iv_refresh;
    SharedPreferences preferences;
    /**
     * Read from preferences in onCreateView, with "0" as the default for each value that is
     * absent. Every list request sends all three values.
     */
    String userid,profileID,password;
    SharedPreferences.Editor editor;
    private Context mContext;
    /**
     * The paged adapter that getInterestedProfiles1 and getInterestedProfiles append to.
     * onCreateView creates a new one each time it runs.
     */
    private PostRecyclerAdapter1 adapter;
    LinearLayoutManager horizontalLayoutManager;
    /**
     * Once the page returned equals or exceeds the server's page count, or a later page comes back
     * empty, this turns true. It then stays true until onCreateView resets it.
     */
    private boolean isLastPage = false;
    /**
     * True from the moment loadMoreItems starts a fetch until a response or a non-timeout error
     * clears it. It is reported to the scroll listener through isLoading().
     */
    private boolean isLoading = false;
    /**
     * One-based number of the page being requested. loadMoreItems raises it before a fetch, and a
     * failed later page lowers it again so that the next scroll asks for the same page.
     */
    int currentPage = 1;
    /**
     * Text form of currentPage, captured when each fetch starts. getParams reads it later, when
     * Volley actually builds the POST body.
     */
    String pageNumber = "1";
    /**
     * Total number of pages, taken as text from the server's "count" field and parsed to an int on
     * each response.
     */
    String pageCount = "";
    /**
     * One queue shared by successive page fetches. It is created lazily by getInterestedProfiles1,
     * and onDestroy stops it and drops it.
     */
    private RequestQueue requestQueue;
    private boolean shouldRefreshOnResume = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This method runs again each time setUserVisibleHint detaches and reattaches the
        // fragment. Everything set up here, including the paging counters and the adapter, then
        // starts over from page one.
        view=inflater.inflate(R.layout.layout_porfiles_listing,container,false);
        recyclerViewProfiles=(RecyclerView) view.findViewById(R.id.recyclerProfiles);
        layoutProgress=(RelativeLayout)view.findViewById(R.id.layoutProgress);
        tv_no_matches=(TextView)view.findViewById(R.id.text_no_matches);
        tv_updated_message=(TextView)view.findViewById(R.id.text_update_message);
        iv_refresh=(TextView)view.findViewById(R.id.image_refresh);
        // The same preference file is read by both adapters' constructors and written by the
        // response handlers. getContext() returns a value here because the fragment is attached by
        // the time its view is created.
        preferences = getContext().getSharedPreferences(prefMySharedPreference,
                Context.MODE_PRIVATE);
        userid = preferences.getString(prefUserID, "0");
        profileID=preferences.getString(prefUserProfileID,"0");
        password=preferences.getString(prefUserPassword,"0");
        // A single editor kept for the response handlers. They use it to store the payment data,
        // or to clear every preference when the server rejects the session.
        editor=preferences.edit();
        tv_no_matches.setText("No Records");
        // LinearLayoutManager is vertical by default, so the list scrolls downward. The same
        // instance is handed to the scroll listener below.
        horizontalLayoutManager=new LinearLayoutManager(getContext());
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);
        Date c1 = Calendar.getInstance().getTime();
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        String formattedTime = df1.format(c1);
        String[] dateTime = formattedTime.split(" ");
        String date = dateTime[1];
        String daySession = dateTime[2];
        if (daySession.matches("a.m.") || daySession.matches("am") || daySession.matches("a.m")) {
        } else if (daySession.matches("p.m.") || daySession.matches("pm") || daySession.matches("p.m")) {
        }
        tv_updated_message.setText("Interest Sent Profiles");
        // The refresh control starts HomePageActivity from mContext; it does not reload this list
        // in place.
        iv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                InterestSentFragment.this.startActivity(intent);
            }
        });
        // Sets up the AndroidNetworking library, which getInterestedProfilesData uses. The Volley
        // requests need no such setup.
        AndroidNetworking.initialize(getContext());
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // mContext is already set here because onAttach runs before onCreateView. The adapter
        // starts with an empty list that grows as pages arrive.
        adapter = new PostRecyclerAdapter1(mContext, new ArrayList<ProfilesModel>(), profileID);
        recyclerViewProfiles.setAdapter(adapter);
        // These three assignments reset paging so a recreated view begins at page one, even if the
        // previous view had scrolled further.
        currentPage = 1;
        isLastPage = false;
        isLoading = false;
        // Page one is requested before the scroll listener is attached, so the listener only ever
        // handles the pages after it.
        getInterestedProfiles1();
        // The three overrides connect the listener to this fragment: loadMoreItems starts the next
        // fetch, and the two queries report the paging flags.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // isLoading is set before the page number moves, so it reads true for the whole
                // fetch. Example: after page 1 of 3 has arrived, this raises currentPage to 2 and
                // getInterestedProfiles1 sends pagination 2.
                isLoading = true;
                currentPage = currentPage + 1;
                getInterestedProfiles1();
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
     * Keeps the host context for the adapters, dialogs and request queues. The framework calls
     * onAttach before onCreateView, so mContext is ready when the adapter is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Called with true by the framework's visibility hint mechanism, and directly by
     * removeInterest1 after an interest is removed. A true hint detaches and reattaches this
     * fragment, which tears down and rebuilds its view. onCreateView then runs again and reloads
     * the list from page one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
        // The detach and attach are queued in one transaction, so they are committed together and
        // the fragment does not stay detached.
        FragmentManager fragmentManager = InterestSentFragment.this.getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.detach(InterestSentFragment.this).attach(InterestSentFragment.this).commit(); }
    }

    /**
     * Reloads the whole interest list in one unpaged request through AndroidNetworking, not
     * Volley. Only ShortlistedProfilestListAdapter calls it, after one of its actions succeeds.
     * The user ID, profile ID and password are appended to the URL as query parameters. The rows
     * replace the list rather than extending it: a new ShortlistedProfilestListAdapter and a new
     * layout manager go onto the RecyclerView.
     */
    public  void  getInterestedProfilesData(){
        AndroidNetworking.post(mainUrl + interestedrofilesUrl + inputLoginUserId + "=" + userid
                + "&" + inputProfileID + "=" + profileID + "&" + inputPassword + password)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("READ",response.toString());
                        try {
                            // All data sits under the "result" object. A missing key throws
                            // JSONException, which the catch below prints; the list and the
                            // progress view are then left as they were.
                            JSONObject result=response.getJSONObject("result");
                            // When "payment_status" is present, it is stored together with the
                            // remaining contact and horoscope allowances. The key strings must
                            // match the server's spelling exactly, "Remaining Contects" included.
                            if(result.has("payment_status")) {
                                String paymentStatus = result.getString("payment_status");
                                editor.putString(prefPaymentStatus, paymentStatus);
                                editor.putString(prefRemainingContacts, result.getString("Remaining Contects"));
                                editor.putString(prefRemainingHoroscopes, result.getString("Remaining Horoscope"));
                                editor.commit();
                                editor.apply();
                            }
                            // A new list is built only when the response carries the key.
                            if(result.has("Interested Profile")) {
                                profilesModelList = new ArrayList<>();
                                JSONArray matchedProfileArray = result.getJSONArray("Interested Profile");
                                for (int i = 0; i < matchedProfileArray.length(); i++) {
                                    JSONObject jsonObject = matchedProfileArray.getJSONObject(i);
                                    // Each field is read with getString, so one profile that lacks
                                    // any of these keys aborts the whole parse through the outer
                                    // catch.
                                    profilesModel = new ProfilesModel();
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
                                    profilesModel.setPlViewedDate(jsonObject.getString("interest_date"));
                                    profilesModel.setPlViewedTime(jsonObject.getString("interest_time"));
                                    // Album errors are caught on their own. A bad album keeps the
                                    // images read before the failure, and the profile is still
                                    // added; albumCount is that list's size, for example "3" for
                                    // three entries.
                                    matchedProfilesImage = new ArrayList<GalleryImages>();
                                    if (jsonObject.has("album")) {
                                        try {
                                            JSONArray galleryImagesArray = jsonObject.getJSONArray("album");
                                            for (int j = 0; j < galleryImagesArray.length(); j++) {
                                                GalleryImages galleryImages= new GalleryImages();
                                                JSONObject jsonObject1 = galleryImagesArray.getJSONObject(j);
                                                galleryImages.setImage(jsonObject1.getString("image"));
                                                matchedProfilesImage.add(galleryImages);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    profilesModel.setGalleryImages(matchedProfilesImage);
                                    profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                    profilesModelList.add(profilesModel);
                                }
                            }
                            // A non-empty list gets a new ShortlistedProfilestListAdapter. An
                            // empty one hides the RecyclerView and shows the "No Records" text set
                            // in onCreateView.
                            if(profilesModelList.size()>0) {
                                tv_no_matches.setVisibility(View.GONE);
                                mAdapter = new ShortlistedProfilestListAdapter(mContext, profilesModelList);
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                                recyclerViewProfiles.setLayoutManager(mLayoutManager);
                                int firstPos = mLayoutManager.findLastVisibleItemPosition();
                                recyclerViewProfiles.setAdapter(mAdapter);
                                mLayoutManager.scrollToPositionWithOffset(firstPos - 1, 20);
                            }
                            else{
                                recyclerViewProfiles.setVisibility(View.GONE);
                                tv_no_matches.setVisibility(View.VISIBLE);
                            }
                            // The progress layout is hidden only after a response parses. A parse
                            // failure or a network error leaves it as it was.
                            layoutProgress.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // A network error is only logged; the list and the progress layout keep
                        // their current state.
                        Log.e("READ",error.toString());

                    }
                });
    }


    //interested profiles volley
    public void getInterestedProfiles(){
        // Paged fetch over a Volley GET, with the page number sent as a pagination query
        // parameter. Each call builds its own request queue. Its response handling matches
        // getInterestedProfiles1 in most steps, but here an empty page always hides the list, and
        // no failure path rolls currentPage back.
        pageNumber=String.valueOf(currentPage);
        RequestQueue requestQueue = Volley.newRequestQueue(mContext);
        // Clearing the queue's cache drops any stored response, so the page is always read from
        // the server.
        requestQueue.getCache().clear();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                mainUrl + interestedrofilesUrl + inputLoginUserId + "=" + userid
                        + "&" + inputProfileID + "=" + profileID + "&" + inputPassword + password+"&pagination="+pageNumber, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());
                        try {
                            JSONObject result=response.getJSONObject("result");
                            // A message_code of "1" means the server accepted the session. Any
                            // other value logs the user out. If the key is missing, nothing here
                            // changes, and the progress layout stays as it is.
                            if(result.has("message_code")){
                                String  msgCode=result.getString("message_code");
                                if(msgCode.equals("1")) {
                                    if(result.has("payment_status")) {
                                        String paymentStatus = result.getString("payment_status");
                                        editor.putString(prefPaymentStatus, paymentStatus);
                                        editor.putString(prefRemainingContacts, result.getString("Remaining Contects"));
                                        editor.putString(prefRemainingHoroscopes, result.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }
                                    // "count" is the total number of pages and must parse as a
                                    // decimal integer. For example, "3" lets pages 1 and 2 add a
                                    // loading footer and marks page 3 as the last.
                                    pageCount=result.getString("count");
                                    int paginationCount=Integer.parseInt(pageCount);
                                    if(result.has("Interested Profile")) {
                                        profilesModelList = new ArrayList<>();
                                        JSONArray matchedProfileArray = result.getJSONArray("Interested Profile");
                                        for (int i = 0; i < matchedProfileArray.length(); i++) {
                                            JSONObject jsonObject = matchedProfileArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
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
                                            profilesModel.setPlViewedDate(jsonObject.getString("interest_date"));
                                            profilesModel.setPlViewedTime(jsonObject.getString("interest_time"));
                                            profilesModel.setIsKSKVerified(jsonObject.getString("ksk_symbol"));
                                            profilesModel.setIsProfileVerified(jsonObject.getString("profile_verification"));
                                            matchedProfilesImage = new ArrayList<GalleryImages>();
                                            if (jsonObject.has("album")) {
                                                try {
                                                    JSONArray galleryImagesArray = jsonObject.getJSONArray("album");
                                                    for (int j = 0; j < galleryImagesArray.length(); j++) {
                                                        GalleryImages galleryImages= new GalleryImages();
                                                        JSONObject jsonObject1 = galleryImagesArray.getJSONObject(j);
                                                        galleryImages.setImage(jsonObject1.getString("image"));
                                                        matchedProfilesImage.add(galleryImages);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                            profilesModelList.add(profilesModel);
                                        }
                                    }
                                    if(profilesModelList.size()>0) {
                                        tv_no_matches.setVisibility(View.GONE);
                                        // Pages after the first begin by removing the footer left
                                        // by the previous response. The new rows are appended
                                        // after that, and a new footer is added only while more
                                        // pages remain.
                                        if (currentPage != 1)
                                            adapter.removeLoading();
                                        adapter.addItems(profilesModelList);
                                        if (currentPage < paginationCount) adapter.addLoading();
                                        else isLastPage = true;
                                        isLoading = false;
                                    }
                                    else{
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }
                                    layoutProgress.setVisibility(View.GONE);
                                }
                                else {
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent = new Intent(mContext,
                                            LoginActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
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
                // matches treats the text as a regular expression. Its dots match any character,
                // so the literal timeout message still matches itself. Only that message triggers
                // a repeat, with the same currentPage; other errors stop after the progress view
                // is hidden.
                layoutProgress.setVisibility(View.GONE);
                String errorMessage=StringConstants.ErrorMessage(error);
                if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                    getInterestedProfiles();
                }

            }
        });
        // Adding request to request queue
        requestQueue.add(jsonObjectRequest);
    }





    //get profiles from server using volley
    @Override
    public void onDestroy() {
        // Stopping the shared queue keeps queued page requests from running after the fragment is
        // gone. Setting the field to null makes getInterestedProfiles1 build a fresh queue if it
        // is ever called again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * The paged fetch used by onCreateView and the scroll listener. It POSTs the credentials and
     * the page number as form fields to the interest list endpoint. The parsed rows are appended
     * to the shared adapter, which also manages the loading footer and the two paging flags. A
     * failure rolls currentPage back by one, so the next scroll asks for the same page again.
     */
    public void getInterestedProfiles1(){
        // pageNumber is fixed before the request is queued, because getParams reads it only when
        // Volley sends the request. A retry after a timeout recomputes it from the unchanged
        // currentPage.
        pageNumber=String.valueOf(currentPage);
        // Created on first use and reused for every later page; onDestroy resets it to null.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(mContext);
        requestQueue.getCache().clear();
        // The URL carries no query string. The credentials and the page number travel in the body
        // built by getParams.
        StringRequest getRequest = new StringRequest(Request.Method.POST, mainUrl + interestedrofilesUrl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        JSONObject obj = null;
                        try {
                            // A StringRequest returns raw text, so the body is parsed here by
                            // hand. Text that is not a JSON object lands in the catch below, which
                            // undoes the page step.
                            obj = new JSONObject(response);
                            JSONObject result=obj.getJSONObject("result");
                            if(result.has("message_code")){
                                String  msgCode=result.getString("message_code");
                                if(msgCode.equals("1")) {
                                    if(result.has("payment_status")) {
                                        String paymentStatus = result.getString("payment_status");
                                        editor.putString(prefPaymentStatus, paymentStatus);
                                        editor.putString(prefRemainingContacts, result.getString("Remaining Contects"));
                                        editor.putString(prefRemainingHoroscopes, result.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }
                                    // "count" is the total number of pages. With "3": page 1 adds
                                    // its rows and a footer because 1 < 3, and page 2 does the
                                    // same. Page 3 removes the footer, adds its rows and sets
                                    // isLastPage, because 3 < 3 is false.
                                    pageCount=result.getString("count");
                                    int paginationCount=Integer.parseInt(pageCount);
                                    // The list is created before the key check. A response without
                                    // "Interested Profile" therefore counts as an empty page, and
                                    // no older list is reused.
                                    profilesModelList = new ArrayList<>();
                                    if(result.has("Interested Profile")) {
                                        JSONArray matchedProfileArray = result.getJSONArray("Interested Profile");
                                        for (int i = 0; i < matchedProfileArray.length(); i++) {
                                            JSONObject jsonObject = matchedProfileArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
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
                                            profilesModel.setPlViewedDate(jsonObject.getString("interest_date"));
                                            profilesModel.setPlViewedTime(jsonObject.getString("interest_time"));
                                            profilesModel.setIsKSKVerified(jsonObject.getString("ksk_symbol"));
                                            profilesModel.setIsProfileVerified(jsonObject.getString("profile_verification"));
                                            // Each profile gets a new image list. Album errors are
                                            // caught separately, so a profile with a bad album is
                                            // still added with the images read before the error.
                                            matchedProfilesImage = new ArrayList<GalleryImages>();
                                            if (jsonObject.has("album")) {
                                                try {
                                                    JSONArray galleryImagesArray = jsonObject.getJSONArray("album");
                                                    for (int j = 0; j < galleryImagesArray.length(); j++) {
                                                        GalleryImages galleryImages= new GalleryImages();
                                                        JSONObject jsonObject1 = galleryImagesArray.getJSONObject(j);
                                                        galleryImages.setImage(jsonObject1.getString("image"));
                                                        matchedProfilesImage.add(galleryImages);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                            profilesModelList.add(profilesModel);
                                        }
                                    }
                                    // Three outcomes follow. If rows arrived, they are appended.
                                    // If a later page came back empty, the footer is removed and
                                    // paging ends. If page one is empty, the list is hidden and
                                    // "No Records" is shown.
                                    if(profilesModelList.size()>0) {
                                        tv_no_matches.setVisibility(View.GONE);
                                        // After the first page, the adapter's last item is the
                                        // footer added by the previous response. It has to go
                                        // before the new rows are appended, or the loading row
                                        // would end up in the middle of the list.
                                        if (currentPage != 1)
                                            adapter.removeLoading();
                                        adapter.addItems(profilesModelList);
                                        // The footer is added only while more pages remain. On the
                                        // final page, isLastPage reports to the scroll listener
                                        // that no further loads are needed.
                                        if (currentPage < paginationCount) adapter.addLoading();
                                        else isLastPage = true;
                                        // Clearing isLoading lets the scroll listener request the
                                        // next page.
                                        isLoading = false;
                                    }
                                    else if (currentPage != 1) {
                                        adapter.removeLoading();
                                        isLastPage = true;
                                        isLoading = false;
                                    }
                                    else{
                                        recyclerViewProfiles.setVisibility(View.GONE);
                                        tv_no_matches.setVisibility(View.VISIBLE);
                                    }
                                    layoutProgress.setVisibility(View.GONE);
                                }
                                else {
                                    // The editor clears every stored preference before
                                    // LoginActivity opens. The host activity is then finished;
                                    // mContext must be an Activity for this cast.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent = new Intent(mContext,
                                            LoginActivity.class);
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).finish();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body hides the progress view and undoes the page step,
                            // so the next scroll requests the same page. On page one, currentPage
                            // stays at 1.
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        layoutProgress.setVisibility(View.GONE);
                        String errorMessage=StringConstants.ErrorMessage(error);
                        // Here the message is compared with equals, not as a regex. A timeout
                        // repeats the same page while isLoading stays true. Any other error rolls
                        // the page back and clears isLoading, so a later scroll tries again.
                        if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                            getInterestedProfiles1();
                        } else {
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }

                    }
                }) {
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put(inputLoginUserId,userid);
                params.put(inputProfileID,profileID);
                params.put(inputPassword,password);
                params.put(inputPagination,pageNumber);
                return params;
            }
        };
        requestQueue.add(getRequest);

    }







    // the interested Profiles Adapter Class
    public class ShortlistedProfilestListAdapter extends  RecyclerView.Adapter<ShortlistedProfilestListAdapter.ViewHolder> {

        /**
         * Adapter that getInterestedProfilesData installs for a full, unpaged list. Its row
         * actions call the server directly. On success they reload the whole list through
         * getInterestedProfilesData rather than updating the tapped row.
         */
        Context context;
        List<ProfilesModel> profilesModelList;
        SharedPreferences preferences;
        /**
         * Read once in the constructor. A payment status stored later reaches this adapter only
         * when getInterestedProfilesData builds a new one.
         */
        String userid,password,paymentStatus;
        HomePageActivity homePageActivity;

        public ShortlistedProfilestListAdapter(Context context, List<ProfilesModel> profilesModelList) {

            this.context = context;
            this.profilesModelList = profilesModelList;
            // Reads the same preference file as the fragment. The IDs default to "0" and the
            // payment status to "no", so a missing status keeps every paid action locked.
            preferences = this.context.getSharedPreferences(prefMySharedPreference,
                    Context.MODE_PRIVATE);
            userid = preferences.getString(prefUserID, "0");
            password=preferences.getString(prefUserPassword,"0");
            paymentStatus=preferences.getString(prefPaymentStatus,"no");
            homePageActivity=HomePageActivity.getInstance();

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Rows use the same layout as the normal rows of the paged adapter.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shortlist_profile_listing_row, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The local is final so the click listeners below can capture this row's model. It
            // also hides the fragment's field of the same name.
            final ProfilesModel profilesModel=profilesModelList.get(position);

            holder.tv_name.setText(profilesModel.getName());
            // Every row shows the logged-in user's profile ID, which the fragment read from
            // preferences.
            holder.tv_login_user.setText(profileID);
            holder.tv_matri_id.setText(profilesModel.getMatrimonyID());
            // The summary joins age, height, weight, marital status, star, education, occupation
            // and district with commas. The age comes first, directly followed by "Yrs".
            holder.tv_details.setText(profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+profilesModel.getCurrentDistrict());
            // The server sends the date as year-month-day, and the row shows it as day-month-year.
            // If parsing fails, the date view keeps its earlier text, which in a recycled view is
            // another row's date.
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = sdf.parse(profilesModel.getPlViewedDate());
                SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
                String finalString = newFormat.format(date);
                if(profilesModel.getPlViewedTime()!=null){
                    holder.tv_date.setText(finalString);
                }
                else{
                    holder.tv_date.setText(finalString);


                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A local drawable is requested as the thumbnail, so it shows while the remote image
            // loads.
            Glide.with(context).
                    load(profilesModel.getImage()).
                    thumbnail(Glide.with(context).load(R.drawable.load)).fitCenter()
                    .crossFade()
                    .dontAnimate()
                    .into(holder.profileImage);
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the exact text "yes" unlocks the gallery. Any other stored status opens
                    // a popup with the image and a membership button.
                    if(paymentStatus.equals("yes")){
                        Intent intent=new Intent(context, GalleryNewActivity.class);
                        // The new-task flag lets the adapter start activities from a context that
                        // may not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The whole model goes into the intent. putExtra accepts it only because
                        // ProfilesModel is Parcelable or Serializable.
                        intent.putExtra("Imges",profilesModel);
                        intent.putExtra("Name",profilesModel.getName());
                        intent.putExtra("MatrimonyID",profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    }
                    else{
                        showpopupMessageDialog(profilesModel.getImage());
                    }
                }
            });
            holder.tv_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Paid users open the full profile. Everyone else is asked to upgrade
                        // their membership.
                        if(paymentStatus.equals("yes")){
                        Intent intent=new Intent(context, ProfileFullViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ProfileId",profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    }
                    else{
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            // Both labels are set for both states on every bind, because a recycled view keeps
            // whatever a previous row left in it.
            if(profilesModel.getIsShortlisted().equals("yes")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    // getCompoundDrawables()[0] is the label's left drawable, which the row layout
                    // has to provide. Tinting is skipped below Lollipop, where Drawable.setTint
                    // does not exist.
                    holder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                }
                holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                holder.tv_shortlist.setText("Shortlisted");
            }
            else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                }
                holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_shortlist.setText("Shortlist");

            }
            if(profilesModel.getIsInterestSent().equals("yes")){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                }

                holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                holder.tv_send_interest.setText("interest Sent");
            }
            else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    holder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                }

                holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_send_interest.setText("Send Interest");

            }
            holder.tv_shortlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The date and time use the server's formats: yyyy-MM-dd, and HH:mm:ss on a
                    // 24-hour clock.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String currentDateandTime = simpleDateFormat.format(new Date());
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

                    // get current time
                    String currentTime = sdf.format(Calendar.getInstance().getTime());
                    if(paymentStatus.equals("yes")){
                        // The model's flag, "yes" or "no" as sent by the server, decides between
                        // adding to the shortlist and offering to remove the entry.
                        if(profilesModel.getIsShortlisted().equals("no")){
                            shortList(profilesModel.getMatrimonyID(), currentDateandTime, currentTime,profilesModel, holder.tv_shortlist);
                        }
                        else {
                            showAlertDialog2("This profile already shortlisted. Do you want to remove from shortlist?", profilesModel.getShortlistID(),profilesModel,holder.tv_shortlist);
                        }
                    }
                    else{
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            // Sends a plain-text summary of the profile through the system chooser, started from
            // the fragment.
            holder.layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Weddings");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " )." + "\n\n " +
                            profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+profilesModel.getCurrentDistrict()+
                            ". View full profile in Acme Weddings. Download Acme Weddings Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.weddings.");
                    InterestSentFragment.this.startActivity(Intent.createChooser(sendIntent,"Share via"));
                }
            });

            // A profile without an interest opens the message dialog. One that already has an
            // interest offers removal by its stored interest ID.
            holder.tv_send_interest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(paymentStatus.equals("yes")) {
                        if (profilesModel.getIsInterestSent().equals("no")) {
                            showInterestMessageDialog(profilesModel.getMatrimonyID(), profilesModel,holder.tv_send_interest);
                        }
                        else{
                            showAlertDialog1("Interest sent already. Do you want to remove from interested profiles ?",profilesModel.getInterestID(), profilesModel,holder.tv_send_interest);
                        }
                    }
                    else{
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
        }
        /**
         * The popup cannot be cancelled, so the back key and outside touches do nothing. It closes
         * only through the cancel label, the cancel button or the membership button, and the last
         * also opens MembershipActivity. Unlike the other dialogs here, it is built with the
         * fragment's context.
         */
        public  void showpopupMessageDialog(String profileImage){
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView profileImageView=(ImageView) dialog.findViewById(R.id.image_profile);
            TextView tv_cancel=(TextView) dialog.findViewById(R.id.text_cancel);
            Button  button_cancel=(Button) dialog.findViewById(R.id.button_cancel);
            Button button_membership=(Button) dialog.findViewById(R.id.button_view_profile);
            // Picasso shows the load drawable until the profile image arrives.
            Picasso.get().load(profileImage).placeholder(R.drawable.load).into(profileImageView);
            tv_cancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_cancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_membership.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent=new Intent(context,MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            dialog.show();
        }
        /**
         * Membership prompt: OK opens MembershipActivity, and Cancel just closes the dialog.
         */
        public  void showAlertDialog( String message){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent=new Intent(context,MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }

            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
        /**
         * Plain notice whose single button only closes it.
         */
        public  void showAlertDialog3( String message){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
        /**
         * Confirms before removing an interest. Yes passes the stored interest ID to
         * removeInterest.
         */
        public  void showAlertDialog1( String message, String interestID,ProfilesModel profilesModel,TextView tv_send_interest){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeInterest( interestID,profilesModel,tv_send_interest);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }

            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
        /**
         * Confirms before removing a shortlist entry. Yes passes the stored shortlist ID to
         * removeShortlist.
         */
        public  void showAlertDialog2(final String message, final String shortlistID, final ProfilesModel profilesModel, final TextView tv_shortlis){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeShortlist( shortlistID,profilesModel,tv_shortlis);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }

            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }


        @Override
        public int getItemCount() {
            // Counts every model; this adapter has no footer rows.
            return profilesModelList.size();
        }



        /**
         * Sends an interest with a GET. The user ID, password, chosen message, partner ID and
         * today's date and time are appended to the URL. A "1" in response.message_code reloads
         * the whole list through getInterestedProfilesData. The blocking progress dialog is
         * dismissed on every outcome.
         */
        public  void sendInterest(final String message, final String matrimonyID, String viewDate, String regTime, ProfilesModel profilesModel,TextView tv_send_interest) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            // Each call creates its own request queue.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, mainUrl + sendInterestUrl + inputUserId + userid +
                    "&" + inputPassword + password + inputInterest + message + inputPartnerID + matrimonyID
                    + inputViewDate + viewDate + inputRegDate + viewDate + inputRegTime + regTime, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                // This endpoint puts its status in a "response" object, not in
                                // "result" as the list endpoints do.
                                JSONObject responseObj = response.getJSONObject("response");
                                if (responseObj.has("message_code")) {
                                    String msgCode = responseObj.getString("message_code");
                                    if (msgCode.equals("1")) {
                                        getInterestedProfilesData();

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Dismissed after the try block, so the dialog closes whether or not
                            // the body parsed.
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String errorMessage=StringConstants.ErrorMessage(error);
                    // A timeout reruns the whole call, which shows a new progress dialog. Any
                    // other error only closes the dialog.
                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest(message , matrimonyID, viewDate, regTime, profilesModel, tv_send_interest);
                    }
                }
            });
            requestQueue.add(req);
        }


        /**
         * Removes an interest with a GET that carries the interest ID in the query. Success is the
         * top-level "Interest Profile" value "Interest Removed", after which the list is reloaded.
         */
        public  void removeInterest(String interestID, final ProfilesModel profilesModel,TextView tv_send_interest) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, mainUrl + removeInterest+inputInterestID+ interestID, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                // This endpoint reports at the top level rather than inside
                                // "response". Any other value leaves the list unchanged.
                                if(response.has("Interest Profile")) {
                                    String message=response.getString("Interest Profile");
                                    if(message.equals("Interest Removed")) {
                                        getInterestedProfilesData();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String errorMessage=StringConstants.ErrorMessage(error);
                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest(interestID, profilesModel, tv_send_interest);
                    }
                }
            });
            requestQueue.add(req);
        }


        /**
         * Removes a shortlist entry by its shortlist ID. Success is the top-level "Shortlisted
         * Profile" value "Shortlist Removed", which reloads the list.
         */
        public  void removeShortlist(final String shortListID, final ProfilesModel profilesModel,TextView tv_shortlist) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, mainUrl + removeShortlist+inputShortlistID+ shortListID, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                if(response.has("Shortlisted Profile")) {
                                    String message=response.getString("Shortlisted Profile");
                                    if(message.equals("Shortlist Removed")) {
                                        getInterestedProfilesData();
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String errorMessage=StringConstants.ErrorMessage(error);
                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist(shortListID, profilesModel, tv_shortlist);
                    }
                }
            });
            requestQueue.add(req);
        }



        /**
         * Shortlists partnerID with the same URL parameters as sendInterest, minus the message.
         * The current date serves as both the view date and the registration date.
         */
        public  void shortList(final String partnerID, String currentDate, String currentTime, final ProfilesModel profilesModel, final TextView tv_shortlist) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, mainUrl + shortListUrl + inputUserId + userid +
                    "&" + inputPassword + password + inputPartnerID + partnerID
                    + inputViewDate + currentDate + inputRegDate + currentDate + inputRegTime + currentTime, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                JSONObject responseObj = response.getJSONObject("response");
                                if (responseObj.has("message_code")) {
                                    String msgCode = responseObj.getString("message_code");
                                    // Success reloads the whole list. The label passed in is not
                                    // changed here, because the rebuilt adapter redraws every row.
                                    if (msgCode.equals("1")) {
                                        getInterestedProfilesData();

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String errorMessage=StringConstants.ErrorMessage(error);
                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        shortList(partnerID, currentDate, currentTime, profilesModel, tv_shortlist);
                    }
                }
            });
            requestQueue.add(req);
        }

        // viewholder class
        public class ViewHolder extends RecyclerView.ViewHolder {

            /**
             * View references that the constructor looks up once, so binding does not search the
             * layout again.
             */
            public TextView tv_name, tv_matri_id, tv_details, tv_view_profile,
                    tv_send_interest, tv_shortlist, tv_date;
            public ImageView profileImage;
            TextView tv_login_user;
            LinearLayout layout_share;
            public LinearLayout linearLayout;



            /**
             * The IDs must exist in the row layout, text_send_inerest included as spelled there. A
             * missing ID leaves the field null.
             */
            public ViewHolder(View view) {

                super(view);
                tv_name = (TextView) view.findViewById(R.id.text_name);
                tv_matri_id = (TextView) view.findViewById(R.id.text_matri_id);
                tv_details = (TextView) view.findViewById(R.id.text_details);
                tv_view_profile = (TextView) view.findViewById(R.id.text_view_profile);
                tv_send_interest = (TextView) view.findViewById(R.id.text_send_inerest);
                tv_shortlist = (TextView) view.findViewById(R.id.text_shortlist);
                tv_date = (TextView) view.findViewById(R.id.text_date);
                profileImage=(ImageView)view.findViewById(R.id.profile_image);
                tv_login_user=(TextView)view.findViewById(R.id.text_login_id);
                layout_share=(LinearLayout)view.findViewById(R.id.layout_share);

            }

        }
        /**
         * Lets the user pick one of the layout's radio messages. The checked button's trimmed text
         * becomes the interest message sent by sendInterest.
         */
        public  void showInterestMessageDialog(final  String profileID,  final ProfilesModel profilesModel,final TextView tv_send_interest){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            final RadioGroup radio_interest_message=(RadioGroup)dialog.findViewById(R.id.radio_interest_message);
            // A one-element array gives the anonymous listeners a slot they can write to, since
            // captured locals must be effectively final.
            final String[] interestMessage = {""};
            Button button_submit=(Button)dialog.findViewById(R.id.button_submit);
            Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);

            radio_interest_message.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    // checkedId is the button that has just been checked. Its label text, trimmed,
                    // replaces any earlier choice.
                    RadioButton checkButton = (RadioButton) group.findViewById(checkedId);
                    interestMessage[0] =checkButton.getText().toString().trim();


                }

            });

            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String currentDateandTime = simpleDateFormat.format(new Date());
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

                    // get current time
                    String currentTimeStr = sdf.format(Calendar.getInstance().getTime());
                    // The dialog closes before the check. If nothing was selected, the toast
                    // appears and the user has to open the dialog again.
                    dialog.dismiss();
                    if(!interestMessage[0].isEmpty()) {
                           sendInterest(interestMessage[0], profileID, currentDateandTime,currentTimeStr,profilesModel,tv_send_interest);
                    }
                    else{
                        Toast.makeText(context,"Please select your interest ",Toast.LENGTH_SHORT).show();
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


    // the interested Profiles Adapter Class
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Footer rows use type 0 and profile rows type 1; onCreateViewHolder maps them to
         * ProgressHolder and ViewHolder.
         */
        private static final int VIEW_TYPE_LOADING = 0;
        private static final int VIEW_TYPE_NORMAL = 1;
        /**
         * True while the last list item is the blank model added by addLoading.
         */
        private boolean isLoaderVisible = false;
        /**
         * The adapter's own list. The fragment passes in a new empty ArrayList, which addItems and
         * addLoading then grow.
         */
        private List<ProfilesModel> mPostItems;

        Context context;
        /**
         * The payment status is read once here, so a value stored by a later response reaches this
         * adapter only when onCreateView builds a new one.
         */
        String profileID,paymentStatus,userid,password;
        SharedPreferences preferences;

        public PostRecyclerAdapter1(Context context, List<ProfilesModel> postItems, String profileId) {
            this.mPostItems = postItems;
            this.context = context;
            this.profileID=profileId;
            preferences = this.context.getSharedPreferences(prefMySharedPreference,
                    Context.MODE_PRIVATE);
            userid = preferences.getString(prefUserID, "0");
            password=preferences.getString(prefUserPassword,"0");
            paymentStatus=preferences.getString(prefPaymentStatus,"no");
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shortlist_profile_listing_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                default:
                    // getItemViewType only returns the two types above, so the default branch is
                    // not reached through it.
                    return null;
            }

        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Binding is delegated to the holder, so each holder type decides what its row shows.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be the footer, and only while isLoaderVisible is true.
            // Example: with 10 rows plus a footer, the size is 11 and position 10 gets the loading
            // type.
            if (isLoaderVisible && position== mPostItems.size()-1) {
                return VIEW_TYPE_LOADING;
            }
            else
                return VIEW_TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            // The footer placeholder is included in this count.
            return mPostItems == null ? 0 : mPostItems.size();

        }

        public void addItems(List<ProfilesModel> postItems) {
            // notifyDataSetChanged rebinds every row, not just the appended ones.
            mPostItems.addAll(postItems);
            notifyDataSetChanged();

        }
        public void addLoading() {
            isLoaderVisible = true;
            // A blank model marks the footer row. Its fields are never bound, because
            // getItemViewType gives that position the loading type.
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Removes whatever the last item is, on the assumption that addLoading put it there. The
         * fragment calls this only after the first page, when a footer is present.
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
            // Empties the list without changing isLoaderVisible.
            mPostItems.clear();
            notifyDataSetChanged();
        }
        /**
         * Plain indexed access; an out-of-range position throws IndexOutOfBoundsException.
         */
        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }



        /**
         * The popup cannot be cancelled. It closes only through the cancel label, the cancel
         * button or the membership button, and the last also opens MembershipActivity.
         */
        public  void showpopupMessageDialog(String profileImage){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView profileImageView=(ImageView) dialog.findViewById(R.id.image_profile);
            TextView tv_cancel=(TextView) dialog.findViewById(R.id.text_cancel);
            Button  button_cancel=(Button) dialog.findViewById(R.id.button_cancel);
            Button button_membership=(Button) dialog.findViewById(R.id.button_view_profile);
            Picasso.get().load(profileImage).placeholder(R.drawable.load).into(profileImageView);
            tv_cancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_cancel.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            button_membership.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent=new Intent(context,MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            dialog.show();
        }
        /**
         * Membership prompt: OK opens MembershipActivity, and Cancel closes the dialog.
         */
        public  void showAlertDialog( String message){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent=new Intent(context,MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }

            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
        /**
         * Confirms before removing an interest; Yes calls the POST version, removeInterest1.
         */
        public  void showAlertDialog1( String message, String interestID,TextView textView, ProfilesModel profilesModel){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeInterest1(interestID,textView,profilesModel);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }

            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }
        /**
         * Confirms before removing a shortlist entry; Yes calls the POST version,
         * removeShortlist1.
         */
        public  void showAlertDialog2( String message, final String shortlistID,final TextView textView, final ProfilesModel profilesModel){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeShortlist1(shortlistID,textView,profilesModel);
                }
            });
            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }

            });
            AlertDialog alert11 = builder.create();
            alert11.show();
        }



        /**
         * GET version of sending an interest, with every field appended to the URL. Unlike the
         * other adapter's version, success updates the tapped label and the model's flag in place
         * instead of reloading the list.
         */
        public  void sendInterest(final String message, final String profileId, String currentDate, String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, mainUrl + sendInterestUrl + inputUserId + userid +
                    "&" + inputPassword + password + inputInterest + message + inputPartnerID + profileId
                    + inputViewDate + currentDate + inputRegDate + currentDate + inputRegTime + currentTime, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                JSONObject responseObj = response.getJSONObject("response");
                                if (responseObj.has("message_code")) {
                                    String msgCode = responseObj.getString("message_code");
                                    if (msgCode.equals("1")) {
                                        Toast.makeText(context,"Your interest sent successfully",Toast.LENGTH_SHORT).show();
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }

                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("interest Sent");
                                        // Keeping the model's flag in step with the label means a
                                        // rebind after scrolling shows the same state.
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
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String errorMessage=StringConstants.ErrorMessage(error);
                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest(message, profileId, currentDate, currentTime, textView, profilesModel);
                    }
                }
            });
            requestQueue.add(req);
        }
        /**
         * POST version of sendInterest, with the fields in a body built by getParams. It has the
         * same success effect; the label reads "Interest Sent", matching onBind. A timeout reruns
         * the call with the same arguments.
         */
        public  void sendInterest1(final String message, final String profileId, String currentDate, String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            // Clearing the queue's cache drops any stored response before this request is sent.
            requestQueue.getCache().clear();
            StringRequest getRequest = new StringRequest(Request.Method.POST, mainUrl + sendInterestUrl,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                                JSONObject responseObj = obj.getJSONObject("response");
                                if (responseObj.has("message_code")) {
                                    String msgCode = responseObj.getString("message_code");
                                    if (msgCode.equals("1")) {
                                        Toast.makeText(context,"Your interest sent successfully",Toast.LENGTH_SHORT).show();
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
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String errorMessage=StringConstants.ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                                sendInterest1(message, profileId, currentDate, currentTime, textView, profilesModel);
                            }
                        }
                    }) {
                @Override
                protected Map<String,String> getParams(){
                    // getParams runs when Volley builds the body, so the captured arguments are
                    // sent as they were when this method was called.
                    Map<String,String> params = new HashMap<String, String>();
                    params.put(inputUserId,userid);
                    params.put(inputPassword,password);
                    params.put(inputInterest,message);
                    params.put(inputPartnerID,profileId);
                    params.put(inputViewDate,currentDate);
                    params.put(inputRegDate,currentDate);
                    params.put(inputRegTime,currentTime);
                    return params;
                }
            };
            requestQueue.add(getRequest);
        }


        /**
         * Removes the interest with a POST of the profile ID, password and partner matrimony ID;
         * interestID is only passed on to the timeout retry. On "Interest Removed", it calls
         * setUserVisibleHint(true) on the fragment. That detaches and reattaches the fragment,
         * which fetches the list again from page one.
         */
        public  void removeInterest1(String interestID,final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.getCache().clear();
            StringRequest getRequest = new StringRequest(Request.Method.POST, mainUrl + removeInterest,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);

                                    if (obj.has("Interest Profile")) {
                                        String message = obj.getString("Interest Profile");
                                        if (message.equals("Interest Removed")) {
                                            // reloads the fragment so the list is fetched again
                                            InterestSentFragment.this.setUserVisibleHint(true);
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
                            // The error path hides the fragment's progress layout and reruns the
                            // call only for the timeout message.
                            layoutProgress.setVisibility(View.GONE);
                            String errorMessage=StringConstants.ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                                removeInterest1(interestID,textView, profilesModel);
                            }
                        }
                    }) {
                @Override
                protected Map<String,String> getParams(){
                    Map<String,String> params = new HashMap<String, String>();
                    // The user key carries the profile ID given to this adapter's constructor, not
                    // the stored user ID.
                    params.put(inputUserId,profileID);
                    params.put(inputPassword,password);
                    params.put(inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            requestQueue.add(getRequest);
        }


        /**
         * GET version of the removal, with the profile ID, password and partner ID in the query.
         * On "Interest Removed", the label goes back to "Send Interest" and the model's flag to
         * "no", in place.
         */
        public  void removeInterest(String interestID, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, mainUrl + removeInterest+inputUserId+profileID+"&"+inputPassword+
                    password+inputPartnerID+profilesModel.getMatrimonyID(), null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                if(response.has("Interest Profile")) {
                                    String message=response.getString("Interest Profile");
                                    if(message.equals("Interest Removed")) {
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
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String errorMessage=StringConstants.ErrorMessage(error);
                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest(interestID, textView, profilesModel);
                    }

                }
            });
            requestQueue.add(req);
        }


        /**
         * Removes a shortlist entry with a POST of the profile ID, password and partner matrimony
         * ID. On "Shortlist Removed", the label and the model flag go back to the not-shortlisted
         * state in place.
         */
        public  void removeShortlist1(final String shortListID, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.getCache().clear();
            StringRequest getRequest = new StringRequest(Request.Method.POST, mainUrl + removeShortlist,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                                    if (obj.has("Shortlisted Profile")) {
                                        String message = obj.getString("Shortlisted Profile");
                                        if (message.equals("Shortlist Removed")) {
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
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error path hides the fragment's progress layout and reruns the
                            // call only for the timeout message.
                            layoutProgress.setVisibility(View.GONE);
                            String errorMessage=StringConstants.ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                                removeShortlist1(shortListID, textView, profilesModel);
                            }
                        }
                    }) {
                @Override
                protected Map<String,String> getParams(){
                    Map<String,String> params = new HashMap<String, String>();
                    // As in removeInterest1, the user key carries the constructor's profile ID.
                    params.put(inputUserId,profileID);
                    params.put(inputPassword,password);
                    params.put(inputPartnerID,profilesModel.getMatrimonyID());
                    return params;
                }
            };
            requestQueue.add(getRequest);
        }



        /**
         * GET version of removeShortlist1, with the same parameters in the query and the same
         * in-place update on success.
         */
        public  void removeShortlist(final String shortListID, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, mainUrl + removeShortlist+inputUserId+profileID+"&"+inputPassword+
                    password+inputPartnerID+profilesModel.getMatrimonyID(), null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                if(response.has("Shortlisted Profile")) {
                                    String message=response.getString("Shortlisted Profile");
                                    if(message.equals("Shortlist Removed")) {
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
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String errorMessage=StringConstants.ErrorMessage(error);
                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist(shortListID, textView, profilesModel);
                    }
                }
            });
            requestQueue.add(req);
        }

        /**
         * Shortlists partnerID with a POST of the user ID, password and today's date and time, the
         * date sent as both view and registration date. Success greys the label, sets the model's
         * flag to "yes" and shows a toast.
         */
        public  void shortList1(String partnerID, String currentDate, String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.getCache().clear();
            StringRequest getRequest = new StringRequest(Request.Method.POST, mainUrl + shortListUrl,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                                JSONObject responseObj = obj.getJSONObject("response");
                                if (responseObj.has("message_code")) {
                                    String msgCode = responseObj.getString("message_code");
                                    if (msgCode.equals("1")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Shortlisted");
                                        // The model's flag is updated together with the label, so
                                        // a later rebind keeps the shortlisted state.
                                        profilesModel.setIsShortlisted("yes");
                                        Toast.makeText(context,"Profile Shortlisted",Toast.LENGTH_SHORT).show();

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
                            layoutProgress.setVisibility(View.GONE);
                            String errorMessage=StringConstants.ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                                shortList1(partnerID, currentDate, currentTime, textView, profilesModel);
                            }
                        }
                    }) {
                @Override
                protected Map<String,String> getParams(){
                    Map<String,String> params = new HashMap<String, String>();
                    params.put(inputUserId,userid);
                    params.put(inputPartnerID,partnerID);
                    params.put(inputPassword,password);
                    params.put(inputViewDate,currentDate);
                    params.put(inputRegDate,currentDate);
                    params.put(inputRegTime,currentTime);
                    return params;
                }
            };
            requestQueue.add(getRequest);
        }


        /**
         * GET version of shortList1, with the same fields appended to the URL and the same
         * in-place update on success.
         */
        public  void shortList(String partnerID, String currentDate, String currentTime, final TextView textView, final ProfilesModel profilesModel) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, mainUrl + shortListUrl + inputUserId + userid +
                    "&" + inputPassword + password + inputPartnerID + partnerID
                    + inputViewDate + currentDate + inputRegDate + currentDate + inputRegTime + currentTime, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());
                            try {
                                JSONObject responseObj = response.getJSONObject("response");
                                if (responseObj.has("message_code")) {
                                    String msgCode = responseObj.getString("message_code");
                                    if (msgCode.equals("1")) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            textView.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");
                                        Toast.makeText(context,"Profile Shortlisted",Toast.LENGTH_SHORT).show();

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    String errorMessage=StringConstants.ErrorMessage(error);
                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        shortList(partnerID, currentDate, currentTime, textView, profilesModel);
                    }
                }
            });
            requestQueue.add(req);
        }

        /**
         * Same radio message dialog as in the other adapter, but a selection is sent with the
         * POST-based sendInterest1.
         */
        public  void showInterestMessageDialog(final  String profileID, final TextView textView,final ProfilesModel profilesModel){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            final RadioGroup radio_interest_message=(RadioGroup)dialog.findViewById(R.id.radio_interest_message);
            final String[] interestMessage = {""};
            Button button_submit=(Button)dialog.findViewById(R.id.button_submit);
            Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);

            radio_interest_message.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    RadioButton checkButton = (RadioButton) group.findViewById(checkedId);
                    interestMessage[0] =checkButton.getText().toString().trim();


                }

            });

            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String currentDateandTime = simpleDateFormat.format(new Date());
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

                    // get current time
                    String currentTimeStr = sdf.format(Calendar.getInstance().getTime());
                    dialog.dismiss();
                    // An empty message means no radio button was checked, since the dialog closed
                    // without a choice.
                    if(!interestMessage[0].isEmpty()) {
                        sendInterest1(interestMessage[0], profileID, currentDateandTime,currentTimeStr,textView,profilesModel);
                    }
                    else{
                        Toast.makeText(context,"Please select your interest ",Toast.LENGTH_SHORT).show();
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

        /**
         * Holder for profile rows. ButterKnife fills its fields from the row layout, and onBind
         * draws the model at the given position.
         */
        public class ViewHolder extends BaseViewHolder{

            @BindView(R.id.text_name)
            TextView tv_name;
            @BindView(R.id.text_details)
            TextView tv_details;
            @BindView(R.id.text_matri_id)
            TextView tv_matri_id;
            @BindView(R.id.text_view_profile)
            TextView tv_view_profile;
            @BindView(R.id.text_send_inerest)
            TextView tv_send_interest;
            @BindView(R.id.text_shortlist)
            TextView tv_shortlist;
            @BindView(R.id.text_date)
            TextView tv_date;
            @BindView(R.id.profile_image)
            ImageView profileImage;
            @BindView(R.id.text_login_id)
            TextView tv_login_user;
            @BindView(R.id.image_verified)
            ImageView verificationImage;
            @BindView(R.id.image_profile_verified)
            ImageView profileVerificationImage;
            @BindView(R.id.layout_share)
            LinearLayout layout_share;


            ViewHolder(View itemView) {
                super(itemView);
                // bind fills every @BindView field from itemView; a required ID that is missing
                // from the layout makes it throw.
                ButterKnife.bind(this, itemView);


            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // Only profile rows reach this method, so the model has the fields set by the
                // parse; the footer position gets a ProgressHolder.
                final ProfilesModel profilesModel=mPostItems.get(position);

                tv_name.setText(profilesModel.getName());
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                tv_details.setText(profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+profilesModel.getCurrentDistrict());
                // The flag comes from "profile_verification", and only "yes" shows the badge. A
                // recycled row is reset to GONE otherwise.
                if(profilesModel.getIsProfileVerified().equals("yes")){
                    profileVerificationImage.setVisibility(View.VISIBLE);
                }
                else{
                    profileVerificationImage.setVisibility(View.GONE);

                }
                // The year-month-day server date is shown as day-month-year. If parsing fails, the
                // view keeps its earlier text.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = sdf.parse(profilesModel.getPlViewedDate());
                    SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String finalString = newFormat.format(date);
                    if(profilesModel.getPlViewedTime()!=null){
                        tv_date.setText(finalString);
                    }
                    else{
                        tv_date.setText(finalString);


                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
                // disk, so scrolling back reuses them.
                Glide.with(context).
                        load(profilesModel.getImage()).
                        thumbnail(Glide.with(context).load(R.drawable.load)).fitCenter()
                        .crossFade()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(profileImage);

                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(paymentStatus.equals("yes")){
                            Intent intent=new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges",profilesModel);
                            intent.putExtra("Name",profilesModel.getName());
                            intent.putExtra("MatrimonyID",profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        }
                        else{
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });

                // Paid users open the full profile, with the row's shortlist and interest flags
                // and "Home" as the screen name.
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(paymentStatus.equals("yes")){
                            Intent intent=new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName","Home");
                            context.startActivity(intent);
                        }
                        else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });
                // Labels are set in both states on every bind, because recycled views keep the
                // previous row's look. Index 0 is the left drawable, and tinting needs Lollipop or
                // later.
                if(profilesModel.getIsShortlisted().equals("yes")){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                }
                else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");

                }
                if(profilesModel.getIsInterestSent().equals("yes")){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }

                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                }
                else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }

                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");

                }
                // For paid users, the shortlist label opens the same full profile screen as View
                // Profile, with the same extras.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String currentDateandTime = simpleDateFormat.format(new Date());
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

                        // get current time
                        String currentTime = sdf.format(Calendar.getInstance().getTime());
                        if(paymentStatus.equals("yes")){
                            Intent intent=new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName","Home");
                            context.startActivity(intent);
                        }
                        else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // For paid users, the interest label also opens the full profile screen; unpaid
                // users get the membership prompt.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(paymentStatus.equals("yes")) {
                            Intent intent=new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName","Home");
                            context.startActivity(intent);
                        }
                        else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

               // Shares the same plain-text profile summary as the other adapter, started through
               // this adapter's context.
               layout_share.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       Intent sendIntent = new Intent();
                       sendIntent.setAction(Intent.ACTION_SEND);
                       sendIntent.setType("text/plain");
                       sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Weddings");
                       sendIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " )." + "\n\n " +
                               profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "+profilesModel.getCurrentDistrict()+
                               ". View full profile in Acme Weddings. Download Acme Weddings Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.weddings.");
                       context.startActivity(Intent.createChooser(sendIntent,"Share via"));
                   }
               });

            }
            /**
             * A row holds nothing that needs releasing, so clear has no work to do.
             */
            @Override
            protected void clear() {

            }
        }







        /**
         * Holder for the loading footer. The item_loading layout supplies its content, and nothing
         * is bound for each position.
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
