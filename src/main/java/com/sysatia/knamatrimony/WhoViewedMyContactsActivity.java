/*
 * Shows a paged list of profiles fetched from the viewed-contacts endpoint. onCreate reads the
 * stored credentials, installs PostRecyclerAdapter1 over an empty list and posts page 1. The
 * scroll listener bumps currentPage and posts the next page, and the response callback appends
 * rows, adds or drops a loading footer and updates the isLoading and isLastPage flags the listener
 * reads. Each successful response also saves payment status and remaining counts to shared
 * preferences, which the adapters use to choose between opening a profile and offering a
 * membership upgrade. A non-success message code clears preferences and sends the user to
 * LoginActivity.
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

import static com.sysatia.knamatrimony.StringConstants.inputInterest;
import static com.sysatia.knamatrimony.StringConstants.inputInterestID;
import static com.sysatia.knamatrimony.StringConstants.inputLoginUserId;
import static com.sysatia.knamatrimony.StringConstants.inputPartnerID;
import static com.sysatia.knamatrimony.StringConstants.inputPassword;
import static com.sysatia.knamatrimony.StringConstants.inputProfileID;
import static com.sysatia.knamatrimony.StringConstants.inputRegDate;
import static com.sysatia.knamatrimony.StringConstants.inputRegTime;
import static com.sysatia.knamatrimony.StringConstants.inputShortlistID;
import static com.sysatia.knamatrimony.StringConstants.inputUserId;
import static com.sysatia.knamatrimony.StringConstants.inputViewDate;
import static com.sysatia.knamatrimony.StringConstants.mainUrl;
import static com.sysatia.knamatrimony.StringConstants.removeInterest;
import static com.sysatia.knamatrimony.StringConstants.removeShortlist;
import static com.sysatia.knamatrimony.StringConstants.sendInterestUrl;
import static com.sysatia.knamatrimony.StringConstants.shortListUrl;
import static com.sysatia.knamatrimony.StringConstants.whoVIewedMyContactsUrl;

/**
 * Hosts the list and the shared paging state. Both adapters are inner classes, so they read this
 * activity's fields such as profileID and call its methods directly, including
 * getWhoViewedMyContactsProfilesData, finish and startActivity.
 */
