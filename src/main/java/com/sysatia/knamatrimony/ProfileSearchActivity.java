/*
 * Builds a profile search screen where the user narrows results by profile id, age range, star,
 * education and marital status, then opens SearchResultActivity. Star and education choices come
 * from JSON lists cached in SharedPreferences; if a list is missing, it is fetched with Volley,
 * cached, and turned into checkboxes. Four setting panels share the main layout: an open handler
 * shows one panel and shades the layout, and each cancel or submit handler hides all of them. Each
 * selection is stored in activity fields, which searchProfiles passes on as extras. search and
 * searchOperation instead send those fields to the server and store the parsed profiles as JSON
 * before opening the results.
 */
package com.sysatia.knamatrimony;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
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

public class ProfileSearchActivity extends AppCompatActivity
{
    /**
     * Opened from StringConstants.prefMySharedPreference in initializeViews; it holds the stored
     * credentials, the cached star and education lists and the last search results.
     */
    SharedPreferences preferences;
    EditText et_from_age,et_to_age,et_star,et_education,et_profile_id;
    TextView tv_age_search,tv_education_search,tv_star_search,tv_marital_search,tv_star_search_cancel,tv_age_search_cancel,tv_education_search_cancel,tv_marital_status_search_cancel;
    ListPopupWindow agePopup,toAgePopup,educationPopup,starPopup;
    /**
     * Age choices shown by both age popups, filled with the strings "21" through "50" (30 entries)
     * in initializeViews; popup positions index straight into this list.
     */
    List<String> ages = new ArrayList<>();
    /**
     * Education options, restored from the preference cache in initializeViews or added to by
     * educationListing; the education popup uses the same positions as this list.
     */
    List<EducationModel> educationModelList = new ArrayList<>();
    List<StarModel> starModelList = new ArrayList<>();
    /**
     * Ids of the checked education checkboxes, kept in step with educationsText: a check appends
     * to both and an uncheck removes the first equal entry from each.
     */
    List<String> educations = new ArrayList<>();
    List<String> educationsText = new ArrayList<>();
    /**
     * Education ids sent with a search: a single id from the education popup, or the checked ids
     * joined with commas by the education submit button; empty means no education was chosen.
     */
    String education = "";
    String educationText = "";
    /**
     * Star value sent with a search; the star submit button sets it to the checked stars' codes
     * joined by commas, while the star popup sets it to the shown "English - Tamil" text.
     */
    String s_star="";
    /**
     * Comma-joined display text of the checked stars, shown on the star label and passed to the
     * results screen as the "Star" extra.
     */
    String stars="";
    /**
     * Star codes of the checked star checkboxes, kept in step with selectedStars, which holds
     * their display text.
     */
    List<String> selectedStarListing = new ArrayList<>();
    List<String> selectedStars = new ArrayList<>();
    /**
     * Search mode code sent to the server or passed on; search and searchOperation recompute it
     * from the filled filters, and searchProfiles sets "6".
     */
    String type = "1";
    /**
     * Profiles parsed from the last search response; replaced with a new list each time a response
     * carries message_code, then written to preferences as JSON.
     */
    List<ProfilesModel> profilesModelList = new ArrayList<>();
    String s_marital_status = "";
    /**
     * Read from preferences in initializeViews, defaulting to "0" when nothing is stored, and sent
     * with every search request.
     */
    String userid,password;
    EducationModel educationModel;
    ProfilesModel profilesModel;
    String s_from_age = "";
    String s_to_age = "";
    /**
     * Gallery images of the profile being parsed; replaced for each search result and handed to
     * that profile's model.
     */
    List<GalleryImages> profileGallery = new ArrayList<>();
    StarModel starModel;
    String s_profile_id;
    Button buttonSubmitMaritalStatus,buttonSubmitAge,buttonSubmitEducatio,buttonSubmitStar;
    LinearLayout layoutAgeSetting,layoutStarSetting,layoutEducationSetting,layoutMaritalSetting,layoutEducations,layoutStar;
    LinearLayout linearLayoutMain;
    RadioGroup rgMaritalStatus;
    /**
     * Display strings "English - Tamil" for the star popup; rebuilt from starModelList each time
     * the star field is clicked, and built by starListing in the same order as the star models it
     * adds.
     */
    List<String> star;
    SharedPreferences.Editor editor;
    /**
     * Created lazily by getRequestQueue and shared by all Volley requests in this activity so
     * onDestroy can stop it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout must be set before initializeViews, because every findViewById there looks up
        // views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_search);
        // Sets up the AndroidNetworking library with the application context before search posts
        // through it.
        AndroidNetworking.initialize(getApplicationContext());
        initializeViews();
    }

    /**
     * Used as a click handler; it does the same as the system back action.
     */
    public void onBackclicked(View view)
    {
        onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        // Stops the shared Volley queue so it does not keep dispatching requests after the
        // activity is gone; if no request was ever made, the queue is null and nothing happens.
        if(requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Creates the Volley queue on first use and returns the same one afterwards, so
     * educationListing, starListing and searchOperation share a single queue.
     */
    private RequestQueue getRequestQueue()
    {
        if(requestQueue == null)
            requestQueue = Volley.newRequestQueue(this);
        return requestQueue;
    }

    /**
     * Looks up all views, reads the credentials, sets up the popups and every click handler, then
     * restores or fetches the star and education lists and builds their checkboxes.
     */
    public void initializeViews()
    {
        et_profile_id = findViewById(R.id.edittext_profile_id);
        et_from_age = findViewById(R.id.edittext_from_age);
        et_to_age = findViewById(R.id.edittext_to_age);
        et_star = findViewById(R.id.edittext_select_star);
        et_education = findViewById(R.id.edittext_select_education);
        tv_age_search = findViewById(R.id.text_age_search);
        tv_star_search = findViewById(R.id.text_star_search);
        tv_education_search = findViewById(R.id.text_education_search);
        tv_marital_search = findViewById(R.id.text_marital_search);
        tv_age_search_cancel = findViewById(R.id.text_age);
        tv_star_search_cancel = findViewById(R.id.text_star);
        tv_education_search_cancel = findViewById(R.id.text_education);
        tv_marital_status_search_cancel = findViewById(R.id.text_marital_status);
        linearLayoutMain = findViewById(R.id.layout_main);
        layoutAgeSetting = findViewById(R.id.layout_age_setting);
        layoutStarSetting = findViewById(R.id.layout_star_setting);
        layoutEducationSetting = findViewById(R.id.layout_education_setting);
        layoutMaritalSetting = findViewById(R.id.layout_marital_setting);
        layoutEducations = findViewById(R.id.layout_education);
        layoutStar = findViewById(R.id.layout_star);
        rgMaritalStatus = findViewById(R.id.radio_group_marital);
        buttonSubmitAge = findViewById(R.id.button_submit);
        buttonSubmitMaritalStatus = findViewById(R.id.button_submit_marital);
        buttonSubmitEducatio = findViewById(R.id.button_submit_education);
        buttonSubmitStar = findViewById(R.id.button_submit_star);
        // Mode 0 opens the preferences file private to this app.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference,0);
        userid = preferences.getString(StringConstants.prefUserID,"0");
        password = preferences.getString(StringConstants.prefUserPassword,"0");
        // The one editor kept here is reused by the list fetchers and the searches to save their
        // JSON results.
        editor = preferences.edit();
        agePopup = new ListPopupWindow(this);
        toAgePopup = new ListPopupWindow(this);
        educationPopup = new ListPopupWindow(this);
        starPopup = new ListPopupWindow(this);
        // Fills the ages 21 to 50 as strings, so a popup position p shows age 21 + p; position 4,
        // for example, is "25".
        ages.add("21");ages.add("22");ages.add("23");ages.add("24");ages.add("25");ages.add("26");ages.add("27");ages.add("28");ages.add("29");ages.add("30");ages.add("31");ages.add("32");ages.add("33");ages.add("34");ages.add("35");ages.add("36");ages.add("37");ages.add("38");ages.add("39");ages.add("40");ages.add("41");ages.add("42");ages.add("43");ages.add("44");ages.add("45");ages.add("46");ages.add("47");ages.add("48");ages.add("49");ages.add("50");
        // The from and to popups each get their own adapter over the same ages list, and each is
        // anchored under its own field.
        agePopup.setAdapter(new ArrayAdapter<>(this, R.layout.layout_pop_up_row, ages));
        agePopup.setAnchorView(et_from_age);
        agePopup.setModal(true);
        toAgePopup.setAdapter(new ArrayAdapter<>(this, R.layout.layout_pop_up_row, ages));
        toAgePopup.setAnchorView(et_to_age);
        toAgePopup.setModal(true);


        // Each time a marital radio button is checked, its trimmed text becomes the marital filter
        // and the label shows it at once.
        rgMaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the newly checked button in this group, so the lookup
                // finds that button.
                RadioButton radioButton = group.findViewById(checkedId);
                s_marital_status = radioButton.getText().toString().trim();
                tv_marital_search.setText(s_marital_status);
            }
        });

