/*
 * Collects search filters (age range, education, star and marital status) and opens
 * SearchResultActivity with them as intent extras. Education choices come from a JSON list cached
 * in shared preferences, or from a Volley GET when that cache is empty, and each one becomes a
 * checkbox whose toggles add or remove its id and name in two parallel lists. Each filter has a
 * settings panel that opens when its summary text is tapped and closes on cancel or submit; only
 * one panel is visible at a time. Submit buttons join the chosen values into comma-separated
 * fields, and searchProfiles reads those fields, so a panel's submit must run before searching for
 * its choice to count.
 */
package com.sysatia.knamatrimony;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysatia.knamatrimony.model.EducationModel;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.sysatia.knamatrimony.model.StarModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EducationWiseSearchActivity extends AppCompatActivity {
    /**
     * One submit button per settings panel; each joins or copies its panel's choice into the
     * fields below and then hides every panel.
     */
    Button buttonSubmitAge, buttonSubmitStar, buttonSubmitEducatio, buttonSubmitMaritalStatus;
    /**
     * Popup lists anchored under their edit texts; agePopup and toAgePopup share the same ages
     * list, so a clicked position indexes straight into ages.
     */
    ListPopupWindow agePopup, educationPopup, starPopup, toAgePopup;
    LinearLayout layoutAgeSetting, layoutStarSetting, layoutMaritalSetting, layoutEducationSetting, layoutStar, layoutEducations;
    RadioGroup rgMaritalStatus;
    LinearLayout linearLayoutMain;
    TextView tv_age_search, tv_star_search, tv_education_search, tv_marital_search, tv_age_search_cancel,
            tv_star_search_cancel, tv_education_search_cancel, tv_marital_status_search_cancel;
    EditText et_star, et_education, et_from_age, et_to_age, et_profile_id;
    /**
     * Filter state shared by the listeners and searchProfiles. education holds comma-joined
     * education ids and educationText the matching names; s_star and stars hold the joined star
     * values and names; type starts as "1" and searchProfiles sets it to "2".
     */
    String s_from_age = "", s_to_age = "", s_star = "", stars = "", type = "1", education = "", educationText = "", s_marital_status = "";
    String s_profile_id;
    /**
     * Ids of the checked education boxes, stored as the decimal string of each checkbox's view id,
     * in the order they were checked.
     */
    List<String> educations  = new ArrayList<>();
    /**
     * Names of the checked education boxes, kept in step with educations: both lists gain or lose
     * an entry in the same listener call.
     */
    List<String> educationsText  = new ArrayList<>();
    /**
     * selectedStarListing and selectedStars are what the star submit joins into s_star and stars;
     * ages is filled with 21 to 50 in initializeViews.
     */
    List<String> star, ages = new ArrayList<>(), selectedStarListing = new ArrayList<>(),selectedStars = new ArrayList<>();

    /**
     * Shared preferences hold the login values and the cached star and education lists; editor
     * writes the search Position and the fetched education cache.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    EducationModel educationModel;
    ProfilesModel profilesModel;
    StarModel starModel;

    /**
     * Replaced in initializeViews by the cached list, or by an empty list that educationListing
     * then fills and caches.
     */
    List<EducationModel> educationModelList = new ArrayList<>();
    List<StarModel> starModelList = new ArrayList<>();
    List<GalleryImages> profileGallery = new ArrayList<>();
    List<ProfilesModel> profilesModelList = new ArrayList<>();

    /**
     * Read from preferences with "0" as the default when nothing is stored.
     */
    String userid, password;

    /**
     * Created lazily by educationListing on the first fetch and stopped in onDestroy.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_wise_search);
        // The networking library is initialized with the application context before any views or
        // listeners are set up.
        AndroidNetworking.initialize(getApplicationContext());
        initializeViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue stays null when the education list came from the cache, because no request was
        // ever made.
        if (queue != null) {
            queue.stop();
        }
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    /**
     * Starts a search only when an education and a marital status are both set; age and star
     * values are sent even when empty. For example, with education "3,7" and marital status
     * chosen, it stores Position 1 and launches the results screen; with no education chosen it
     * only shows a toast.
     */
    public void searchProfiles(View view) {
        if(!education.isEmpty() && !s_marital_status.isEmpty()){
            type = "2";

            // apply queues the write in the background and commit then writes it synchronously, so
            // the value is on disk before the next screen starts.
            editor.putInt("Position", 1);
            editor.apply();
            editor.commit();
            Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
            // Ages are read from the edit texts at search time, so they are whatever the popups
            // last put there, or empty strings if none were picked.
            intent.putExtra("FromAge", et_from_age.getText().toString().trim());
            intent.putExtra("ToAge", et_to_age.getText().toString().trim());
            // "Education" carries the joined names and "education" the joined ids; "Star" and
            // "star" are paired the same way with stars and s_star.
            intent.putExtra("Education", educationText);
            intent.putExtra("education", education);
            intent.putExtra("Star", stars);
            intent.putExtra("star", s_star);
            intent.putExtra("Type", type);
            intent.putExtra("MaritalStatus", s_marital_status);
            intent.putExtra("RegId", "");
            startActivity(intent);
        }else{
            Toast.makeText(getApplicationContext(),"Please select all values",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Binds views, loads preferences, builds the age popups, registers every panel listener and
     * then fills the education checkboxes from the cache or from the network. It must run after
     * setContentView, since every lookup is made against that layout.
     */
    public void initializeViews() {
        et_profile_id = (EditText) findViewById(R.id.edittext_profile_id);
        et_from_age = (EditText) findViewById(R.id.edittext_from_age);
        et_to_age = (EditText) findViewById(R.id.edittext_to_age);
        et_star = (EditText) findViewById(R.id.edittext_select_star);
        et_education = (EditText) findViewById(R.id.edittext_select_education);

        // Search Text View
        tv_age_search = (TextView) findViewById(R.id.text_age_search);
        tv_star_search = (TextView) findViewById(R.id.text_star_search);
        tv_education_search = (TextView) findViewById(R.id.text_education_search);
        tv_marital_search = (TextView) findViewById(R.id.text_marital_search);

        tv_age_search_cancel = findViewById(R.id.text_age);
        tv_star_search_cancel = findViewById(R.id.text_star);
        tv_education_search_cancel = findViewById(R.id.text_education);
        tv_marital_status_search_cancel = findViewById(R.id.text_marital_status);

        linearLayoutMain = (LinearLayout) findViewById(R.id.layout_main);
        layoutAgeSetting = (LinearLayout) findViewById(R.id.layout_age_setting);
        layoutStarSetting = (LinearLayout) findViewById(R.id.layout_star_setting);
        layoutEducationSetting = (LinearLayout) findViewById(R.id.layout_education_setting);
        layoutMaritalSetting = (LinearLayout) findViewById(R.id.layout_marital_setting);

        layoutEducations = findViewById(R.id.layout_education);
        layoutStar = findViewById(R.id.layout_star);
        rgMaritalStatus = findViewById(R.id.radio_group_marital);

        buttonSubmitAge = (Button) findViewById(R.id.button_submit);
        buttonSubmitMaritalStatus = (Button) findViewById(R.id.button_submit_marital);
        buttonSubmitEducatio = (Button) findViewById(R.id.button_submit_education);
        buttonSubmitStar = (Button) findViewById(R.id.button_submit_star);

        // Preferences and editor
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        // Login values are read once here; the cached lists further down come from the same
        // preferences object.
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        editor = preferences.edit();

        agePopup = new ListPopupWindow(this);
        toAgePopup = new ListPopupWindow(this);
        educationPopup = new ListPopupWindow(this);
        starPopup = new ListPopupWindow(this);

        // Ages 21 through 50 inclusive, thirty entries; popup position 0 is "21" and position 29
        // is "50".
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

        // Modal popups consume outside touches and close when the user taps elsewhere, rather than
        // passing the tap to the views underneath.
        agePopup.setAdapter(new ArrayAdapter(this, R.layout.layout_pop_up_row, ages));
        agePopup.setAnchorView(et_from_age);
        agePopup.setModal(true);

        toAgePopup.setAdapter(new ArrayAdapter(this, R.layout.layout_pop_up_row, ages));
        toAgePopup.setAnchorView(et_to_age);
        toAgePopup.setModal(true);

        // The marital status is taken from the checked radio button's text as soon as the
        // selection changes, so it is set even if the panel's submit button is never pressed.
        rgMaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                s_marital_status = radioButton.getText().toString().trim();
                tv_marital_search.setText(s_marital_status);
            }
        });

        // Marital submit only hides the panels and re-shows the already captured status; the value
        // itself was set by the radio group listener.
        buttonSubmitMaritalStatus.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                // Closed-panel look: main layout background cleared, profile id box given its
                // rectangle background back, all four panels gone.
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);

                tv_marital_search.setText(s_marital_status);

            }
        });

        // Tapping the from-age box opens its popup instead of relying on typing; the to-age box is
        // wired the same way below.
        et_from_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agePopup.show();
            }
        });


        et_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                educationPopup.show();
            }
        });

        et_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                starPopup.show();
            }
        });

        // Writes the chosen age into the from-age box; ages.get(position) works because the popup
        // adapter is backed by the same list.
        agePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                et_from_age.setText(ages.get(position));
                agePopup.dismiss();
            }
        });

        et_to_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAgePopup.show();
            }
        });

        toAgePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                et_to_age.setText(ages.get(position));
                toAgePopup.dismiss();
            }
        });

        // Picking from this popup sets education to that single entry's id, replacing any joined
        // checkbox ids until the education submit runs again.
        educationPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                et_education.setText(educations.get(position));
                education = educationModelList.get(position).getId();
                educationPopup.dismiss();
            }
        });

        // Sets both the shown text and s_star to the same star entry; a later star submit rebuilds
        // s_star from selectedStarListing.
        starPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                et_star.setText(star.get(position));
                s_star = star.get(position);
                starPopup.dismiss();
            }
        });

        // Open-panel look: main layout gets the shadow background, the profile id box loses its
        // background, and only the age panel is made visible. The other three summary texts follow
        // the same pattern for their own panels.
        tv_age_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.VISIBLE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);

            }
        });

        // Cancel hides every panel but leaves all chosen values as they were, so a later search
        // still uses them.
        tv_age_search_cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        tv_star_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.VISIBLE);
            }
        });

        tv_star_search_cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);

            }
        });

        tv_education_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.VISIBLE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);

            }
        });

        tv_education_search_cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);

            }
        });

        tv_marital_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.VISIBLE);
                layoutStarSetting.setVisibility(View.GONE);

            }
        });

        tv_marital_status_search_cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);

            }
        });

        // Age submit writes a summary such as "25 yrs - 30 yrs" from the two boxes; the values are
        // re-read from the boxes again at search time.
        buttonSubmitAge.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
                tv_age_search.setText(et_from_age.getText().toString().trim() + " yrs - " + et_to_age.getText().toString().trim() + " yrs");
            }
        });

        // Both cached lists are stored as JSON arrays; Gson rebuilds them through TypeTokens
        // because a generic List type is erased at runtime.
        Gson gson = new Gson();

        // An empty stored string means nothing was cached yet, so an empty list is used instead of
        // parsing.
        String rd = preferences.getString(StringConstants.prefStarsList, "");
        if (rd.isEmpty()) {
            starModelList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<StarModel>>() {
            }.getType();
            starModelList = gson.fromJson(rd, type);
        }


        String ra = preferences.getString(StringConstants.prefEducationsList, "");
        if (ra.isEmpty()) {
            educationModelList = new ArrayList<>();
        } else {
            Type type = new TypeToken<List<EducationModel>>() {
            }.getType();
            educationModelList = gson.fromJson(ra, type);
        }

        // With a cached list the checkboxes are built at once and nothing is fetched; an empty
        // cache triggers educationListing, which builds the same boxes after its response.
        if (educationModelList.size() > 0) {
            for (int i = 0; i < educationModelList.size(); i++) {
                CheckBox cb = new CheckBox(this);
                cb.setText(educationModelList.get(i).getEducation());
                // The education id becomes the checkbox's view id, which must parse as an int; the
                // listener later reads it back, so an id of "12" becomes view id 12 and is stored
                // as "12".
                cb.setId(Integer.parseInt(educationModelList.get(i).getId()));
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        String id = Integer.toString(buttonView.getId());
                        String edu = buttonView.getText().toString().trim();

                        // The box's own checked state decides whether its id and name are added or
                        // removed.
                        if (((CheckBox) buttonView).isChecked()) {
                            educations.add(id);
                            educationsText.add(edu);
                        } else {
                            // Removal is by value, dropping the first equal string from each list,
                            // so the two lists stay aligned when a box is unchecked.
                            educations.remove(id);
                            educationsText.remove(edu);
                        }
                    }
                });
                layoutEducations.addView(cb);
            }
        }else {
            educationListing();
        }

        // Rebuilds both joined fields from scratch on every submit, so unchecked boxes drop out.
        // For example, educations ["3","7"] first builds ",3,7" and the substring leaves "3,7".
        buttonSubmitEducatio.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                education = "";
                educationText = "";

                if (educations.size() > 0) {
                    for (int i = 0; i < educations.size(); i++) {
                        education += "," + educations.get(i);
                    }
                    // Cutting the first character drops the leading comma; it runs only when at
                    // least one item was appended, so an empty list leaves education as "".
                    education = education.substring(1);
                }

                if(educationsText.size() > 0){
                    for(int i=0;i<educationsText.size();i++){
                        educationText += "," + educationsText.get(i);
                    }
                    educationText = educationText.substring(1);
                }

                // The summary shows the joined names, or goes blank when nothing is checked.
                tv_education_search.setText(educationText);

                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Same joining pattern as the education submit: each field is cleared, then every selected
        // value is appended after a comma, and the leading comma is removed.
        buttonSubmitStar.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {

                // Cleared first so a submit with nothing selected leaves s_star empty rather than
                // keeping an older value.
                s_star = "";

                if (selectedStarListing.size() > 0) {
                    for (int i = 0; i < selectedStarListing.size(); i++) {
                        s_star += "," + selectedStarListing.get(i);
                    }
                    s_star = s_star.substring(1);
                }

                stars = "";

                if (selectedStars.size() > 0) {
                    for (int i = 0; i < selectedStars.size(); i++) {
                        stars += "," + selectedStars.get(i);
                    }
                    stars = stars.substring(1);
                }
                // The summary text shows the joined star names, not the values in s_star.
                tv_star_search.setText(stars);

                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the education list with a progress dialog showing, builds a checkbox per entry, and
     * caches the list as JSON so later launches skip the request.
     */
    public void educationListing() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // The queue is reused across retries instead of a new one being created for each call.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        // GET with no request body; the response must be a JSON object with an "education_list"
        // array of objects holding "education" and "id".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, StringConstants.mainUrl + StringConstants.educationListingUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());

                        try {

                            // If the key is missing nothing is built or cached, but the dialog is
                            // still dismissed below.
                            if (response.has("education_list")) {
                                JSONArray educationArray = response.getJSONArray("education_list");
                                // The selection lists are replaced with fresh ones; the checkbox
                                // listeners read these fields at click time, so they use the new
                                // lists.
                                educations = new ArrayList<>();
                                educationsText = new ArrayList<>();
                                for (int i = 0; i < educationArray.length(); i++) {
                                    JSONObject educationObj = educationArray.getJSONObject(i);
                                    educationModel = new EducationModel();
                                    educationModel.setEducation(educationObj.getString("education"));
                                    educationModel.setId(educationObj.getString("id"));
                                    // Entries are appended to the list already held by the
                                    // activity, which is empty when the cache was empty.
                                    educationModelList.add(educationModel);
                                }

                                // Caching the parsed list means the next onCreate finds a
                                // non-empty string and builds the boxes without a request.
                                Gson gson = new Gson();
                                String jsonText = gson.toJson(educationModelList);
                                editor.putString(StringConstants.prefEducationsList, jsonText);
                                editor.commit();
                                editor.apply();

                                // Built only after the cache is written, using the same
                                // id-as-view-id scheme as the cached path in initializeViews.
                                for (int i = 0; i < educationModelList.size(); i++) {
                                    CheckBox cb = new CheckBox(EducationWiseSearchActivity.this);
                                    cb.setText(educationModelList.get(i).getEducation());
                                    cb.setId(Integer.parseInt(educationModelList.get(i).getId()));
                                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                            String id = Integer.toString(buttonView.getId());
                                            String edu = buttonView.getText().toString().trim();

                                            if (((CheckBox) buttonView).isChecked()) {
                                                educations.add(id);
                                                educationsText.add(edu);
                                            } else {
                                                educations.remove(id);
                                                educationsText.remove(edu);
                                            }
                                        }
                                    });
                                    layoutEducations.addView(cb);
                                }
                            }

                        } catch (JSONException e) {
                            // A JSON error stops parsing at that point; boxes are built only if it
                            // happens after the loops have run.
                            e.printStackTrace();
                        }

                        // The dialog is dismissed after parsing whether or not it failed.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before any retry, since each retry shows a dialog of its
                // own.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // Retry the request on a connection timeout
                String errorMsg = StringConstants.ErrorMessage(error);
                // Only the exact timeout message from StringConstants.ErrorMessage triggers a
                // retry, which calls this method again with a new dialog and request; any other
                // error is shown as a toast.
                if (errorMsg.matches("Connection TimeOut! Please check your internet connection.")) {
                    educationListing();
                } else {
                    Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The request runs asynchronously; both listeners are called back on the main thread, so
        // they can touch views directly.
        queue.add(jsonObjectRequest);

    }
}