public class WhoViewedMyContactsActivity extends AppCompatActivity {
    /**
     * A LinearLayoutManager built with only a context, which lays rows out vertically despite the
     * field name. The same instance is handed to the scroll listener and reused when
     * getWhoViewedMyContactsProfilesData swaps in another adapter, so position lookups there refer
     * to the list on screen.
     */
    LinearLayoutManager horizontalLayoutManager;
    RecyclerView recyclerViewProfiles;
    /**
     * Rebuilt from scratch for every response, so it only ever holds the rows of the latest page.
     * PostRecyclerAdapter1.addItems copies its elements into the adapter's own list, while
     * WhoShortlistedMeProfilesListAdapter keeps this list object itself.
     */
    List<ProfilesModel> profilesModelList;
    TextView tv_no_matches;
    /**
     * Preferences hold the session (user ID, profile ID, password) and the payment values written
     * back after each fetch. The editor is created once in onCreate and reused by every response
     * callback, and editor.clear() on it wipes the whole preference file on logout.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RelativeLayout layoutProgress;
    /**
     * Credentials are read once in onCreate, with "0" as the default when nothing is stored. They
     * are sent with every list request, so a change to the stored session only takes effect after
     * the activity is recreated.
     */
    String userid,profileID,password;
    /**
     * Set only by getWhoViewedMyContactsProfilesData, which replaces the RecyclerView's adapter
     * with a WhoShortlistedMeProfilesListAdapter. It stays null until that refresh runs.
     */
    private RecyclerView.Adapter mAdapter;
    ProfilesModel profilesModel;
    /**
     * Scratch list for one profile's album. Each parsing loop assigns a fresh ArrayList before
     * reading a profile, so every ProfilesModel ends up with its own image list rather than
     * sharing one.
     */
    List<GalleryImages> matchedProfilesImage = new ArrayList<>();
    /**
     * The adapter installed in onCreate. Paged responses append to it through addItems, addLoading
     * and removeLoading, so it must exist before the first fetch returns.
     */
    private PostRecyclerAdapter1 adapter;
    /**
     * Paging flags shared between the scroll listener and the response callbacks. isLoading is set
     * when a page is requested and cleared once it succeeds or fails. isLastPage becomes true once
     * currentPage reaches the server's page count or a later page comes back empty.
     */
    private boolean isLastPage = false;
    private boolean isLoading = false;
    /**
     * 1-based page index. loadMoreItems increments it before each request, and the failure paths
     * of getWhoViewedMyContactsProfiles1 step it back so the same page is requested again on the
     * next scroll.
     */
    int currentPage = 1;
    /**
     * pageNumber is currentPage as text, captured just before each request and read again when the
     * POST body is built. pageCount holds the server's "count" value, which is parsed into the
     * total number of pages.
     */
    String pageNumber = "1",pageCount = "";
    /**
     * Becomes true at the first onStop, so any later onResume rebuilds the activity. The very
     * first onResume after onCreate sees false and does nothing.
     */
    private boolean shouldRefreshOnResume = false;
    /**
     * One Volley queue reused by getWhoViewedMyContactsProfiles1 across pages and retries. It is
     * created lazily and stopped in onDestroy. The other request methods build a queue per call.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_viewed_my_contacts);
        recyclerViewProfiles = (RecyclerView)findViewById(R.id.recyclerProfiles);
        layoutProgress = (RelativeLayout)findViewById(R.id.layoutProgress);
        tv_no_matches = (TextView)findViewById(R.id.text_no_matches);
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID,"0");
        password = preferences.getString(StringConstants.prefUserPassword,"0");
        editor = preferences.edit();
         horizontalLayoutManager = new LinearLayoutManager(getApplicationContext());
        // AndroidNetworking must be initialised before getWhoViewedMyContactsProfilesData posts
        // through it.
        AndroidNetworking.initialize(getApplicationContext());

        recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
        // Starts empty; rows arrive only through addItems when a page is parsed. The profileID
        // passed here is what each row shows as the logged-in user's ID.
        adapter = new PostRecyclerAdapter1(this, new ArrayList<ProfilesModel>(),profileID);
        recyclerViewProfiles.setAdapter(adapter);
        currentPage = 1;
        // Loads page 1 right away. layoutProgress is hidden later by the response handler or by
        // the failure paths.
        getWhoViewedMyContactsProfiles1();
        // PaginationScrollListener1 is given the same layout manager so it can judge scroll
        // position against this list. Its own code decides when loadMoreItems is called, and it
        // reads the two flags through the overrides below.
        recyclerViewProfiles.addOnScrollListener(new PaginationScrollListener1(horizontalLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Marks a page request as in flight before the increment and fetch, so the flags
                // the listener reads already show loading while the request runs. Success or
                // failure clears it.
                isLoading = true;
                // The increment must come first, because getWhoViewedMyContactsProfiles1 copies
                // currentPage into pageNumber. Starting from page 1, this requests page 2.
                currentPage += 1;
                getWhoViewedMyContactsProfiles1();
            }

            public boolean isLastPage() {
                return isLastPage;
            }

            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefreshOnResume) {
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
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public void onBackclicked(View v)
    {
        // Lets a view click behave like the system back action.
        onBackPressed();
    }

    /**
     * Reloads the whole list after a shortlist or interest change made through
     * WhoShortlistedMeProfilesListAdapter, and replaces whatever adapter is on screen with a new
     * one. It reads the "Who Viewed My Contact" array, sends no page number and does not touch the
     * paging flags.
     */
    public void getWhoViewedMyContactsProfilesData() {
        // The credentials go in the query string, built by concatenating the StringConstants keys
        // with the stored values; no pagination parameter is added. The tag lets AndroidNetworking
        // cancel such requests as a group.
        AndroidNetworking.post(mainUrl + whoVIewedMyContactsUrl + inputLoginUserId + "=" + userid + "&" + inputProfileID + "=" + profileID + "&" + inputPassword + password)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void onResponse(JSONObject response) {
                        Log.e("READ", response.toString());
                        try {
                            JSONObject object = response.getJSONObject("result");
                            // Payment details are optional in the response. When payment_status is
                            // present, the two remaining-count keys must be present too, because a
                            // missing key makes getString throw and the catch below then skips the
                            // whole list.
                            if (object.has("payment_status")) {
                                String paymentStatus = object.getString("payment_status");

                                editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                editor.putString(StringConstants.prefRemainingContacts, object.getString("Remaining Contects"));
                                editor.putString(StringConstants.prefRemainingHoroscopes, object.getString("Remaining Horoscope"));
                                // commit writes synchronously, so the
                                // WhoShortlistedMeProfilesListAdapter built further down reads
                                // this response's payment status in its constructor.
                                editor.commit();
                                editor.apply();
                            }

                            // Without this key nothing below runs, so layoutProgress stays as it
                            // was and the current adapter is left in place.
                            if (object.has("Who Viewed My Contact")) {
                                profilesModelList = new ArrayList<>();
                                JSONArray jsonArray = object.getJSONArray("Who Viewed My Contact");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    // Every profile field is read with getString, so one missing
                                    // key throws, abandons the loop and discards the rows parsed
                                    // so far.
                                    JSONObject plShortlisted = jsonArray.getJSONObject(j);
                                    profilesModel = new ProfilesModel();
                                    profilesModel.setId(plShortlisted.getString("id"));
                                    profilesModel.setMatrimonyID(plShortlisted.getString("profile_id"));
                                    profilesModel.setName(plShortlisted.getString("name"));
                                    profilesModel.setAge(plShortlisted.getString("age"));
                                    profilesModel.setMaritalStatus(plShortlisted.getString("marital_status"));
                                    profilesModel.setHeight(plShortlisted.getString("height"));
                                    profilesModel.setWeight(plShortlisted.getString("weight"));
                                    profilesModel.setEducation(plShortlisted.getString("education"));
                                    profilesModel.setOccupassion(plShortlisted.getString("occupation"));
                                    profilesModel.setStar(plShortlisted.getString("star"));
                                    profilesModel.setCurrentDistrict(plShortlisted.getString("district"));
                                    profilesModel.setImage(plShortlisted.getString("image"));
                                    // The viewed date is stored as received; the row holders
                                    // reformat it when binding.
                                    profilesModel.setPlViewedDate(plShortlisted.getString("viewed_date"));
                                    profilesModel.setIsShortlisted(plShortlisted.getString("shortlist"));
                                    profilesModel.setIsInterestSent(plShortlisted.getString("interest"));
                                    profilesModel.setShortlistID(plShortlisted.getString("shortlist_id"));
                                    profilesModel.setInterestID(plShortlisted.getString("interest_id"));

                                    matchedProfilesImage = new ArrayList<>();
                                    // The album is optional and is parsed in its own try block. A
                                    // malformed entry stops reading that album, but the profile is
                                    // still added with the images read so far.
                                    if (plShortlisted.has("album")) {
                                        try {
                                            JSONArray jArray = plShortlisted.getJSONArray("album");

                                            // Extract data from json and store into ArrayList as class objects
                                            for (int kk = 0; kk < jArray.length(); kk++) {
                                                JSONObject json_data = jArray.getJSONObject(kk);
                                                GalleryImages galleryImages = new GalleryImages();
                                                galleryImages.setImage(json_data.getString("image"));
                                                matchedProfilesImage.add(galleryImages);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                    // The model's gallery list is set for every profile, as an
                                    // empty list when the album key is missing.
                                    profilesModel.setGalleryImages(matchedProfilesImage);
                                    // The album size is stored as text, for example "3" for three
                                    // images and "0" when the key is missing.
                                    profilesModel.setAlbumCount(String.valueOf(matchedProfilesImage.size()));
                                    profilesModelList.add(profilesModel);
                                }
                                if (profilesModelList.size() > 0) {
                                    tv_no_matches.setVisibility(View.GONE);
                                    // A new adapter is built over this response's list and
                                    // replaces PostRecyclerAdapter1 on the view. The paged adapter
                                    // keeps its rows but is no longer shown.
                                    mAdapter = new WhoShortlistedMeProfilesListAdapter(WhoViewedMyContactsActivity.this, profilesModelList);
                                    recyclerViewProfiles.setLayoutManager(horizontalLayoutManager);
                                    // The last visible position is read before setAdapter resets
                                    // the view, so the list can be returned near where the user
                                    // was.
                                    int currentPosition = horizontalLayoutManager.findLastVisibleItemPosition();
                                    recyclerViewProfiles.setAdapter(mAdapter);
                                    // Scrolls to one row before that position, offset 20 pixels
                                    // from the top. If rows 0 to 7 were visible, row 6 is placed
                                    // 20 pixels below the top edge.
                                    horizontalLayoutManager.scrollToPositionWithOffset(currentPosition - 1, 20);
                                } else {
                                    // An empty array hides the list and shows the no-matches text.
                                    // Nothing in this class makes the RecyclerView visible again
                                    // until the activity is recreated.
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
                        // Network failures are only logged; the list, progress view and adapter
                        // stay as they were.
                        Log.e("READ", error.toString());
                    }
                });
    }

    /**
     * GET variant of the paged fetch, with the same paging logic as
     * getWhoViewedMyContactsProfiles1. Here the credentials and page go in the query string, rows
     * come from the "Who Viewed My Contact" array, and it calls itself again only on the timeout
     * message.
     */
    public void getWhoViewedMyContactsProfiles() {

        // Builds a new queue on every call, including each timeout retry, instead of using the
        // activity's shared requestQueue, so onDestroy does not stop it.
        RequestQueue queue = Volley.newRequestQueue(WhoViewedMyContactsActivity.this);
        queue.getCache().clear();
        // Captured into pageNumber just before the URL is built, so the request carries the page
        // that is current at this moment.
        pageNumber = String.valueOf(currentPage);
        JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                mainUrl+whoVIewedMyContactsUrl+inputLoginUserId+"="+userid+"&"+inputProfileID+"="+profileID+"&"+inputPassword+password +"&pagination="+ pageNumber,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response",response.toString());
                        try {

                            JSONObject object = response.getJSONObject("result");
                            // "1" means success, and any other code is treated as an ended
                            // session. A response without message_code is ignored entirely.
                            if (object.has("message_code")) {
                                if (object.getString("message_code").equals("1")) {
                                    if (object.has("payment_status")) {
                                        String paymentStatus = object.getString("payment_status");

                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                        editor.putString(StringConstants.prefRemainingContacts, object.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes, object.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }
                                    // The server's "count" is taken as the total number of pages
                                    // and compared against currentPage below.
                                    pageCount = object.getString("count");
                                    int totalPages = Integer.parseInt(pageCount);
                                    if (object.has("Who Viewed My Contact")) {
                                        profilesModelList = new ArrayList<>();
                                        JSONArray jsonArray = object.getJSONArray("Who Viewed My Contact");
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject plShortlisted = jsonArray.getJSONObject(j);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(plShortlisted.getString("id"));
                                            profilesModel.setMatrimonyID(plShortlisted.getString("profile_id"));
                                            profilesModel.setName(plShortlisted.getString("name"));
                                            profilesModel.setAge(plShortlisted.getString("age"));
                                            profilesModel.setMaritalStatus(plShortlisted.getString("marital_status"));
                                            profilesModel.setHeight(plShortlisted.getString("height"));
                                            profilesModel.setWeight(plShortlisted.getString("weight"));
                                            profilesModel.setEducation(plShortlisted.getString("education"));
                                            profilesModel.setOccupassion(plShortlisted.getString("occupation"));
                                            profilesModel.setStar(plShortlisted.getString("star"));
                                            profilesModel.setCurrentDistrict(plShortlisted.getString("district"));
                                            profilesModel.setImage(plShortlisted.getString("image"));
                                            profilesModel.setPlViewedDate(plShortlisted.getString("viewed_date"));
                                            profilesModel.setIsShortlisted(plShortlisted.getString("shortlist"));
                                            profilesModel.setIsInterestSent(plShortlisted.getString("interest"));
                                            profilesModel.setShortlistID(plShortlisted.getString("shortlist_id"));
                                            profilesModel.setInterestID(plShortlisted.getString("interest_id"));
                                            // This variant reads the badge flag from "ksk_symbol";
                                            // getWhoViewedMyContactsProfiles1 reads it from
                                            // "kna_symbol".
                                            profilesModel.setIsKSKVerified(plShortlisted.getString("ksk_symbol"));
                                            profilesModel.setIsProfileVerified(plShortlisted.getString("profile_verification"));

                                            matchedProfilesImage = new ArrayList<>();
                                            if (plShortlisted.has("album")) {
                                                try {
                                                    JSONArray jArray = plShortlisted.getJSONArray("album");

                                                    // Extract data from json and store into ArrayList as class objects
                                                    for (int kk = 0; kk < jArray.length(); kk++) {
                                                        JSONObject json_data = jArray.getJSONObject(kk);
                                                        GalleryImages galleryImages = new GalleryImages();
                                                        galleryImages.setImage(json_data.getString("image"));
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
                                        if (profilesModelList.size() > 0) {
                                            tv_no_matches.setVisibility(View.GONE);
                                            // From page 2 on, the footer added after the previous
                                            // page is dropped before the new rows are appended, so
                                            // it never sits between pages.
                                            if (currentPage != 1) adapter.removeLoading();
                                            adapter.addItems(profilesModelList);

                                            // check weather is last page or not
                                            if (currentPage < totalPages) {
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
                                } else {
                                    // Clears every stored preference, not just the session keys,
                                    // then starts LoginActivity and finishes this screen so that
                                    // back does not return to it.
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage = StringConstants.ErrorMessage(error);
                // Only the timeout message triggers a retry, which calls this method again with
                // currentPage unchanged. Every other error is dropped without feedback.
                if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                    getWhoViewedMyContactsProfiles();
                }
            }
        });

        queue.add(myReq);

    }
    /**
     * The paged fetch used by onCreate and the scroll listener. It posts credentials and page
     * number as form fields, parses the "Contect History" array into ProfilesModel rows, appends
     * them to PostRecyclerAdapter1 and updates the paging flags. Failures roll currentPage back so
     * the page can be requested again.
     */
    public void getWhoViewedMyContactsProfiles1() {

        // Created on first use and kept for later pages and retries, so that onDestroy can stop
        // it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(WhoViewedMyContactsActivity.this);
        }
        // Empties the queue's response cache before each page request. Every page posts to the
        // same URL and differs only in its form body.
        requestQueue.getCache().clear();
        // getParams reads pageNumber when Volley builds the body, so it must be set before the
        // request is queued.
        pageNumber = String.valueOf(currentPage);
        StringRequest myReq = new StringRequest(Request.Method.POST,
                mainUrl+whoVIewedMyContactsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response",response);
                        try {
                            // The body arrives as a string and is parsed here, so a reply that is
                            // not JSON lands in the catch below, which rolls the page back.
                            JSONObject obj = new JSONObject(response);
                            JSONObject object = obj.getJSONObject("result");
                            // A reply without message_code leaves layoutProgress as it was and
                            // leaves isLoading set.
                            if (object.has("message_code")) {
                                if (object.getString("message_code").equals("1")) {
                                    // The payment status and remaining counts are refreshed on
                                    // every page. PostRecyclerAdapter1 already read its own copy
                                    // in its constructor, so the saved values reach the next
                                    // adapter that is built.
                                    if (object.has("payment_status")) {
                                        String paymentStatus = object.getString("payment_status");

                                        editor.putString(StringConstants.prefPaymentStatus, paymentStatus);
                                        editor.putString(StringConstants.prefRemainingContacts, object.getString("Remaining Contects"));
                                        editor.putString(StringConstants.prefRemainingHoroscopes, object.getString("Remaining Horoscope"));
                                        editor.commit();
                                        editor.apply();
                                    }
                                    // The server's "count" is the total page count. With count
                                    // "1", the first page ends with isLastPage set and no footer.
                                    pageCount = object.getString("count");
                                    int totalPages = Integer.parseInt(pageCount);
                                    // Rows come from the "Contect History" array. If the key is
                                    // absent, the flags, footer and progress view are left as they
                                    // are.
                                    if (object.has("Contect History")) {
                                        profilesModelList = new ArrayList<>();
                                        JSONArray jsonArray = object.getJSONArray("Contect History");
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject plShortlisted = jsonArray.getJSONObject(j);
                                            profilesModel = new ProfilesModel();
                                            profilesModel.setId(plShortlisted.getString("id"));
                                            profilesModel.setMatrimonyID(plShortlisted.getString("profile_id"));
                                            profilesModel.setName(plShortlisted.getString("name"));
                                            profilesModel.setAge(plShortlisted.getString("age"));
                                            profilesModel.setMaritalStatus(plShortlisted.getString("marital_status"));
                                            profilesModel.setHeight(plShortlisted.getString("height"));
                                            profilesModel.setWeight(plShortlisted.getString("weight"));
                                            profilesModel.setEducation(plShortlisted.getString("education"));
                                            profilesModel.setOccupassion(plShortlisted.getString("occupation"));
                                            profilesModel.setStar(plShortlisted.getString("star"));
                                            profilesModel.setCurrentDistrict(plShortlisted.getString("district"));
                                            profilesModel.setImage(plShortlisted.getString("image"));
                                            profilesModel.setPlViewedDate(plShortlisted.getString("viewed_date"));
                                            profilesModel.setIsShortlisted(plShortlisted.getString("shortlist"));
                                            profilesModel.setIsInterestSent(plShortlisted.getString("interest"));
                                            profilesModel.setShortlistID(plShortlisted.getString("shortlist_id"));
                                            profilesModel.setInterestID(plShortlisted.getString("interest_id"));
                                            // The badge flag is read from "kna_symbol" and stored
                                            // with setIsKSKVerified. "profile_verification" drives
                                            // the verified icon in ViewHolder.onBind.
                                            profilesModel.setIsKSKVerified(plShortlisted.getString("kna_symbol"));
                                            profilesModel.setIsProfileVerified(plShortlisted.getString("profile_verification"));

                                            matchedProfilesImage = new ArrayList<>();
                                            if (plShortlisted.has("album")) {
                                                try {
                                                    JSONArray jArray = plShortlisted.getJSONArray("album");

                                                    // Extract data from json and store into ArrayList as class objects
                                                    for (int kk = 0; kk < jArray.length(); kk++) {
                                                        JSONObject json_data = jArray.getJSONObject(kk);
                                                        GalleryImages galleryImages = new GalleryImages();
                                                        galleryImages.setImage(json_data.getString("image"));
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
                                        // There are three outcomes: rows were found; a later page
                                        // came back empty, which ends paging; or page 1 came back
                                        // empty, which shows the no-matches text.
                                        if (profilesModelList.size() > 0) {
                                            tv_no_matches.setVisibility(View.GONE);
                                            // The footer from the previous page is the last list
                                            // entry, so it is removed before the new rows are
                                            // appended behind it.
                                            if (currentPage != 1) adapter.removeLoading();
                                            adapter.addItems(profilesModelList);

                                            // check weather is last page or not
                                            if (currentPage < totalPages) {
                                                adapter.addLoading();
                                            } else {
                                                isLastPage = true;
                                            }
                                            isLoading = false;
                                        } else if (currentPage != 1) {
                                            adapter.removeLoading();
                                            isLastPage = true;
                                            isLoading = false;
                                        } else {
                                            recyclerViewProfiles.setVisibility(View.GONE);
                                            tv_no_matches.setVisibility(View.VISIBLE);
                                        }
                                        layoutProgress.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Same logout path as the GET variant: all preferences,
                                    // including the stored user ID and password, are cleared
                                    // before LoginActivity starts.
                                    editor.clear();
                                    editor.apply();
                                    editor.commit();
                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // A reply that is not the expected JSON hides the progress view and
                            // undoes the increment from loadMoreItems. With currentPage 3 it
                            // becomes 2, so the next scroll requests page 3 again. Page 1 is never
                            // rolled below 1.
                            e.printStackTrace();
                            layoutProgress.setVisibility(View.GONE);
                            if (currentPage > 1) currentPage -= 1;
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMessage = StringConstants.ErrorMessage(error);
                // An exact match on the timeout text resends the same page through the shared
                // queue. currentPage is unchanged, so pageNumber is recomputed to the same value.
                if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                    getWhoViewedMyContactsProfiles1();
                } else {
                    layoutProgress.setVisibility(View.GONE);
                    // Other errors undo the page increment in the same way as the parse-failure
                    // path. The footer from the previous page stays and is removed when the
                    // retried page arrives. The error text is shown as a toast.
                    if (currentPage != 1) currentPage -= 1;
                    isLoading = false;
                    Toast.makeText(WhoViewedMyContactsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                }

            }
                }){
                    @Override
                    protected Map<String, String> getParams()
                    {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put(StringConstants.inputLoginUserId, userid);
                        params.put(StringConstants.inputPassword, password);
                        params.put(StringConstants.inputProfileID, profileID);
                        params.put(StringConstants.inputPagination, pageNumber);
                        return params;
                    }

        };

        requestQueue.add(myReq);

    }

    /**
     * Paged adapter over a list that mixes profile rows with one optional placeholder row at the
     * end. The placeholder is an empty ProfilesModel drawn with the item_loading layout while
     * another page may follow.
     */
    public class PostRecyclerAdapter1 extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * View types returned by getItemViewType and switched on in onCreateViewHolder.
         */
        private static final int VIEW_TYPE_LOADING = 0;
        private static final int VIEW_TYPE_NORMAL = 1;
        /**
         * True only between addLoading and removeLoading. While it is true, the last list position
         * is drawn as the loading row instead of a profile.
         */
        private boolean isLoaderVisible = false;
        private List<ProfilesModel> mPostItems;
        Context context;
        String profileID,userid,password,paymentStatus,contactsRemaining,horoscopesRemaining;
        SharedPreferences preferences;

        /**
         * Copies the session and payment values from preferences once, at construction. Because
         * onCreate builds this adapter before any page is fetched, row clicks use the payment
         * status saved before this screen opened, until the activity is recreated.
         */
        public PostRecyclerAdapter1(Context context, List<ProfilesModel> postItems,String profileID) {
            mPostItems = postItems;
            this.context = context;
            this.profileID = profileID;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword,"0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
            contactsRemaining = preferences.getString(StringConstants.prefRemainingContacts,"0");
            horoscopesRemaining = preferences.getString(StringConstants.prefRemainingHoroscopes,"0");
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the two view types from getItemViewType reach this switch. The profile row
            // layout is the same one WhoShortlistedMeProfilesListAdapter inflates.
            switch (viewType) {
                case VIEW_TYPE_NORMAL:

                    return new ViewHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_who_shortlisted_me_row, parent, false));
                case VIEW_TYPE_LOADING:
                    return new ProgressHolder(
                            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                default:
                    return null;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // ViewHolder reads the model at that position; ProgressHolder leaves onBind to
            // BaseViewHolder.
            holder.onBind(position);
        }

        @Override
        public int getItemViewType(int position) {
            // The loading row is always the last position, and only while the flag is set. With 10
            // profiles plus the placeholder, positions 0 to 9 are profiles and position 10 is the
            // loading row.
            if (isLoaderVisible && position == mPostItems.size() - 1) {

                return VIEW_TYPE_LOADING;
            } else {
                return VIEW_TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            // Counts the placeholder too, since it is a real list entry.
            return mPostItems == null ? 0 : mPostItems.size();
        }

        /**
         * Appends the given rows after the existing ones and redraws the whole list. The caller's
         * list object itself is not kept.
         */
        public void addItems(List<ProfilesModel> postItems) {
            mPostItems.addAll(postItems);
            notifyDataSetChanged();
        }

        /**
         * Appends an empty ProfilesModel as the placeholder and announces only that insertion. The
         * flag must be set before the notify so the new last position binds as the loading type.
         */
        public void addLoading() {
            isLoaderVisible = true;
            mPostItems.add(new ProfilesModel());
            notifyItemInserted(mPostItems.size() - 1);
        }

        /**
         * Treats the last entry as the placeholder and drops whatever sits at the end, so it must
         * only follow an addLoading. The flag is cleared first so the remaining last row binds as
         * a profile again.
         */
        public void removeLoading() {
            isLoaderVisible = false;
            int position = mPostItems.size() - 1;
            ProfilesModel item = getItem(position);
            // The list only ever receives parsed models and placeholders, so the check passes
            // whenever the list is non-empty.
            if (item != null) {
                mPostItems.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * Empties the list and redraws it; the loading flag is left as it was.
         */
        public void clear() {
            mPostItems.clear();
            notifyDataSetChanged();
        }

        /**
         * Direct list lookup; an out-of-range position throws IndexOutOfBoundsException.
         */
        ProfilesModel getItem(int position) {
            return mPostItems.get(position);
        }

        /**
         * Shown when an unpaid user taps a profile photo. It is a non-cancellable dialog with the
         * photo, where both cancel controls only dismiss it and the view-profile button opens
         * MembershipActivity.
         */
        public void showpopupMessageDialog(String imageUrl) {
            final Dialog dialog;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_image_popup);
            final ImageView imageView = dialog.findViewById(R.id.image_profile);
            TextView cancel = dialog.findViewById(R.id.text_cancel);
            Button buttonCancel = dialog.findViewById(R.id.button_cancel);
            Button buttonViewProfile = dialog.findViewById(R.id.button_view_profile);
            // Picasso shows R.drawable.load until the image arrives.
            Picasso.get().load(imageUrl).placeholder(R.drawable.load).into(imageView);
            cancel.setOnClickListener(new View.OnClickListener() {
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
                    Intent intent = new Intent(context, MembershipActivity.class);
                    // NEW_TASK lets the start succeed from any Context the adapter was given, not
                    // only an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            dialog.show();
        }

        /**
         * Upgrade prompt used by every paid-only action for unpaid users: "ok" opens
         * MembershipActivity and "Cancel" closes the dialog.
         */
        public void showAlertDialog(String message) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);


            builder.setMessage(message);


            builder.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(context, MembershipActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        }
                    });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Action for 'NO' Button
                    dialog.cancel();
                }
            });

            // Create the alert dialog using alert dialog builder
            AlertDialog alert = builder.create();

            // Finally, display the alert dialog
            alert.show();

        }
        /**
         * Confirms removal of a sent interest and, on "Yes", posts removeInterest1 for this row's
         * profile. textView and profilesModel are passed through so the row can be reset when the
         * server confirms.
         */
        public void showAlertDialog1(String message, final String interestID, final TextView textView, final ProfilesModel profilesModel) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);


            builder.setMessage(message);


            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            removeInterest1(interestID, textView, profilesModel);

                        }
                    });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Action for 'NO' Button
                    dialog.dismiss();
                }
            });

            // Create the alert dialog using alert dialog builder
            AlertDialog alert = builder.create();

            // Finally, display the alert dialog
            alert.show();

        }
        /**
         * Same confirm-then-act shape for removing a shortlist entry through removeShortlist1;
         * "No" only dismisses.
         */
        public void showAlertDialog2(String message, final String shortlistID, final TextView textView, final ProfilesModel profilesModel) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);


            builder.setMessage(message);


            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            removeShortlist1(shortlistID, textView, profilesModel);

                        }
                    });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Action for 'NO' Button
                    dialog.dismiss();
                }
            });

            // Create the alert dialog using alert dialog builder
            AlertDialog alert = builder.create();

            // Finally, display the alert dialog
            alert.show();

        }
        /**
         * GET variant of sending interest. The chosen message, the partner ID, the date (sent as
         * both view and registration date) and the time go in the query string. On message_code
         * "1" the row's label, colours and model flag switch to the sent state.
         */
        public void sendInterest(final String message, final String partnerID, final String date, final String time,final TextView textView, final ProfilesModel profilesModel) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                    mainUrl+sendInterestUrl+inputUserId+userid+"&"+inputPassword+password+inputInterest+message+inputPartnerID+partnerID+inputViewDate+date+inputRegDate+date+inputRegTime+time,
                    null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response",response.toString());
                            try {
                                JSONObject object = response.getJSONObject("response");
                                if (object.has("message_code")) {
                                    if (object.getString("message_code").equals("1")) {
                                        Toast.makeText(context,"Your interest sent successfully",Toast.LENGTH_SHORT).show();
                                        // Drawable.setTint exists from API 21, so older devices
                                        // only get the text colour change. Index 0 of
                                        // getCompoundDrawables is the drawable on the left side of
                                        // the TextView.
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].
                                                    setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Interest Sent");
                                        // Updating the model keeps the row in the sent state when
                                        // RecyclerView rebinds it, since onBind picks the label
                                        // and colour from this flag.
                                        profilesModel.setIsInterestSent("yes");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The progress dialog is dismissed after the response is handled,
                            // whatever the message code, including when parsing fails.
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMessage = StringConstants.ErrorMessage(error);
                    // On the timeout message the dialog is already closed, and the whole call runs
                    // again with the same arguments and a new dialog and queue.
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest(message,partnerID,date,time,textView,profilesModel);
                    }
                }
            });

            queue.add(myReq);
        }

        /**
         * GET removal of a sent interest, keyed by this user's profile ID and the row's matrimony
         * ID. On an "Interest Removed" reply the row returns to the "Send Interest" look and the
         * model flag becomes "no".
         */
        public void removeInterest(final String interestID, final TextView textView, final ProfilesModel profilesModel) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                    mainUrl+removeInterest+inputUserId+profileID+"&"+inputPassword+password+inputPartnerID+profilesModel.getMatrimonyID(),
                    null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response",response.toString());
                            try {
                                JSONObject object = response;
                                if (object.has("Interest Profile")) {
                                    if (object.getString("Interest Profile").equals("Interest Removed")) {

                                        if (Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].
                                                    setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest(interestID,textView,profilesModel);
                    }
                }
            });

            queue.add(myReq);
        }
        /**
         * GET removal of a shortlist entry, built like removeInterest. A top-level "Shortlisted
         * Profile" value of "Shortlist Removed" resets the label to "Shortlist", restores the
         * primary tint and black text, and sets the model flag to "no".
         */
        public void removeShortlist(final String shortListID, final TextView textView, final ProfilesModel profilesModel) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                    mainUrl+removeShortlist+inputUserId+profileID+"&"+inputPassword+password+inputPartnerID+profilesModel.getMatrimonyID(),
                    null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response",response.toString());
                            try {
                                JSONObject object = response;
                                if (object.has("Shortlisted Profile")) {
                                    if (object.getString("Shortlisted Profile").equals("Shortlist Removed")) {

                                        if (Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].
                                                    setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist(shortListID,textView,profilesModel);
                    }
                }
            });

            queue.add(myReq);
        }
        /**
         * GET shortlist request that sends one date for both date fields, plus the current time.
         * On message_code "1" the label becomes a grey "Shortlisted", the model flag becomes "yes"
         * and a toast confirms.
         */
        public  void shortList(final String partnerID, final String date,final String time, final TextView textView, final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                    mainUrl+shortListUrl+inputUserId+userid+"&"+inputPassword +password+inputPartnerID+partnerID+inputViewDate + date+ inputRegDate + date + inputRegTime + time,
                    null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response",response.toString());
                            try {
                                JSONObject object = response.getJSONObject("response");
                                if (object.has("message_code")) {
                                    if (object.getString("message_code").equals("1")) {
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].
                                                    setTint(context.getResources().getColor(R.color.grayColor));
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
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        shortList(partnerID,date,time,textView,profilesModel);
                    }
                }
            });

            queue.add(myReq);

        }
        /**
         * POST form of sendInterest, sending the same fields as the query-string version but built
         * in getParams. This is the variant that showInterestMessageDialog submits to.
         */
        public void sendInterest1(final String message, final String partnerID, final String date, final String time,final TextView textView, final ProfilesModel profilesModel) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest myReq = new StringRequest(Request.Method.POST,
                    mainUrl+sendInterestUrl,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

                        @Override
                        public void onResponse(String response) {
                            Log.d("Response",response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONObject object = obj.getJSONObject("response");
                                if (object.has("message_code")) {
                                    if (object.getString("message_code").equals("1")) {
                                        Toast.makeText(context,"Your interest sent successfully",Toast.LENGTH_SHORT).show();
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].
                                                    setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Interest Sent");
                                        profilesModel.setIsInterestSent("yes");
                                    }
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage = StringConstants.ErrorMessage(error);
                    // Only an exact timeout message resends, and a new progress dialog is opened
                    // for the retry.
                    if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                        sendInterest1(message,partnerID,date,time,textView,profilesModel);
                    }

                }
            }){
                @Override
                protected Map<String, String> getParams()
                {
                    // Today's date fills both date fields, and the message is the trimmed text of
                    // the selected radio button.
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

            queue.add(myReq);
        }
        /**
         * POST removal of a shortlist entry. Success is a top-level "Shortlisted Profile" value of
         * "Shortlist Removed", which resets the row to the unshortlisted look and sets the model
         * flag to "no".
         */
        public void removeShortlist1(final String shortListID, final TextView textView, final ProfilesModel profilesModel) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest myReq = new StringRequest(Request.Method.POST,
                    mainUrl+removeShortlist,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

                        @Override
                        public void onResponse(String response) {
                            Log.d("Response",response);
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.has("Shortlisted Profile")) {
                                    if (object.getString("Shortlisted Profile").equals("Shortlist Removed")) {

                                        if (Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].
                                                    setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Shortlist");
                                        profilesModel.setIsShortlisted("no");
                                    }
                                }
                                if (pDialog.isShowing())
                                    pDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist1(shortListID,textView,profilesModel);

                    }

                }
            }){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<String, String>();
                    // The user field carries profileID here, while shortList1 sends userid under
                    // the same key. The partner is the row's matrimony ID.
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());
                    return params;
                }
            };

            queue.add(myReq);
        }
        /**
         * POST form of shortList; success is message_code "1" inside a "response" object, and it
         * restyles the row the same way.
         */
        public  void shortList1(final String partnerID, final String date,final  String time, final TextView textView, final ProfilesModel profilesModel){
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest myReq = new StringRequest(Request.Method.POST,
                    mainUrl+shortListUrl,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(String response) {
                            Log.d("Response",response);
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONObject object = obj.getJSONObject("response");
                                if (object.has("message_code")) {
                                    if (object.getString("message_code").equals("1")) {
                                        if (Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].
                                                    setTint(context.getResources().getColor(R.color.grayColor));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.grayColor));
                                        textView.setText("Shortlisted");
                                        profilesModel.setIsShortlisted("yes");
                                        Toast.makeText(context, "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                                    }
                                    if (pDialog.isShowing())
                                        pDialog.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                        shortList1(partnerID, date,time,textView,profilesModel);

                    }

                }
            }){
                @Override
                protected Map<String, String> getParams()
                {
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

            queue.add(myReq);

        }
        /**
         * POST removal of a sent interest, reached from showAlertDialog1. On "Interest Removed"
         * the row goes back to "Send Interest" with the primary tint and black text.
         */
        public void removeInterest1(final String interestID, final TextView textView, final ProfilesModel profilesModel) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();
            RequestQueue queue = Volley.newRequestQueue(context);
            queue.getCache().clear();

            StringRequest myReq = new StringRequest(Request.Method.POST,
                    mainUrl+removeInterest,
                    new Response.Listener<String>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

                        @Override
                        public void onResponse(String response) {
                            Log.d("Response",response);
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.has("Interest Profile")) {
                                    if (object.getString("Interest Profile").equals("Interest Removed")) {

                                        if (Build.VERSION.SDK_INT >= 21) {
                                            textView.getCompoundDrawables()[0].
                                                    setTint(context.getResources().getColor(R.color.colorPrimary));
                                        }
                                        textView.setTextColor(context.getResources().getColor(R.color.black));
                                        textView.setText("Send Interest");
                                        profilesModel.setIsInterestSent("no");
                                    }
                                }
                                if (pDialog.isShowing())
                                    pDialog.dismiss();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.equals("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest1(interestID, textView, profilesModel);

                    }

                }
            }){
                @Override
                protected Map<String, String> getParams()
                {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(StringConstants.inputUserId, profileID);
                    params.put(StringConstants.inputPassword, password);
                    params.put(StringConstants.inputPartnerID, profilesModel.getMatrimonyID());
                    return params;
                }
            };

            queue.add(myReq);
        }
        /**
         * Non-cancellable dialog for picking an interest message. The radio group records the
         * chosen text, and Submit sends it through sendInterest1 with today's date and time.
         */
        public void showInterestMessageDialog(final String profileID, final TextView textView, final ProfilesModel profilesModel) {
            final Dialog dialog;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup radioGroupMessages = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            // A one-element array lets the anonymous listener below overwrite the choice; the
            // empty string marks that nothing has been picked yet.
            final String[] interestMessage = {""};
            Button buttonCancel = dialog.findViewById(R.id.button_cancel);
            Button buttonSubmit = dialog.findViewById(R.id.button_submit);
            radioGroupMessages.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    RadioButton radioButton = radioGroup.findViewById(i);
                    // Stores the button's text trimmed, so a button with blank text would count as
                    // no choice.
                    interestMessage[0] = radioButton.getText().toString().trim();

                }
            });
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Date as yyyy-MM-dd and time as HH:mm:ss in the device's default time zone,
                    // both taken when Submit is pressed.
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                    String todayDate = sdf.format(new Date());
                    SimpleDateFormat df1 = new SimpleDateFormat("HH:mm:ss");
                    String todayTime = df1.format(Calendar.getInstance().getTime());
                    // The dialog closes before the check, so with no choice made the user only
                    // sees the toast and has to reopen the dialog.
                    dialog.dismiss();
                    if (!interestMessage[0].isEmpty()) {
                        sendInterest1(interestMessage[0], profileID, todayDate, todayTime,textView,profilesModel);
                    } else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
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
                ButterKnife.bind(this, itemView);

            }

            @Override
            public void onBind(int position) {
                super.onBind(position);
                // Reads the model afresh for each bind. The click listeners below capture this
                // model, so each rebind replaces them with listeners for the new position.
                ProfilesModel profilesModel = mPostItems.get(position);
                tv_name.setText(profilesModel.getName());
                // Shows the adapter's profileID, the logged-in user's ID passed in at
                // construction, on every row.
                tv_login_user.setText(profileID);
                tv_matri_id.setText(profilesModel.getMatrimonyID());
                // Details line: with age "28", height "170 cm" and weight "60 kg" it begins
                // "28Yrs, 170 cm, 60 kg, ", followed by marital status, star, education,
                // occupation and district, each separated by ", ".
                tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", "
                        + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", "
                        + profilesModel.getStar() + ", "
                        + profilesModel.getEducation() + ", "
                        + profilesModel.getOccupassion() + ", "
                        + profilesModel.getCurrentDistrict());
                // Only the exact string "yes" shows the verified icon. Any other value hides it,
                // so a recycled row never keeps the previous row's icon.
                if(profilesModel.getIsProfileVerified().equals("yes")) {
                    profileVerificationImage.setVisibility(View.VISIBLE);
                } else {
                    profileVerificationImage.setVisibility(View.GONE);
                }
                try {
                    // Converts the server's yyyy-MM-dd viewed date to dd-MM-yyyy wrapped in " ( "
                    // and " ) ". If the value does not parse, tv_date keeps the text it already
                    // had.
                    Date oneWayTripDate = new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                    String newDateFormat = new SimpleDateFormat("dd-MM-yyyy").format(oneWayTripDate).toString();
                    tv_date.setText(" ( "+ newDateFormat +" ) ");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // fit() resizes the image to the CircleImageView's measured size, and the
                // placeholder shows until the image loads.
                Picasso.get().load(profilesModel.getImage()).fit().placeholder(R.drawable.load).into(profileImage);

                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Paid users open GalleryNewActivity with the whole model as an extra,
                        // which requires ProfilesModel to be Serializable or Parcelable for
                        // putExtra to accept it, plus the name and matrimony ID. Other users get
                        // the single-photo popup.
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

                // Viewing the full profile is paid-only. The extras carry this row's shortlist and
                // interest flags and a screen name; otherwise the upgrade prompt is shown.
                tv_view_profile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoViewedMyContact");
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });
                // Label, text colour and (from API 21) icon tint are set in both branches, because
                // recycled rows carry the previous row's styling.
                if (profilesModel.getIsShortlisted().equals("yes")) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        tv_shortlist.getCompoundDrawables()[0].
                                setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_shortlist.setText("Shortlisted");
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        tv_shortlist.getCompoundDrawables()[0].
                                setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                    tv_shortlist.setText("Shortlist");
                }
                if (profilesModel.getIsInterestSent().equals("yes")) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        tv_send_interest.getCompoundDrawables()[0].
                                setTint(context.getResources().getColor(R.color.grayColor));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                    tv_send_interest.setText("Interest Sent");

                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        tv_send_interest.getCompoundDrawables()[0].
                                setTint(context.getResources().getColor(R.color.colorPrimary));
                    }
                    tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                    tv_send_interest.setText("Send Interest");
                }
                // In this adapter, shortlisting does not happen from the row. A paid user is taken
                // to ProfileFullViewActivity with the same extras as View Profile, and unpaid
                // users get the upgrade prompt.
                tv_shortlist.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String myFormat = "yyyy-MM-dd";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                        String todayDate = sdf.format(new Date());
                        SimpleDateFormat df1 = new SimpleDateFormat("HH:mm:ss");
                        String todayTime = df1.format(Calendar.getInstance().getTime());
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoViewedMyContact");
                            context.startActivity(intent);
                        } else  {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });
                // Send Interest works the same way: it opens the full profile for paid users
                // rather than sending from the row.
                tv_send_interest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paymentStatus.equals("yes")) {
                            Intent intent = new Intent(context, ProfileFullViewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                            intent.putExtra("IsShortListed", profilesModel.getIsShortlisted());
                            intent.putExtra("IsinterestSent", profilesModel.getIsInterestSent());
                            intent.putExtra("ScreenName", "WhoViewedMyContact");
                            context.startActivity(intent);
                        } else {
                            showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                        }
                    }
                });
                // Shares a plain-text summary (name, matrimony ID and the same detail fields as
                // the row) through the system chooser, with no payment check.
                layout_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Partner Finder");
                        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I have found a profile : " + "\n\n" + " Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " ).\n\n " + profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", "
                                + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", "
                                + profilesModel.getStar() + ", "
                                + profilesModel.getEducation() + ", "
                                + profilesModel.getOccupassion() + ", "
                                + profilesModel.getCurrentDistrict() + ". View full profile in Partner Finder. Download Partner Finder Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.partnerfinder.");
                        context.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }
                });
            }

            /**
             * Overrides BaseViewHolder's clear hook with nothing to reset, since every view is
             * rewritten in onBind.
             */
            @Override
            protected void clear() {

            }
        }

        /**
         * Holder for the loading row. It has no bound views, so the ButterKnife call has nothing
         * to fill.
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

    /**
     * Non-paged adapter installed by getWhoViewedMyContactsProfilesData after a change. Unlike
     * PostRecyclerAdapter1, its row buttons act on the server directly, and each success reloads
     * the list by calling getWhoViewedMyContactsProfilesData again.
     */
    public class WhoShortlistedMeProfilesListAdapter extends RecyclerView.Adapter<WhoShortlistedMeProfilesListAdapter.ViewHolder> {
        Context context;
        List<ProfilesModel> profilesModelList;
        SharedPreferences preferences;
        String userid,password,paymentStatus,contactsRemaining,horoscopesRemaining;
        HomePageActivity homePageActivity;
        /**
         * Reads payment and session values from preferences when built. Because the refresh
         * commits this response's payment values before constructing it, clicks here use the
         * freshly saved status.
         */
        public WhoShortlistedMeProfilesListAdapter(Context context, List<ProfilesModel> profilesModelList) {
            this.context = context;
            this.profilesModelList = profilesModelList;
            preferences = this.context.getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
            userid = preferences.getString(StringConstants.prefUserID, "0");
            password = preferences.getString(StringConstants.prefUserPassword,"0");
            paymentStatus = preferences.getString(StringConstants.prefPaymentStatus,"no");
            contactsRemaining = preferences.getString(StringConstants.prefRemainingContacts,"0");
            horoscopesRemaining = preferences.getString(StringConstants.prefRemainingHoroscopes,"0");
            homePageActivity = HomePageActivity.getInstance();

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_who_shortlisted_me_row, parent, false);
            return new ViewHolder(itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            final ProfilesModel profilesModel = profilesModelList.get(position);
            holder.tv_name.setText(profilesModel.getName());
            // This adapter has no profileID field, so this is the activity's profileID read in
            // onCreate.
            holder.tv_login_user.setText(profileID);
            holder.tv_matri_id.setText(profilesModel.getMatrimonyID());
            holder.tv_details.setText(profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", "
                    + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", "
                    + profilesModel.getStar() + ", "
                    + profilesModel.getEducation() + ", "
                    + profilesModel.getOccupassion() + ", "
                    + profilesModel.getCurrentDistrict());
            // Glide shows the bundled load drawable as a thumbnail while the photo loads and fits
            // the photo inside the view.
            Glide.with(context)
                    .load(profilesModel.getImage())
                    .thumbnail(Glide.with(context).load(R.drawable.load))
                    .fitCenter()
                    .crossFade()
                    .dontAnimate()
                    .into(holder.profileImage);

            // Same yyyy-MM-dd to " ( dd-MM-yyyy ) " conversion as the paged rows; an unparseable
            // date leaves tv_viewed_date unchanged.
            try {
                Date oneWayTripDate = new SimpleDateFormat("yyyy-MM-dd").parse(profilesModel.getPlViewedDate());
                String newDateFormat = new SimpleDateFormat("dd-MM-yyyy").format(oneWayTripDate).toString();
                holder.tv_viewed_date.setText(" ( "+ newDateFormat +" ) ");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (paymentStatus.equals("yes")) {
                        Intent intent = new Intent(context, GalleryNewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Imges", profilesModel);
                        intent.putExtra("Name", profilesModel.getName());
                        intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                    } else {
                        // Unpaid users get the upgrade prompt here, instead of the photo popup
                        // used by PostRecyclerAdapter1.
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });

            holder.tv_view_profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paymentStatus.equals("yes")) {
                        Intent intent = new Intent(context, ProfileFullViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("ProfileId", profilesModel.getMatrimonyID());
                        context.startActivity(intent);
                        // finish() belongs to the activity, so opening a full profile from this
                        // adapter also closes the list.
                        finish();
                    } else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            // Label and colours follow the model flags on every bind, since rows are recycled.
            if (profilesModel.getIsShortlisted().equals("yes")) {
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.tv_shortlist.getCompoundDrawables()[0].
                            setTint(context.getResources().getColor(R.color.grayColor));
                }
                holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.grayColor));
                holder.tv_shortlist.setText("Shortlisted");
            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.tv_shortlist.getCompoundDrawables()[0].
                            setTint(context.getResources().getColor(R.color.colorPrimary));
                }
                holder.tv_shortlist.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_shortlist.setText("Shortlist");
            }

            if (profilesModel.getIsInterestSent().equals("yes")) {
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.tv_send_interest.getCompoundDrawables()[0].
                            setTint(context.getResources().getColor(R.color.grayColor));
                }
                holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.grayColor));
                holder.tv_send_interest.setText("interest Sent");

            } else {
                if (Build.VERSION.SDK_INT >= 21) {
                    holder.tv_send_interest.getCompoundDrawables()[0].
                            setTint(context.getResources().getColor(R.color.colorPrimary));
                }
                holder.tv_send_interest.setTextColor(context.getResources().getColor(R.color.black));
                holder.tv_send_interest.setText("Send Interest");
            }
            holder.tv_shortlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                    String todayDate = sdf.format(new Date());
                    SimpleDateFormat df1 = new SimpleDateFormat("HH:mm:ss");
                    String todayTime = df1.format(Calendar.getInstance().getTime());

                    // Paid users get a toggle. A row whose flag is "no" is shortlisted at once;
                    // any other value asks before removing the entry by its stored shortlist ID.
                    // Unpaid users get the upgrade prompt.
                    if (paymentStatus.equals("yes")) {
                        if (profilesModel.getIsShortlisted().equals("no")) {
                            shortList(profilesModel.getMatrimonyID(), todayDate, todayTime, profilesModel, holder.tv_shortlist);
                        } else {
                            showAlertDialog2("This profile already shortlisted. Do you want to remove from shortlist?", profilesModel.getShortlistID(), profilesModel, holder.tv_shortlist);
                        }
                    } else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            holder.tv_send_interest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paymentStatus.equals("yes")) {
                        // An interest not yet sent opens the message picker; otherwise the user
                        // confirms removal, which uses the row's interest ID.
                        if (profilesModel.getIsInterestSent().equals("no")) {
                            showInterestMessageDialog(profilesModel.getMatrimonyID(), profilesModel, holder.tv_send_interest);
                        } else {
                            showAlertDialog1("Interest sent already. Do you want to remove from interested profiles ?", profilesModel.getInterestID(), profilesModel, holder.tv_send_interest);
                        }
                    } else {
                        showAlertDialog("To view this profile you need to upgrade membership. Do you want to upgrade membership?");
                    }
                }
            });
            holder.layout_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Partner Finder");
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I have found a profile : " + "\n\n" + " Name : " + profilesModel.getName() + "( " + profilesModel.getMatrimonyID() + " ).\n\n " + profilesModel.getAge() + "Yrs, " + profilesModel.getHeight() + ", "
                            + profilesModel.getWeight() + ", " + profilesModel.getMaritalStatus() + ", "
                            + profilesModel.getStar() + ", "
                            + profilesModel.getEducation() + ", "
                            + profilesModel.getOccupassion() + ", "
                            + profilesModel.getCurrentDistrict() + ". View full profile in Partner Finder. Download Partner Finder Android App to find your life partner https://play.google.com/store/apps/details?id=com.example.partnerfinder.");
                    // Started through the activity's own startActivity rather than through the
                    // adapter's context; both refer to this activity.
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }
            });
        }

        @Override
        public int getItemCount() {
            return profilesModelList.size();
        }

        /**
         * Looks views up by ID once per holder instead of using ButterKnife. It uses the same row
         * layout as PostRecyclerAdapter1.ViewHolder but does not bind the verification icons.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_name;
            public TextView tv_matri_id;
            public TextView tv_details;
            public TextView tv_viewed_date;
            public ImageView profileImage;
            public TextView tv_view_profile;
            public TextView tv_send_interest;
            public TextView tv_shortlist;
            public LinearLayout linearLayout;
            TextView tv_login_user;
            LinearLayout layout_share;


            public ViewHolder(View view) {
                super(view);
                tv_name = (TextView) view.findViewById(R.id.text_name);
                tv_matri_id = (TextView) view.findViewById(R.id.text_matri_id);
                tv_details = (TextView) view.findViewById(R.id.text_details);
                tv_viewed_date = (TextView) view.findViewById(R.id.text_date);
                profileImage = (ImageView) view.findViewById(R.id.profile_image);
                tv_view_profile = (TextView) view.findViewById(R.id.text_view_profile);
                tv_send_interest = (TextView) view.findViewById(R.id.text_send_inerest);
                tv_shortlist = (TextView) view.findViewById(R.id.text_shortlist);
                tv_login_user = (TextView)view.findViewById(R.id.text_login_id);
                layout_share = (LinearLayout)view.findViewById(R.id.layout_share);

            }
        }

        /**
         * GET shortlist request. On message_code "1" the row is not restyled here; instead the
         * whole list is reloaded through getWhoViewedMyContactsProfilesData, which builds a new
         * adapter from the server's current flags.
         */
        public void shortList(final String partnerID, final String date, final String time, final ProfilesModel profilesModel, final TextView tv_shortlist) {
            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                    mainUrl+shortListUrl+inputUserId+userid+"&"+inputPassword +password+inputPartnerID+partnerID+inputViewDate + date+ inputRegDate + date + inputRegTime + time,
                    null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response",response.toString());
                            try {
                                JSONObject object = response.getJSONObject("response");
                                if (object.has("message_code")) {
                                    if (object.getString("message_code").equals("1")) {
                                        getWhoViewedMyContactsProfilesData();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        shortList(partnerID,date,time,profilesModel,tv_shortlist);
                    }
                }
            });

            queue.add(myReq);

        }

        /**
         * Same upgrade prompt as in PostRecyclerAdapter1, built from this adapter's own context.
         */
        public void showAlertDialog(String message) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);


            builder.setMessage(message);


            builder.setPositiveButton("ok",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(context, MembershipActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                        }
                    });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Action for 'NO' Button
                    dialog.cancel();
                }
            });

            // Create the alert dialog using alert dialog builder
            AlertDialog alert = builder.create();

            // Finally, display the alert dialog
            alert.show();

        }

        /**
         * Confirms removal of a sent interest and, on "Yes", calls removeInterest with the
         * interest ID; "No" only dismisses.
         */
        public void showAlertDialog1(String message, final String interestID, final ProfilesModel profilesModel, final TextView tv_send_interest) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);


            builder.setMessage(message);


            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            removeInterest(interestID, profilesModel,tv_send_interest);

                        }
                    });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Action for 'NO' Button
                    dialog.dismiss();
                }
            });

            // Create the alert dialog using alert dialog builder
            AlertDialog alert = builder.create();

            // Finally, display the alert dialog
            alert.show();

        }

        /**
         * Confirms removal of a shortlist entry and, on "Yes", calls removeShortlist with the
         * stored shortlist ID.
         */
        public void showAlertDialog2(String message, final String shortlistID, final ProfilesModel profilesModel, final TextView tv_shortlis) {

            AlertDialog.Builder builder = new AlertDialog.Builder(context);


            builder.setMessage(message);


            builder.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            removeShortlist(shortlistID, profilesModel,tv_shortlis);

                        }
                    });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Action for 'NO' Button
                    dialog.dismiss();
                }
            });

            // Create the alert dialog using alert dialog builder
            AlertDialog alert = builder.create();

            // Finally, display the alert dialog
            alert.show();

        }

        /**
         * GET removal addressed only by the interest ID. An "Interest Removed" reply triggers a
         * full reload, and whatever the server put under "Interest Profile" is shown as a toast.
         */
        public void removeInterest(final String interestID, final ProfilesModel profilesModel, final TextView tv_send_interest) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            final RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                    mainUrl+removeInterest+inputInterestID+interestID,
                    null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response",response.toString());

                            try {
                                JSONObject object = response;
                                if (object.has("Interest Profile")) {
                                    if (object.getString("Interest Profile").equals("Interest Removed")) {
                                        getWhoViewedMyContactsProfilesData();
                                    }
                                    Toast.makeText(context,object.getString("Interest Profile"),Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeInterest(interestID, profilesModel,tv_send_interest);
                    }
                }
            });

            queue.add(myReq);
        }

        /**
         * GET removal addressed by the shortlist ID. A top-level "Shortlist Removed" reply reloads
         * the list, so the row is redrawn from fresh data.
         */
        public void removeShortlist(final String shortListID, final ProfilesModel profilesModel, final TextView tv_shortlist) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            final RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                    mainUrl+removeShortlist+inputShortlistID+shortListID,
                    null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response",response.toString());
                            try {
                                JSONObject object = response;
                                if (object.has("Shortlisted Profile")) {
                                    if (object.getString("Shortlisted Profile").equals("Shortlist Removed")) {
                                        getWhoViewedMyContactsProfilesData();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        removeShortlist(shortListID, profilesModel,tv_shortlist);
                    }
                }
            });

            queue.add(myReq);
        }

        /**
         * Same picker as PostRecyclerAdapter1.showInterestMessageDialog, but Submit goes through
         * this adapter's GET sendInterest, which reloads the list on success.
         */
        public void showInterestMessageDialog(final String profileID, final ProfilesModel profilesModel, final TextView tv_send_interest) {
            final Dialog dialog;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_send_interest_dialog);
            RadioGroup radioGroupMessages = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);
            final String[] interestMessage = {""};
            Button buttonCancel = dialog.findViewById(R.id.button_cancel);
            Button buttonSubmit = dialog.findViewById(R.id.button_submit);
            radioGroupMessages.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    RadioButton radioButton = radioGroup.findViewById(i);
                    interestMessage[0] = radioButton.getText().toString().trim();

                }
            });
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String myFormat = "yyyy-MM-dd";
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                    String todayDate = sdf.format(new Date());
                    SimpleDateFormat df1 = new SimpleDateFormat("HH:mm:ss");
                    String todayTime = df1.format(Calendar.getInstance().getTime());
                    dialog.dismiss();
                    // A blank choice only shows a toast, since the dialog has already been
                    // dismissed.
                    if (!interestMessage[0].isEmpty()) {
                        sendInterest(interestMessage[0], profileID, todayDate, todayTime, profilesModel, tv_send_interest);
                    } else {
                        Toast.makeText(context, "Please select your interest ", Toast.LENGTH_SHORT).show();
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
         * GET interest request with the message, partner, date and time in the query string.
         * message_code "1" reloads the list instead of restyling the row.
         */
        public void sendInterest(String message, String partnerID, String date, String time, ProfilesModel profilesModel, TextView tv_send_interest) {

            final ProgressDialog pDialog = new ProgressDialog(context);
            pDialog.setMessage("Loading..");
            pDialog.setTitle("");
            pDialog.show();

            RequestQueue queue = Volley.newRequestQueue(context);
            JsonObjectRequest myReq = new JsonObjectRequest(Request.Method.GET,
                    mainUrl+sendInterestUrl+inputUserId+userid+"&"+inputPassword+password+inputInterest+message+inputPartnerID+partnerID+inputViewDate+date+inputRegDate+date+inputRegTime+time,
                    null,
                    new Response.Listener<JSONObject>() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("Response",response.toString());
                            try {
                                JSONObject object = response.getJSONObject("response");
                                if (object.has("message_code")) {
                                    if (object.getString("message_code").equals("1")) {
                                        getWhoViewedMyContactsProfilesData();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    String errorMessage = StringConstants.ErrorMessage(error);
                    if (errorMessage.matches("Connection TimeOut! Please check your internet connection.")) {
                        // The timeout retry captures the parameters, which Java allows because
                        // none of them is reassigned in the method.
                        sendInterest(message,partnerID,date,time,profilesModel,tv_send_interest);
                    }
                }
            });

            queue.add(myReq);

        }
    }

}
