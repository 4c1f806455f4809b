/*
 * Shows the members who viewed the logged-in user's horoscope as a RecyclerView list that the
 * server sends one page at a time. onCreate reads the stored credentials and attaches
 * PostRecyclerAdapter1 with an empty list, then asks getWhoViewedMyHoroscopePorfiles1 for page 1.
 * The scroll listener raises currentPage and fetches again, and each reply appends rows and then
 * either adds a loading footer or marks the last page through the shared isLoading, isLastPage and
 * currentPage fields. A reply that carries payment_status copies it and the remaining quotas into
 * shared preferences, and a reply with any message_code other than "1" wipes them and sends the
 * user to login. WhoShortlistedMeProfilesListAdapter belongs to a one-shot AndroidNetworking fetch
 * that rebuilds the whole list after a shortlist or interest change succeeds.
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

import com.android.volley.Cache;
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

import static com.sysatia.knamatrimony.StringConstants.ErrorMessage;
import static com.sysatia.knamatrimony.StringConstants.inputInterest;
import static com.sysatia.knamatrimony.StringConstants.inputInterestID;
import static com.sysatia.knamatrimony.StringConstants.inputLoginUserId;
import static com.sysatia.knamatrimony.StringConstants.inputPagination;
import static com.sysatia.knamatrimony.StringConstants.inputPartnerID;
import static com.sysatia.knamatrimony.StringConstants.inputPassword;
import static com.sysatia.knamatrimony.StringConstants.inputProfileID;
import static com.sysatia.knamatrimony.StringConstants.inputRegDate;
import static com.sysatia.knamatrimony.StringConstants.inputRegTime;
import static com.sysatia.knamatrimony.StringConstants.inputShortlistID;
import static com.sysatia.knamatrimony.StringConstants.inputUserId;
import static com.sysatia.knamatrimony.StringConstants.inputViewDate;
import static com.sysatia.knamatrimony.StringConstants.mainUrl;
import static com.sysatia.knamatrimony.StringConstants.prefMySharedPreference;
import static com.sysatia.knamatrimony.StringConstants.prefRemainingContacts;
import static com.sysatia.knamatrimony.StringConstants.prefRemainingHoroscopes;
import static com.sysatia.knamatrimony.StringConstants.removeInterest;
import static com.sysatia.knamatrimony.StringConstants.removeShortlist;
import static com.sysatia.knamatrimony.StringConstants.sendInterestUrl;
import static com.sysatia.knamatrimony.StringConstants.shortListUrl;
import static com.sysatia.knamatrimony.StringConstants.whoVIewedMyHoroscopeUrl;

/**
 * Holds the credentials and paging state that the activity, its scroll listener and both inner
 * adapters share. The adapters are non-static inner classes, so they can read the activity's
 * profileID and call its fetch methods directly. Volley delivers its callbacks on the main thread,
 * which is why the listeners below touch views and these fields without any locking.
 */
public class WhoViewedMyHoroscopeActivity extends AppCompatActivity {

