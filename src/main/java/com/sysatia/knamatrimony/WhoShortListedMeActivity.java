/*
 * Shows the members who shortlisted the logged-in user as a scrolling list. Pages are fetched from
 * the server with the credentials held in shared preferences. Each successful response stores the
 * payment status and remaining counts back into those preferences, and a message code other than
 * "1" clears them and opens the login screen. The scroll listener, currentPage, isLoading and
 * isLastPage work together with PostRecyclerAdapter1, which appends each page and keeps a
 * placeholder loading row at the end while more pages remain. Buttons on each row check the stored
 * payment status and then open a profile or gallery screen or an upgrade prompt. A second,
 * non-paged path, getWhoShortlistedMeProfilesData with WhoShortlistedMeProfilesListAdapter,
 * rebuilds the whole list and swaps in a new adapter after each shortlist or interest action made
 * from that adapter.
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
 * The fields below are shared by onCreate, the scroll listener and the network callbacks. All of
 * them run on the main thread: Volley and the networking library deliver their responses there, so
 * the paging flags are never read and written at the same time.
 */
public class WhoShortListedMeActivity extends AppCompatActivity {

    RecyclerView recyclerViewProfiles;
    private RecyclerView.Adapter mAdapter;
    /**
     * Built with the single-argument LinearLayoutManager constructor, so rows are laid out
     * vertically whatever the name says. The paging scroll listener and the non-paged loader both
     * use this one instance, and the loader also reads scroll positions from it.
     */
    LinearLayoutManager horizontalLayoutManager;
    RelativeLayout layoutProgress;
    TextView tv_no_matches;
    /**
     * Replaced with a new list on every parsed response. It holds only the profiles of the latest
     * page and is never the adapter's own backing list, because addItems copies its elements
     * across.
     */
    List<ProfilesModel> profilesModelList;
    ProfilesModel profilesModel;
    /**
     * Read once in onCreate, with "0" as the default for each missing key. The loaders and the
     * second adapter send these values to the server unchanged.
     */
    String userid,password,profileID;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Reassigned to a fresh list for each profile during parsing. Each ProfilesModel therefore
     * keeps its own image list rather than sharing one that later profiles would add to.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();
    /**
     * The paging adapter installed in onCreate. The paged loaders only append to it and add or
     * remove its loading placeholder; they never replace it.
     */
    private PostRecyclerAdapter1 adapter;
    /**
     * Set to true once the server's page count has been reached or an empty later page comes back.
     * The scroll listener reads it through isLastPage().
     */
    private boolean isLastPage = false;
    /**
     * Set to true just before a further page is requested and back to false when that response or
     * failure is handled. While it is true the listener's isLoading() reports a load in progress.
     */
    private boolean isLoading = false;
    /**
     * A 1-based page counter. loadMoreItems advances it before each request, and the POST loader
     * rolls it back by one when a later page fails, so the same page is asked for on the next
     * trigger.
     */
    int currentPage = 1;
    /**
     * pageNumber is the string form of currentPage sent as the pagination value. pageCount holds
     * the raw "count" string from the last successful response, which the loaders treat as the
     * total number of pages.
     */
    String pageNumber ="1", pageCount = "";
    /**
     * Created on first use by getWhoShortlistedMeProfiles1 and reused for every later page.
     * onDestroy stops it.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the user's stored credentials, sets up the list with an empty paging adapter,
        // requests page 1 and then attaches the scroll listener that requests the pages after it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_short_listed_me);

        recyclerViewProfiles = (RecyclerView) findViewById(R.id.recyclerProfiles);
        layoutProgress = (RelativeLayout) findViewById(R.id.layoutProgress);
        tv_no_matches = (TextView) findViewById(R.id.text_no_matches);
        // The same preference file is written by the loaders (payment status, remaining counts)
        // and cleared by them on a failed login check. The editor taken below is reused for all of
        // those writes.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID,"0");
        profileID = preferences.getString(StringConstants.prefUserProfileID,"0");
        password = preferences.getString(StringConstants.prefUserPassword,"0");
        editor = preferences.edit();

        horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());

        // The networking library must be initialised before getWhoShortlistedMeProfilesData posts
        // through AndroidNetworking. Initialising it on every onCreate means that path works
        // however the activity was reached.
        AndroidNetworking.initialize(getApplicationContext());

        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // The adapter owns the empty ArrayList passed here and fills it in place through addItems
        // and addLoading. profileID is passed so each row can show the logged-in user's profile
        // id.
        adapter = new PostRecyclerAdapter1(this, new ArrayList<>(),profileID);
        recyclerViewProfiles.setAdapter(adapter);

        // Set explicitly to 1 before the first load. The listener below then advances it from
        // there.
        currentPage = 1;
        getWhoShortlistedMeProfiles1();

        // PaginationScrollListener1 asks this object whether the last page has been reached and
        // whether a load is running, and calls loadMoreItems when it wants the next page.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // The flag is raised before the request is queued. Until the callback lowers it
                // again, isLoading() stays true, so the listener does not ask for the same page
                // twice.
                isLoading = true;
                // Advanced before the call because getWhoShortlistedMeProfiles1 copies currentPage
                // into pageNumber. For example, after page 1 has loaded, this makes the next
                // request send pagination 2.
                currentPage++;
                getWhoShortlistedMeProfiles1();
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
     * Has the public void name(View) signature that a layout's onClick attribute needs. It simply
     * behaves like the system back action.
     */
    public void onBackclicked(View view){
        onBackPressed();
    }

