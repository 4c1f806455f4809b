/*
 * Lets a signed-in user view and change partner preferences: an age range picked from two popups,
 * plus education and star choices shown in two grids. On start it posts the saved user id and
 * password to fetch the current preference, fills the age fields, writes the education and star id
 * lists into shared preferences as JSON arrays, and only then requests the full education and star
 * listings that fill the grids. Pressing update reads those two JSON lists back from shared
 * preferences, joins each into a comma-separated string and posts them with the ages. Every
 * request goes through one lazily created Volley queue that is stopped in onDestroy, and each
 * request shows a progress dialog that its listeners dismiss.
 */
package com.sysatia.knamatrimony;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysatia.knamatrimony.adapter.CustomAdapter;
import com.sysatia.knamatrimony.adapter.StarAdapter;
import com.sysatia.knamatrimony.model.EducationModel;
import com.sysatia.knamatrimony.model.StarModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartnerPreferenceActivity extends AppCompatActivity {


    /**
     * Clicking either age field opens its popup, and a picked row replaces that field's text.
     */
    EditText et_from_age, et_to_age;
    ListPopupWindow agePopup, toAgePopup;
    String userid, profileID, password;
    /**
     * Filled once in initializeViews with the thirty strings "21" to "50"; both popups show this
     * list, so a popup position is also its index here.
     */
    List<String> ages = new ArrayList<>();
    SharedPreferences preferences;
    List<String> educations = new ArrayList<>();
    List<EducationModel> educationModelList = new ArrayList<>();
    EducationModel educationModel;
    /**
     * Comma-joined id strings rebuilt on every update click and read when the update request
     * builds its parameters.
     */
    String s_star = "", education = "";
    TextView tv_update;


    List<String> star = new ArrayList<>();
    List<StarModel> starModelList = new ArrayList<>();
    StarModel starModel;


    ExpandableHeightGridView gridEducation, gridStar;
    SharedPreferences.Editor editor;
    HomePageActivity homePageActivity;
    /**
     * Star ids read back from shared preferences at update time; the list is replaced, not
     * appended to, on each click.
     */
    List<String> selectedStarListing = new ArrayList<>();
    /**
     * Values from the last fetch of the saved preference; a key missing from a response leaves the
     * earlier value in place, which is "" before any fetch.
     */
    String fromAge = "", toAge = "", educationList = "", starList = "";
    /**
     * Created on first use by getSharedRequestQueue and null until then, which is why onDestroy
     * checks it before stopping.
     */
    private RequestQueue sharedRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_preference);

        initializeViews();
    }

    @Override
    protected void onDestroy() {
        // Stopping halts the queue's dispatchers so pending requests no longer run once the
        // activity is gone; it is skipped when no request was ever made.
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Builds the queue with the application context on the first call and returns the same
     * instance afterwards, so all four requests on this screen share one queue and one cache.
     */
    private RequestQueue getSharedRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Handle onclick event
     */

    public void onBackclicked(View view) {
        onBackPressed();
    }

    public void initializeViews() {
        et_from_age = (EditText) findViewById(R.id.edittext_from_age);
        et_to_age = (EditText) findViewById(R.id.edittext_to_age);
        gridEducation = (ExpandableHeightGridView) findViewById(R.id.gridEducation);
        gridStar = (ExpandableHeightGridView) findViewById(R.id.gridStar);
        tv_update = (TextView) findViewById(R.id.text_update);

        // Mode 0 is private mode. The editor is kept in a field because the fetch listener later
        // removes and rewrites the education and star lists through it.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, 0);
        editor = preferences.edit();

        // Missing keys fall back to "0", and these values are sent as they are with every fetch
        // and update.
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");

        homePageActivity = HomePageActivity.getInstance();

        //AGE DATA
        agePopup = new ListPopupWindow(this);
        toAgePopup = new ListPopupWindow(this);


        // Thirty entries, "21" through "50" in order; the popups and their click handlers depend
        // only on this list, so changing the range needs no other edit.
        ages.add("21");
        ages.add("22");
        ages.add("23");
        ages.add("24");
        ages.add("25");
        ages.add("26");
        ages.add("27");
        ages.add("28");
        ages.add("29");
        ages.add("30");
        ages.add("31");
        ages.add("32");
        ages.add("33");
        ages.add("34");
        ages.add("35");
        ages.add("36");
        ages.add("37");
        ages.add("38");
        ages.add("39");
        ages.add("40");
        ages.add("41");
        ages.add("42");
        ages.add("43");
        ages.add("44");
        ages.add("45");
        ages.add("46");
        ages.add("47");
        ages.add("48");
        ages.add("49");
        ages.add("50");

        // Each popup gets its own adapter over the same ages list and is anchored under its field;
        // modal makes it take touches until dismissed.
        agePopup.setAdapter(new ArrayAdapter<>(this, R.layout.layout_pop_up_row, ages));
        agePopup.setAnchorView(et_from_age);
        agePopup.setModal(true);


        toAgePopup.setAdapter(new ArrayAdapter<>(this, R.layout.layout_pop_up_row, ages));
        toAgePopup.setAnchorView(et_to_age);
        toAgePopup.setModal(true);


        et_from_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agePopup.show();

            }
        });
        agePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ages directly, e.g. the fifth row (position 4) sets the field
                // to "25".
                et_from_age.setText(ages.get(position));
                agePopup.dismiss();
            }
        });

        et_to_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toAgePopup.show();
            }
        });

        toAgePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_to_age.setText(ages.get(position));
                toAgePopup.dismiss();
            }
        });

        // Starts the load chain: this fetch's success listener stores the saved lists and then
        // calls educationListing1 and starListing1, so the grids are requested only after the
        // stored lists are written.
        getpartnerPreference1();

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are reset first because the loops below append to them; without
                // this a second click would prefix the earlier ids.
                education = "";
                s_star = "";
                Gson gson = new Gson();
                // An absent key gives "", which maps to an empty list and so to an empty id string
                // in the request; otherwise Gson turns the stored JSON array back into a list of
                // strings.
                String json = preferences.getString(StringConstants.prefEducationList, "");
                if (json.isEmpty()) {
                    educations = new ArrayList<>();
                } else {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    educations = gson.fromJson(json, type);
                }


                String json2 = preferences.getString(StringConstants.prefStarList, "");
                if (json2.isEmpty()) {
                    selectedStarListing = new ArrayList<>();
                } else {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    selectedStarListing = gson.fromJson(json2, type);
                }

                // Builds ",id1,id2" and then drops the leading comma, e.g. ["3","7"] becomes
                // ",3,7" and then "3,7"; an empty list skips this and leaves education as "".
                if (educations.size() > 0) {
                    for (int i = 0; i < educations.size(); i++) {
                        education = education + "," + educations.get(i);
                    }
                    education = education.substring(1);
                }

                // Same join for stars, e.g. ["12"] gives ",12" and then "12".
                if (selectedStarListing.size() > 0) {
                    for (int i = 0; i < selectedStarListing.size(); i++) {
                        s_star = s_star + "," + selectedStarListing.get(i);
                    }
                    s_star = s_star.substring(1);
                }

                // Sends the ages as currently shown plus the two joined strings built just above.
                updatepartnerPreference1();
            }
        });
    }

    /**
     * Educational data get and set to adapter
     */

    public void educationListing1() {
        // Each request gets its own dialog, passed into both listeners so whichever one runs can
        // dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = getSharedRequestQueue();
        // POST with an empty parameter map; the reply is parsed by createReqSuccessListener1.
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl + StringConstants.educationListingUrl, createReqSuccessListener1(pDialog), createReqErrorListener1(pDialog)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        requestQueue.add(request);

    }

    /**
     * Handle json return of success
     */

    private Response.Listener<String> createReqSuccessListener1(final ProgressDialog pDialog) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response", response);

                try {
                    // Expects a top-level "education_list" array of objects with "education" and
                    // "id" strings; if the key is absent the grid is left as it was.
                    final JSONObject jsondata = new JSONObject(response);
                    if (jsondata.has("education_list")) {
                        JSONArray jsonArray = jsondata.getJSONArray("education_list");
                        // A fresh list is built so a repeated load does not add duplicates; a
                        // missing key in any entry throws before setAdapter, so a partial list is
                        // never shown.
                        educationModelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            educationModel = new EducationModel();
                            educationModel.setEducation(obj.getString("education"));
                            educationModel.setId(obj.getString("id"));

                            educationModelList.add(educationModel);
                        }
                        gridEducation.setAdapter(new CustomAdapter(PartnerPreferenceActivity.this, educationModelList));
                        gridEducation.setExpanded(true);

                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }

                // Runs outside the try so the dialog closes whether parsing succeeded or threw.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    /**
     * Handle json if error occured
     */

    private Response.ErrorListener createReqErrorListener1(final ProgressDialog pDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // Only a timeout message triggers a retry, which calls educationListing1 again
                // with a new dialog and request; every other error just closes the dialog with no
                // message.
                if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                    educationListing1();
                }

            }
        };
    }

    /**
     * Star data get and set to adapter
     */

    public void starListing1() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = getSharedRequestQueue();
        // Same pattern as the education listing, against the star listing endpoint.
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl + StringConstants.starListingUrl, createReqSuccessListener3(pDialog), createReqErrorListener3(pDialog)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };
        requestQueue.add(request);

    }

    /**
     * Handle json result of success
     */

    private Response.Listener<String> createReqSuccessListener3(final ProgressDialog pDialog) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response", response);

                try {
                    // Each entry in "star_list" must carry "star", "id", "english_star" and
                    // "tamil_star"; any missing key throws and leaves the grid unchanged.
                    final JSONObject jsondata = new JSONObject(response);
                    if (jsondata.has("star_list")) {
                        JSONArray jsonArray = jsondata.getJSONArray("star_list");
                        // star is reset here but not filled by this loop; only starModelList feeds
                        // the adapter.
                        star = new ArrayList<>();
                        starModelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            starModel = new StarModel();
                            JSONObject obj = jsonArray.getJSONObject(i);
                            starModel.setStar(obj.getString("star"));
                            starModel.setId(obj.getString("id"));
                            starModel.setStarEnglish(obj.getString("english_star"));
                            starModel.setStarTamil(obj.getString("tamil_star"));
                            starModelList.add(starModel);
                        }
                        gridStar.setAdapter(new StarAdapter(PartnerPreferenceActivity.this, starModelList));
                        gridStar.setExpanded(true);

                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    /**
     * Handle json result of error
     */

    private Response.ErrorListener createReqErrorListener3(final ProgressDialog pDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // Timeout retry as for the education listing, re-entering starListing1.
                if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                    starListing1();
                }

            }
        };
    }

    /**
     * Update partner preference
     */

    public void updatepartnerPreference1() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = getSharedRequestQueue();
        // Sends the user id, password, both ages, and the education and star strings joined by the
        // update click.
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl + StringConstants.PartnerPreferenceUpdateUrl, createReqSuccessListener2(pDialog), createReqErrorListener2(pDialog)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputLoginUserId, userid);
                // This key is the literal "password", while the fetch request uses
                // StringConstants.inputPassword.
                params.put("password", password);
                // Ages are the trimmed field text; an untouched field sends what the fetch filled
                // in, or "" if the saved preference had none.
                params.put(StringConstants.inputAgeFrom, et_from_age.getText().toString().trim());
                params.put(StringConstants.inputAgeTo, et_to_age.getText().toString().trim());
                params.put(StringConstants.inputEducation, education);
                params.put(StringConstants.inputStar, s_star);


                return params;
            }
        };
        requestQueue.add(request);

    }

    /**
     * Handle json return of success
     */

    private Response.Listener<String> createReqSuccessListener2(final ProgressDialog pDialog) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response", response);

                try {
                    final JSONObject jsondata = new JSONObject(response);
                    // A response without a "preferences" object throws here and leads to the
                    // "Update failed" toast.
                    JSONObject object = jsondata.getJSONObject("preferences");

                    if (object.has("response")) {
                        // Success is reported only for the exact text "successfully updated"; any
                        // other value closes the dialog without a message.
                        if (object.getString("response").equals("successfully updated")) {
                            Toast.makeText(getApplicationContext(), "Updated successfully", Toast.LENGTH_SHORT).show();

                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Update failed", Toast.LENGTH_SHORT).show();
                }

                // Dismissed after both the success and the parse-failure paths.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    /**
     * Handle json return if error occured
     */

    private Response.ErrorListener createReqErrorListener2(final ProgressDialog pDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // A timeout resubmits through updatepartnerPreference1, which rebuilds the
                // parameters from the current fields and joined strings.
                if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                    updatepartnerPreference1();
                }

            }
        };
    }

    /**
     * Load the saved partner preference and store the selected lists
     */

    public void getpartnerPreference1() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = getSharedRequestQueue();
        // Empties the shared queue's cache before the fetch, so a reply stored by an earlier
        // request cannot be served for it.
        requestQueue.getCache().clear();

        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, StringConstants.mainUrl + StringConstants.getPartnerPreferenceUrl, createReqSuccessListener(pDialog), createReqErrorListener(pDialog)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Unlike the update request, the password goes under StringConstants.inputPassword
                // and the user id under inputUserId rather than inputLoginUserId.
                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);

                return params;
            }
        };
        requestQueue.add(request);

    }

    /**
     * Handle json return of success
     */

    private Response.Listener<String> createReqSuccessListener(final ProgressDialog pDialog) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("Response", response);

                try {
                    final JSONObject jsondata = new JSONObject(response);
                    // The saved preference sits under a "response" object; if it is missing the
                    // exception skips every step below, including removal of the old lists, but
                    // the listings are still requested.
                    JSONObject object = jsondata.getJSONObject("response");
                    // Old lists are removed and committed before new ones are written, so a
                    // preference with no education or stars leaves the keys absent and the update
                    // click then reads empty lists.
                    editor.remove(StringConstants.prefEducationList).remove(StringConstants.prefStarList).commit();

                    // Each field is read only if present; otherwise the value from an earlier
                    // fetch, or "", stays.
                    if (object.has("age_from")) {
                        fromAge = object.getString("age_from");
                    }

                    if (object.has("age_to")) {
                        toAge = object.getString("age_to");
                    }

                    if (object.has("education")) {
                        educationList = object.getString("education");
                    }

                    if (object.has("star_id")) {
                        starList = object.getString("star_id");
                    }

                    et_from_age.setText(fromAge);
                    et_to_age.setText(toAge);

                    // A comma-separated value is split into ids and stored as a JSON array, e.g.
                    // "3,7" becomes ["3","7"].
                    if (educationList.contains(",")) {
                        String[] array = educationList.split(",");

                        List<String> tagLists = new ArrayList<>();
                        tagLists = Arrays.asList(array);

                        Gson gson = new Gson();

                        //store the list as a json string
                        String educationListString = gson.toJson(tagLists);

                        editor.putString(StringConstants.prefEducationList, educationListString);
                        editor.commit();
                    }else if(educationList.length()>0 && !educationList.contains(",") && !educationList.equals("null")) {

                        List<String> lists = new ArrayList<>();
                        lists.add(educationList);

                        Gson gson = new Gson();

                        //store the list as a json string
                        String educationListingString = gson.toJson(lists);

                        editor.putString(StringConstants.prefEducationList, educationListingString);
                        editor.commit();

                    }



                    // Same handling for star ids: "12,14" is stored as ["12","14"] under
                    // prefStarList.
                    if (starList.contains(",")) {
                        String[] array = starList.split(",");

                        List<String> tagLists = new ArrayList<>();
                        tagLists = Arrays.asList(array);

                        Gson gson = new Gson();

                        //store the list as a json string
                        String starListString = gson.toJson(tagLists);

                        editor.putString(StringConstants.prefStarList, starListString);
                        editor.commit();
                    }else if(starList.length()>0 && !starList.contains(",") && !starList.equals("null")) {

                        List<String> lists = new ArrayList<>();
                        lists.add(starList);

                        Gson gson = new Gson();

                        //store the list as a json string
                        String educationListingString = gson.toJson(lists);

                        editor.putString(StringConstants.prefStarList, educationListingString);
                        editor.commit();

                    }

                } catch (JSONException e) {

                    // Parse failures are only logged; execution continues to the listing requests
                    // below either way.
                    e.printStackTrace();
                }
                // the grids are built now, so that they pre-check the lists stored above
                educationListing1();
                starListing1();

                // This dialog closes as soon as the two listing requests are queued; each listing
                // then shows its own dialog.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        };
    }

    /**
     * Handle json return of error
     */

    private Response.ErrorListener createReqErrorListener(final ProgressDialog pDialog) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // A timeout repeats the whole fetch, which clears the cache again and, on success,
                // reloads both listings.
                if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                    getpartnerPreference1();
                }

            }
        };
    }

}