        // Closes the marital panel and restores the normal look; the label is set again from the
        // stored status in case the radio listener has not fired.
        buttonSubmitMaritalStatus.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Removing the main background and restoring the profile id field's rectangle
                // undoes what the panel open handlers do.
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
                tv_marital_search.setText(s_marital_status);
            }
        });

        // Clicking the from-age field opens its list of ages; the list's item click writes the
        // chosen age back into the field.
        et_from_age.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                agePopup.show();
            }
        });

        // Rebuilds the education names each time from educationModelList, so the popup shows
        // whatever the cache or educationListing has loaded; if the list is empty, the popup has
        // no rows.
        et_education.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> names = new ArrayList<>();
                for (EducationModel model : educationModelList)
                    names.add(model.getEducation());
                educationPopup.setAdapter(new ArrayAdapter<>(ProfileSearchActivity.this, R.layout.layout_pop_up_row, names));
                educationPopup.setAnchorView(et_education);
                educationPopup.show();
            }
        });

        // Rebuilds the star display strings on each click into the star field, so the later item
        // click reads the same list the popup shows.
        et_star.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                star = new ArrayList<>();
                for (StarModel model : starModelList)
                    star.add(model.getStarEnglish() + " - " + model.getStarTamil());
                starPopup.setAdapter(new ArrayAdapter<>(ProfileSearchActivity.this, R.layout.layout_pop_up_row, star));
                starPopup.setAnchorView(et_star);
                starPopup.show();
            }
        });

        // The position maps straight into ages, because the popup adapter was built over that
        // list.
        agePopup.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                et_from_age.setText(ages.get(position));
                agePopup.dismiss();
            }
        });

        et_to_age.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toAgePopup.show();
            }
        });

        // Same as the from-age popup, writing the chosen age into the to-age field; nothing checks
        // that from is not above to.
        toAgePopup.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                et_to_age.setText(ages.get(position));
                toAgePopup.dismiss();
            }
        });




        // Positions line up with educationModelList because the popup adapter was built from it in
        // the same order.
        educationPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_education.setText(educationModelList.get(position).getEducation());
                // Stores the education id, not its name, as the filter, and replaces any list
                // built by the education submit button.
                education = educationModelList.get(position).getId();
                educationPopup.dismiss();
            }
        });

        // Reads from the star field, which the star field's click handler rebuilt just before
        // showing this popup.
        starPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_star.setText(star.get(position));
                // Here s_star takes the shown "English - Tamil" text, whereas the star submit
                // button stores star codes instead.
                s_star = star.get(position);
                starPopup.dismiss();
            }
        });

        // Opens the age panel alone: the main layout gets the shadow drawable, the profile id
        // field loses its background, and the other three panels are hidden.
        tv_age_search.setOnClickListener(new View.OnClickListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view)
            {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.VISIBLE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Closes every panel and restores the normal look without changing any chosen value.
        tv_age_search_cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Opens the star panel alone, with the same shading as the other panel open handlers.
        tv_star_search.setOnClickListener(new View.OnClickListener()
        {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view)
            {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.VISIBLE);
            }
        });

        // Hides every panel without reading the checked stars; the star filter fields keep what
        // the last submit set.
        tv_star_search_cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view){
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Opens the education panel alone, with the same shading as the other panel open handlers.
        tv_education_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.VISIBLE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Hides every panel without rebuilding the education filter from the checkboxes.
        tv_education_search_cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });


        // Opens the marital status panel alone, with the same shading as the other panel open
        // handlers.
        tv_marital_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.VISIBLE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Hides every panel; the marital status already chosen through the radio group stays set.
        tv_marital_status_search_cancel.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Closes the panels and writes the chosen range on the age label; the age filter itself is
        // read from the two fields at search time.
        buttonSubmitAge.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
                // With "25" and "30" the label reads "25 yrs - 30 yrs"; empty fields give " yrs -
                // yrs".
                tv_age_search.setText(et_from_age.getText().toString().trim() + " yrs - " + et_to_age.getText().toString().trim() + " yrs");
            }
        });

        // Restore cached star and education lists; fetch them from the server when nothing is cached
        Gson gson = new Gson();
        // An empty string means no list is cached yet, and the code then starts from an empty
        // list.
        String starsList = preferences.getString(StringConstants.prefStarsList,"");
        if(starsList.isEmpty())
            starModelList = new ArrayList<>();
        else
        {
            // A TypeToken keeps the generic element type, so Gson builds StarModel objects rather
            // than plain maps.
            Type type = new TypeToken<List<StarModel>>(){}.getType();
            starModelList = gson.fromJson(starsList,type);
        }
        String educationsList = preferences.getString(StringConstants.prefEducationsList,"");
        if(educationsList.isEmpty())
            educationModelList = new ArrayList<>();
        else
        {
            Type type = new TypeToken<List<EducationModel>>(){}.getType();
            educationModelList = gson.fromJson(educationsList,type);
        }

        // A cached list is turned into checkboxes at once; otherwise starListing fetches the list
        // and builds the same checkboxes when the response arrives.
        if (starModelList.size() > 0)
        {
            for (int i = 0; i < starModelList.size(); i++)
            {
                CheckBox checkBox = new CheckBox(ProfileSearchActivity.this);
                checkBox.setText(starModelList.get(i).getStarEnglish() + " - " + starModelList.get(i).getStarTamil());
                // The checkbox id is the index into starModelList, which the listener uses to look
                // the star up again; for example, the box with id 2 reads starModelList.get(2).
                checkBox.setId(i);

                // Checking adds the star's code and display text to the two parallel selection
                // lists; unchecking removes the first equal entry from each.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if (((CheckBox) buttonView).isChecked())
                        {
                            selectedStarListing.add(starModelList.get(buttonView.getId()).getStar());
                            selectedStars.add(starModelList.get(buttonView.getId()).getStarEnglish() + " - " + starModelList.get(buttonView.getId()).getStarTamil());
                        }
                        else
                        {
                            selectedStarListing.remove(starModelList.get(buttonView.getId()).getStar());
                            selectedStars.remove(starModelList.get(buttonView.getId()).getStarEnglish() + " - " + starModelList.get(buttonView.getId()).getStarTamil());
                        }
                    }
                });
                layoutStar.addView(checkBox);
            }
        }
        else
        {
            // Only runs when nothing was cached, so starModelList is empty and the indices that
            // starListing assigns line up with it.
            starListing();
        }



        // Cached educations become checkboxes at once; otherwise educationListing fetches them and
        // adds the checkboxes later.
        if(educationModelList.size() > 0)
        {
            for (int i = 0; i < educationModelList.size(); i++)
            {
                CheckBox checkBox = new CheckBox(ProfileSearchActivity.this);
                checkBox.setText(educationModelList.get(i).getEducation());
                // The checkbox id is the numeric education id, so each id string must parse as an
                // int; a non-numeric id makes Integer.parseInt throw here.
                checkBox.setId(Integer.parseInt(educationModelList.get(i).getId()));

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        // Turns the id back into the same string form parsed above, so a check and
                        // an uncheck add and remove equal strings.
                        String id = Integer.toString(buttonView.getId());
                        String value = ((CheckBox) buttonView).getText().toString().trim();

                        if (((CheckBox) buttonView).isChecked())
                        {
                            educations.add(id);
                            educationsText.add(value);
                        }
                        else
                        {
                            // List.remove(Object) drops only the first equal entry, so the same id
                            // checked twice is not stored twice after one uncheck.
                            educations.remove(id);
                            educationsText.remove(value);
                        }
                    }
                });
                layoutEducations.addView(checkBox);
            }
        }
        else
        {
            educationListing();
        }

        // Rebuilds the education filter and label from the checked boxes, then hides every panel.
        buttonSubmitEducatio.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Cleared first, so an empty selection leaves both values empty, and a later
                // searchProfiles asks for all values to be chosen.
                education = "";
                educationText = "";
                if (educations.size() > 0)
                {
                    for (int i = 0; i < educations.size(); i++) {
                        education = education + "," + educations.get(i);
                    }
                    // The loop puts a comma before each entry, so dropping the first character
                    // removes the leading one; ids 3 and 7 give ",3,7", then "3,7".
                    education = education.substring(1);
                }

                // Joined the same way as the ids, so "BE" and "MBA" become "BE,MBA" on the label
                // and in the "Education" extra.
                if (educationsText.size() > 0)
                {
                    for (int i = 0; i < educationsText.size(); i++) {
                        educationText = educationText + "," + educationsText.get(i);
                    }
                    educationText = educationText.substring(1);
                }
                tv_education_search.setText(educationText);
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Rebuilds the star code filter and the star display label from the checked stars, then
        // hides every panel.
        buttonSubmitStar.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Reset before joining, so with no star checked s_star becomes empty, even if the
                // star popup had set it earlier.
                s_star = "";
                if (selectedStarListing.size() > 0)
                {
                    for (int i = 0; i < selectedStarListing.size(); i++) {
                        s_star = s_star + "," + selectedStarListing.get(i);
                    }
                    // Drops the leading comma the loop adds; codes "1" and "4" give ",1,4", then
                    // "1,4".
                    s_star = s_star.substring(1);
                }

                stars = "";
                if (selectedStars.size() > 0)
                {
                    for (int i = 0; i < selectedStars.size(); i++) {
                        stars = stars + "," + selectedStars.get(i);
                    }
                    stars = stars.substring(1);
                }

                // Shows the joined display text, such as "A - X,B - Y", while s_star keeps only
                // the codes.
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
     * Fetches the education list with a GET on the shared Volley queue, appends each entry to
     * educationModelList, caches the whole list as JSON, and adds a checkbox per entry.
     */
    public void educationListing()
    {
        // The dialog is captured by both listeners, which dismiss it on success and on error.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();


        RequestQueue queue = getRequestQueue();
        String url = StringConstants.mainUrl + StringConstants.educationListingUrl;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());

                        try {
                            // A response without education_list leaves everything unchanged apart
                            // from dismissing the dialog.
                            if (response.has("education_list")) {
                                JSONArray jsonArray = response.getJSONArray("education_list");
                                // Both selection lists are reset because checkboxes are about to
                                // be built and none are checked yet.
                                educations = new ArrayList<>();
                                educationsText = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject education = jsonArray.getJSONObject(i);
                                    educationModel = new EducationModel();
                                    educationModel.setEducation(education.getString("education"));
                                    educationModel.setId(education.getString("id"));
                                    // The models are appended, not replaced; this runs only when
                                    // the cache was empty, so the list starts out empty.
                                    educationModelList.add(educationModel);
                                }
                                // Caches the whole list as JSON under prefEducationsList, so the
                                // next initializeViews reads it from preferences rather than
                                // fetching it again.
                                Gson gson = new Gson();
                                String json = gson.toJson(educationModelList);
                                editor.putString(StringConstants.prefEducationsList,json);
                                editor.commit();
                                editor.apply();


                                for (int i = 0; i < educationModelList.size(); i++) {
                                    CheckBox checkBox = new CheckBox(ProfileSearchActivity.this);
                                    checkBox.setText(educationModelList.get(i).getEducation());
                                    // As with the cached path, each checkbox id is the parsed
                                    // numeric education id, and the listener below turns it back
                                    // into a string.
                                    checkBox.setId(Integer.parseInt(educationModelList.get(i).getId()));

                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            String id = Integer.toString(buttonView.getId());
                                            String value = ((CheckBox) buttonView).getText().toString().trim();

                                            if (((CheckBox) buttonView).isChecked()) {
                                                educations.add(id);
                                                educationsText.add(value);
                                            } else {
                                                educations.remove(id);
                                                educationsText.remove(value);
                                            }
                                        }
                                    });
                                    layoutEducations.addView(checkBox);
                                }
                            }
                        } catch (JSONException e) {
                            // A JSON error drops the rest of the response, but the dialog is still
                            // dismissed below, since that check sits outside the try.
                            e.printStackTrace();
                        }

                        if(pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed before deciding whether to retry; a retry shows its own
                // new dialog.
                if(pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                // Only the timeout message from StringConstants.ErrorMessage starts a retry; any
                // other error just closes the dialog without a message.
                String errorMsg = StringConstants.ErrorMessage(error);
                if(errorMsg.matches("Connection TimeOut! Please check your internet connection."))
                {
                    // Calls itself again, so each further timeout sends one more request, with no
                    // limit on the number of tries.
                    educationListing();
                }
            }
        });

        queue.add(jsonObjectRequest);
    }

    /**
     * Fetches the star list with a GET on the shared Volley queue, appends each star to
     * starModelList and its display text to star, caches the models as JSON, and adds one checkbox
     * per star.
     */
    public void starListing()
    {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();


        RequestQueue queue = getRequestQueue();
        String url = StringConstants.mainUrl + StringConstants.starListingUrl;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());

                        try {
                            if (response.has("star_list")) {
                                JSONArray jsonArray = response.getJSONArray("star_list");
                                // star is built in the same order as the models appended to
                                // starModelList, so index i in one matches index i in the other as
                                // long as the model list started empty.
                                star = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    starModel = new StarModel();
                                    JSONObject education = jsonArray.getJSONObject(i);
                                    starModel.setStar(education.getString("star"));
                                    starModel.setStarTamil(education.getString("tamil_star"));
                                    starModel.setStarEnglish(education.getString("english_star"));
                                    // Each star keeps its code in star and its two names; the code
                                    // is what the star submit button sends, and the names form the
                                    // display text.
                                    starModelList.add(starModel);
                                    // The display text is formed as "english_star - tamil_star",
                                    // in the same way as the cached path and the star popup.
                                    star.add(education.getString("english_star") + " - " + education.getString("tamil_star"));
                                }
                                // Caches the models under prefStarsList, so a later
                                // initializeViews builds the checkboxes straight away.
                                Gson gson = new Gson();
                                String json = gson.toJson(starModelList);
                                editor.putString(StringConstants.prefStarsList,json);
                                editor.commit();
                                editor.apply();

                                for (int i = 0; i < star.size(); i++) {
                                    CheckBox checkBox = new CheckBox(ProfileSearchActivity.this);
                                    checkBox.setText(star.get(i));
                                    // The id is the index in star, which the listener uses to read
                                    // starModelList; this works because the two lists were filled
                                    // in the same order.
                                    checkBox.setId(i);

                                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                                        {
                                            if (((CheckBox) buttonView).isChecked())
                                            {
                                                selectedStarListing.add(starModelList.get(buttonView.getId()).getStar());
                                                selectedStars.add(starModelList.get(buttonView.getId()).getStarEnglish() + " - " + starModelList.get(buttonView.getId()).getStarTamil());
                                            }
                                            else
                                            {
                                                selectedStarListing.remove(starModelList.get(buttonView.getId()).getStar());
                                                selectedStars.remove(starModelList.get(buttonView.getId()).getStarEnglish() + " - " + starModelList.get(buttonView.getId()).getStarTamil());
                                            }
                                        }
                                    });
                                    layoutStar.addView(checkBox);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if(pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                // Only the timeout message leads to a retry; other failures leave no star
                // checkboxes and show no message.
                String errorMsg = StringConstants.ErrorMessage(error);
                if(errorMsg.matches("Connection TimeOut! Please check your internet connection."))
                {
                    starListing();
                }
            }
        });

        // The request goes on the same queue that onDestroy stops.
        queue.add(jsonObjectRequest);
    }

    /**
     * Opens the results screen with the chosen filters as extras, without calling the server here;
     * the View parameter is not read.
     */
    public void searchProfiles(View view)
    {
        // Star, education and marital status must each be non-empty; age and profile id are
        // optional, and a missing one only shows a toast.
        if(s_star.isEmpty() || education.isEmpty() || s_marital_status.isEmpty())
        {
            Toast.makeText(getApplicationContext(),"Please select all values",Toast.LENGTH_SHORT).show();
        }
        else
        {
            // All three filters are known to be set here, which is the case that search and
            // searchOperation also map to type "6".
            type = "6";
            Intent in = new Intent(getApplicationContext(), SearchResultActivity.class);
            in.putExtra("FromAge",et_from_age.getText().toString().trim());
            in.putExtra("ToAge",et_to_age.getText().toString().trim());
            // The display text goes under "Education" and the ids under "education", and star
            // follows the same capitalised and lower-case key pattern.
            in.putExtra("Education",educationText);
            in.putExtra("education",education);
            in.putExtra("Star",stars);
            in.putExtra("star", s_star);
            in.putExtra("Type",type);
            in.putExtra("MaritalStatus",s_marital_status);
            // An empty RegId is passed, so the results screen gets no profile id from this path
            // even if one was typed.
            in.putExtra("RegId","");
            startActivity(in);
        }
    }

    // Simple search using Android Networking
    public void search()
    {
        // Shows a blocking dialog until the POST returns; both callbacks dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue queue = getRequestQueue();
        // Clears Volley's response cache before building the new search request.
        queue.getCache().clear();

        // Sets the mode code from the filled filters; each later true condition replaces the
        // earlier one, so the last matching rule wins.
        type = "1";
        s_profile_id = et_profile_id.getText().toString().trim();

        // A profile id alone gives "4", but any star, education or marital filter replaces it; an
        // id plus a star gives "2".
        if(!s_profile_id.isEmpty())
            type = "4";
        if(!s_star.isEmpty())
            type = "2";
        if(!education.isEmpty())
            type = "3";
        if(!s_marital_status.isEmpty())
            type = "5";

        // The pair rules run after the single rules; star with marital status, for example, gives
        // "5" from the singles and then "9".
        if(!s_star.isEmpty() && !education.isEmpty())
            type = "7";
        if(!education.isEmpty() && !s_marital_status.isEmpty())
            type = "8";
        if(!s_star.isEmpty() && !s_marital_status.isEmpty())
            type = "9";
        // All three filters set gives "6", which overrides every pair rule before it.
        if(!s_star.isEmpty() && !education.isEmpty() && !s_marital_status.isEmpty())
            type = "6";

        // Each user value is percent-encoded with Uri.encode and glued after its StringConstants
        // key; an "&" is added only between the user id and the password parts.
        String url = StringConstants.mainUrl + StringConstants.searchingUrl + StringConstants.inputUserId + Uri.encode(userid) + "&"+ StringConstants.inputPassword + Uri.encode(password) + StringConstants.inputRegID + Uri.encode(s_profile_id) + StringConstants.inputType + type + StringConstants.inputEducation + Uri.encode(education) + StringConstants.inputStar + Uri.encode(s_star) + StringConstants.inputAgeFrom + Uri.encode(et_from_age.getText().toString().trim()) + StringConstants.inputAgeTo + Uri.encode(et_to_age.getText().toString().trim()) +  StringConstants.inputMaritalStatus + Uri.encode(s_marital_status);
        // Uri.encode already writes spaces in the values as %20, so this replacement only affects
        // spaces left in the constant parts or the type.
        String newUrl = url.replaceAll(" ", "%20");
        // Sends the built URL, query string included, as a POST through AndroidNetworking rather
        // than the Volley queue.
        AndroidNetworking.post(newUrl)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener()
                {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResponse(JSONObject response)
                    {
                        Log.e("READ",response.toString());
                        try {
                            // The results are parsed and the results screen opened only when both
                            // response and message_code exist; otherwise only the dialog closes.
                            if(response.has("response"))
                            {
                                JSONObject filters = response.getJSONObject("response");
                                if(filters.has("message_code"))
                                {
                                    String messageCode = filters.getString("message_code");
                                    // A new list is made for every response that has message_code,
                                    // so a code other than "1" stores and shows an empty result.
                                    profilesModelList = new ArrayList<>();
                                    if(messageCode.equals("1"))
                                    {
                                        if(filters.has("search_results"))
                                        {
                                            JSONArray jsonArray = filters.getJSONArray("search_results");
                                            for(int k=0; k<jsonArray.length(); k++)
                                            {
                                                JSONObject js = jsonArray.getJSONObject(k);
                                                // Every getString below throws if its key is
                                                // missing, which ends the outer try, so that
                                                // response neither saves results nor opens the
                                                // results screen.
                                                profilesModel = new ProfilesModel();
                                                profilesModel.setId(js.getString("id"));
                                                profilesModel.setMatrimonyID(js.getString("profile_id"));
                                                profilesModel.setName(js.getString("name"));
                                                profilesModel.setAge(js.getString("age"));
                                                profilesModel.setHeight(js.getString("height"));
                                                profilesModel.setWeight(js.getString("weight"));
                                                profilesModel.setOccupassion(js.getString("occupation"));
                                                profilesModel.setMaritalStatus(js.getString("marital_status"));
                                                profilesModel.setStar(js.getString("star"));
                                                profilesModel.setCurrentDistrict(js.getString("district"));
                                                profilesModel.setEducation(js.getString("education"));
                                                profilesModel.setImage(js.getString("image"));
                                                profilesModel.setIsShortlisted(js.getString("shortlist"));
                                                profilesModel.setIsInterestSent(js.getString("interest"));

                                                profilesModel.setShortlistID(js.getString("shortlist_id"));
                                                profilesModel.setInterestID(js.getString("interest_id"));



                                                // Reset for each profile, so one profile's images
                                                // never carry over to the next.
                                                profileGallery = new ArrayList<>();

                                                if(js.has("album"))
                                                {
                                                    // An album error is caught here alone: the images
                                                    // read before the error are kept, and the profile is
                                                    // still added.
                                                    try {
                                                        JSONArray album = js.getJSONArray("album");
                                                        profileGallery = new ArrayList<>();

                                                        for(int p=0; p<album.length(); p++)
                                                        {
                                                            JSONObject jsonObject = album.getJSONObject(p);

                                                            GalleryImages images = new GalleryImages();
                                                            images.setImage(jsonObject.getString("image"));
                                                            profileGallery.add(images);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                profilesModel.setGalleryImages(profileGallery);
                                                // The album count is the number of images actually
                                                // parsed, as a string; with no album key it is "0".
                                                profilesModel.setAlbumCount(String.valueOf(profileGallery.size()));
                                                profilesModelList.add(profilesModel);
                                            }
                                        }
                                    }
                                    // Saves the parsed profiles under prefSearchResultProfiles
                                    // before starting the results screen, which gets only the
                                    // filter text as extras.
                                    Gson gson = new Gson();
                                    String searchingProfiles = gson.toJson(profilesModelList);
                                    editor.putString(StringConstants.prefSearchResultProfiles,searchingProfiles);
                                    editor.commit();

                                    // Unlike searchProfiles, no type, id or RegId extras are
                                    // passed here.
                                    Intent in = new Intent(getApplicationContext(), SearchResultActivity.class);
                                    in.putExtra("FromAge",et_from_age.getText().toString().trim());
                                    in.putExtra("ToAge",et_to_age.getText().toString().trim());
                                    in.putExtra("Education",educationText);
                                    in.putExtra("Star",stars);
                                    in.putExtra("MaritalStatus",s_marital_status);
                                    startActivity(in);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after both success and a caught JSON error, because it sits outside
                        // the try.
                        if(pDialog.isShowing())
                        {
                            pDialog.dismiss();
                        }
                    }

                    // Any network or HTTP failure closes the dialog and shows a generic toast,
                    // with no retry.
                    @Override
                    public void onError(ANError error)
                    {
                        Log.e("READ",error.toString());
                        if(pDialog.isShowing())
                        {
                            pDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(),"Something went wrong. Please try again.",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // Search field operation using Volley
    public void searchOperation()
    {
        // Does the same as search, but sends a GET through the shared Volley queue and retries on
        // timeouts.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        // The cache is cleared on the same queue that carries this request, so the GET cannot be
        // answered from an earlier cached response.
        RequestQueue queue = getRequestQueue();
        queue.getCache().clear();

        // Same mode rules as search: singles first, then pairs, then all three, with the last
        // match winning.
        type = "1";
        s_profile_id = et_profile_id.getText().toString().trim();

        if(!s_profile_id.isEmpty())
            type = "4";
        if(!s_star.isEmpty())
            type = "2";
        if(!education.isEmpty())
            type = "3";
        if(!s_marital_status.isEmpty())
            type = "5";

        if(!s_star.isEmpty() && !education.isEmpty())
            type = "7";
        if(!education.isEmpty() && !s_marital_status.isEmpty())
            type = "8";
        if(!s_star.isEmpty() && !s_marital_status.isEmpty())
            type = "9";
        if(!s_star.isEmpty() && !education.isEmpty() && !s_marital_status.isEmpty())
            type = "6";

        // Built the same way as in search, with each user value percent-encoded.
        String url = StringConstants.mainUrl + StringConstants.searchingUrl + StringConstants.inputUserId + Uri.encode(userid) + "&"+ StringConstants.inputPassword + Uri.encode(password) + StringConstants.inputRegID + Uri.encode(s_profile_id) + StringConstants.inputType + type + StringConstants.inputEducation + Uri.encode(education) + StringConstants.inputStar + Uri.encode(s_star) + StringConstants.inputAgeFrom + Uri.encode(et_from_age.getText().toString().trim()) + StringConstants.inputAgeTo + Uri.encode(et_to_age.getText().toString().trim()) +  StringConstants.inputMaritalStatus + Uri.encode(s_marital_status);

        String newUrl = url.replaceAll(" ", "%20");

        // Goes through Volley as a GET with no body, so every filter travels in the query string.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, newUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());

                        try {
                            if(response.has("response"))
                            {
                                JSONObject filters = response.getJSONObject("response");
                                if(filters.has("message_code"))
                                {
                                    String messageCode = filters.getString("message_code");
                                    // A new list replaces the old results for any response
                                    // carrying message_code, whether or not it is "1".
                                    profilesModelList = new ArrayList<>();
                                    if(messageCode.equals("1"))
                                    {
                                        if(filters.has("search_results"))
                                        {
                                            JSONArray jsonArray = filters.getJSONArray("search_results");
                                            for(int k=0; k<jsonArray.length(); k++)
                                            {
                                                JSONObject js = jsonArray.getJSONObject(k);
                                                profilesModel = new ProfilesModel();
                                                profilesModel.setId(js.getString("id"));
                                                profilesModel.setMatrimonyID(js.getString("profile_id"));
                                                profilesModel.setName(js.getString("name"));
                                                profilesModel.setAge(js.getString("age"));
                                                profilesModel.setHeight(js.getString("height"));
                                                profilesModel.setWeight(js.getString("weight"));
                                                profilesModel.setOccupassion(js.getString("occupation"));
                                                profilesModel.setMaritalStatus(js.getString("marital_status"));
                                                profilesModel.setStar(js.getString("star"));
                                                profilesModel.setCurrentDistrict(js.getString("district"));
                                                profilesModel.setEducation(js.getString("education"));
                                                profilesModel.setImage(js.getString("image"));
                                                profilesModel.setIsShortlisted(js.getString("shortlist"));
                                                profilesModel.setIsInterestSent(js.getString("interest"));

                                                profilesModel.setShortlistID(js.getString("shortlist_id"));
                                                profilesModel.setInterestID(js.getString("interest_id"));



                                                profileGallery = new ArrayList<>();

                                                // Album images are parsed under their own try, so a
                                                // bad album does not drop the profile or the rest of
                                                // the results.
                                                if(js.has("album"))
                                                {
                                                    try {
                                                        JSONArray album = js.getJSONArray("album");
                                                        profileGallery = new ArrayList<>();

                                                        for(int p=0; p<album.length(); p++)
                                                        {
                                                            JSONObject jsonObject = album.getJSONObject(p);

                                                            GalleryImages images = new GalleryImages();
                                                            images.setImage(jsonObject.getString("image"));
                                                            profileGallery.add(images);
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
                                    // Written with commit, so the results are saved before the
                                    // results screen starts.
                                    Gson gson = new Gson();
                                    String searchingProfiles = gson.toJson(profilesModelList);
                                    editor.putString(StringConstants.prefSearchResultProfiles,searchingProfiles);
                                    editor.commit();

                                    // Passes the same display extras as search; the profile list
                                    // itself travels through preferences.
                                    Intent in = new Intent(getApplicationContext(), SearchResultActivity.class);
                                    in.putExtra("FromAge",et_from_age.getText().toString().trim());
                                    in.putExtra("ToAge",et_to_age.getText().toString().trim());
                                    in.putExtra("Education",educationText);
                                    in.putExtra("Star",stars);
                                    in.putExtra("MaritalStatus",s_marital_status);
                                    startActivity(in);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Dismissed whether parsing succeeded or hit a JSON error.
                        if(pDialog.isShowing())
                        {
                            pDialog.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The old dialog closes first; a timeout retry opens a fresh one through the
                // recursive call.
                if(pDialog.isShowing())
                {
                    pDialog.dismiss();
                }
                // Only the timeout message returned by StringConstants.ErrorMessage leads to a new
                // request; other errors end silently after the dialog closes.
                String errorMsg = StringConstants.ErrorMessage(error);
                if(errorMsg.matches("Connection TimeOut! Please check your internet connection."))
                {
                    searchOperation();
                }
            }
        });

        // Queued on the shared queue, so onDestroy stopping the queue also stops this request and
        // any retries.
        queue.add(jsonObjectRequest);
    }

}