    /**
     * False on first start. onStop sets it, so any return to this activity after it has been fully
     * hidden rebuilds the screen.
     */
    private boolean shouldRefreshOnResume =false;
    @Override
    protected void onResume() {
        super.onResume();
        if(shouldRefreshOnResume){
            // recreate() destroys this instance and builds a new one. onCreate runs again with
            // currentPage at 1, a new empty adapter and a fresh page-1 request, so the list and
            // the stored payment status are read again. The old instance's onDestroy stops its
            // request queue.
            recreate();
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        shouldRefreshOnResume = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the POST loader's shared queue is stopped here. The queues that the other methods
        // create for single requests are local to those calls and are not tracked.
        if (requestQueue != null) requestQueue.stop();
    }

    /**
     * A non-paged loader. It posts the credentials through the networking library and replaces the
     * whole list with a new WhoShortlistedMeProfilesListAdapter. That adapter calls it again after
     * each successful shortlist or interest change, so the list reflects the server's current
     * state.
     */
    public void getWhoShortlistedMeProfilesData() {
        // The credentials travel in the query string built from the StringConstants keys. No
        // pagination value is sent, so whatever the server returns for that case is what gets
        // shown.
        AndroidNetworking.post(StringConstants.mainUrl+StringConstants.whoshortlistedMeProfileUrl
                +StringConstants.inputLoginUserId+"="+userid+"&"
                +StringConstants.inputProfileID+"="+profileID+"&"
                +StringConstants.inputPassword+password)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("READ",response.toString());
                        try {
                            // Everything below depends on the "result" object. If it is missing,
                            // getJSONObject throws, the catch at the end logs it, and the list and
                            // the progress layout stay as they were.
                            JSONObject jsonObject = response.getJSONObject("result");
                            String  paymentStatus=null;
                            // The payment status and the two remaining counts are saved only when
                            // the server includes payment_status. Both adapters copy these
                            // preferences in their constructors, so the adapter built further down
                            // sees the values saved here.
                            if(jsonObject.has("payment_status")){
                                paymentStatus=jsonObject.getString("payment_status");
                                editor.putString(StringConstants.prefPaymentStatus,paymentStatus);
                                editor.putString(StringConstants.prefRemainingContacts,jsonObject.getString("Remaining Contects"));
                                editor.putString(StringConstants.prefRemainingHoroscopes,jsonObject.getString("Remaining Horoscope"));
                                // The values are written to the preference file before the new
                                // adapter is created, which is what lets it pick up a payment
                                // status that changed on the server.
                                editor.commit();
                                editor.apply();
                            }
                            // The key is spelled exactly as the server sends it. If it is absent,
                            // nothing below runs, including hiding the progress layout.
                            if(jsonObject.has("Who Shorlisted Me")){
                                // A new list per response, because this path replaces the adapter
                                // instead of appending to the old one.
                                profilesModelList = new ArrayList<>();
                                JSONArray jsonArray = jsonObject.getJSONArray("Who Shorlisted Me");
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    profilesModel = new ProfilesModel();
                                    // Each getString throws if its field is missing. One profile
                                    // without, for example, interest_id aborts the whole loop, and
                                    // no list is shown for that response.
                                    profilesModel.setId(object.getString("id"));
                                    profilesModel.setMatrimonyID(object.getString("profile_id"));
                                    profilesModel.setName(object.getString("name"));
                                    profilesModel.setAge(object.getString("age"));
                                    profilesModel.setMaritalStatus(object.getString("marital_status"));
                                    profilesModel.setHeight(object.getString("height"));
                                    profilesModel.setWeight(object.getString("weight"));
                                    profilesModel.setEducation(object.getString("education"));
                                    profilesModel.setOccupassion(object.getString("occupation"));
                                    profilesModel.setStar(object.getString("star"));
                                    profilesModel.setCurrentDistrict(object.getString("district"));
                                    profilesModel.setImage(object.getString("image"));
                                    profilesModel.setPlViewedDate(object.getString("viewed_date"));
                                    profilesModel.setIsShortlisted(object.getString("shortlist"));
                                    profilesModel.setIsInterestSent(object.getString("interest"));
                                    profilesModel.setShortlistID(object.getString("shortlist_id"));
                                    profilesModel.setInterestID(object.getString("interest_id"));



                                    // The album is optional. A malformed album is caught here, so
                                    // the profile is still added with any images that parsed
                                    // before the error.
                                    matchedProfilesImage = new ArrayList<>();
                                    if(object.has("album"))
                                    {
                                        try {
                                            JSONArray jsonImageArray = object.getJSONArray("album");
                                            for(int k = 0; k < jsonImageArray.length(); k++){
                                                GalleryImages images=new GalleryImages();
                                                images.setImage(jsonImageArray.getJSONObject(k).getString("image"));
                                                matchedProfilesImage.add(images);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    profilesModel.setGalleryImages(matchedProfilesImage);
                                    // The album count is derived from what was parsed, not from a
                                    // server field. For example, an album array of 3 objects
                                    // stores "3", and a profile without "album" stores "0".
                                    profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                    profilesModelList.add(profilesModel);

                                }

                                // Any profiles means a new adapter is swapped in. An empty array
                                // instead hides the list and shows the no-matches text.
                                if(profilesModelList.size() > 0){
                                    tv_no_matches.setVisibility(View.GONE);
                                    mAdapter = new WhoShortlistedMeProfilesListAdapter(WhoShortListedMeActivity.this, profilesModelList);
                                    recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);

                                    // The last visible position is read before the adapter is
                                    // swapped. The list is then scrolled back near it: if the row
                                    // at position 7 was the last one visible, position 6 is placed
                                    // 20 pixels from the start edge, so the user is not thrown
                                    // back to the top after an action.
                                    int firstVisibleItem = horizontalLayoutManager.findLastVisibleItemPosition();
                                    recyclerViewProfiles.setAdapter(mAdapter);
                                    horizontalLayoutManager.scrollToPositionWithOffset(firstVisibleItem-1, 20);
                                }else{
                                    recyclerViewProfiles.setVisibility(View.GONE);
                                    tv_no_matches.setVisibility(View.VISIBLE);
                                }
                                // Reached whenever the profile array was present and parsed,
                                // whether it held profiles or not.
                                layoutProgress.setVisibility(View.GONE);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onError(ANError error) {
                        // Failures are only logged. The current list and the progress layout are
                        // left untouched, and nothing retries.
                        Log.e("READ",error.toString());
                    }
                });
    }

    /**
     * A GET variant of the paged loader. It sends the page in the query string, creates a new
     * Volley queue on every call and feeds the same paging adapter as
     * getWhoShortlistedMeProfiles1. An empty page hides the list whatever the page number.
     */
    public void getWhoShortlistedMeProfiles() {
        RequestQueue queue = Volley.newRequestQueue(this);
        // Volley may cache GET responses. Clearing the cache first means a repeat of the same URL
        // is fetched again rather than answered from disk.
        queue.getCache().clear();

        // Copies the page counter that loadMoreItems or onCreate last set, so that this value goes
        // into the URL below.
        pageNumber = String.valueOf(currentPage);

        String url =StringConstants.mainUrl+StringConstants.whoshortlistedMeProfileUrl
                +StringConstants.inputLoginUserId+"="+userid+"&"
                +StringConstants.inputProfileID+"="+profileID+"&"
                +StringConstants.inputPassword+password
                +"&"+"pagination="+pageNumber;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());

                        try {
                            JSONObject jsonObject = response.getJSONObject("result");
                            // Nothing happens when message_code is absent. "1" means the
                            // credentials were accepted, and any other value takes the logout
                            // branch further down.
                            if (jsonObject.has("message_code")) {

                                if(jsonObject.getString("message_code").equals("1")) {

                                    String paymentStatus = null;
                                    if (jsonObject.has("payment_status")) {
                                        paymentStatus = jsonObject.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                        editor.putString(StringConstants.prefRemainingContacts, jsonObject.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes, jsonObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }

                                    // The count is treated as the total number of pages.
                                    // Integer.parseInt throws NumberFormatException for a
                                    // non-numeric value, and that exception is not a
                                    // JSONException, so the catch below does not handle it.
                                    pageCount =jsonObject.getString("count");
                                    int pagingCount =Integer.parseInt(pageCount);

                                    if (jsonObject.has("Who Shorlisted Me")) {
                                        profilesModelList = new ArrayList<>();
                                        JSONArray jsonArray = jsonObject.getJSONArray("Who Shorlisted Me");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(object.getString("id"));
                                            profilesModel.setMatrimonyID(object.getString("profile_id"));
                                            profilesModel.setName(object.getString("name"));
                                            profilesModel.setAge(object.getString("age"));
                                            profilesModel.setMaritalStatus(object.getString("marital_status"));
                                            profilesModel.setHeight(object.getString("height"));
                                            profilesModel.setWeight(object.getString("weight"));
                                            profilesModel.setEducation(object.getString("education"));
                                            profilesModel.setOccupassion(object.getString("occupation"));
                                            profilesModel.setStar(object.getString("star"));
                                            profilesModel.setCurrentDistrict(object.getString("district"));
                                            profilesModel.setImage(object.getString("image"));
                                            profilesModel.setPlViewedDate(object.getString("viewed_date"));
                                            profilesModel.setIsShortlisted(object.getString("shortlist"));
                                            profilesModel.setIsInterestSent(object.getString("interest"));
                                            profilesModel.setShortlistID(object.getString("shortlist_id"));
                                            profilesModel.setInterestID(object.getString("interest_id"));
                                            profilesModel.setIsKSKVerified(object.getString("ksk_symbol"));
                                            profilesModel.setIsProfileVerified(object.getString("profile_verification"));



                                            matchedProfilesImage = new ArrayList<>();
                                            if (object.has("album")) {
                                                try {
                                                    JSONArray jsonImageArray = object.getJSONArray("album");
                                                    for (int k = 0; k < jsonImageArray.length(); k++) {
                                                        GalleryImages images = new GalleryImages();
                                                        images.setImage(jsonImageArray.getJSONObject(k).getString("image"));
                                                        matchedProfilesImage.add(images);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                            profilesModelList.add(profilesModel);

                                        }

                                        if (profilesModelList.size() > 0) {
                                            tv_no_matches.setVisibility(View.GONE);

                                            // Page 1 never has a placeholder before it, so one is
                                            // removed only for later pages, before their items are
                                            // appended after the real rows.
                                            if (currentPage != 1) adapter.removeLoading(); //Remove loading item
                                            adapter.addItems(profilesModelList);

                                            // For example, with count "3", pages 1 and 2 each end
                                            // with a loading row. Page 3 fails 3 < 3, so
                                            // isLastPage is set and the listener stops asking for
                                            // pages.
                                            if(currentPage < pagingCount) {
                                                adapter.addLoading(); // Add loading item
                                            }else{
                                                isLastPage = true;
                                            }
                                            // Lowered only on this success path. The listener may
                                            // then trigger the next page.
                                            isLoading = false;

                                        } else {
                                            // An empty page hides the list and shows the
                                            // no-matches text even when earlier pages are already
                                            // on screen.
                                            recyclerViewProfiles.setVisibility(View.GONE);
                                            tv_no_matches.setVisibility(View.VISIBLE);
                                        }
                                        layoutProgress.setVisibility(View.GONE);

                                    }
                                }else{
                                    // Clearing the whole preference file drops the stored user id,
                                    // password and payment data. The login screen opens, and
                                    // finishing this activity keeps it from being returned to.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only the timeout message triggers a retry, which sends the same page again right
                // away. Any other error leaves the flags and the progress layout as they were.
                if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                    getWhoShortlistedMeProfiles();
                }

            }
        });

        queue.add(jsonObjectRequest);
    }


    /**
     * The paged loader actually used by onCreate and the scroll listener. It sends the credentials
     * and the page as form fields in a POST on the shared queue. It always lowers isLoading in the
     * end, whether the page parses, fails to parse or fails on the network (apart from a timeout
     * retry), and it rolls back the page counter on failure.
     */
    public void getWhoShortlistedMeProfiles1() {
        // The queue is created on the first call and reused for every later page until onDestroy
        // stops it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();

        // getParams below reads this field when Volley builds the request body, not when the
        // request object is created.
        pageNumber = String.valueOf(currentPage);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                StringConstants.mainUrl+StringConstants.whoshortlistedMeProfileUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);

                        try {
                            // The body arrives as plain text, so it is parsed here. Malformed JSON
                            // goes to the catch at the end, which rolls the page back.
                            JSONObject jsonObjec = new JSONObject(response);
                            JSONObject jsonObject =jsonObjec.getJSONObject("result");

                            if (jsonObject.has("message_code")) {

                                // Only "1" is accepted. Any other code logs the user out, exactly
                                // as in the GET variant.
                                if(jsonObject.getString("message_code").equals("1")) {

                                    String paymentStatus = null;
                                    if (jsonObject.has("payment_status")) {
                                        paymentStatus = jsonObject.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                        editor.putString(StringConstants.prefRemainingContacts, jsonObject.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes, jsonObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }

                                    pageCount =jsonObject.getString("count");
                                    // Used below as the number of the last page: more pages are
                                    // expected only while currentPage is below it.
                                    int pagingCount =Integer.parseInt(pageCount);

                                    if (jsonObject.has("Who Shorlisted Me")) {
                                        // Holds just this page's profiles, which are then appended
                                        // to the adapter's own list.
                                        profilesModelList = new ArrayList<>();
                                        JSONArray jsonArray = jsonObject.getJSONArray("Who Shorlisted Me");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
                                            // As in the other loaders, any missing field throws
                                            // and sends this page to the catch at the end. There
                                            // the page counter is rolled back and the page can be
                                            // requested again.
                                            profilesModel.setId(object.getString("id"));
                                            profilesModel.setMatrimonyID(object.getString("profile_id"));
                                            profilesModel.setName(object.getString("name"));
                                            profilesModel.setAge(object.getString("age"));
                                            profilesModel.setMaritalStatus(object.getString("marital_status"));
                                            profilesModel.setHeight(object.getString("height"));
                                            profilesModel.setWeight(object.getString("weight"));
                                            profilesModel.setEducation(object.getString("education"));
                                            profilesModel.setOccupassion(object.getString("occupation"));
                                            profilesModel.setStar(object.getString("star"));
                                            profilesModel.setCurrentDistrict(object.getString("district"));
                                            profilesModel.setImage(object.getString("image"));
                                            profilesModel.setPlViewedDate(object.getString("viewed_date"));
                                            profilesModel.setIsShortlisted(object.getString("shortlist"));
                                            profilesModel.setIsInterestSent(object.getString("interest"));
                                            profilesModel.setShortlistID(object.getString("shortlist_id"));
                                            profilesModel.setInterestID(object.getString("interest_id"));
                                            profilesModel.setIsKSKVerified(object.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(object.getString("profile_verification"));



                                            // A fresh image list per profile, with album errors
                                            // caught locally so one bad album does not drop the
                                            // profile.
                                            matchedProfilesImage = new ArrayList<>();
                                            if (object.has("album")) {
                                                try {
                                                    JSONArray jsonImageArray = object.getJSONArray("album");
                                                    for (int k = 0; k < jsonImageArray.length(); k++) {
                                                        GalleryImages images = new GalleryImages();
                                                        images.setImage(jsonImageArray.getJSONObject(k).getString("image"));
                                                        matchedProfilesImage.add(images);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                            profilesModelList.add(profilesModel);

                                        }

                                        if (profilesModelList.size() > 0) {
                                            tv_no_matches.setVisibility(View.GONE);

                                            // For example, with count "2": page 1 adds its rows
                                            // and a placeholder because 1 < 2. Page 2 first
                                            // removes that placeholder, adds its rows and then
                                            // sets isLastPage because 2 < 2 is false.
                                            if (currentPage != 1) adapter.removeLoading(); //Remove loading item
                                            adapter.addItems(profilesModelList);

                                            if(currentPage < pagingCount) {
                                                adapter.addLoading(); // Add loading item
                                            }else{
                                                isLastPage = true;
                                            }
                                            // Lowering the flag here lets the listener request the
                                            // next page on a later scroll.
                                            isLoading = false;

                                        } else if (currentPage != 1) {
                                            adapter.removeLoading(); //Remove loading item
                                            isLastPage = true;
                                            isLoading = false;
                                        } else {
                                            recyclerViewProfiles.setVisibility(View.GONE);
                                            tv_no_matches.setVisibility(View.VISIBLE);
                                        }
                                        // Hidden once the page's profile array has been handled,
                                        // whatever its size.
                                        layoutProgress.setVisibility(View.GONE);

                                    }
                                }else{
                                    // Same logout as the GET variant: the preference file is
                                    // cleared, the login screen is opened and this activity
                                    // finishes.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent = new Intent(getApplicationContext(),LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a parse failure, the progress is hidden and the counter goes back
                            // one page, but never below 1. For example, a failed page 3 leaves
                            // currentPage at 2, and the next loadMoreItems advances it to 3 again,
                            // so the same page is retried.
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error handling
                if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")){
                    getWhoShortlistedMeProfiles1();
                } else {
                    layoutProgress.setVisibility(View.GONE);
                    if (currentPage > 1) currentPage--;
                    isLoading = false;
                    Toast.makeText(WhoShortListedMeActivity.this, StringConstants.ErrorMessage(error), Toast.LENGTH_SHORT).show();
                }
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                // Sends the form fields under the StringConstants keys. pageNumber is read here,
                // when the body is built.
                Map<String, String> params = new HashMap<String, String>();
                params.put(StringConstants.inputLoginUserId,userid);
                params.put(StringConstants.inputPassword,password);
                params.put(StringConstants.inputProfileID,profileID);
                params.put(StringConstants.inputPagination,pageNumber);

                return params;
            }

        };

        requestQueue.add(stringRequest);
    }

    /**
     * The paging adapter. Its backing list holds the real profiles and, while more pages exist,
     * one empty ProfilesModel at the end that is shown as the loading row. It copies the
     * credentials and payment status from preferences when it is created. Its buttons use that
     * copy, so a status saved later by the loaders takes effect only after the activity is
     * recreated.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {

        private static final int VIEW_TYPE_LOADING = 0;
        private static final int VIEW_TYPE_NORMAL = 1;
        /**
         * True while the last element of mPostItems is the placeholder added by addLoading.
         * getItemViewType relies on this to pick the loading layout for that one position.
         */
        private boolean isLoaderVisible = false;
        private List<ProfilesModel> mPostItems;
        Context context;
        /**
         * A snapshot taken in the constructor. paymentStatus defaults to "no", so without a stored
         * status every gated button shows the upgrade prompt or the image popup.
         */
        String userid, password,paymentStatus,contactsRemaining,horoscopesRemaining,profileID;
        SharedPreferences preferences;

        public PostRecyclerAdapter1(Context context,List<ProfilesModel> postItems,String profileID) {
            this.mPostItems = postItems;
            this.context = context;
            this.profileID =profileID;
            // The context passed in is the activity, and its preference file is the one the
            // loaders write to.
            this.preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);

            this.userid = preferences.getString(StringConstants.prefUserID,"0");
            this.password = preferences.getString(StringConstants.prefUserPassword,"0");
            this.paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
            this.contactsRemaining = preferences.getString(StringConstants.prefRemainingContacts,"0");
            this.horoscopesRemaining = preferences.getString(StringConstants.prefRemainingHoroscopes,"0");

        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only ever returns these two types.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new PostRecyclerAdapter1.ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_who_shortlisted_me_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new PostRecyclerAdapter1.ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Each holder type binds itself from the position, so normal rows and the loading row
            // need no branching here.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 5 elements and the loader visible, positions 0 to 3 are normal
            // rows and position 4 is the loading row. Without the loader all 5 are normal.
            if (isLoaderVisible) {
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty. The constructor here receives a new ArrayList, so in
            // this activity the list is never null.
            return mPostItems == null ? 0 : mPostItems.size();
        }

        public void addItems(List<ProfilesModel> postItems) {
            // Appends after whatever is already there and redraws every row. That is why the
            // loaders remove the placeholder first, so that it does not end up between pages.
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        public void addLoading() {
            isLoaderVisible = true;
            // The placeholder is an empty ProfilesModel, and it is never bound by ViewHolder
            // because its view type is the loading type. It is inserted at the last index, which
            // notifyItemInserted reports.
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        public void removeLoading() {
            isLoaderVisible = false;
            // Takes whatever element is last, which the loaders expect to be the placeholder. The
            // flag is lowered before removal, so that position is no longer reported as the
            // loading type.
            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);
            // getItem returns the stored element itself, so this check only skips removal if a
            // null was stored. ArrayList.get on an empty list throws before this check is reached.
            if (item != null) {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        public void clear() {
            // Empties the backing list and redraws. The loaders in this activity do not call it.
            mPostItems.clear();
            notifyDataSetChanged();
        }

        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }

        /**
         * A normal profile row. Its views are injected by ButterKnife from the ids in the row
         * layout, and the same layout is used by the second adapter.
         */
        public class ViewHolder extends BaseViewHolder {
            @BindView(R.id.text_name)
            TextView tv_name;
            @BindView(R.id.text_matri_id)
            TextView tv_matri_id;
            @BindView(R.id.text_login_id)
            TextView tv_login_user;
            @BindView(R.id.image_verified)
            ImageView verificationImage;
            @BindView(R.id.image_profile_verified)
            ImageView profileVerificationImage;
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
            @BindView(R.id.layout_share)
            LinearLayout layout_share;

            ViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields from this row's view. The fields stay null until this
                // call.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onBind(final int position) {
                super.onBind(position);
                // The row's profile comes from the adapter's backing list at bind time, so the
                // listeners set below act on the profile currently shown in this recycled view.
                final ProfilesModel profilesModel =mPostItems.get(position);
                tv_name.setText(profilesModel.getName());
                // Shows the logged-in user's profile id, the one passed to the constructor, on
                // every row.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                // Joins the profile fields with commas after an age suffix. For example, an age of
                // "27" starts the line with "27Yrs, ", and each remaining field follows with ", "
                // before it.
                tv_details.setText(profilesModel.getAge()+"Yrs, "
                        + profilesModel.getHeight()+", "
                        + profilesModel.getWeight()+", "
                        + profilesModel.getMaritalStatus()+", "
                        + profilesModel.getStar()+", "
                        + profilesModel.getEducation()+", "
                        + profilesModel.getOccupassion()+", "
                        + profilesModel.getCurrentDistrict());

                // Only the exact value "yes" shows the verified badge. Both branches set the
                // visibility, because a recycled row may still show the previous profile's badge.
                if(profilesModel.getIsProfileVerified().equals("yes")){
                    profileVerificationImage.setVisibility(View.VISIBLE);
                }else{
                    profileVerificationImage.setVisibility(View.GONE);
                }
                try {
                    // Turns a year-month-day date into day-month-year in parentheses. If parsing
                    // fails, the exception is only printed and the view keeps its old text, which
                    // in a recycled row is the previous profile's date.
                    final Date newDate=new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                    final String reqdate=new SimpleDateFormat("dd-MM-yyyy").format(newDate);
                    tv_date.setText(" ( "+reqdate+" ) ");

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // fit() sizes the download to the circular view, and the load drawable is shown
                // until the image arrives.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);

                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With a paid status the gallery opens with the whole model as an extra,
                        // so ProfilesModel has to be Serializable or Parcelable for putExtra to
                        // accept it. Otherwise a popup shows the profile image with a link to
                        // membership.
                        if(paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, GalleryNewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("Imges", profilesModel);
                            intent.putExtra("Name", profilesModel.getName());
                            intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                            context.startActivity(intent);
                        } else{
                            showpopupMessageDialog(profilesModel.getImage());

                        }

                    }
                });

                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Paid users open the full-profile screen with the current shortlist and
                        // interest states and a screen name. Everyone else gets the upgrade
                        // prompt.
                        if(paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoShortlistedMe");
                            context.startActivity(intent);
                        }else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // Both branches set the tint, colour and text, because the row may be recycled
                // from a profile in the other state. Index 0 is the label's left compound
                // drawable; the tint is applied only on Lollipop and later.
                if(profilesModel.getIsShortlisted().equals("yes")){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                }else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }

                // The same two-state styling for the interest label, driven by the model's "yes"
                // value.
                if(profilesModel.getIsInterestSent().equals("yes")){
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                }else {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }

                // In this adapter the shortlist label does not send a shortlist request. Like the
                // view-profile label, it opens the full-profile screen for paid users and the
                // upgrade prompt for others.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String date =new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        String time =new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

                        if(paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoShortlistedMe");
                            context.startActivity(intent);
                        }else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });

                // The interest label likewise opens the full-profile screen or the upgrade prompt.
                // The interest dialogs and requests further down are not wired to it in this
                // adapter.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoShortlistedMe");
                            context.startActivity(intent);
                        }else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }

                    }
                });

                // Shares a plain-text summary of the profile through any app that accepts
                // ACTION_SEND text. No payment check is applied.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : "+profilesModel.getName()+"( "+profilesModel.getMatrimonyID()+" ).\n\n "
                                + profilesModel.getAge()+"Yrs, "
                                + profilesModel.getHeight()+", "
                                + profilesModel.getWeight()+", "
                                + profilesModel.getMaritalStatus()+", "
                                + profilesModel.getStar()+", "
                                + profilesModel.getEducation()+", "
                                + profilesModel.getOccupassion()+", "
                                + profilesModel.getCurrentDistrict()+
                                ". View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                        // The chooser lets the user pick the target app each time instead of using
                        // a default.
                        context.startActivity(Intent.createChooser(sendIntent, "Share via"));
                    }
                });

            }

            @Override
            protected void clear() {

            }
        }

        /**
         * The loading row. Its layout has no bound views, so binding sets nothing row-specific.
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

        public void showpopupMessageDialog(String image){
            // setCancelable(false) means back and outside taps do not close this dialog. Only the
            // two cancel controls or the view-profile button dismiss it, and that button also
            // opens the membership screen.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView image_profile=(ImageView) dialog.findViewById(R.id.image_profile);
            TextView tv_cancel=(TextView)dialog.findViewById(R.id.text_cancel);
            Button button_cancel=(Button)dialog.findViewById(R.id.button_cancel);
            Button tv_view_profile=(Button) dialog.findViewById(R.id.button_view_profile);

            // Loads the same image URL the row shows, with the same placeholder while it
            // downloads.
            Picasso.get().load(image).placeholder(R.drawable.load).into(image_profile);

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
            tv_view_profile.setOnClickListener(new View.OnClickListener() {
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
         * The positive button opens the membership screen and the negative one just cancels. The
         * new-task flag lets the context start the activity whatever kind of context it is.
         */
        public void showAlertDialog(String message){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

        }

        /**
         * Asks for confirmation and, on "Yes", removes the interest through the POST request. tv
         * and profilesModel are passed along so the label and model can be reset when the removal
         * succeeds.
         */
        public void showAlertDialog1(String message, final String interestID,
                                     final TextView tv, final ProfilesModel profilesModel){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeInterest1(interestID, tv, profilesModel);
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

        }

        /**
         * Asks for confirmation and, on "Yes", removes the shortlist through the POST request,
         * passing along the label and model to reset.
         */
        public void showAlertDialog2(String message, final String shortListID,
                                     final TextView tv, final ProfilesModel profilesModel){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeShortlist1(shortListID, tv, profilesModel);
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

        }

        /**
         * Sends an interest by GET, with every value appended to the URL, on a queue created just
         * for this call. On message code "1" inside the "response" object, the label turns grey
         * and the model is marked as interest sent.
         */
        public void sendInterest(final String message,final String partnerID, final String date, final String time,
                                 final TextView tv_interest, final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // A new queue per call, not the activity's shared one, so onDestroy does not stop it.
            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl+StringConstants.sendInterestUrl
                            +StringConstants.inputUserId+userid+"&"
                            +StringConstants.inputPassword+password
                            +StringConstants.inputInterest+message
                            +StringConstants.inputPartnerID+partnerID
                            +StringConstants.inputViewDate+date
                            +StringConstants.inputRegDate+date
                            +StringConstants.inputRegTime+time, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                JSONObject jsonObject = response.getJSONObject("response");
                                if (jsonObject.has("message_code")) {

                                    if(jsonObject.getString("message_code").equals("1")) {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            tv_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_interest.setText("Interest Sent");
                                        // Updating the model as well as the label means the row
                                        // keeps the "Interest Sent" state when it is scrolled off
                                        // and bound again.
                                        profilesModel.setIsInterestSent("yes");

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Dismissed after the response has been handled, whether parsing
                            // succeeded or not.
                            if(pDialog.isShowing()){
                                pDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    // The current dialog is dismissed first, and a timeout then retries with the
                    // same arguments. The retry shows its own dialog.
                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                        sendInterest(message,partnerID ,date, time, tv_interest, profilesModel);
                    }

                }
            });

            queue.add(jsonObjectRequest);
        }

        /**
         * A GET removal that sends the logged-in profile id as the user id and the row's matrimony
         * id as the partner. The interest id is only passed on when the call is retried.
         */
        public void removeInterest(String interestID,final TextView tv,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl+StringConstants.removeInterest
                            +StringConstants.inputUserId+profileID+"&"
                            +StringConstants.inputPassword+password
                            +StringConstants.inputPartnerID+profilesModel.getMatrimonyID(), null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                // This endpoint answers with a top-level "Interest Profile"
                                // string. Only "Interest Removed" resets the label to "Send
                                // Interest" and the model to "no"; any other text leaves both
                                // unchanged.
                                if(response.has("Interest Profile")){
                                    if(response.getString("Interest Profile").equals("Interest Removed")){
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            tv.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv.setTextColor(context.getResources().getColor(R.color.black));
                                        tv.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if(pDialog.isShowing()){
                                pDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                        removeInterest(interestID, tv, profilesModel);
                    }

                }
            });

            queue.add(jsonObjectRequest);
        }

        /**
         * A GET removal with the same parameters as removeInterest. It resets the label and model
         * only when "Shortlisted Profile" equals "Shortlist Removed".
         */
        public void removeShortlist(String shortListID,final TextView tv,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl+StringConstants.removeShortlist
                            +StringConstants.inputUserId+profileID+"&"
                            +StringConstants.inputPassword+password
                            +StringConstants.inputPartnerID+profilesModel.getMatrimonyID(), null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                if(response.has("Shortlisted Profile")){
                                    if(response.getString("Shortlisted Profile").equals("Shortlist Removed")){
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            tv.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv.setTextColor(context.getResources().getColor(R.color.black));
                                        tv.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if(pDialog.isShowing()){
                                pDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                        removeShortlist(shortListID, tv, profilesModel);
                    }

                }
            });

            queue.add(jsonObjectRequest);
        }

        /**
         * A GET shortlist request sending the stored user id, the partner and the current date and
         * time. On message code "1" the label turns grey and the model is marked shortlisted.
         */
        public void shortList(final String partnerID,final String date, final String time,
                              final TextView tv_shortlist, final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl+StringConstants.shortListUrl
                            +StringConstants.inputUserId+userid+"&"
                            +StringConstants.inputPassword+password
                            +StringConstants.inputPartnerID+partnerID
                            +StringConstants.inputViewDate+date
                            +StringConstants.inputRegDate+date
                            +StringConstants.inputRegTime+time, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                JSONObject jsonObject = response.getJSONObject("response");
                                if (jsonObject.has("message_code")) {

                                    if(jsonObject.getString("message_code").equals("1")) {
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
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

                            if(pDialog.isShowing()){
                                pDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                        shortList(partnerID, date, time, tv_shortlist, profilesModel);
                    }

                }
            });

            queue.add(jsonObjectRequest);
        }


        /**
         * A POST version of the shortlist removal with form fields instead of a query string. The
         * progress dialog is dismissed inside the try, so it closes only after the body has been
         * parsed as JSON.
         */
        public void removeShortlist1(final String shortListID,final TextView tv,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(this.context);
            // Clears this call's own new queue cache before sending. The request is a POST, so it
            // is a separate request each time anyway.
            queue.getCache().clear();

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl+StringConstants.removeShortlist,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if(jsonObject.has("Shortlisted Profile")){
                                    // Only the exact "Shortlist Removed" text resets the label to
                                    // the coloured "Shortlist" state and the model to "no".
                                    if(jsonObject.getString("Shortlisted Profile").equals("Shortlist Removed")){
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            tv.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv.setTextColor(context.getResources().getColor(R.color.black));
                                        tv.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");

                                    }

                                }
                                if(pDialog.isShowing()){
                                    pDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Error handling
                    if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")){
                        removeShortlist1(shortListID, tv, profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams(){
                    Map<String, String> params = new HashMap<String, String>();
                    // The logged-in profile id is sent as the user id here, while the shortlist
                    // and interest requests send the stored user id.
                    params.put(StringConstants.inputUserId,profileID);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputPartnerID,profilesModel.getMatrimonyID());

                    return params;
                }

            };
            queue.add(stringRequest);
        }

        /**
         * A POST shortlist request. The dialog is dismissed only when the "response" object has a
         * message_code, whatever its value.
         */
        public void shortList1(final String partnerID,final String date, final String time,
                               final TextView tv_shortlist, final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(this.context);
            queue.getCache().clear();

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl+StringConstants.shortListUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);

                            try {
                                JSONObject jsonObjec = new JSONObject(response);
                                JSONObject jsonObject =jsonObjec.getJSONObject("response");

                                if (jsonObject.has("message_code")) {

                                    if(jsonObject.getString("message_code").equals("1")) {
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_shortlist.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");
                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();

                                    }
                                    if(pDialog.isShowing()){
                                        pDialog.dismiss();
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Error handling
                    if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")){
                        // A timeout resends the same partner, date and time values, not a new
                        // timestamp.
                        shortList1(partnerID, date, time, tv_shortlist, profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams(){
                    Map<String, String> params = new HashMap<String, String>();
                    // The same date value is sent as both the view date and the registration date.
                    params.put(StringConstants.inputUserId,userid);
                    params.put(StringConstants.inputPartnerID,partnerID);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputViewDate,date);
                    params.put(StringConstants.inputRegDate,date);
                    params.put(StringConstants.inputRegTime,time);

                    return params;
                }

            };
            queue.add(stringRequest);
        }

        /**
         * A POST version of sendInterest, with the message chosen in the interest dialog sent as a
         * form field.
         */
        public void sendInterest1(final String message,final String partnerID, final String date,
                                  final String time, final TextView tv_interest,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(this.context);
            queue.getCache().clear();

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl+StringConstants.sendInterestUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);

                            try {
                                JSONObject jsonObjec = new JSONObject(response);
                                JSONObject jsonObject =jsonObjec.getJSONObject("response");

                                if (jsonObject.has("message_code")) {

                                    // Success is the code "1". Any other code only dismisses the
                                    // dialog, and the label stays as it was.
                                    if(jsonObject.getString("message_code").equals("1")) {
                                        Toast.makeText(context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            tv_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_interest.setText("Interest Sent");
                                        profilesModel.setIsInterestSent("yes");

                                    }
                                    if(pDialog.isShowing()){
                                        pDialog.dismiss();
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Error handling
                    if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")){
                        sendInterest1(message,partnerID,date,time, tv_interest, profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams(){
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId,userid);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputInterest,message);
                    params.put(StringConstants.inputPartnerID,partnerID);
                    params.put(StringConstants.inputViewDate,date);
                    params.put(StringConstants.inputRegDate,date);
                    params.put(StringConstants.inputRegTime,time);

                    return params;
                }

            };
            queue.add(stringRequest);
        }

        /**
         * A POST version of removeInterest that sends the logged-in profile id and the partner's
         * matrimony id. The interest id is only passed on when the call is retried.
         */
        public void removeInterest1(final String interestID,final TextView tv,final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(this.context);
            queue.getCache().clear();

            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST,
                    StringConstants.mainUrl+StringConstants.removeInterest,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response", response);

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if(jsonObject.has("Interest Profile")){
                                    // Only "Interest Removed" resets the label to "Send Interest"
                                    // and the model to "no".
                                    if(jsonObject.getString("Interest Profile").equals("Interest Removed")){
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                            tv.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv.setTextColor(context.getResources().getColor(R.color.black));
                                        tv.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");

                                    }

                                }
                                if(pDialog.isShowing()){
                                    pDialog.dismiss();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Error handling
                    if(StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")){
                        removeInterest1(interestID, tv, profilesModel);
                    }
                }
            }){
                @Override
                protected Map<String, String> getParams(){
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId,profileID);
                    params.put(StringConstants.inputPassword,password);
                    params.put(StringConstants.inputPartnerID,profilesModel.getMatrimonyID());

                    return params;
                }

            };
            queue.add(stringRequest);
        }

        /**
         * Shows a dialog of radio options that cannot be cancelled by back or outside taps. On
         * submit, the chosen option's text is sent as the interest message through sendInterest1.
         */
        public void showInterestMessageDialog(final String profileID,final TextView tv, final ProfilesModel profilesModel){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup radio_interest_message = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            // A one-element array, because the listeners below can only capture effectively final
            // locals but must store the chosen text. Starts empty, meaning nothing has been chosen
            // yet.
            final String[] interestMessage = {""};
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_submit = (Button) dialog.findViewById(R.id.button_submit);
            radio_interest_message.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    // The checked button's visible text, trimmed, becomes the message sent to the
                    // server.
                    interestMessage[0] = radioButton.getText().toString().trim();

                }
            });
            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String date =new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String time =new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    // The dialog closes before the check. If nothing was chosen, the user sees a
                    // toast and must open the dialog again.
                    dialog.dismiss();
                    if(!interestMessage[0].isEmpty()){
                        sendInterest1(interestMessage[0],profileID,date,time, tv, profilesModel);
                    }else{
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


    /**
     * The non-paged adapter installed by getWhoShortlistedMeProfilesData. It reads the preferences
     * after that loader has saved the latest payment status. Its shortlist and interest actions
     * call the loader again, so the whole list is rebuilt instead of one label being restyled.
     */
    public class WhoShortlistedMeProfilesListAdapter
            extends RecyclerView.Adapter<WhoShortlistedMeProfilesListAdapter.ViewHolder> {
        Context context;
        List<ProfilesModel> profilesModelList;
        String userid, password,paymentStatus,contactsRemaining,horoscopesRemaining;
        SharedPreferences preferences;
        HomePageActivity homePageActivity;

        public WhoShortlistedMeProfilesListAdapter(Context context, List<ProfilesModel> profilesModelList) {
            this.context = context;
            this.profilesModelList = profilesModelList;
            this.preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);

            // Copied at construction, like the paging adapter. paymentStatus defaults to "no" when
            // nothing is stored.
            this.userid = preferences.getString(StringConstants.prefUserID,"0");
            this.password = preferences.getString(StringConstants.prefUserPassword,"0");
            this.paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
            this.contactsRemaining = preferences.getString(StringConstants.prefRemainingContacts,"0");
            this.horoscopesRemaining = preferences.getString(StringConstants.prefRemainingHoroscopes,"0");
            homePageActivity = HomePageActivity.getInstance();

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_who_shortlisted_me_row, parent, false);
            return new ViewHolder(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
            // Each bind reads the profile from the list this adapter was created with. That list
            // is replaced only by building a new adapter.
            final ProfilesModel profilesModel =profilesModelList.get(position);
            viewHolder.tv_name.setText(profilesModel.getName());
            // This adapter has no profileID field of its own, so this reads the enclosing
            // activity's profileID.
            viewHolder.tv_login_user.setText(profileID);
            viewHolder.tv_matri_id.setText(profilesModel.getMatrimonyID());
            viewHolder.tv_details.setText(profilesModel.getAge()+"Yrs, "
                    + profilesModel.getHeight()+", "
                    + profilesModel.getWeight()+", "
                    + profilesModel.getMaritalStatus()+", "
                    + profilesModel.getStar()+", "
                    + profilesModel.getEducation()+", "
                    + profilesModel.getOccupassion()+", "
                    + profilesModel.getCurrentDistrict());

            // The local load drawable is requested as a thumbnail, so it shows until the remote
            // image finishes loading.
            Glide.with(context).load(profilesModel.getImage()).thumbnail(
                    Glide.with(context).load(R.drawable.load))
                    .fitCenter().crossFade().dontAnimate()
                    .into(viewHolder.profileImage);

            // The same date conversion as the paging rows. A parse failure leaves the recycled
            // view's previous text.
            try {
                final Date newDate=new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                final String reqdate=new SimpleDateFormat("dd-MM-yyyy").format(newDate);
                viewHolder.tv_viewed_date.setText(" ( "+reqdate+" ) ");

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Unlike the paging adapter, an unpaid tap on the image shows the upgrade prompt
            // instead of the image popup.
            viewHolder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(paymentStatus.equals("yes")) {
                        Intent intent = new Intent(context, GalleryNewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Imges", profilesModel);
                        intent.putExtra("Name", profilesModel.getName());
                        intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    } else{
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");

                    }
                }
            });

            // Only the profile id is passed here, without the shortlist and interest states or the
            // screen name that the paging adapter adds.
            viewHolder.tv_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(paymentStatus.equals("yes")) {
                        Intent intent = new Intent(context, ProfileFullViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    }else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }

                }
            });
            // Both states restyle the label fully because rows are recycled. The left drawable is
            // tinted only on Lollipop and later.
            if(profilesModel.getIsShortlisted().equals("yes")){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    viewHolder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                }
                viewHolder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                viewHolder.tv_shortlist.setText("Shortlisted");
            }else {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    viewHolder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                }
                viewHolder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.tv_shortlist.setText("Shortlist");
            }
            // Interest state styling. Any value other than "yes" shows the coloured "Send
            // Interest" state.
            if(profilesModel.getIsInterestSent().equals("yes")){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    viewHolder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                }
                viewHolder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                viewHolder.tv_send_interest.setText("interest Sent");
            }else {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    viewHolder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                }
                viewHolder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                viewHolder.tv_send_interest.setText("Send Interest");
            }
            // For paid users, only the exact value "no" sends a shortlist request. Any other
            // value, including "yes", asks to remove the shortlist by its id. The date and time
            // are taken at the moment of the tap.
            viewHolder.tv_shortlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String date =new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String time =new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    if(paymentStatus.equals("yes")) {
                        if(profilesModel.getIsShortlisted().equals("no")){
                            shortList(profilesModel.getMatrimonyID(), date, time, profilesModel, viewHolder.tv_shortlist);
                        }else {
                            showAlertDialog2("This profile already shortlisted. Do you want to remove from shortlist?",
                                    profilesModel.getShortlistID(), profilesModel, viewHolder.tv_shortlist);
                        }
                    }else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            // For paid users, "no" opens the interest-message dialog and any other value asks to
            // remove the interest by its id.
            viewHolder.tv_send_interest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(paymentStatus.equals("yes")) {
                        if(profilesModel.getIsInterestSent().equals("no")){
                            showInterestMessageDialog(profilesModel.getMatrimonyID(), profilesModel, viewHolder.tv_send_interest);
                        }else {
                            showAlertDialog1("Interest sent already. Do you want to remove from interested profiles ?",
                                    profilesModel.getInterestID(), profilesModel, viewHolder.tv_send_interest);
                        }
                    }else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            // The same shared text as the paging rows, started through the enclosing activity's
            // startActivity.
            viewHolder.layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "KNA Matrimony");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "I have found a profile : \n\n Name : "+profilesModel.getName()+"( "+profilesModel.getMatrimonyID()+" ).\n\n "
                            + profilesModel.getAge()+"Yrs, "
                            + profilesModel.getHeight()+", "
                            + profilesModel.getWeight()+", "
                            + profilesModel.getMaritalStatus()+", "
                            + profilesModel.getStar()+", "
                            + profilesModel.getEducation()+", "
                            + profilesModel.getOccupassion()+", "
                            + profilesModel.getCurrentDistrict()+
                            ". View full profile in KNA Matrimony. Download KNA Matrimony Android App to find your life partner https://play.google.com/store/apps/details?id=com.ksk.kskmatrimony.");
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
            });
        }

        @Override
        public int getItemCount() {
            // The list is never empty here, because getWhoShortlistedMeProfilesData builds this
            // adapter only for a non-empty list.
            return profilesModelList.size();
        }

        /**
         * Views are looked up by id in the constructor, using the same row layout ids that the
         * paging holder binds with ButterKnife.
         */
        public class ViewHolder extends RecyclerView.ViewHolder{
            public TextView tv_name, tv_matri_id;
            public TextView tv_details;
            public TextView tv_viewed_date;
            public ImageView profileImage;
            public TextView tv_view_profile;
            public TextView tv_send_interest;
            public TextView tv_shortlist;
            public LinearLayout linearLayout;
            TextView tv_login_user;
            LinearLayout layout_share;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.text_name);
                tv_matri_id = (TextView) itemView.findViewById(R.id.text_matri_id);
                tv_details = (TextView) itemView.findViewById(R.id.text_details);
                tv_viewed_date = (TextView) itemView.findViewById(R.id.text_date);
                profileImage = (ImageView) itemView.findViewById(R.id.profile_image);
                tv_view_profile = (TextView) itemView.findViewById(R.id.text_view_profile);
                tv_send_interest = (TextView) itemView.findViewById(R.id.text_send_inerest);
                tv_shortlist = (TextView) itemView.findViewById(R.id.text_shortlist);
                tv_login_user = (TextView) itemView.findViewById(R.id.text_login_id);
                layout_share = (LinearLayout) itemView.findViewById(R.id.layout_share);

            }
        }

        /**
         * Shortlists by GET. On code "1" it shows a toast and reloads the whole list through
         * getWhoShortlistedMeProfilesData. The new adapter then draws the updated state, so this
         * label is not restyled directly.
         */
        public void shortList(final String partnerID,final String date, final String time, final ProfilesModel profilesModel,final TextView tv_shortlist){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            // A queue created just for this request. A timeout in the error listener retries with
            // the same arguments.
            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl+StringConstants.shortListUrl
                            +StringConstants.inputUserId+userid+"&"
                            +StringConstants.inputPassword+password
                            +StringConstants.inputPartnerID+partnerID
                            +StringConstants.inputViewDate+date
                            +StringConstants.inputRegDate+date
                            +StringConstants.inputRegTime+time, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                JSONObject jsonObject = response.getJSONObject("response");
                                if (jsonObject.has("message_code")) {

                                    if(jsonObject.getString("message_code").equals("1")) {
                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                        // The reload replaces this adapter with a new one and
                                        // scrolls back near the last visible row.
                                        getWhoShortlistedMeProfilesData();

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if(pDialog.isShowing()){
                                pDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                        shortList(partnerID, date, time, profilesModel, tv_shortlist);
                    }

                }
            });

            queue.add(jsonObjectRequest);
        }

        /**
         * The upgrade prompt. "ok" opens the membership screen and "Cancel" closes the dialog.
         */
        public void showAlertDialog(String message){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(context, MembershipActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

        }

        /**
         * Confirms, then removes the interest by its id.
         */
        public void showAlertDialog1(String message, final String interestID,
                                     final ProfilesModel profilesModel, final TextView tv_send_interest){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeInterest(interestID, profilesModel, tv_send_interest);
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

        }

        /**
         * Confirms, then removes the shortlist by its id.
         */
        public void showAlertDialog2(String message, final String shortListID,
                                     final ProfilesModel profilesModel, final TextView tv_shortlis){
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    removeShortlist(shortListID, profilesModel, tv_shortlis);
                }
            });
            dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

        }

        /**
         * Removes an interest by GET, identified only by its interest id. The server's "Interest
         * Profile" text is shown as a toast whatever it says, but the list is reloaded only for
         * "Interest Removed".
         */
        public void removeInterest(final String interestID, final ProfilesModel profilesModel,
                                   final TextView tv_send_interest){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl+StringConstants.removeInterest
                            +StringConstants.inputInterestID+interestID, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                if(response.has("Interest Profile")){
                                    if(response.getString("Interest Profile").equals("Interest Removed")){
                                        getWhoShortlistedMeProfilesData();

                                    }
                                    Toast.makeText(context, response.getString("Interest Profile"), Toast.LENGTH_SHORT).show();


                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if(pDialog.isShowing()){
                                pDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                        removeInterest(interestID, profilesModel, tv_send_interest);
                    }
                }
            });

            queue.add(jsonObjectRequest);
        }

        /**
         * Removes a shortlist by GET, identified only by its shortlist id. On "Shortlist Removed"
         * the list is reloaded and the server text is shown as a toast; any other text does
         * nothing.
         */
        public void removeShortlist(final String shortListID,final ProfilesModel profilesModel,
                                    final TextView tv_shortlist){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl+StringConstants.removeShortlist
                            +StringConstants.inputShortlistID+shortListID, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                if(response.has("Shortlisted Profile")){
                                    if(response.getString("Shortlisted Profile").equals("Shortlist Removed")){
                                        getWhoShortlistedMeProfilesData();
                                        Toast.makeText(context, response.getString("Shortlisted Profile"), Toast.LENGTH_SHORT).show();
                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if(pDialog.isShowing()){
                                pDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                        removeShortlist(shortListID, profilesModel, tv_shortlist);
                    }

                }
            });

            queue.add(jsonObjectRequest);
        }

        /**
         * The same radio-choice dialog as in the paging adapter. It sends the chosen text through
         * this adapter's GET sendInterest, which reloads the list when the interest succeeds.
         */
        public void showInterestMessageDialog(final String profileID, final ProfilesModel profilesModel,
                                              final TextView tv_send_interest){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup radio_interest_message = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            // A one-element holder, so the radio listener can record the choice for the submit
            // listener. An empty string means no option has been picked.
            final String[] interestMessage = {""};
            Button button_cancel = (Button) dialog.findViewById(R.id.button_cancel);
            Button button_submit = (Button) dialog.findViewById(R.id.button_submit);
            radio_interest_message.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                    interestMessage[0] = radioButton.getText().toString().trim();

                }
            });
            button_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String date =new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String time =new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    dialog.dismiss();
                    // An empty choice only shows a toast. The dialog has already been dismissed at
                    // this point.
                    if(!interestMessage[0].isEmpty()){
                        sendInterest(interestMessage[0], profileID, date, time, profilesModel, tv_send_interest);
                    }else{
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
         * Sends an interest by GET with every value in the query string. On code "1" it reloads
         * the whole list with no toast. A timeout retries with the same values, and other failures
         * only close the progress dialog.
         */
        public void sendInterest(final String message,final String partnerID, final String date, final String time,
                                 final ProfilesModel profilesModel, final TextView tv_send_interest){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                    StringConstants.mainUrl+StringConstants.sendInterestUrl
                            +StringConstants.inputUserId+userid+"&"
                            +StringConstants.inputPassword+password
                            +StringConstants.inputInterest+message
                            +StringConstants.inputPartnerID+partnerID
                            +StringConstants.inputViewDate+date
                            +StringConstants.inputRegDate+date
                            +StringConstants.inputRegTime+time, null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response", response.toString());

                            try {
                                JSONObject jsonObject = response.getJSONObject("response");
                                if (jsonObject.has("message_code")) {

                                    if(jsonObject.getString("message_code").equals("1")) {
                                        // The reload rebuilds the rows from the server, which is
                                        // how the "interest Sent" state appears on this row.
                                        getWhoShortlistedMeProfilesData();

                                    }

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if(pDialog.isShowing()){
                                pDialog.dismiss();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(pDialog.isShowing()){
                        pDialog.dismiss();
                    }

                    if(StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")){
                        sendInterest(message,partnerID ,date, time, profilesModel, tv_send_interest);
                    }

                }
            });

            queue.add(jsonObjectRequest);
        }
    }
}
