/*
 * Builds a search form where the user picks a from-age and a to-age from popup lists and a marital
 * status from radio buttons, then launches SearchResultActivity with those values as extras. Each
 * criterion has a collapsible settings panel. Tapping a summary label opens its panel over a
 * shaded background, and a submit or cancel control hides every panel and restores the normal
 * look. initializeViews must run in onCreate before any handler fires, since it binds every view,
 * the popups and the preference editor that searchProfiles writes to. Education and star extras
 * are sent from fields that start as empty strings.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.sysatia.knamatrimony.model.EducationModel;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.sysatia.knamatrimony.model.StarModel;

import java.util.ArrayList;
import java.util.List;

public class AgeSearchActivity extends AppCompatActivity {

    EditText et_profile_id, et_from_age, et_to_age, et_star, et_education;

    LinearLayout linearLayoutMain, layoutAgeSetting, layoutEducationSetting, layoutMaritalSetting, layoutEducations, layoutStar, layoutStarSetting;

    TextView tv_age_search, tv_education_search, tv_marital_search, tv_star_search, tv_age_search_cancel, tv_education_search_cancel, tv_marital_status_search_cancel, tv_star_search_cancel;

    Button buttonSubmitAge, buttonSubmitMaritalStatus, buttonSubmitEducatio, buttonSubmitStar;

    ListPopupWindow agePopup,toAgePopup, educationPopup, starPopup;

    /**
     * Age choices shown by both age popups. initializeViews fills it with 21 through 50, and popup
     * item positions are looked up in this same list.
     */
    List<String> ages = new ArrayList<>();

    EducationModel educationModel;

    List<EducationModel> educationModelList = new ArrayList<>();

    StarModel starModel;

    List<StarModel> starModelList = new ArrayList<>();

    ProfilesModel profilesModel;
    List<GalleryImages> profileGallery = new ArrayList<>();

    RadioGroup rgMaritalStatus;

    List<String> educations = new ArrayList<>();
    List<String> educationsText = new ArrayList<>();

    /**
     * Sent to the results screen as the Education and education extras. Both start empty and are
     * not checked before a search.
     */
    String education = "", educationText = "";

    /**
     * Sent as the Star and star extras, and they start as empty strings.
     */
    String s_star = "", stars = "";

    List<String> selectedStarListing = new ArrayList<>();
    List<String> selectedStars = new ArrayList<>();

    /**
     * Passed as the Type extra, and searchProfiles sets it to "1" on each valid search.
     */
    String type = "1";

    /**
     * Opened in initializeViews. searchProfiles uses the editor, so it must exist before any
     * search is submitted.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    String userid, password, s_profile_id;

    List<ProfilesModel> profilesModelList = new ArrayList<>();

    /**
     * s_marital_status is set by the radio group listener and must be non-empty before a search is
     * allowed.
     */
    String s_marital_status = "", s_from_age = "", s_to_age="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age_search);

        initializeViews();
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    /**
     * Validates the form and launches the results screen. Ages are read from the edit texts
     * themselves, so a picked age counts even if its panel was cancelled and the summary label was
     * never updated.
     */
    public void searchProfiles(View view) {
        // All three required values must be present: from-age, to-age and marital status.
        if(!et_from_age.getText().toString().trim().isEmpty() && !s_marital_status.isEmpty() && !et_to_age.getText().toString().trim().isEmpty()){
        type = "1";
        // Records Position 1 in shared preferences. commit writes synchronously, so the value is
        // stored before the next activity is started.
        editor.putInt("Position", 1);
        editor.apply();
        editor.commit();

        Intent searchIntent = new Intent(getApplicationContext(), SearchResultActivity.class);
        searchIntent.putExtra("FromAge",et_from_age.getText().toString().trim());
        searchIntent.putExtra("ToAge",et_to_age.getText().toString().trim());
        searchIntent.putExtra("Education",educationText);
        searchIntent.putExtra("education",education);
        searchIntent.putExtra("Star",stars);
        searchIntent.putExtra("star",s_star);
        searchIntent.putExtra("Type",type);
        searchIntent.putExtra("MaritalStatus",s_marital_status);
        // RegId is sent empty for this age-based search.
        searchIntent.putExtra("RegId","");
        startActivity(searchIntent);
        }
        else {
            // Shown when any of the three required values is missing. In that case nothing is
            // stored or launched.
            Toast.makeText(getApplicationContext(), "Please select all values", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds views, loads stored credentials, creates the popups and wires every listener. It is
     * called once from onCreate after setContentView, because findViewById would otherwise return
     * null.
     */
    public void initializeViews() {
        et_profile_id = (EditText) findViewById(R.id.edittext_profile_id);
        et_from_age = (EditText) findViewById(R.id.edittext_from_age);
        et_to_age = (EditText) findViewById(R.id.edittext_to_age);
        et_star = (EditText) findViewById(R.id.edittext_select_star);
        et_education = (EditText) findViewById(R.id.edittext_select_education);

        tv_age_search = (TextView) findViewById(R.id.text_age_search);
        tv_star_search = (TextView) findViewById(R.id.text_star_search);
        tv_education_search = (TextView) findViewById(R.id.text_education_search);
        tv_marital_search = (TextView) findViewById(R.id.text_marital_search);
        tv_age_search_cancel = (TextView) findViewById(R.id.text_age);
        tv_star_search_cancel = (TextView) findViewById(R.id.text_star);
        tv_education_search_cancel = (TextView) findViewById(R.id.text_education);
        tv_marital_status_search_cancel = (TextView) findViewById(R.id.text_marital_status);

        linearLayoutMain = (LinearLayout) findViewById(R.id.layout_main);
        layoutAgeSetting = (LinearLayout) findViewById(R.id.layout_age_setting);
        layoutStarSetting = (LinearLayout) findViewById(R.id.layout_star_setting);
        layoutEducationSetting = (LinearLayout) findViewById(R.id.layout_education_setting);
        layoutMaritalSetting = (LinearLayout) findViewById(R.id.layout_marital_setting);
        layoutEducations = (LinearLayout) findViewById(R.id.layout_education);
        layoutStar = (LinearLayout) findViewById(R.id.layout_star);

        rgMaritalStatus = (RadioGroup) findViewById(R.id.radio_group_marital);

        buttonSubmitAge = (Button) findViewById(R.id.button_submit);
        buttonSubmitMaritalStatus = (Button) findViewById(R.id.button_submit_marital);
        buttonSubmitEducatio = (Button) findViewById(R.id.button_submit_education);
        buttonSubmitStar = (Button) findViewById(R.id.button_submit_star);

        // Credentials default to "0" when absent, and the editor created here is the one
        // searchProfiles later uses.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        editor = preferences.edit();

        agePopup = new ListPopupWindow(this);
        toAgePopup = new ListPopupWindow(this);
        educationPopup = new ListPopupWindow(this);
        starPopup = new ListPopupWindow(this);

        // Fills ages with 21 through 50 inclusive, which is 30 entries: index 0 is 21 and index 29
        // is 50.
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


        // Both age popups are built on the ages list, so item position i maps to ages.get(i); for
        // example, position 4 picks 25. Each popup is anchored under its own edit text and is
        // modal, so it takes touch focus while shown.
        agePopup.setAdapter(new ArrayAdapter<>(this, R.layout.layout_pop_up_row, ages));
        agePopup.setAnchorView(et_from_age);
        agePopup.setModal(true);

        toAgePopup.setAdapter(new ArrayAdapter<>(this, R.layout.layout_pop_up_row, ages));
        toAgePopup.setAnchorView(et_to_age);
        toAgePopup.setModal(true);

        // The checked id i is resolved to its RadioButton. Its trimmed label becomes the marital
        // status sent with the search and is also shown on the summary label.
        rgMaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                RadioButton checkedRadioButton = (RadioButton) radioGroup.findViewById(i);

                s_marital_status = checkedRadioButton.getText().toString().trim();
                tv_marital_search.setText(s_marital_status);
            }
        });

        buttonSubmitMaritalStatus.setOnClickListener(new View.OnClickListener() {
            // RequiresApi marks API 16 because View.setBackground was added at that level. The
            // same annotation recurs on each panel handler below.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Hides all panels and restores the default backgrounds. The status text was
                // already stored by the radio listener, so this only refreshes the label.
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));

                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
                tv_marital_search.setText(s_marital_status);
            }
        });

        // Tapping either age field opens its popup, and item clicks write the chosen age back and
        // close it.
        et_from_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agePopup.show();
            }
        });

        agePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes ages.get(i) into the from field; for example, position 9 sets 30.
                et_from_age.setText(ages.get(i));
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                et_to_age.setText(ages.get(i));
                toAgePopup.dismiss();
            }
        });

        // Opening a panel shades the main layout with the shadow drawable and removes the profile
        // id field background. Only the age panel is made visible and the others are hidden, so
        // each handler leaves at most one panel showing.
        tv_age_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);

                layoutAgeSetting.setVisibility(View.VISIBLE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        // Cancel hides all panels and restores the backgrounds, but it keeps whatever ages were
        // already picked in the edit texts.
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

        // Opens the marital panel alone, with the same shading as the age panel.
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

        // Closes the panels without touching s_marital_status, so a status chosen before
        // cancelling still applies to the search.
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

        // Confirms the age range: it closes every panel and writes a summary such as "25 yrs - 30
        // yrs" built from the two edit texts.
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

                tv_age_search.setText(et_from_age.getText().toString().trim()+" yrs - "+et_to_age.getText().toString().trim()+" yrs");

            }
        });
    }
}
