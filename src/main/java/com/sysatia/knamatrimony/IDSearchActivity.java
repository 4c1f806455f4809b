/*
 * Lets a user look up one profile by its matrimony ID and pass the lookup on to the results
 * screen. The layout's buttons call onBackclicked and searchProfiles. searchProfiles reads the
 * typed ID and opens SearchResultActivity with that ID, type "4" and every other filter empty.
 * search and searchOperation run the query here instead, through AndroidNetworking and Volley
 * respectively. Both build the same URL from the stored credentials, parse the JSON into
 * ProfilesModel objects with their album images, save the list as Gson JSON in shared preferences
 * and then open SearchResultActivity. Both need initializeViews to have loaded the preferences and
 * s_profile_id to be set first.
 */
package com.sysatia.knamatrimony;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IDSearchActivity extends AppCompatActivity {
    EditText et_profile_id;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Replaced by a fresh list only when a parsed response carries message_code; otherwise the
     * previous results stay and are stored again.
     */
    List<ProfilesModel> profilesModelList = new ArrayList<>();
    String userid;
    String password;
    /**
     * type starts as "1" and becomes "4" once a non-empty ID is searched; nothing here sets it
     * back, so later calls keep "4".
     */
    String s_profile_id, type = "1";
    /**
     * Scratch holders reused while parsing; each result row gets a new model and a new gallery
     * list, so earlier models keep their own lists.
     */
    ProfilesModel profilesModel;
    List<GalleryImages> profileGallery = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idsearch);
        // Initialises the AndroidNetworking client that search uses; it must run before any
        // request is built there.
        AndroidNetworking.initialize(getApplicationContext());
        // Loads the field view and the preference values the search methods read, so it has to run
        // inside onCreate before any button can fire.
        initializeViews();
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    public void searchProfiles(View view) {
        // trim makes an ID of only spaces count as empty, which shows the toast instead of opening
        // the results screen.
        s_profile_id = et_profile_id.getText().toString().trim();
        if (!s_profile_id.isEmpty()) {
            type = "4";
            // No request is sent here; SearchResultActivity receives RegId, Type "4" and empty
            // filter extras, including the lower-case education and star keys.
            Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
            intent.putExtra("FromAge", "");
            intent.putExtra("ToAge", "");
            intent.putExtra("Education", "");
            intent.putExtra("education", "");
            intent.putExtra("Star", "");
            intent.putExtra("star", "");
            intent.putExtra("Type", type);
            intent.putExtra("MaritalStatus", "");
            intent.putExtra("RegId", s_profile_id);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "Please enter Matrimony ID you want to search", Toast.LENGTH_SHORT).show();
        }
    }

    public void initializeViews() {
        this.et_profile_id = (EditText) findViewById(R.id.edittext_profile_id);
        // Mode 0 is MODE_PRIVATE. A missing user ID or password falls back to "0", which then goes
        // into the search URL unchanged.
        this.preferences = getSharedPreferences(StringConstants.prefMySharedPreference, 0);
        this.userid = this.preferences.getString(StringConstants.prefUserID, "0");
        this.password = this.preferences.getString(StringConstants.prefUserPassword, "0");
        // One editor is kept for the life of the activity, and both response handlers write the
        // result JSON through it.
        this.editor = this.preferences.edit();
    }

    /**
     * Requires s_profile_id to be non-null, because isEmpty is called on it; searchProfiles is
     * what assigns it.
     */
    public void search() {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // This Volley queue is only used to clear Volley's cache and is stopped at once; the
        // request below goes through AndroidNetworking.
        RequestQueue cacheQueue = Volley.newRequestQueue(this);
        cacheQueue.getCache().clear();
        cacheQueue.stop();
        // With an empty ID, type keeps its current value: "1" at first, or "4" after an earlier
        // search.
        if (!s_profile_id.isEmpty()) {
            type = "4";
        }
        // The constants are joined in a fixed order, with a literal "&" only between the user ID
        // and the password constant. The education, star, age and marital status constants are
        // appended with no values after them.
        String main_url = StringConstants.mainUrl + StringConstants.searchingUrl + StringConstants.inputUserId + this.userid + "&" +
                StringConstants.inputPassword + this.password + StringConstants.inputRegID + s_profile_id + StringConstants.inputType + type + StringConstants.inputEducation + StringConstants.inputStar + StringConstants.inputAgeFrom + StringConstants.inputAgeTo + StringConstants.inputMaritalStatus;
        // replaceAll takes a regex, here a single space, so an ID typed as "AB 12" is sent as
        // "AB%2012".
        AndroidNetworking.post(main_url.replaceAll(" ", "%20"))
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    // RequiresApi only guides lint; it does not change what runs.
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("READ", response.toString());
                        try {
                            if (response.has("response")) {
                                JSONObject jsonObject = response.getJSONObject("response");
                                if (jsonObject.has("message_code")) {
                                    String message_code = jsonObject.getString("message_code");
                                    // The list is reset only when message_code exists, so a
                                    // response without it leaves the old results, which are then
                                    // saved again.
                                    profilesModelList = new ArrayList<>();
                                    // Any code other than "1", or a missing search_results array,
                                    // leaves the list empty, so "[]" is stored and the results
                                    // screen still opens.
                                    if (message_code.equals("1") && jsonObject.has("search_results")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("search_results");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject profileDetails = jsonArray.getJSONObject(i);
                                            profilesModel = new ProfilesModel();
                                            // getString throws JSONException when a key is absent.
                                            // The outer catch then ends the loop, and rows parsed
                                            // before it are kept and saved.
                                            profilesModel.setId(profileDetails.getString("id"));
                                            profilesModel.setMatrimonyID(profileDetails.getString("profile_id"));
                                            profilesModel.setName(profileDetails.getString("name"));
                                            profilesModel.setAge(profileDetails.getString("age"));
                                            profilesModel.setHeight(profileDetails.getString("height"));
                                            profilesModel.setWeight(profileDetails.getString("weight"));
                                            profilesModel.setOccupassion(profileDetails.getString("occupation"));
                                            profilesModel.setMaritalStatus(profileDetails.getString("marital_status"));
                                            profilesModel.setStar(profileDetails.getString("star"));
                                            profilesModel.setCurrentDistrict(profileDetails.getString("district"));
                                            profilesModel.setEducation(profileDetails.getString("education"));
                                            profilesModel.setImage(profileDetails.getString("image"));
                                            profilesModel.setIsShortlisted(profileDetails.getString("shortlist"));
                                            profilesModel.setIsInterestSent(profileDetails.getString("interest"));
                                            profilesModel.setShortlistID(profileDetails.getString("shortlist_id"));
                                            profilesModel.setInterestID(profileDetails.getString("interest_id"));
                                            profileGallery = new ArrayList<>();

                                            if (profileDetails.has("album")) {
                                                // A bad album entry is caught here, so the profile
                                                // is still added with the images read before that
                                                // entry.
                                                try {
                                                    JSONArray array = profileDetails.getJSONArray("album");
                                                    for (int j = 0; j < array.length(); j++) {
                                                        JSONObject galleryObj = array.getJSONObject(j);
                                                        GalleryImages galleryImages = new GalleryImages();
                                                        galleryImages.setImage(galleryObj.getString("image"));
                                                        profileGallery.add(galleryImages);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            profilesModel.setGalleryImages(profileGallery);
                                            // Album count is the parsed image count as text: three
                                            // album entries give "3", and a missing album gives
                                            // "0".
                                            profilesModel.setAlbumCount(String.valueOf(profileGallery.size()));
                                            profilesModelList.add(profilesModel);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both a successful parse and a caught parse failure, so
                        // navigation happens whatever the payload held.
                        String prof = new Gson().toJson(profilesModelList);

                        editor.putString(StringConstants.prefSearchResultProfiles, prof);
                        // commit writes synchronously, so the JSON is stored before
                        // SearchResultActivity is started.
                        editor.commit();
                        // Unlike searchProfiles, no RegId or Type extras are passed here.
                        Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                        intent.putExtra("FromAge", "");
                        intent.putExtra("ToAge", "");
                        intent.putExtra("Education", "");
                        intent.putExtra("Star", "");
                        intent.putExtra("MaritalStatus", "");
                        startActivity(intent);

                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network failure the dialog closes, and nothing is stored or opened.
                        Log.e("READ", error.toString());
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }
                });
    }


    /**
     * Runs the same query and parsing as search but sends it as a Volley GET. The queue is stopped
     * in both callbacks, and a timeout restarts the whole method.
     */
    public void searchOperation() {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // A new queue is created on each call, and its cache is cleared before the request is
        // added.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();
        if (!s_profile_id.isEmpty()) {
            type = "4";
        }
        String main_url = StringConstants.mainUrl + StringConstants.searchingUrl + StringConstants.inputUserId + this.userid + "&" +
                StringConstants.inputPassword + this.password + StringConstants.inputRegID + s_profile_id + StringConstants.inputType + type + StringConstants.inputEducation + StringConstants.inputStar + StringConstants.inputAgeFrom + StringConstants.inputAgeTo + StringConstants.inputMaritalStatus;
        String main_url_replaced = main_url.replaceAll(" ", "%20");
        // The body is null, so the parameters travel only in the URL.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, main_url_replaced, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Response", response.toString());
                try {
                    if (response.has("response")) {
                        JSONObject jsonObject = response.getJSONObject("response");
                        if (jsonObject.has("message_code")) {
                            String message_code = jsonObject.getString("message_code");
                            profilesModelList = new ArrayList<>();
                            if (message_code.equals("1") && jsonObject.has("search_results")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("search_results");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject profileDetails = jsonArray.getJSONObject(i);
                                    profilesModel = new ProfilesModel();
                                    profilesModel.setId(profileDetails.getString("id"));
                                    profilesModel.setMatrimonyID(profileDetails.getString("profile_id"));
                                    profilesModel.setName(profileDetails.getString("name"));
                                    profilesModel.setAge(profileDetails.getString("age"));
                                    profilesModel.setHeight(profileDetails.getString("height"));
                                    profilesModel.setWeight(profileDetails.getString("weight"));
                                    profilesModel.setOccupassion(profileDetails.getString("occupation"));
                                    profilesModel.setMaritalStatus(profileDetails.getString("marital_status"));
                                    profilesModel.setStar(profileDetails.getString("star"));
                                    profilesModel.setCurrentDistrict(profileDetails.getString("district"));
                                    profilesModel.setEducation(profileDetails.getString("education"));
                                    profilesModel.setImage(profileDetails.getString("image"));
                                    profilesModel.setIsShortlisted(profileDetails.getString("shortlist"));
                                    profilesModel.setIsInterestSent(profileDetails.getString("interest"));
                                    profilesModel.setShortlistID(profileDetails.getString("shortlist_id"));
                                    profilesModel.setInterestID(profileDetails.getString("interest_id"));
                                    profileGallery = new ArrayList<>();

                                    if (profileDetails.has("album")) {
                                        try {
                                            JSONArray array = profileDetails.getJSONArray("album");
                                            for (int j = 0; j < array.length(); j++) {
                                                JSONObject galleryObj = array.getJSONObject(j);

                                                GalleryImages galleryImages = new GalleryImages();
                                                galleryImages.setImage(galleryObj.getString("image"));
                                                profileGallery.add(galleryImages);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    profilesModel.setGalleryImages(profileGallery);
                                    profilesModel.setAlbumCount(String.valueOf(profileGallery.size()));
                                    profilesModelList.add(profilesModel);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String prof = new Gson().toJson(profilesModelList);

                editor.putString(StringConstants.prefSearchResultProfiles, prof);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                intent.putExtra("FromAge", "");
                intent.putExtra("ToAge", "");
                intent.putExtra("Education", "");
                intent.putExtra("Star", "");
                intent.putExtra("MaritalStatus", "");
                startActivity(intent);
                if (pDialog.isShowing())
                    pDialog.dismiss();
                // Stops this call's queue once the response has been handled.
                queue.stop();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                queue.stop();
                // The retry decision rests on the text StringConstants.ErrorMessage returns.
                // matches needs the whole message to fit the pattern, whose dots match any
                // character.
                String message = StringConstants.ErrorMessage(error);
                // Retry the search after a connection timeout
                if (message.matches("Connection TimeOut! Please check your internet connection.")) {
                    // Each retry creates a new dialog and queue, and retries repeat for as long as
                    // the timeout text keeps coming back.
                    searchOperation();
                }
            }
        });
        // Nothing is sent until the request is added to the queue.
        queue.add(jsonObjectRequest);
    }
}
