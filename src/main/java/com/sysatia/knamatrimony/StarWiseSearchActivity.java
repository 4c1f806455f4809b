/*
 * Drives a profile search screen where the user picks an age range, stars, an education value and
 * a marital status, then opens SearchResultActivity with those choices. initializeViews wires
 * every view and shows one of four setting panels at a time. It also builds the star checkboxes
 * from a JSON copy kept in shared preferences, and calls starListing to download and cache that
 * list when the copy is empty. Checkbox listeners keep two parallel selection lists, which the
 * star submit button joins into comma-separated strings. searchProfiles passes the choices as
 * intent extras, while search and searchOperation query the server, store the parsed profiles as
 * JSON in preferences and then open the result screen.
 */
package com.sysatia.knamatrimony;

import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Selection state lives in fields shared by the view listeners and the network callbacks, so each
 * callback reads the values current at the moment it runs, not the values that existed when it was
 * registered.
 */
public class StarWiseSearchActivity extends AppCompatActivity {

    /**
     * The age boxes are filled from the age popups, and their trimmed text goes straight into
     * intent extras and request URLs.
     */
    EditText et_profile_id, et_from_age, et_to_age, et_education,et_star;
    /**
     * The four *Setting layouts are panels shown one at a time; layoutStar is the container the
     * star checkboxes are added to.
     */
    LinearLayout linearLayoutMain,layoutAgeSetting,layoutStarSetting,layoutEducationSetting,layoutMaritalSetting, layoutEducations, layoutStar;
    TextView tv_age_search, tv_education_search,tv_star_search, tv_age_search_cancel, tv_education_search_cancel,tv_star_search_cancel,tv_marital_search,tv_marital_status_search_cancel;
    Button buttonSubmitAge,buttonSubmitEducatio,buttonSubmitStar,buttonSubmitMaritalStatus;
    RadioGroup rgMaritalStatus;
    /**
     * Dropdowns anchored under their edit texts; each selection handler maps the clicked position
     * back to a list by index.
     */
    ListPopupWindow agePopup,toAgePopup,educationPopup,starPopup;
    /**
     * Age choices as strings, filled once in initializeViews.
     */
    List<String> ages = new ArrayList<>();
    /**
     * Read by index together with educations when an education row is picked, so both lists must
     * hold the same items in the same order.
     */
    List<EducationModel> educationModelList = new ArrayList<>();
    /**
     * Parsed star records; each record's position is also the id of its checkbox, which the
     * checkbox listeners use to look the record back up.
     */
    List<StarModel> starModelList = new ArrayList<>();
    EducationModel educationModel;
    ProfilesModel profilesModel;
    StarModel starModel;
    /**
     * The education submit button joins these two lists into education and educationText.
     */
    List<String> educations=new ArrayList<>();
    List<String> educationsText=new ArrayList<>();
    List<GalleryImages> profileGallery=new ArrayList<>();
    /**
     * Empty string means "not chosen"; s_star holds the comma-joined star codes used in requests,
     * stars the comma-joined display labels, and userid and password come from preferences.
     */
    String education="",educationText="",s_star="",stars="",userid,password,s_profile_id;
    /**
     * selectedStarListing holds star codes and selectedStars the matching "English - Tamil"
     * labels, changed in step by the checkbox listeners; star is assigned only in starListing and
     * holds labels in download order.
     */
    List<String> star,selectedStarListing=new ArrayList<>(),selectedStars=new ArrayList<>();
    /**
     * Request kind sent as an extra or URL parameter: "1" by default, "3" from searchProfiles, and
     * "9" in the server searches when both a star and a marital status are set.
     */
    String type="1";
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    List<ProfilesModel> profilesModelList=new ArrayList<>();
    /**
     * Must stay non-null, because searchProfiles and both server searches call isEmpty on
     * s_marital_status and s_star.
     */
    String s_marital_status="",s_from_age="",s_to_age = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_wise_search);
        // Initialises AndroidNetworking with the application context before search posts through
        // it.
        AndroidNetworking.initialize(getApplicationContext());
        // Must follow setContentView, because every findViewById inside reads the inflated layout.
        initializeViews();
    }

    /**
     * Takes a View so it matches the click-handler signature; it only delegates to the normal back
     * behaviour.
     */
    public void onBackclicked(View view) {
        onBackPressed();
    }

    /**
     * Opens the result screen without calling the server here; a star and a marital status are
     * required, while the ages and education may still be empty strings.
     */
    public void searchProfiles(View view) {
        if (!s_star.isEmpty() && !s_marital_status.isEmpty()) {

            // The field keeps "3" afterwards, though search and searchOperation reset it before
            // they use it.
            type = "3";
            Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
            intent.putExtra("FromAge", et_from_age.getText().toString().trim());
            intent.putExtra("ToAge", et_to_age.getText().toString().trim());
            // Capitalised keys carry display text and lower-case keys the matching codes:
            // Education and Star hold labels, education and star hold the ids or codes.
            intent.putExtra("Education", educationText);
            intent.putExtra("education", education);
            intent.putExtra("Star", stars);
            intent.putExtra("star", s_star);
            intent.putExtra("Type", type);
            intent.putExtra("MaritalStatus", s_marital_status);
            // RegId is an empty string for every search started here.
            intent.putExtra("RegId", "");
            startActivity(intent);

        } else {
            // Shown when the star or the marital status is empty; checking stars alone is not
            // enough, because s_star is filled only when the star submit button runs or a star
            // popup row is picked.
            Toast.makeText(getApplicationContext(), "Please select all values", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds every view, loads the stored login and star list, and registers all listeners; it
     * allocates new popups and adds to ages and layoutStar, so calling it twice would duplicate
     * age rows and checkboxes.
     */
    public void initializeViews() {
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

        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        // Stored user id and password, each falling back to "0" when nothing is saved; both are
        // appended to the search URLs as query text.
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        // One editor is kept for the activity's lifetime and reused by the star cache and both
        // search callbacks.
        editor = preferences.edit();

        agePopup = new ListPopupWindow(this);
        toAgePopup = new ListPopupWindow(this);
        educationPopup = new ListPopupWindow(this);
        starPopup = new ListPopupWindow(this);

        // Fills 21 to 50 inclusive, thirty entries, so popup position i is age 21 + i; for example
        // position 4 gives "25".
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

        // Each age popup gets its own adapter over the same ages list and is modal, so touches go
        // to the list while it is open.
        agePopup.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_pop_up_row, ages));
        agePopup.setAnchorView(et_from_age);
        agePopup.setModal(true);

        toAgePopup.setAdapter(new ArrayAdapter<String>(this, R.layout.layout_pop_up_row, ages));
        toAgePopup.setAnchorView(et_to_age);
        toAgePopup.setModal(true);

        // The second argument is the id of the newly checked button, so that button's trimmed
        // label becomes the marital status value and the summary text at once.
        rgMaritalStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton rb = radioGroup.findViewById(i);
                s_marital_status = rb.getText().toString().trim();
                tv_marital_search.setText(s_marital_status);
            }
        });

        // The marital status is already set by the radio listener, so this handler only closes the
        // panel and refreshes the summary.
        buttonSubmitMaritalStatus.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Closing a panel removes the shadow from the main layout and gives the profile id
                // box back its rectangle background, undoing what the open handlers set; the same
                // six lines repeat in every cancel and submit handler, so a change to this look
                // has to be made in each of them.
                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);

                tv_marital_search.setText(s_marital_status);
            }
        });

        // The age, education and star boxes open their dropdowns on tap.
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

        agePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position, which indexes ages directly because the adapter was built
                // from that list; for example position 0 writes "21".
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
                // Same mapping as the from-age popup; nothing compares the two ages, so a "to"
                // below the "from" is accepted.
                et_to_age.setText(ages.get(i));
                toAgePopup.dismiss();
            }
        });

        educationPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                et_education.setText(educations.get(i));
                // The box shows the text from educations while education gets the id from
                // educationModelList at the same position.
                education = educationModelList.get(i).getId();
                educationPopup.dismiss();
            }
        });

        starPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a row sets s_star to a single label from star, replacing any
                // comma-joined codes from the checkboxes until the star submit button runs again.
                et_star.setText(star.get(i));
                s_star = star.get(i);
                starPopup.dismiss();
            }
        });

        // Each open handler shows exactly one of the four setting panels, hides the other three,
        // puts a shadow behind the main layout and clears the profile id box background;
        // setBackground needs API 16, hence the annotation.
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

        // Cancel closes the panel but keeps the picked ages in their boxes; tv_age_search keeps
        // its old summary, because only the age submit button rewrites it.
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

        // Opens the star checkbox panel.
        tv_star_search.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                linearLayoutMain.setBackground(getResources().getDrawable(R.drawable.shadow));
                et_profile_id.setBackground(null);
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.VISIBLE);
            }
        });

        // Cancel leaves the boxes checked and both selection lists as they are, so a later star
        // submit still includes those stars.
        tv_star_search_cancel.setOnClickListener(new View.OnClickListener() {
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

        // Opens the education panel.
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

        // Cancel keeps education and educationText at their last submitted values.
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

        // Opens the marital status panel.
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

        // Cancel keeps the radio choice, since s_marital_status is set the moment a button is
        // checked.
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

                // Builds the summary from both boxes: 25 and 30 give "25 yrs - 30 yrs", while
                // empty boxes give " yrs -  yrs".
                tv_age_search.setText(et_from_age.getText().toString().trim() + " yrs - " + et_to_age.getText().toString().trim() + " yrs");
            }
        });

        Gson gson = new Gson();
        // Stars are cached as a JSON array under prefStarsList, and an empty string means nothing
        // has been cached yet.
        String json = preferences.getString(StringConstants.prefStarsList, "");
        if (json.isEmpty()) {
            starModelList = new ArrayList<>();
        } else {
            // The TypeToken gives Gson the generic List<StarModel> type so it builds StarModel
            // items; this local type shadows the String field of the same name inside the block.
            Type type = new TypeToken<List<StarModel>>() {
            }.getType();
            starModelList = gson.fromJson(json, type);
        }

        // A non-empty cache builds the checkboxes at once, while an empty one leaves the panel to
        // starListing, which fills it when the response arrives.
        if (starModelList.size() > 0) {
            for (int i = 0; i < starModelList.size(); i++) {
                // Labels use the "English - Tamil" form that the listener also builds for
                // selectedStars, so remove can later find the equal string.
                final CheckBox cb = new CheckBox(this);
                cb.setText(starModelList.get(i).getStarEnglish() + " - " + starModelList.get(i).getStarTamil());
                // The checkbox id is its index in starModelList
                cb.setId(i);
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                        // Reads the state from the view, which equals the b argument.
                        boolean isChecked = ((CheckBox) compoundButton).isChecked();

                        if (isChecked) {

                            // The code and the label go to the end of their lists, so order
                            // follows the order of checking; checking index 5 and then index 2
                            // yields index 5's code first.
                            selectedStarListing.add(starModelList.get(compoundButton.getId()).getStar());
                            selectedStars.add(starModelList.get(compoundButton.getId()).getStarEnglish() + " - " + starModelList.get(compoundButton.getId()).getStarTamil());

                        } else {

                            // remove(Object) drops the first equal string, so two stars sharing a
                            // code or label would remove the first occurrence.
                            selectedStarListing.remove(starModelList.get(compoundButton.getId()).getStar());
                            selectedStars.remove(starModelList.get(compoundButton.getId()).getStarEnglish() + " - " + starModelList.get(compoundButton.getId()).getStarTamil());

                        }
                    }
                });
                layoutStar.addView(cb);
            }
        } else {
            // Runs when the cache is missing or holds an empty array; starModelList is empty at
            // this point, which keeps downloaded positions equal to checkbox ids.
            starListing();
        }

        buttonSubmitEducatio.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Cleared first, so a submit with nothing selected leaves both values empty
                // instead of keeping the previous join.
                education = "";
                educationText = "";
                if (educations.size() > 0) {
                    for(int i=0; i<educations.size();i++){
                        // Each item is prefixed with a comma, so ["a","b"] builds ",a,b" and the
                        // substring(1) below trims it to "a,b"; the size check keeps substring(1)
                        // away from an empty string, where it would throw.
                        education = education + "," + educations.get(i);
                    }

                    education = education.substring(1);
                }

                if(educationsText.size()>0){
                    for(int i=0;i<educationsText.size();i++){
                        educationText = educationText + "," + educationsText.get(i);
                    }
                    educationText = educationText.substring(1);
                }

                // The summary shows the joined text, or goes blank when nothing was selected.
                tv_education_search.setText(educationText);

                linearLayoutMain.setBackground(null);
                et_profile_id.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext));
                layoutAgeSetting.setVisibility(View.GONE);
                layoutEducationSetting.setVisibility(View.GONE);
                layoutMaritalSetting.setVisibility(View.GONE);
                layoutStarSetting.setVisibility(View.GONE);
            }
        });

        buttonSubmitStar.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // Rebuilt from scratch on each submit, so stars unchecked since the last submit
                // drop out.
                s_star = "";

                if (selectedStarListing.size() > 0) {
                    for(int i=0; i<selectedStarListing.size();i++){
                        s_star = s_star + "," + selectedStarListing.get(i);
                    }

                    // Same join rule as education: codes ["x","y"] become "x,y".
                    s_star = s_star.substring(1);
                }

                // The labels are joined the same way into stars, which feeds the summary and the
                // Star intent extra.
                stars = "";
                if (selectedStars.size() > 0) {
                    for (int i=0; i< selectedStars.size(); i++) {
                        stars = stars + "," + selectedStars.get(i);
                    }
                    stars = stars.substring(1);
                }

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
     * Downloads the star list with Volley, appends each record to starModelList and each label to
     * star, caches the list as JSON, and adds one checkbox per star; a progress dialog stays up
     * until a response or error arrives.
     */
    public void starListing() {

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // Each call gets a fresh queue, and the callbacks stop it because it carries only this
        // request.
        final RequestQueue rq = Volley.newRequestQueue(StarWiseSearchActivity.this);

        // A GET with no body, built from two URL constants and no parameters.
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.GET,StringConstants.mainUrl+StringConstants.starListingUrl, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                Log.d("Response", response.toString());
                rq.stop();
                try {
                    // A response without star_list shows no checkboxes, caches nothing and gives
                    // no error toast.
                    if (response.has("star_list")) {

                        JSONArray jsonArray = response.getJSONArray("star_list");
                        // The label list is replaced, while starModelList is appended to rather
                        // than cleared.
                        star = new ArrayList<String>();

                        for (int i = 0;i < jsonArray.length();i++) {

                            starModel = new StarModel();

                            JSONObject message = jsonArray.getJSONObject(i);
                            // getString throws JSONException when star, tamil_star or english_star
                            // is missing, ending the loop; the catch below then clears
                            // starModelList.
                            starModel.setStar(message.getString("star"));
                            starModel.setStarTamil(message.getString("tamil_star"));
                            starModel.setStarEnglish(message.getString("english_star"));
                            starModelList.add(starModel);
                            star.add(message.getString("english_star")+" - "+message.getString("tamil_star"));

                        }

                        // Caching lets a later visit build the checkboxes from preferences without
                        // a request.
                        Gson gson = new Gson();
                        String json = gson.toJson(starModelList);
                        editor.putString(StringConstants.prefStarsList, json);
                        // commit writes synchronously and returns its result; apply then queues
                        // the same edit for a background write.
                        editor.commit();
                        editor.apply();

                        // Checkbox ids are positions in star, and the listeners resolve them
                        // through starModelList, which only lines up when starModelList was empty
                        // before this response.
                        for (int i=0; i< star.size(); i++) {

                            final CheckBox cb = new CheckBox(StarWiseSearchActivity.this);
                            cb.setText(star.get(i));
                            cb.setId(i);
                            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                    boolean isChecked = ((CheckBox) compoundButton).isChecked();

                                    if (isChecked) {

                                        selectedStarListing.add(starModelList.get(compoundButton.getId()).getStar());
                                        selectedStars.add(starModelList.get(compoundButton.getId()).getStarEnglish() + " - " + starModelList.get(compoundButton.getId()).getStarTamil());

                                    } else {

                                        selectedStarListing.remove(starModelList.get(compoundButton.getId()).getStar());
                                        selectedStars.remove(starModelList.get(compoundButton.getId()).getStarEnglish() + " - " + starModelList.get(compoundButton.getId()).getStarTamil());

                                    }

                                }
                            });
                            layoutStar.addView(cb);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure happens before caching and before any checkbox is added, so
                    // clearing the records leaves only the partly filled star list behind.
                    starModelList.clear();
                    Toast.makeText(getApplicationContext(), "Unable to load stars", Toast.LENGTH_SHORT).show();
                }
                // Reached after both the success path and the parse-failure path.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error closes the dialog and stops the queue before the message is
                // checked.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                rq.stop();
                // Only a message equal to this timeout text leads to a retry; other errors end
                // with the dialog closed and nothing shown.
                String Errormessage = StringConstants.ErrorMessage(error);
                if (Errormessage.matches("Connection TimeOut! Please check your internet connection.")) {

                    // Each timeout starts a full new call with its own dialog and queue.
                    starListing();

                }

            }
        });
        // Adding to the queue sends the request, and Volley delivers both callbacks on the main
        // thread, so they can touch views.
        rq.add(strReq);

    }

    /**
     * Posts the current selections through AndroidNetworking, parses each result into a
     * ProfilesModel with its album images, stores the list as JSON under prefSearchResultProfiles,
     * and then opens SearchResultActivity with the display values.
     */
    public void search(){

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        // This Volley queue is used only to clear its cache and is stopped before the post, which
        // goes through AndroidNetworking.
        RequestQueue rq = Volley.newRequestQueue(StarWiseSearchActivity.this);
        rq.getCache().clear();

        // type becomes "9" when both a star and a marital status are set, and "1" otherwise.
        type = "1";
        if (!s_star.isEmpty() && !s_marital_status.isEmpty()) {
            type = "9";
        }

        // Values are appended raw after their constant prefixes, read from the fields and boxes at
        // call time; the education selection is not part of this query.
        String url = StringConstants.mainUrl+StringConstants.searchingUrl+StringConstants.inputUserId+userid+"&"+StringConstants.inputPassword+password+StringConstants.inputRegID+StringConstants.inputType+type+StringConstants.inputEducation+StringConstants.inputStar+s_star+ StringConstants.inputAgeFrom +et_from_age.getText().toString().trim() +StringConstants.inputAgeTo +et_to_age.getText().toString().trim() +StringConstants.inputMaritalStatus + s_marital_status;
        // replaceAll takes a regex, but a single space matches only itself, so "a b" becomes
        // "a%20b"; commas from the joined star codes pass through unchanged.
        url = url.replaceAll(" ","%20");
        rq.stop();

        // The tag "test" identifies this request inside AndroidNetworking, and it is queued at
        // medium priority.
        AndroidNetworking.post(url)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("READ", response.toString());

                        try {
                            // Results sit under response, then message_code and search_results; if
                            // response or message_code is absent, nothing is parsed.
                            if (response.has("response")) {

                                JSONObject response1 = response.getJSONObject("response");
                                if (response1.has("message_code")) {

                                    String successCode = response1.getString("message_code");
                                    // The list is replaced only once message_code exists; a code
                                    // other than "1" stores an empty list, while a missing
                                    // response or message_code keeps the list from the previous
                                    // search.
                                    profilesModelList = new ArrayList<>();
                                    if (successCode.equals("1")) {
                                        /** SUCCESS RESULT **/
                                        if (response1.has("search_results")) {

                                            JSONArray jsonArray = response1.getJSONArray("search_results");
                                            // Every field is read with getString, so one missing
                                            // key throws and ends parsing; profiles added before
                                            // it stay in the list, which is still stored and shown
                                            // because the catch below does not return.
                                            for (int i = 0; i < jsonArray.length(); i++) {

                                                JSONObject message = jsonArray.getJSONObject(i);

                                                profilesModel = new ProfilesModel();
                                                profilesModel.setId(message.getString("id"));
                                                profilesModel.setMatrimonyID(message.getString("profile_id"));
                                                profilesModel.setName(message.getString("name"));
                                                profilesModel.setAge(message.getString("age"));
                                                profilesModel.setHeight(message.getString("height"));
                                                profilesModel.setWeight(message.getString("weight"));
                                                profilesModel.setOccupassion(message.getString("occupation"));
                                                profilesModel.setMaritalStatus(message.getString("marital_status"));
                                                profilesModel.setStar(message.getString("star"));
                                                profilesModel.setCurrentDistrict(message.getString("district"));
                                                profilesModel.setEducation(message.getString("education"));
                                                profilesModel.setImage(message.getString("image"));
                                                profilesModel.setIsShortlisted(message.getString("shortlist"));
                                                profilesModel.setIsInterestSent(message.getString("interest"));
                                                profilesModel.setShortlistID(message.getString("shortlist_id"));
                                                profilesModel.setInterestID(message.getString("interest_id"));

                                                // Album errors are caught per profile: images read
                                                // before the failure are kept, and the profile is
                                                // still added with that partial gallery.
                                                profileGallery = new ArrayList<>();
                                                if (message.has("album")) {
                                                    try {
                                                        JSONArray jsonArray1 = message.getJSONArray("album");
                                                        for (int j=0;j<jsonArray1.length();j++) {
                                                            GalleryImages galleryImages = new GalleryImages();
                                                            JSONObject s = jsonArray1.getJSONObject(j);
                                                            String image = s.getString("image");
                                                            galleryImages.setImage(image);
                                                            profileGallery.add(galleryImages);
                                                        }
                                                    } catch (JSONException jex) {
                                                        jex.printStackTrace();
                                                    }
                                                }

                                                profilesModel.setGalleryImages(profileGallery);
                                                // The album count is the number of parsed images as
                                                // a string; for example three readable entries give
                                                // "3".
                                                profilesModel.setAlbumCount(String.valueOf(profileGallery.size()));
                                                profilesModelList.add(profilesModel);

                                            }

                                        }
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            // The error is only printed, and control falls through to caching and
                            // opening the result screen.
                            e.printStackTrace();
                        }

                        // commit finishes the write before startActivity runs, so the stored list
                        // is in place when the next screen starts.
                        Gson gson = new Gson();
                        String json = gson.toJson(profilesModelList);
                        editor.putString(StringConstants.prefSearchResultProfiles, json);
                        editor.commit();

                        // Unlike searchProfiles, no codes, type or RegId extras are sent, only
                        // display values; the profiles themselves travel through preferences.
                        Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                        intent.putExtra("FromAge",et_from_age.getText().toString().trim());
                        intent.putExtra("ToAge",et_to_age.getText().toString().trim());
                        intent.putExtra("Education",educationText);
                        intent.putExtra("Star",stars);
                        intent.putExtra("MaritalStatus",s_marital_status);
                        startActivity(intent);

                        // The dialog is closed only after the next activity has been started.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        // Errors are logged and the dialog closed; nothing is stored and no screen
                        // opens.
                        Log.e("READ",anError.toString());
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                });


    }

    /**
     * Runs the same search as search, but as a Volley GET with different failure handling: a parse
     * error shows a toast and opens nothing, and a timeout repeats the request.
     */
    public void searchOperation(){

        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        final RequestQueue rq = Volley.newRequestQueue(StarWiseSearchActivity.this);
        // Clearing Volley's cache keeps a repeated identical GET from being answered with a stored
        // response.
        rq.getCache().clear();

        // Same type rule as search: "9" with both a star and a marital status, "1" otherwise.
        type = "1";
        if (!s_star.isEmpty() && !s_marital_status.isEmpty()) {
            type = "9";
        }

        // Same URL as search, built from the current fields and boxes.
        String url = StringConstants.mainUrl+StringConstants.searchingUrl+StringConstants.inputUserId+userid+"&"+StringConstants.inputPassword+password+StringConstants.inputRegID+StringConstants.inputType+type+StringConstants.inputEducation+StringConstants.inputStar+s_star+ StringConstants.inputAgeFrom +et_from_age.getText().toString().trim() +StringConstants.inputAgeTo +et_to_age.getText().toString().trim() +StringConstants.inputMaritalStatus + s_marital_status;
        url = url.replaceAll(" ","%20");

        // A GET here against a POST in search, with the parameters in the query string in both.
        JsonObjectRequest strReq = new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.d("Response", response.toString());
                // The queue is stopped on this first callback, since it carries only this request.
                rq.stop();

                try {
                    if (response.has("response")) {

                        JSONObject response1 = response.getJSONObject("response");
                        if (response1.has("message_code")) {

                            String successCode = response1.getString("message_code");
                            // As in search, the old list survives when response or message_code is
                            // missing.
                            profilesModelList = new ArrayList<>();
                            if (successCode.equals("1")) {
                                /** SUCCESS RESULT **/
                                if (response1.has("search_results")) {

                                    JSONArray jsonArray = response1.getJSONArray("search_results");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject message = jsonArray.getJSONObject(i);

                                        profilesModel = new ProfilesModel();
                                        profilesModel.setId(message.getString("id"));
                                        profilesModel.setMatrimonyID(message.getString("profile_id"));
                                        profilesModel.setName(message.getString("name"));
                                        profilesModel.setAge(message.getString("age"));
                                        profilesModel.setHeight(message.getString("height"));
                                        profilesModel.setWeight(message.getString("weight"));
                                        profilesModel.setOccupassion(message.getString("occupation"));
                                        profilesModel.setMaritalStatus(message.getString("marital_status"));
                                        profilesModel.setStar(message.getString("star"));
                                        profilesModel.setCurrentDistrict(message.getString("district"));
                                        profilesModel.setEducation(message.getString("education"));
                                        profilesModel.setImage(message.getString("image"));
                                        profilesModel.setIsShortlisted(message.getString("shortlist"));
                                        profilesModel.setIsInterestSent(message.getString("interest"));
                                        profilesModel.setShortlistID(message.getString("shortlist_id"));
                                        profilesModel.setInterestID(message.getString("interest_id"));

                                        // Album parsing keeps the images read before a failure, as
                                        // in search.
                                        profileGallery = new ArrayList<>();
                                        if (message.has("album")) {
                                            try {
                                                JSONArray jsonArray1 = message.getJSONArray("album");
                                                for (int j=0;j<jsonArray1.length();j++) {
                                                    GalleryImages galleryImages = new GalleryImages();
                                                    JSONObject s = jsonArray1.getJSONObject(j);
                                                    String image = s.getString("image");
                                                    galleryImages.setImage(image);
                                                    profileGallery.add(galleryImages);
                                                }
                                            } catch (JSONException jex) {
                                                jex.printStackTrace();
                                            }
                                        }

                                        profilesModel.setGalleryImages(profileGallery);
                                        profilesModel.setAlbumCount(String.valueOf(profileGallery.size()));
                                        profilesModelList.add(profilesModel);

                                    }

                                }
                            }

                        }

                    }
                } catch (JSONException e) {
                    // Unlike search, a parse failure returns before caching, so preferences keep
                    // the previous results and no screen opens.
                    e.printStackTrace();
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Unable to load search results", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only when parsing finished without an exception, so the stored list
                // holds every result that was returned.
                Gson gson = new Gson();
                String json = gson.toJson(profilesModelList);
                editor.putString(StringConstants.prefSearchResultProfiles, json);
                editor.commit();

                // Sends the same display-only extras as search.
                Intent intent = new Intent(getApplicationContext(), SearchResultActivity.class);
                intent.putExtra("FromAge",et_from_age.getText().toString().trim());
                intent.putExtra("ToAge",et_to_age.getText().toString().trim());
                intent.putExtra("Education",educationText);
                intent.putExtra("Star",stars);
                intent.putExtra("MaritalStatus",s_marital_status);
                startActivity(intent);

                // Closed after the result screen has been started.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog closes and the queue stops before the error text is checked.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                rq.stop();
                // Same retry rule as starListing: a matching timeout message starts
                // searchOperation over, which rebuilds the URL from the current selections.
                String Errormessage = StringConstants.ErrorMessage(error);
                if (Errormessage.matches("Connection TimeOut! Please check your internet connection.")) {

                    searchOperation();

                }

            }
        });
        // Adding to the queue starts the GET, and Volley delivers its callbacks on the main
        // thread.
        rq.add(strReq);


    }


}