    RecyclerView recyclerViewProfiles;
    /**
     * Scratch slot that the parsers overwrite for each JSON entry. After a response it holds only
     * the last parsed profile, so it does not describe any selected row.
     */
    ProfilesModel profilesModel;
    /**
     * Built as a fresh list on every response that carries the profile array, then handed to an
     * adapter. PostRecyclerAdapter1 copies its entries into its own list through addItems, while
     * WhoShortlistedMeProfilesListAdapter keeps this very list object.
     */
    List<ProfilesModel> profilesModelList;
    /**
     * Replaced with a new list for each parsed profile before that profile's album is read, so
     * every ProfilesModel ends up holding its own gallery list rather than one shared across rows.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Assigned only by getWhoViewedMyHoroscopePorfilesData, which switches the RecyclerView over
     * to a WhoShortlistedMeProfilesListAdapter in place of the paging adapter.
     */
    private RecyclerView.Adapter mAdapter;
    RelativeLayout layoutProgress;
    TextView tv_no_matches;
    /**
     * Login values read once in onCreate, each defaulting to "0" when nothing is stored. All three
     * go into every listing request, and profileID is also shown on each row of the
     * WhoShortlistedMe adapter.
     */
    String userid,profileID,password;
    /**
     * A default LinearLayoutManager, so rows stack vertically. The same instance is given to the
     * scroll listener and is set again when the adapter is swapped, which keeps the listener
     * watching the list that is on screen.
     */
    LinearLayoutManager horizontalLayoutManager;
    private PostRecyclerAdapter1 adapter;
    /**
     * Paging flags that the scroll listener reads through its overrides. isLastPage becomes true
     * once the server's count is reached or a later page comes back empty. Only the field
     * initializer sets it false, so paging stays finished until the activity is recreated.
     */
    private boolean isLastPage = false;
    /**
     * Set by loadMoreItems before a page is requested. It is cleared when that page is merged or
     * when getWhoViewedMyHoroscopePorfiles1 handles a failure, so only one page request is
     * outstanding at a time.
     */
    private boolean isLoading = false;
    /**
     * 1-based page index. It is raised before a fetch and lowered again by
     * getWhoViewedMyHoroscopePorfiles1 when that fetch fails, so the next scroll asks for the same
     * page again. It is compared with the server's count, which the paging code treats as the
     * total number of pages.
     */
    int currentPage = 1;
    /**
     * pageNumber is the string form of currentPage, captured just before a request so getParams
     * can read it later. pageCount keeps the server's raw count text.
     */
    String pageNumber="1",pageCount = "";
    /**
     * False until the first onStop, so the first onResume after onCreate does not recreate the
     * screen. After that, every return to the foreground reloads the list.
     */
    private boolean shouldRefreshOnResume = false;
    /**
     * Volley queue created on the first paged fetch and reused for every later page, then stopped
     * in onDestroy. The adapters' request methods create their own queue for each call.
     */
    private RequestQueue profilesQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_viewed_my_horoscope);
        recyclerViewProfiles = findViewById(R.id.recyclerProfiles);
        layoutProgress = findViewById(R.id.layoutProgress);
        tv_no_matches = findViewById(R.id.text_no_matches);
        // Reads the login values from the app's private preferences. If the user has no stored
        // session, the "0" defaults are sent to the server as they are.
        preferences = getSharedPreferences(prefMySharedPreference, MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID,"0");
        profileID = preferences.getString(StringConstants.prefUserProfileID,"0");
        password = preferences.getString(StringConstants.prefUserPassword,"0");
        // One editor is kept for the activity's lifetime and reused by every response that stores
        // payment data or clears the session.
        editor = preferences.edit();
        horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        // Must run before the AndroidNetworking.post call in getWhoViewedMyHoroscopePorfilesData.
        // The Volley fetches do not depend on it.
        AndroidNetworking.initialize(getApplicationContext());
        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // The adapter starts empty and has to be attached before the first fetch, because the
        // paged reply appends through adapter.addItems instead of creating an adapter of its own.
        adapter = new PostRecyclerAdapter1(this, new ArrayList<ProfilesModel>(),profileID);
        recyclerViewProfiles.setAdapter(adapter);
        // The first request is for page 1, and its reply decides whether a loading footer and
        // further pages follow.
        currentPage = 1;
        getWhoViewedMyHoroscopePorfiles1();
        // The overrides below give the listener the activity's isLoading and isLastPage flags.
        // loadMoreItems is the single place where a later page is requested.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {

            @Override
            protected void loadMoreItems() {
                // isLoading is set before the page number moves, so the listener stops asking for
                // more until a reply clears it. getWhoViewedMyHoroscopePorfiles1 reads
                // currentPage, so the increment must come before the call. Example: once page 2
                // has loaded, this requests page 3.
                isLoading = true;
                currentPage += 1;
               getWhoViewedMyHoroscopePorfiles1();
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
     * Lets a view's click handler behave exactly like the system back button.
     */
    public void onBackclicked(View v){
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // recreate discards the current list and paging state and runs onCreate on a fresh
        // instance, which reloads from page 1. Anything that changed while the user was on another
        // screen is therefore fetched again on return.
        if(shouldRefreshOnResume){
            recreate();   // reload the list when coming back to this screen
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop, including opening another screen from a row, arms the reload for the next
        // onResume.
        shouldRefreshOnResume = true;
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the shared paging queue before the activity is torn
        // down. The per-call queues created by the adapters are not touched here.
        if (profilesQueue != null) {
            profilesQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Fetches the whole list in one AndroidNetworking request, with no pagination, and replaces
     * the RecyclerView's adapter with a new WhoShortlistedMeProfilesListAdapter. That adapter
     * calls this method after a shortlist, interest or removal succeeds, so its rows are rebuilt
     * from the server rather than patched in place. The credentials travel in the query string,
     * and the POST carries no body parameters.
     */
    public void getWhoViewedMyHoroscopePorfilesData(){
        AndroidNetworking.post(mainUrl+whoVIewedMyHoroscopeUrl+ inputLoginUserId+"="+userid+"&"+inputProfileID+"="+profileID+"&"+inputPassword+password)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("READ",response.toString());
                        try {
                            // Everything this method uses sits under "result". A reply without
                            // that key throws JSONException, which is only printed, and the list
                            // and progress layout stay as they were.
                            JSONObject resultObject = response.getJSONObject("result");
                            // Payment status and the two remaining quotas are stored together.
                            // Both quota keys must be present whenever payment_status is;
                            // otherwise getString throws and the profile list below is skipped for
                            // this reply.
                            if(resultObject.has("payment_status")){
                                String paymentStatus = resultObject.getString("payment_status");
                                editor.putString(StringConstants.prefPaymentStatus,paymentStatus);
                                editor.putString(StringConstants.prefRemainingContacts,resultObject.getString("Remaining Contects"));
                                editor.putString(StringConstants.prefRemainingHoroscopes,resultObject.getString("Remaining Horoscope"));
                                // commit writes the values to storage at once, and the following
                                // apply schedules an asynchronous write of the same editor state.
                                editor.commit();
                                editor.apply();
                            }
                            // If  profiles  found
                            if(resultObject.has("Who Viewed My Horoscope")) {
                                profilesModelList = new ArrayList<>();
                                JSONArray jsonPostArray = resultObject.getJSONArray("Who Viewed My Horoscope");
                                // Each entry must carry every field read below. A single missing
                                // key throws JSONException and abandons the whole reply, including
                                // entries already parsed.
                                for(int i = 0; i < jsonPostArray.length(); i++) {
                                    JSONObject jsonObject =jsonPostArray.getJSONObject(i);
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
                                    profilesModel.setPlViewedDate(jsonObject.getString("viewed_date"));
                                    profilesModel.setIsShortlisted(jsonObject.getString("shortlist"));
                                    profilesModel.setIsInterestSent(jsonObject.getString("interest"));
                                    profilesModel.setShortlistID(jsonObject.getString("shortlist_id"));
                                    profilesModel.setInterestID(jsonObject.getString("interest_id"));
                                    matchedProfilesImage = new ArrayList<>();
                                    // Album images are optional. A missing album leaves an empty
                                    // list and an album count of 0. A malformed album is caught
                                    // here, so the profile is still added with whatever images
                                    // were read before the failure.
                                    if (jsonObject.has("album")) {
                                        try {
                                            JSONArray jsonArray = jsonObject.getJSONArray("album");
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                GalleryImages imagesModel = new GalleryImages();
                                                imagesModel.setImage(jsonArray.getJSONObject(j).getString("image"));
                                                matchedProfilesImage.add(imagesModel);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    profilesModel.setGalleryImages(matchedProfilesImage);
                                    // The count is the number of images actually parsed, stored as
                                    // a string. For an album of three entries whose second lacks
                                    // "image", the first is kept, the loop stops at the second,
                                    // and the count is "1".
                                    profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                    profilesModelList.add(profilesModel);
                                }
                                // A non-empty list gets a fresh adapter. An empty array hides the
                                // RecyclerView and shows the no-matches text instead.
                                if(profilesModelList.size() > 0) {
                                    tv_no_matches.setVisibility(View.GONE);
                                    mAdapter = new WhoShortlistedMeProfilesListAdapter(WhoViewedMyHoroscopeActivity.this, profilesModelList);
                                    recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
                                    // The last visible position is read before the new adapter
                                    // replaces the old one, then used to scroll back near the same
                                    // spot. If row 5 was the last one visible, the list scrolls so
                                    // that row 4 sits 20 pixels below the top edge.
                                    int position = horizontalLayoutManager.findLastVisibleItemPosition();
                                    recyclerViewProfiles.setAdapter(mAdapter);
                                    horizontalLayoutManager.scrollToPositionWithOffset(position - 1, 20);
                                }else{
                                    // Nothing in this activity makes the RecyclerView visible
                                    // again, so it stays hidden until the activity is recreated.
                                    recyclerViewProfiles.setVisibility(View.GONE);
                                    tv_no_matches.setVisibility(View.VISIBLE);
                                }
                                layoutProgress.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // A failed request is only logged. The existing rows and the progress
                        // layout are left as they are.
                        Log.e("READ",error.toString());
                    }
                });
    }

    /**
     * GET form of the paged fetch. The credentials and page number go in the query string, and
     * every call creates a new Volley queue whose cache is cleared first, so an earlier response
     * cannot be returned from the cache. Its reply handling matches
     * getWhoViewedMyHoroscopePorfiles1, with two differences: failures neither roll back
     * currentPage nor clear isLoading, and an empty page hides the list whatever the page number.
     */
    public void getWhoViewedMyHoroscopePorfiles(){
        RequestQueue queue = Volley.newRequestQueue(this);
        Cache cache = queue.getCache();
        cache.clear(); // for clear cache
        // pageNumber is captured from currentPage, which loadMoreItems has already advanced for a
        // later page.
        pageNumber = String.valueOf(currentPage);
        JsonObjectRequest stringRequest =
                new JsonObjectRequest(Request.Method.GET, mainUrl+whoVIewedMyHoroscopeUrl+ inputLoginUserId+"="+userid+"&"+inputProfileID+"="+profileID+"&"+inputPassword+password+"&pagination="+pageNumber,null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject responseObj) {
                                Log.d("Response",responseObj.toString());
                                try {
                                    JSONObject resultObject = responseObj.getJSONObject("result");
                                    // A reply without message_code is ignored entirely. It neither
                                    // updates the list nor ends the session.
                                    if(resultObject.has("message_code")){
                                        String message_code = resultObject.getString("message_code");
                                        // Code "1" means the session is accepted. Any other value
                                        // falls through to the logout branch below.
                                        if(message_code.equals("1")) {
                                            if (resultObject.has("payment_status")) {
                                                String paymentStatus = resultObject.getString("payment_status");
                                                editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                                editor.putString(StringConstants.prefRemainingContacts, resultObject.getString("Remaining Contects"));
                                                editor.putString(StringConstants.prefRemainingHoroscopes, resultObject.getString("Remaining Horoscope"));
                                                editor.commit();
                                                editor.apply();
                                            }
                                            // count must be an integer string. It is compared with
                                            // currentPage as the total number of pages.
                                            pageCount = resultObject.getString("count");
                                            int count = Integer.parseInt(pageCount);
                                            // If  profiles  found
                                            if (resultObject.has("Who Viewed My Horoscope")) {
                                                profilesModelList = new ArrayList<>();
                                                JSONArray jsonPostArray = resultObject.getJSONArray("Who Viewed My Horoscope");
                                                for (int i = 0; i < jsonPostArray.length(); i++) {
                                                    JSONObject jsonObject = jsonPostArray.getJSONObject(i);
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
                                                    profilesModel.setPlViewedDate(jsonObject.getString("viewed_date"));
                                                    profilesModel.setIsShortlisted(jsonObject.getString("shortlist"));
                                                    profilesModel.setIsInterestSent(jsonObject.getString("interest"));
                                                    profilesModel.setShortlistID(jsonObject.getString("shortlist_id"));
                                                    profilesModel.setInterestID(jsonObject.getString("interest_id"));
                                                    profilesModel.setIsKSKVerified(jsonObject.getString("ksk_symbol"));
                                                    profilesModel.setIsProfileVerified(jsonObject.getString("profile_verification"));
                                                    matchedProfilesImage = new ArrayList<>();
                                                    if (jsonObject.has("album")) {
                                                        try {
                                                            JSONArray jsonArray = jsonObject.getJSONArray("album");
                                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                                GalleryImages imagesModel = new GalleryImages();
                                                                imagesModel.setImage(jsonArray.getJSONObject(j).getString("image"));
                                                                matchedProfilesImage.add(imagesModel);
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
                                                    // Removes the footer added after the previous page
                                                    // before appending, so the footer never ends up
                                                    // between two pages. Page 1 has no footer to remove.
                                                    if(currentPage != 1) adapter.removeLoading();
                                                    adapter.addItems(profilesModelList);
                                                    // Example with count 3: pages 1 and 2 add a footer
                                                    // so scrolling can ask for more, and page 3 sets
                                                    // isLastPage so the listener stops.
                                                    if (currentPage < count) {
                                                        adapter.addLoading();
                                                    } else {
                                                        isLastPage = true;
                                                    }
                                                    isLoading = false;
                                                } else {
                                                    recyclerViewProfiles.setVisibility(View.GONE);
                                                    tv_no_matches.setVisibility(View.VISIBLE);
                                                }
                                                layoutProgress.setVisibility(View.GONE);
                                            }
                                        }else{
                                            // Any other message code wipes every stored
                                            // preference, credentials included, then opens the
                                            // login screen and finishes this one.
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
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // ErrorMessage turns the VolleyError into display text. Only the
                                // timeout text triggers a retry, which re-sends the same page;
                                // other failures end here with no change to the screen.
                                String errorMessage = ErrorMessage(error);
                                // matches treats the text as a regular expression, in which each
                                // dot matches any character, so the identical timeout message
                                // still matches.
                                if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                    getWhoViewedMyHoroscopePorfiles();
                                }
                            }
                        });
        queue.add(stringRequest);
    }

    /**
     * Requests one page of viewers by POST on the shared profilesQueue and merges it into
     * PostRecyclerAdapter1. onCreate calls it for page 1 and loadMoreItems for each later page,
     * both after setting currentPage. The reply decides whether more pages follow. On failure it
     * steps currentPage back and clears isLoading, so the same page can be requested again.
     */
    public void getWhoViewedMyHoroscopePorfiles1() {
        // The queue is created once and reused for later pages. This is the queue that onDestroy
        // stops.
        if (profilesQueue == null) profilesQueue = Volley.newRequestQueue(this);
        Cache cache = profilesQueue.getCache();
        cache.clear(); // for clear cache
        // Snapshot of the page for getParams, which Volley calls only when it builds the request
        // body.
        pageNumber = String.valueOf(currentPage);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mainUrl + whoVIewedMyHoroscopeUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseObj) {
                        Log.d("Response", responseObj);
                        try {
                            // The reply arrives as text and is parsed here, so malformed JSON
                            // lands in the catch block below, the same as a missing key.
                            JSONObject response = new JSONObject(responseObj);
                            JSONObject resultObject = response.getJSONObject("result");
                            if (resultObject.has("message_code")) {
                                String message_code = resultObject.getString("message_code");
                                if (message_code.equals("1")) {
                                    if (resultObject.has("payment_status")) {
                                        String paymentStatus = resultObject.getString("payment_status");
                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                        editor.putString(StringConstants.prefRemainingContacts, resultObject.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes, resultObject.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }
                                    // The count text must parse as an integer. It is compared with
                                    // currentPage to decide whether another page exists.
                                    pageCount = resultObject.getString("count");
                                    int count = Integer.parseInt(pageCount);
                                    // If  profiles  found
                                    if (resultObject.has("Who Viewed My Horoscope")) {
                                        profilesModelList = new ArrayList<>();
                                        JSONArray jsonPostArray = resultObject.getJSONArray("Who Viewed My Horoscope");
                                        for (int i = 0; i < jsonPostArray.length(); i++) {
                                            JSONObject jsonObject = jsonPostArray.getJSONObject(i);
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
                                            profilesModel.setPlViewedDate(jsonObject.getString("viewed_date"));
                                            profilesModel.setIsShortlisted(jsonObject.getString("shortlist"));
                                            profilesModel.setIsInterestSent(jsonObject.getString("interest"));
                                            profilesModel.setShortlistID(jsonObject.getString("shortlist_id"));
                                            profilesModel.setInterestID(jsonObject.getString("interest_id"));
                                            // On this path the badge flag is read from
                                            // "kna_symbol". A reply entry without that key aborts
                                            // the parse, and the catch block then rolls the page
                                            // back.
                                            profilesModel.setIsKSKVerified(jsonObject.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(jsonObject.getString("profile_verification"));
                                            matchedProfilesImage = new ArrayList<>();
                                            if (jsonObject.has("album")) {
                                                try {
                                                    JSONArray jsonArray = jsonObject.getJSONArray("album");
                                                    for (int j = 0; j < jsonArray.length(); j++) {
                                                        GalleryImages imagesModel = new GalleryImages();
                                                        imagesModel.setImage(jsonArray.getJSONObject(j).getString("image"));
                                                        matchedProfilesImage.add(imagesModel);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            profilesModel.setGalleryImages(matchedProfilesImage);
                                            profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                            profilesModelList.add(profilesModel);
                                        }
                                        // There are three outcomes. Returned rows are appended as
                                        // shown below. An empty page 1 means the user has no
                                        // viewers and shows the no-matches text. An empty later
                                        // page only drops the footer and ends paging.
                                        if (profilesModelList.size() > 0) {
                                            tv_no_matches.setVisibility(View.GONE);
                                            // Page 1 has no footer yet, and every later page
                                            // replaces the footer left by the previous reply.
                                            // Example: ten rows plus a footer at index 10.
                                            // removeLoading takes index 10, the next ten rows fill
                                            // indexes 10 to 19, and a new footer, if one is
                                            // needed, lands at 20.
                                            if(currentPage != 1) adapter.removeLoading();
                                            adapter.addItems(profilesModelList);
                                            // With count 3, pages 1 and 2 append a footer and page
                                            // 3 marks the last page. isLoading is cleared only
                                            // after this decision, so the listener sees the final
                                            // state when it next checks.
                                            if (currentPage < count) {
                                                adapter.addLoading();
                                            } else {
                                                isLastPage = true;
                                            }
                                            isLoading = false;
                                        } else if (currentPage == 1) {
                                            recyclerViewProfiles.setVisibility(View.GONE);
                                            tv_no_matches.setVisibility(View.VISIBLE);
                                        } else {
                                            // An empty later page still removes the footer and
                                            // stops paging, so the loading row is not left at the
                                            // end of the list.
                                            adapter.removeLoading();
                                            isLastPage = true;
                                            isLoading = false;
                                        }
                                        // The progress layout hides only when the profile array
                                        // was present in the reply.
                                        layoutProgress.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A rejected session clears all stored preferences, including
                                    // the login values, and replaces this screen with the login
                                    // screen.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // On a parse failure the page counter steps back, never below 1, and
                            // isLoading clears, so the next scroll retries the page that failed.
                            // Example: a failure while fetching page 3 leaves currentPage at 2.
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
                        // A timeout re-sends the same page at once, and keeps doing so for as long
                        // as timeouts continue. Any other error rolls back currentPage and clears
                        // isLoading, the same as a parse failure.
                        String errorMessage = ErrorMessage(error);
                        if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")){
                            getWhoViewedMyHoroscopePorfiles1();
                        } else {
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                            layoutProgress.setVisibility(View.GONE);
                        }
                    }
                }){
            // Volley calls this when it encodes the form body. The values are therefore read from
            // the fields at that moment, not when the request object was created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  map = new HashMap<>();
                    map.put(inputLoginUserId,userid);
                    map.put(inputPassword,password);
                    map.put(inputProfileID,profileID);
                    map.put(inputPagination,pageNumber);
                return map;  // return the map
            }
        };
        profilesQueue.add(stringRequest);
    }

   /**
    * Adapter over a fixed list, created only by getWhoViewedMyHoroscopePorfilesData. It has no
    * loading footer. After a successful shortlist or interest change it asks the activity to
    * refetch everything, which builds a new instance of this adapter.
    */
   public class WhoShortlistedMeProfilesListAdapter extends RecyclerView.Adapter<WhoShortlistedMeProfilesListAdapter.ViewHolder> {
        List<ProfilesModel> profilesModelList;
        Context context;
        SharedPreferences preferences;
        String userid,password,paymentStatus,contactsRemaining,horoscopesRemaining;
        HomePageActivity homePageActivity;
        /**
         * Payment status and quotas are read once from preferences here. A status saved by a later
         * response only takes effect when a new adapter is built.
         */
        public WhoShortlistedMeProfilesListAdapter(Context context,List<ProfilesModel> profilesModelList) {
            this.context = context;
            this.profilesModelList = profilesModelList;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID,"0");
            password = preferences.getString(StringConstants.prefUserPassword,"0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
            contactsRemaining = preferences.getString(prefRemainingContacts,"0");
            horoscopesRemaining = preferences.getString(prefRemainingHoroscopes,"0");
            homePageActivity = HomePageActivity.getInstance();
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_who_shortlisted_me_row, parent, false);
            return new ViewHolder(v);
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final ProfilesModel profilesModel = profilesModelList.get(position);
            holder.tv_name.setText(profilesModel.getName());
            // Every row shows the logged-in user's profile ID, taken from the activity's field.
            holder.tv_login_user.setText(profileID);
            holder.tv_matri_id.setText(profilesModel.getMatrimonyID());
            holder.tv_details.setText(profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+
                    profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "
                    +profilesModel.getCurrentDistrict());
            // Loads the profile photo with Glide and shows the bundled load drawable as a
            // thumbnail until the photo arrives.
            Glide
                .with(context)
                 .load(profilesModel.getImage())
                  .thumbnail(Glide.with(context).load(R.drawable.load))
                   .fitCenter()
                    .crossFade()
                     .dontAnimate()
                       .into(holder.profileImage);
            // Converts the server's year-month-day viewed date into day-month-year order. If the
            // value does not parse, the row keeps whatever date text its recycled view last held.
            try {
                Date date=new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                String viewedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                holder.tv_viewed_date.setText(" ( "+viewedDate+" ) ");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the exact string "yes" counts as paid. The "no" default and any other
                    // value show the upgrade prompt.
                    if(paymentStatus.equals("yes")){
                        Intent imageScreen = new Intent(context, GalleryNewActivity.class);
                        imageScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The whole model goes to the gallery screen as one extra, so
                        // ProfilesModel has to be Serializable or Parcelable for this putExtra to
                        // compile.
                        imageScreen.putExtra("Imges",profilesModel);
                        imageScreen.putExtra("Name",profilesModel.getName());
                        imageScreen.putExtra("MatrimonyID",profilesModel.getMatrimonyID());
                        context.startActivity(imageScreen);
                    }else{
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            holder.tv_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(paymentStatus.equals("yes")){
                        Intent viewProfile = new Intent(context, ProfileFullViewActivity.class);
                        viewProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewProfile.putExtra("ProfileId",profilesModel.getMatrimonyID());
                        context.startActivity(viewProfile);
                    }else{
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            // Rows are recycled, so both branches set the tint, colour and text on every bind;
            // setting only one branch would leave the previous row's look behind. The tint applies
            // to the left compound drawable and is done only on API 21 and above.
            if(profilesModel.getIsShortlisted().equals("yes")){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                }
                holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                holder.tv_shortlist.setText("Shortlisted");
            }else{
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                }
                holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_shortlist.setText("Shortlist");
            }
            // The interest control follows the same rule: "yes" shows the greyed sent state, and
            // anything else shows the active Send Interest state.
            if(profilesModel.getIsInterestSent().equals("yes")){
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                }
                holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                holder.tv_send_interest.setText("interest Sent");
            }else{
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    holder.tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                }
                holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_send_interest.setText("Send Interest");
            }
            holder.tv_shortlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Date and time are taken at click time. They are sent as the view date, the
                    // registration date and the registration time.
                    String regDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String Time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    if(paymentStatus.equals("yes")){
                      // A model flagged "no" is shortlisted right away. Any other value offers
                      // removal, using the stored shortlist ID.
                      if(profilesModel.getIsShortlisted().equals("no")){
                         shortList(profilesModel.getMatrimonyID(),regDate,Time,profilesModel,holder.tv_shortlist);
                         }else{
                        showAlertDialog2("This profile already shortlisted. Do you want to remove from shortlist?",profilesModel.getShortlistID(),profilesModel,holder.tv_shortlist);
                              }
                    }else{
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }

                }
            });
            holder.tv_send_interest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(paymentStatus.equals("yes")){
                        // If no interest has been sent, this opens the message picker; otherwise
                        // it offers removal by interest ID.
                        if(profilesModel.getIsInterestSent().equals("no")){
                           showInterestMessageDialog(profilesModel.getMatrimonyID(),profilesModel,holder.tv_send_interest);
                         }else{
                             showAlertDialog1("Interest sent already. Do you want to remove from interested profiles ?",profilesModel.getInterestID(),profilesModel,holder.tv_send_interest);
                        }
                    }else{
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            holder.layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds plain-text share content from the same fields as the detail line and
                    // lets the user choose the target app.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Match");
                    String shareBody = "I have found a profile : \n\n Name : "+profilesModel.getName()+"( "+profilesModel.getMatrimonyID()+" ).\n\n "+profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+
                            profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "
                            +profilesModel.getCurrentDistrict()+
                            ". View full profile in Example Match. Download Example Match Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.examplematch.";
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // Calls the activity's own startActivity, which an inner class of the activity
                    // can reach directly.
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
            });
        }
        @Override
        public int getItemCount() {
            return profilesModelList.size();
        }
        /**
         * Shortlists one profile with a GET whose query string holds the credentials, the partner
         * ID and the click-time dates. Success means message_code "1" under "response", and it
         * triggers a full refetch. The TextView and model arguments are only passed on to the
         * timeout retry.
         */
        public void shortList(String shortlistUserId,String regDate,String regTime,ProfilesModel profilesModel,TextView tv_shortlis) {
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(this.context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            // Each call builds its own queue, separate from the activity's profilesQueue.
            RequestQueue queue = Volley.newRequestQueue(this.context);
            JsonObjectRequest stringRequest =
                    new JsonObjectRequest(Request.Method.GET, mainUrl+ shortListUrl +inputUserId+userid+"&"+inputPassword+password+inputPartnerID+shortlistUserId+inputViewDate+regDate+inputRegDate+regDate+inputRegTime+regTime,null,
                            new Response.Listener<JSONObject>() {
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onResponse(JSONObject responseObj) {
                                    Log.d("Response",responseObj.toString());
                                    try {
                                        // This endpoint wraps its result in "response", not in
                                        // "result" as the listing replies do.
                                        JSONObject resultObject = responseObj.getJSONObject("response");
                                        if(resultObject.has("message_code")){
                                            String message_code = resultObject.getString("message_code");
                                            if(message_code.equals("1")){
                                                getWhoViewedMyHoroscopePorfilesData();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Cancel the Dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // hide the progress dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                    // The progress dialog has already been dismissed above. A
                                    // timeout calls shortList again with the same arguments, which
                                    // opens a new dialog and a new queue.
                                    String errorMessage = ErrorMessage(error);
                                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                        shortList(shortlistUserId,regDate,regTime,profilesModel,tv_shortlis);
                                    }
                                }
                            });
            queue.add(stringRequest);
        }

       /**
        * Looks up the row views once per inflated row, so binding only has to set values.
        */
       public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout linearLayout;
            public TextView tv_name;
            public TextView tv_matri_id;
            public TextView tv_details;
            public TextView tv_viewed_date;
            public ImageView profileImage;
            public TextView tv_view_profile;
            public TextView tv_send_interest;
            public TextView tv_shortlist;
            TextView tv_login_user;
            LinearLayout layout_share;
            public ViewHolder(@NonNull View v) {
                super(v);
                tv_name = (TextView) v.findViewById(R.id.text_name);
                tv_matri_id = (TextView) v.findViewById(R.id.text_matri_id);
                tv_details = (TextView) v.findViewById(R.id.text_details);
                tv_viewed_date = (TextView) v.findViewById(R.id.text_date);
                profileImage = (ImageView) v.findViewById(R.id.profile_image);
                tv_view_profile = (TextView) v.findViewById(R.id.text_view_profile);
                tv_send_interest = (TextView) v.findViewById(R.id.text_send_inerest);
                tv_shortlist = (TextView) v.findViewById(R.id.text_shortlist);
                tv_login_user = (TextView) v.findViewById(R.id.text_login_id);
                layout_share = (LinearLayout) v.findViewById(R.id.layout_share);
            }
        }
        /**
         * Upgrade prompt shared by every gated action in this adapter. "ok" opens the membership
         * screen, and Cancel just closes the prompt.
         */
        public void showAlertDialog(String message){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent viewProfile = new Intent(context, MembershipActivity.class);
                            // NEW_TASK is set because the screen is started through the stored
                            // Context rather than through an Activity method.
                            viewProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(viewProfile);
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
         * Asks the user to confirm removing a sent interest. Only "Yes" calls removeInterest,
         * passing the interest ID.
         */
        public void showAlertDialog1(String message,String interestID,ProfilesModel profilesModel,TextView tv_send_interest){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeInterest(interestID,profilesModel,tv_send_interest);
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
         * Asks the user to confirm removing a profile from the shortlist. Only "Yes" calls
         * removeShortlist with the stored shortlist ID.
         */
        public void showAlertDialog2(String message,String shortListID,ProfilesModel profilesModel,TextView tv_shortlis){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeShortlist(shortListID,profilesModel,tv_shortlis);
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
        * Removes a sent interest by its ID through a GET. The reply is read from the top-level
        * "Interest Profile" key. The exact text "Interest Removed" triggers a full refetch, and
        * whatever text the key holds is shown as a toast.
        */
       public void removeInterest(String InterestID,ProfilesModel profilesModel, TextView tv_send_interest){
           ProgressDialog pDialog;
           pDialog = new ProgressDialog(context);
           pDialog.setMessage("Loading..");
           pDialog.setTitle("");
           pDialog.show();
           RequestQueue queue = Volley.newRequestQueue(context);
           JsonObjectRequest stringRequest =
                   new JsonObjectRequest(Request.Method.GET, mainUrl+removeInterest+inputInterestID+InterestID,null,
                           new Response.Listener<JSONObject>() {
                               @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                               @Override
                               public void onResponse(JSONObject responseObj) {
                                   Log.d("Response",responseObj.toString());
                                   try {
                                       if (responseObj.has("Interest Profile")) {
                                           String targetAddress = responseObj.getString("Interest Profile");
                                           if(targetAddress.equals("Interest Removed")){
                                               getWhoViewedMyHoroscopePorfilesData();
                                           }
                                           Toast.makeText(WhoShortlistedMeProfilesListAdapter.this.context,responseObj.getString("Interest Profile"),Toast.LENGTH_SHORT).show();
                                       }
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                                   // Cancel the Dialog
                                   if (pDialog.isShowing())
                                       pDialog.dismiss();

                               }
                           },
                           new Response.ErrorListener() {
                               @Override
                               public void onErrorResponse(VolleyError error) {
                                   // hide the progress dialog
                                   if (pDialog.isShowing())
                                       pDialog.dismiss();
                                   String errorMessage = ErrorMessage(error);
                                   if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                       removeInterest(InterestID,profilesModel,tv_send_interest);
                                   }
                               }
                           });
           queue.add(stringRequest);
       }
       /**
        * Same shape as removeInterest, but for the shortlist. Only the text "Shortlist Removed"
        * under "Shortlisted Profile" refetches the list, and no toast is shown.
        */
       public void removeShortlist(String shortListID,ProfilesModel profilesModel, TextView tv_shortlist){
           ProgressDialog pDialog;
           pDialog = new ProgressDialog(context);
           pDialog.setMessage("Loading..");
           pDialog.setTitle("");
           pDialog.show();
           RequestQueue queue = Volley.newRequestQueue(context);
           JsonObjectRequest stringRequest =
                   new JsonObjectRequest(Request.Method.GET, mainUrl+removeShortlist+inputShortlistID+shortListID,null,
                           new Response.Listener<JSONObject>() {
                               @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                               @Override
                               public void onResponse(JSONObject responseObj) {
                                   Log.d("Response",responseObj.toString());
                                   try {
                                       if (responseObj.has("Shortlisted Profile")) {
                                           String targetAddress = responseObj.getString("Shortlisted Profile");
                                           if(targetAddress.equals("Shortlist Removed")){
                                               getWhoViewedMyHoroscopePorfilesData();
                                          }
                                       }
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                                   // Cancel the Dialog
                                   if (pDialog.isShowing())
                                       pDialog.dismiss();

                               }
                           },
                           new Response.ErrorListener() {
                               @Override
                               public void onErrorResponse(VolleyError error) {
                                   // hide the progress dialog
                                   if (pDialog.isShowing())
                                       pDialog.dismiss();
                                   String errorMessage = ErrorMessage(error);
                                   if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                       removeShortlist(shortListID,profilesModel,tv_shortlist);
                                   }
                               }
                           });
           queue.add(stringRequest);
       }
       /**
        * Lets the user pick one interest message from radio buttons and sends it. The dialog
        * cannot be closed with back or an outside tap, so Cancel and Submit are the only ways out.
        */
       public void showInterestMessageDialog(String interestUserId,ProfilesModel profilesModel,TextView tv_send_interest){
           final Dialog dialog = new Dialog(this.context);
           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
           dialog.setCancelable(false);
           dialog.setContentView(R.layout.layout_send_interest_dialog);
           final  RadioGroup radioInterestMessageGroup = dialog.findViewById(R.id.radio_interest_message);
           // A one-element array lets the anonymous listener replace the chosen text while the
           // variable itself stays final. It starts empty, which Submit treats as no choice.
           final String[] interestMessage = {""};
           Button buttonCancel = dialog.findViewById(R.id.button_cancel);
           Button buttonSubmit = dialog.findViewById(R.id.button_submit);
           radioInterestMessageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
               @Override
               public void onCheckedChanged(RadioGroup group, int checkedId) {
                   //checkedId is the RadioButton selected
                   RadioButton rb=(RadioButton)group.findViewById(checkedId);
                   // The selected radio button's own label, trimmed, becomes the message sent to
                   // the server.
                   String radioText = rb.getText().toString().trim();
                   interestMessage[0] = radioText;
               }
           });
           buttonSubmit.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   String regDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                   String Time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                   // The dialog closes before the check, so submitting with nothing picked shows
                   // the toast and the user has to open the dialog again.
                   dialog.dismiss();
                   if (!interestMessage[0].isEmpty()) {
                       sendInterest(interestMessage[0],interestUserId,regDate,Time,profilesModel,tv_send_interest);
                    }else {
                       Toast.makeText(WhoShortlistedMeProfilesListAdapter.this.context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                   }
               }
           });
           buttonCancel.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   dialog.dismiss();
               }
           });
           dialog.show();
       }
       /**
        * Sends the chosen message as a GET parameter, together with the credentials, the partner
        * ID and the click-time dates. A message_code of "1" under "response" triggers a full
        * refetch, and a timeout repeats the call with the same arguments.
        */
       public void sendInterest(String interestMessage,String interestUserId,String regDate,String regTime,ProfilesModel profilesModel,TextView tv_send_interest){
           ProgressDialog pDialog;
           pDialog = new ProgressDialog(this.context);
           pDialog.setMessage("Loading..");
           pDialog.setTitle("");
           pDialog.show();
           RequestQueue queue = Volley.newRequestQueue(this.context);
           JsonObjectRequest stringRequest =
                   new JsonObjectRequest(Request.Method.GET, mainUrl+sendInterestUrl+inputUserId+userid+"&"+inputPassword+password+inputInterest+interestMessage+ inputPartnerID+interestUserId+inputViewDate+regDate+inputRegDate+regDate+inputRegTime+regTime,null,
                           new Response.Listener<JSONObject>() {
                               @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                               @Override
                               public void onResponse(JSONObject responseObj) {
                                   Log.d("Response",responseObj.toString());
                                   try {
                                       JSONObject resultObject = responseObj.getJSONObject("response");
                                       if(resultObject.has("message_code")){
                                           String message_code = resultObject.getString("message_code");
                                           if(message_code.equals("1")){
                                               getWhoViewedMyHoroscopePorfilesData();
                                           }
                                       }
                                   } catch (JSONException e) {
                                       e.printStackTrace();
                                   }
                                   // Cancel the Dialog
                                   if (pDialog.isShowing())
                                       pDialog.dismiss();

                               }
                           },
                           new Response.ErrorListener() {
                               @Override
                               public void onErrorResponse(VolleyError error) {
                                   // hide the progress dialog
                                   if (pDialog.isShowing())
                                       pDialog.dismiss();
                                   String errorMessage = ErrorMessage(error);
                                   if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                       sendInterest(interestMessage,interestUserId,regDate,regTime,profilesModel,tv_send_interest);
                                   }
                               }
                           });
           queue.add(stringRequest);
       }

    }

    /**
     * Adapter used for the paged list. While isLoaderVisible is true, its list holds the real
     * profiles followed by one blank ProfilesModel that stands for the loading footer. The
     * activity keeps the order removeLoading, addItems, addLoading. This adapter's request methods
     * update the tapped row's TextView and model in place instead of refetching the list.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Type 0 is the footer and type 1 is a profile row; getItemViewType returns only these
         * two.
         */
        private static final int VIEW_TYPE_NORMAL = 1;
        private static final int VIEW_TYPE_LOADING = 0;
        private List<ProfilesModel> mPostItems;
        Context context;
        /**
         * Credentials and payment state are copied from preferences at construction. This adapter
         * lives as long as the activity, so a payment status stored by later responses is seen
         * only after the activity is recreated.
         */
        String userid,password,profileID,paymentStatus,contactsRemaining,horoscopesRemaining;
        /**
         * True from addLoading until the next removeLoading. It tells getItemViewType that the
         * last entry in the list is the footer.
         */
        private boolean isLoaderVisible = false;
        SharedPreferences preferences;

        public PostRecyclerAdapter1(Context context,List<ProfilesModel> postItems,String profileID) {
            this.mPostItems = postItems;
            this.context = context;
            this.profileID = profileID;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID,"0");
            password = preferences.getString(StringConstants.prefUserPassword,"0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
            contactsRemaining = preferences.getString(prefRemainingContacts,"0");
            horoscopesRemaining = preferences.getString(prefRemainingHoroscopes,"0");
        }
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Profile rows use the same layout as WhoShortlistedMeProfilesListAdapter, and the
            // footer uses item_loading.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:
                    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_who_shortlisted_me_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                default:
                    // Not reached, since getItemViewType yields only the two types above.
                    return null;
            }
        }
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Binding is handed to the holder, so the footer and a profile row each handle their
            // own position.
            holder.onBind(position);
        }
        @Override
        public int getItemViewType(int position) {
            if (isLoaderVisible) {
                // Example: with 11 entries and the footer showing, positions 0 to 9 are profile
                // rows and position 10 is the footer.
                return position == mPostItems.size() - 1 ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        }
        @Override
        public int getItemCount() {
            // The constructor stores whatever list it is given, so the null guard only comes into
            // play if a null list was passed in.
            return mPostItems == null ? 0 : mPostItems.size();
        }
        public void addItems(List<ProfilesModel> postItems) {
            // Appends the page and redraws every row, instead of notifying only the inserted
            // range.
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        public void addLoading() {
            isLoaderVisible = true;
            // The footer is a blank ProfilesModel appended to the data, so the item count includes
            // it. It must be removed before the next page is appended.
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        public void removeLoading() {
            isLoaderVisible = false;
            // Assumes the last entry is the footer, and the activity calls this only for pages
            // after the first. On an empty list the position would be -1, and getItem would throw
            // IndexOutOfBoundsException.
            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);
            if (item != null) {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * Empties the list, footer included, and redraws; isLoaderVisible keeps its current value.
         */
        public void clear() {
            mPostItems.clear();
            notifyDataSetChanged();
        }
        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }
        /**
         * Main list's content ViewHolder
         */
        public class ViewHolder extends BaseViewHolder {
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
            @BindView(R.id.text_login_id)
            TextView tv_login_user;
            @BindView(R.id.layout_share)
            LinearLayout layout_share;
            @BindView(R.id.image_verified)
            ImageView verificationImage;
            @BindView(R.id.image_profile_verified)
            ImageView profileVerificationImage;
            public ViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the @BindView fields from this row's view. Every bound id,
                // including image_verified and image_profile_verified, has to exist in the row
                // layout for the binding to succeed.
                ButterKnife.bind(this,itemView);
            }

            /**
             * Fills one profile row and wires its click handlers. The footer position never
             * reaches here, because getItemViewType gives it the progress holder type.
             */
            @Override
            public void onBind(final int position) {
                super.onBind(position);
                // Reads straight from the adapter's list, so any flag the request methods changed
                // on the model shows up when the row is rebound.
                final ProfilesModel profilesModel = mPostItems.get(position);
                tv_name.setText(profilesModel.getName());
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                tv_details.setText(profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+
                        profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "
                        +profilesModel.getCurrentDistrict());
               // Shows the verification badge only for "yes". Both branches run on every bind, so
               // a recycled row does not keep the previous profile's badge.
               if(profilesModel.getIsProfileVerified().equals("yes")){
                    profileVerificationImage.setVisibility(View.VISIBLE);
                }else{
                    profileVerificationImage.setVisibility(View.GONE);
                }
                // Converts the viewed date from year-month-day to day-month-year order. If parsing
                // fails, the recycled row keeps its earlier date text.
                try {
                    Date date=new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                    String viewedDate = new SimpleDateFormat("dd-MM-yyyy").format(date);
                    tv_date.setText(" ( "+viewedDate+" ) ");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Picasso scales the photo to the view's size and shows the load drawable until
                // the photo arrives.
                Picasso.get().load(profilesModel.getImage())
                        .fit()
                        .placeholder(R.drawable.load)
                        .into(profileImage);
                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Users whose payment status is "yes" open the gallery with the whole
                        // model. Everyone else sees the photo enlarged in a popup that offers an
                        // upgrade.
                        if(paymentStatus.equals("yes")){
                            Intent imageScreen = new Intent(context, GalleryNewActivity.class);
                            imageScreen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            imageScreen.putExtra("Imges",profilesModel);
                            imageScreen.putExtra("Name",profilesModel.getName());
                            imageScreen.putExtra("MatrimonyID",profilesModel.getMatrimonyID());
                            context.startActivity(imageScreen);
                        }else{
                            showpopupMessageDialog(profilesModel.getImage());
                        }
                    }
                });
                // Paid users open the full profile screen. It receives the current shortlist and
                // interest flags and a screen name that identifies this list.
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(paymentStatus.equals("yes")){
                            Intent viewProfile = new Intent(context, ProfileFullViewActivity.class);
                            viewProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            viewProfile.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            viewProfile.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                            viewProfile.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            viewProfile.putExtra("ScreenName","WhoViewedMyHoroscope");
                            context.startActivity(viewProfile);
                        }else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });
                // Both branches set the tint, colour and label on every bind so that recycled rows
                // stay correct. Tinting runs only on API 21 and above.
                if(profilesModel.getIsShortlisted().equals("yes")){
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                }else{
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }
                if(profilesModel.getIsInterestSent().equals("yes")){
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");
                }else{
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }
                // For paid users, tapping Shortlist opens the same full profile screen as View
                // Profile instead of sending a shortlist request from this row. Everyone else gets
                // the upgrade prompt.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String regDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                        String Time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                        if(paymentStatus.equals("yes")){
                            Intent viewProfile = new Intent(context, ProfileFullViewActivity.class);
                            viewProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            viewProfile.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            viewProfile.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                            viewProfile.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            viewProfile.putExtra("ScreenName","WhoViewedMyHoroscope");
                            context.startActivity(viewProfile);
                        }else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }

                    }
                });
                // Send Interest works the same way: paid users go to the full profile screen with
                // the row's current flags.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(paymentStatus.equals("yes")){
                            Intent viewProfile = new Intent(context, ProfileFullViewActivity.class);
                            viewProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            viewProfile.putExtra("ProfileId",profilesModel.getMatrimonyID());
                            viewProfile.putExtra("IsShortListed",profilesModel.getIsShortlisted());
                           viewProfile.putExtra("IsinterestSent",profilesModel.getIsInterestSent());
                            viewProfile.putExtra("ScreenName","WhoViewedMyHoroscope");
                            context.startActivity(viewProfile);
                        }else{
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Match");
                        String shareBody = "I have found a profile : \n\n Name : "+profilesModel.getName()+"( "+profilesModel.getMatrimonyID()+" ).\n\n "+profilesModel.getAge()+"Yrs, "+profilesModel.getHeight()+", "+profilesModel.getWeight()+", "+
                                profilesModel.getMaritalStatus()+", "+profilesModel.getStar()+", "+profilesModel.getEducation()+", "+profilesModel.getOccupassion()+", "
                                +profilesModel.getCurrentDistrict()+
                                ". View full profile in Example Match. Download Example Match Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.examplematch.";
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // Starts the chooser through the adapter's context, because the holder is
                        // not itself an activity.
                        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));
                    }
                });
            }

            /**
             * A profile row keeps no extra state that would need resetting.
             */
            @Override
            protected void clear() {

            }
        }
        /**
         * Holder for the loading footer. It binds no fields, so the footer simply shows the
         * item_loading layout.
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
         * Shows the tapped photo in a popup that cannot be dismissed by back or an outside tap; it
         * is used for users without paid status. Both cancel controls only close it. The
         * view-profile button closes it and opens the membership screen.
         */
        public void showpopupMessageDialog(String imageUrl){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            ImageView profileImage = (ImageView)dialog.findViewById(R.id.image_profile);
            TextView tv_cancel = dialog.findViewById(R.id.text_cancel);
            Button buttonCancel = dialog.findViewById(R.id.button_cancel);
            Button buttonViewProfile = dialog.findViewById(R.id.button_view_profile);
            Picasso.get().load(imageUrl).placeholder(R.drawable.load).into(profileImage);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
           buttonViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        dialog.dismiss();
                        Intent viewProfile = new Intent(context, MembershipActivity.class);
                        viewProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(viewProfile);
                }
            });
            dialog.show();
        }
        /**
         * Upgrade prompt for this adapter. "ok" opens the membership screen, and Cancel closes the
         * prompt.
         */
        public void showAlertDialog(String message){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent viewProfile = new Intent(context, MembershipActivity.class);
                            viewProfile.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(viewProfile);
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
         * Asks the user to confirm removing a sent interest, and calls the POST variant
         * removeInterest1 on "Yes".
         */
        public void showAlertDialog1(String message,String interestID,TextView tv_send_interest,ProfilesModel profilesModel){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeInterest1(interestID,tv_send_interest,profilesModel);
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
         * Asks the user to confirm removing a shortlist entry, and calls the POST variant
         * removeShortlist1 on "Yes".
         */
        public void showAlertDialog2(String message,String shortListID,TextView tv_shortlis,ProfilesModel profilesModel){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            removeShortlist1(shortListID,tv_shortlis,profilesModel);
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
         * GET form of sending an interest. When message_code is "1" under "response", it greys the
         * tapped TextView, changes its label and sets the model's flag to "yes", so the row stays
         * correct when rebound without a refetch.
         */
        public void sendInterest(String interestMessage,String interestUserId,String regDate,String regTime,TextView tv_interest_sent,ProfilesModel profilesModel){
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest stringRequest =
                    new JsonObjectRequest(Request.Method.GET, mainUrl+sendInterestUrl+inputUserId+ userid+"&"+inputPassword+password+inputInterest+interestMessage+ inputPartnerID+interestUserId+
                            inputViewDate+regDate+inputRegDate+regDate+inputRegTime+regTime,null,
                            new Response.Listener<JSONObject>() {
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onResponse(JSONObject responseObj) {
                                    Log.d("Response",responseObj.toString());
                                    try {
                                        JSONObject resultObject = responseObj.getJSONObject("response");
                                        if (resultObject.has("message_code")) {
                                            String message_code = resultObject.getString("message_code");
                                            if (message_code.equals("1")) {
                                                Toast.makeText(PostRecyclerAdapter1.this.context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                    tv_interest_sent.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                                }
                                                tv_interest_sent.setTextColor(context.getResources().getColor(R.color.grayColor));
                                                tv_interest_sent.setText("Interest Sent");
                                                // The model has to be updated as well as the view,
                                                // because onBind reads getIsInterestSent again
                                                // whenever the row is recycled and redrawn.
                                                profilesModel.setIsInterestSent("yes");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Cancel the Dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // hide the progress dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                    String errorMessage = ErrorMessage(error);
                                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                        sendInterest(interestMessage,interestUserId,regDate,regTime,tv_interest_sent,profilesModel);
                                    }
                                }
                            });
            queue.add(stringRequest);
        }
        /**
         * POST form of sendInterest. The same fields travel as form parameters from getParams
         * instead of in the query string, and the reply is parsed from text. Only a timeout
         * triggers a retry, which repeats the call with the same arguments.
         */
        public void sendInterest1(String interestMessage,String interestUserId,String regDate,String regTime,TextView tv_interest_sent,ProfilesModel profilesModel){
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            Cache cache = queue.getCache();
            // Clears the new queue's cache before the request is sent.
            cache.clear(); // for clear cache
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mainUrl+sendInterestUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseObj) {
                            Log.d("Response",responseObj);
                            try {
                                JSONObject response = new JSONObject(responseObj);
                                JSONObject resultObject = response.getJSONObject("response");
                                if (resultObject.has("message_code")) {
                                    String message_code = resultObject.getString("message_code");
                                    if (message_code.equals("1")) {
                                        Toast.makeText(PostRecyclerAdapter1.this.context, "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                            tv_interest_sent.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_interest_sent.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_interest_sent.setText("Interest Sent");
                                        profilesModel.setIsInterestSent("yes");
                                    }
                                    // Cancel the Dialog
                                    if (pDialog.isShowing())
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
                            String errorMessage = ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")){
                                sendInterest1(interestMessage,interestUserId,regDate,regTime,tv_interest_sent,profilesModel);
                            }
                        }
                    }){
                // The values come from the method's arguments and the adapter's copied
                // credentials. The view date and the registration date are both the same
                // click-time date.
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String>  map = new HashMap<>();
                    map.put(inputUserId,userid);
                    map.put(inputPassword,password);
                    map.put(inputInterest,interestMessage);
                    map.put(inputPartnerID,interestUserId);
                    map.put(inputViewDate,regDate);
                    map.put(inputRegDate,regDate);
                    map.put(inputRegTime,regTime);
                    return map;  // return the map
                }
            };

            queue.add(stringRequest);
        }
        /**
         * Removes an interest through a GET that identifies the pair by the logged-in profile ID
         * and the row's matrimony ID; InterestID is only forwarded to the timeout retry. On
         * "Interest Removed", the row returns to its Send Interest look and the model flag becomes
         * "no".
         */
        public void removeInterest(String InterestID, final TextView tv_send_interest, ProfilesModel profilesModel){
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            Volley
                .newRequestQueue(context)
                    .add(new JsonObjectRequest(Request.Method.GET, mainUrl+removeInterest+inputUserId+profileID+"&"+inputPassword+password+inputPartnerID+profilesModel.getMatrimonyID(),null,
                            new Response.Listener<JSONObject>() {
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onResponse(JSONObject responseObj) {
                                    Log.d("Response",responseObj.toString());
                                    try {
                                        if (responseObj.has("Interest Profile")) {
                                            String targetAddress = responseObj.getString("Interest Profile");
                                            if(targetAddress.equals("Interest Removed")){
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                    tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                                }
                                                tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                                                tv_send_interest.setText("Send Interest");
                                                profilesModel.setIsInterestSent("no");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Cancel the Dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // hide the progress dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                    String errorMessage = ErrorMessage(error);
                                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                        removeInterest(InterestID,tv_send_interest,profilesModel);
                                    }
                                }
                            }));

        }
        /**
         * Works like removeInterest, but for the shortlist. "Shortlist Removed" under "Shortlisted
         * Profile" resets the row to Shortlist and sets the model flag to "no". shortListID is
         * only forwarded to the retry.
         */
        public void removeShortlist(String shortListID,TextView tv_shortlist ,ProfilesModel profilesModel){
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            Volley
                    .newRequestQueue(context)
                    .add(new JsonObjectRequest(Request.Method.GET, mainUrl+removeShortlist+inputUserId+profileID+"&"+inputPassword+password+inputPartnerID+profilesModel.getMatrimonyID(),null,
                            new Response.Listener<JSONObject>() {
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onResponse(JSONObject responseObj) {
                                    Log.d("Response",responseObj.toString());
                                    try {
                                        if (responseObj.has("Shortlisted Profile")) {
                                            String targetAddress = responseObj.getString("Shortlisted Profile");
                                            if(targetAddress.equals("Shortlist Removed")){
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                    tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                                }
                                                tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                                                tv_shortlist.setText("Shortlist");
                                                 profilesModel.setIsShortlisted("no");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Cancel the Dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // hide the progress dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                    String errorMessage = ErrorMessage(error);
                                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                        removeShortlist(shortListID,tv_shortlist,profilesModel);
                                    }
                                }
                            }));

        }
        /**
         * GET form of shortlisting. It sends userid, not profileID, with the partner ID and the
         * click-time dates. On success it greys the row's control, relabels it Shortlisted, sets
         * the model's flag to "yes" and shows a toast.
         */
        public void shortList(String shortlistUserId,String regDate,String regTime,TextView tv_shortlist_sent,ProfilesModel profilesModel) {
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest stringRequest =
                    new JsonObjectRequest(Request.Method.GET, mainUrl+ shortListUrl +inputUserId+userid+"&"+inputPassword+password+inputPartnerID+shortlistUserId+inputViewDate+regDate+inputRegDate+regDate+inputRegTime+regTime,null,
                            new Response.Listener<JSONObject>() {
                                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                                @Override
                                public void onResponse(JSONObject responseObj) {
                                    Log.d("Response",responseObj.toString());
                                    try {
                                        JSONObject resultObject = responseObj.getJSONObject("response");
                                        if(resultObject.has("message_code")){
                                            String message_code = resultObject.getString("message_code");
                                            if(message_code.equals("1")){
                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                    tv_shortlist_sent.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                                }
                                                tv_shortlist_sent.setTextColor(context.getResources().getColor(R.color.grayColor));
                                                tv_shortlist_sent.setText("Shortlisted");
                                                profilesModel.setIsShortlisted("yes");
                                                Toast.makeText(PostRecyclerAdapter1.this.context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Cancel the Dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // hide the progress dialog
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                    String errorMessage = ErrorMessage(error);
                                    if(errorMessage.matches("Connection TimeOut! Please check your internet connection.")){
                                        shortList(shortlistUserId,regDate,regTime,tv_shortlist_sent,profilesModel);
                                    }
                                }
                            });
            queue.add(stringRequest);
        }
        /**
         * POST form of shortList, with the same parameters and the same in-place update. The
         * progress dialog is closed once the reply carries message_code.
         */
        public void shortList1(String shortlistUserId,String regDate,String regTime,TextView tv_shortlist_sent,ProfilesModel profilesModel) {
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            Cache cache = queue.getCache();
            cache.clear(); // for clear cache
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mainUrl+shortListUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseObj) {
                            Log.d("Response",responseObj);
                            try {
                                JSONObject response = new JSONObject(responseObj);
                                JSONObject resultObject = response.getJSONObject("response");
                                if (resultObject.has("message_code")) {
                                    String message_code = resultObject.getString("message_code");
                                    if (message_code.equals("1")) {
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                            tv_shortlist_sent.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        tv_shortlist_sent.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        tv_shortlist_sent.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");
                                        Toast.makeText(PostRecyclerAdapter1.this.context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                      }
                                    // Cancel the Dialog
                                    if (pDialog.isShowing())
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
                            String errorMessage = ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")){
                                shortList1(shortlistUserId,regDate,regTime,tv_shortlist_sent,profilesModel);
                            }
                        }
                    }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String>  map = new HashMap<>();
                    map.put(inputUserId,userid);
                    map.put(inputPartnerID,shortlistUserId);
                    map.put(inputPassword,password);
                    map.put(inputViewDate,regDate);
                    map.put(inputRegDate,regDate);
                    map.put(inputRegTime,regTime);
                    return map;  // return the map
                }
            };
            queue.add(stringRequest);
        }
        /**
         * POST form of removeInterest, reached from showAlertDialog1. It sends the logged-in
         * profile ID, the password and the row's matrimony ID, and reads "Interest Profile" at the
         * top level of the reply. On "Interest Removed" it resets the row and the model.
         */
        public void removeInterest1(String InterestID,TextView tv_send_interest,ProfilesModel profilesModel){
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            Cache cache = queue.getCache();
            cache.clear(); // for clear cache
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mainUrl+removeInterest,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String responseObj) {
                            Log.d("Response",responseObj);
                            try {
                                JSONObject response = new JSONObject(responseObj);
                                if (response.has("Interest Profile")) {
                                    String targetAddress = response.getString("Interest Profile");
                                    if(targetAddress.equals("Interest Removed")){
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                            tv_send_interest.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_send_interest.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");
                                    }
                                }
                                // Cancel the Dialog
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
                            String errorMessage = ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")){
                                removeInterest1(InterestID,tv_send_interest,profilesModel);
                            }
                        }
                    }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String>  map = new HashMap<>();
                    // The user field carries profileID here, while the add requests in this
                    // adapter send userid.
                    map.put(inputUserId,profileID);
                    map.put(inputPassword,password);
                    map.put(inputPartnerID,profilesModel.getMatrimonyID());
                    return map;  // return the map
                }
            };
            queue.add(stringRequest);

        }
        /**
         * POST form of removeShortlist, reached from showAlertDialog2, with the same parameters as
         * removeInterest1. "Shortlist Removed" resets the row to Shortlist and sets the model flag
         * to "no".
         */
        public void removeShortlist1(String shortListID,TextView tv_shortlist ,ProfilesModel profilesModel){
            ProgressDialog pDialog;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            Cache cache = queue.getCache();
            cache.clear(); // for clear cache
            StringRequest stringRequest = new StringRequest(Request.Method.POST, mainUrl+removeShortlist,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String responseObj) {
                            Log.d("Response",responseObj);
                            try {
                                JSONObject response = new JSONObject(responseObj);
                                if (response.has("Shortlisted Profile")) {
                                    String targetAddress = response.getString("Shortlisted Profile");
                                    if(targetAddress.equals("Shortlist Removed")){
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                            tv_shortlist.getCompoundDrawables()[0].setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                                        tv_shortlist.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");
                                    }
                                 }
                                // Cancel the Dialog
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
                            String errorMessage = ErrorMessage(error);
                            if(errorMessage.equals("Connection TimeOut! Please check your internet connection.")){
                                removeShortlist1(shortListID,tv_shortlist,profilesModel);
                            }
                        }
                    }){
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String>  map = new HashMap<>();
                    map.put(inputUserId,profileID);
                    map.put(inputPassword,password);
                    map.put(inputPartnerID,profilesModel.getMatrimonyID());
                    return map;  // return the map
                }
            };
            queue.add(stringRequest);

        }
       /**
        * Same message picker as in the other adapter, but submitting goes to sendInterest1, which
        * updates the tapped row in place instead of refetching.
        */
       public void showInterestMessageDialog(final String interestUserId,final TextView tv_send_interest,final ProfilesModel profilesModel){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            final  RadioGroup radioInterestMessageGroup = dialog.findViewById(R.id.radio_interest_message);
            // Holds the latest radio choice and stays empty until the user picks one.
            final String[] interestMessage = {""};
            Button buttonCancel = dialog.findViewById(R.id.button_cancel);
            Button buttonSubmit = dialog.findViewById(R.id.button_submit);
            radioInterestMessageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    //checkedId is the RadioButton selected
                    RadioButton rb=(RadioButton)group.findViewById(checkedId);
                    String radioText = rb.getText().toString().trim();
                    interestMessage[0] = radioText;
                }
            });
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String regDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    String Time = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());
                    // Because the dialog closes before the check, an empty choice ends with a
                    // toast and no dialog on screen.
                    dialog.dismiss();
                    if (!interestMessage[0].isEmpty()) {
                        sendInterest1(interestMessage[0],interestUserId,regDate,Time,tv_send_interest,profilesModel);
                    }else {
                        Toast.makeText(PostRecyclerAdapter1.this.context, "Please select your interest ", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }
}
