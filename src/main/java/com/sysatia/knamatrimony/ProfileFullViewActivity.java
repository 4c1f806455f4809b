/*
 * Shows one member's full profile, fetched from the server by the "ProfileId" intent extra, and
 * lets the signed-in user shortlist it, send or withdraw interest, view contact details and the
 * horoscope, share a summary, and open the photo gallery. onCreate binds the header views and
 * menu, then initializeViews binds the rest, reads the stored credentials and intent extras, and
 * calls getProfile1. That response fills a ProfilesModel, appends it to profilesModelList and
 * collects album images into profileGallery. Later click handlers read the last list entry. Each
 * server action posts a form through its own new Volley queue behind a ProgressDialog, and on
 * success repaints the shortlist or interest button. That button's label is the state the next
 * click reads.
 */
package com.sysatia.knamatrimony;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

import java.io.FileOutputStream;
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
 * Volley hands responses and errors back on the main thread, so every field below is read and
 * written on the UI thread only, and no locking is used.
 */
public class ProfileFullViewActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Label views bound in initializeViews and filled only once a profile response has been
     * parsed; until then they show whatever the layout provides.
     */
    TextView tv_profile_id, tv_name, tv_age, tv_dob, tv_blood_group, tv_marital_status, tv_pob, tv_orderof_birth, tv_day_of_birth, tv_tob, tv_physical_status, tv_languages,
            tv_height, tv_weight, tv_house_name, tv_gothram, tv_rasi, tv_star, tv_chevvai_dhosam, tv_lagnam, tv_thisai_iruppu, tv_education, tv_education_detail,
            tv_occupation, tv_occupation_detail, tv_employeed_in, tv_annual_income, tv_father_name, tv_father_occupation, tv_mother_name, tv_mother_occupation,
            tv_family_status, tv_family_type, tv_family_value, tv_brothers, tv_brothers_married, tv_sisters, tv_sisters_married, tv_native_place, tv_native_district, tv_living_address;

    /**
     * Editor used only to store the album list as JSON after each profile response.
     */
    SharedPreferences.Editor editor;
    /**
     * Private preferences that hold the signed-in user's id, password and profile id, read once in
     * initializeViews.
     */
    SharedPreferences preferences;
    TextView tv_about, tv_family;
    View view_about, view_about_family;
    LinearLayout layout_personal, layout_family;
    /**
     * Working model that most handlers reassign to the last entry of profilesModelList before use;
     * before any response it is the empty instance created here.
     */
    ProfilesModel profilesModel = new ProfilesModel();
    /**
     * Carrier for gallery images handed to the gallery screen; replaced when a response has an
     * "album" key and given profileGallery after every response.
     */
    ProfilesModel profilesModel1 = new ProfilesModel();
    /**
     * Grows by one entry per response whose full_profile parses completely; only the last entry is
     * ever read, and while it is empty every guarded handler does nothing.
     */
    List<ProfilesModel> profilesModelList = new ArrayList<>();
    ImageView iv_profile, iv_menu;
    HomePageActivity homePageActivity;
    LinearLayout layoutGallery, layoutShortlist, layoutSendInterest;

    TextView tv_album_count;
    ScrollView scrollView;
    /**
     * Album images from every profile response, appended to and never cleared here; its size is
     * the album count shown and its JSON form is stored in preferences.
     */
    List<GalleryImages> profileGallery = new ArrayList<>();

    TextView tv_shortlist, tv_send_interest;
    /**
     * profileID comes from the intent; userid and password come from preferences with "0" as the
     * fallback; isShortListed and isInteretSent hold the server's flag text; the two remaining
     * counts are numeric strings later passed to Integer.parseInt.
     */
    String profileID, userid, password, isShortListed, isInteretSent, screenName, contactsRemaining, horoscopesRemaining;
    /**
     * Sent as the user id by the two removal calls, while the add, view and load calls send userid
     * instead.
     */
    String loginProfileID;

    RelativeLayout layoutTOp;

    /**
     * setContentView must run before any findViewById, which would otherwise return null;
     * initializeViews is called last because it starts the network load that writes into the views
     * bound here and there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_full_view);

        layout_personal = (LinearLayout) findViewById(R.id.layout_personal);
        layout_family = (LinearLayout) findViewById(R.id.layout_family);
        view_about_family = (View) findViewById(R.id.view_family);
        tv_about = (TextView) findViewById(R.id.text_about);
        tv_family = (TextView) findViewById(R.id.text_family);

        iv_menu = (ImageView) findViewById(R.id.image_menu);
        // The overflow icon opens a popup built from the home_page menu resource.
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(ProfileFullViewActivity.this, iv_menu);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.home_page, popup.getMenu());
                // Every item in that menu leads to the same share confirmation, whichever item was
                // picked; returning true marks the click as handled.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        showAlertDialog("Do you want to share this profile ?");
                        return true;
                    }
                });
                popup.show();
            }
        });

        initializeViews();
    }

    /**
     * Adds nothing of its own to the saved state, so after a configuration change onCreate runs
     * again and the profile is fetched anew.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }

    /**
     * Asks for confirmation, then offers a plain-text summary of the loaded profile to any app
     * that handles ACTION_SEND. With no profile loaded yet, "Yes" just closes the dialog.
     */
    public void showAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileFullViewActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        if (profilesModelList.size() > 0) {

                            // Shares the most recently loaded profile.
                            profilesModel = profilesModelList.get(profilesModelList.size() - 1);

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sample Weddings");
                            // The body puts name and ID on one line, then the other fields
                            // separated by commas; with age "27" and weight "55" the second line
                            // starts "27 yrs - 55, " followed by marital status, star, education,
                            // occupation and current district.
                            sendIntent.putExtra(Intent.EXTRA_TEXT,
                                    "Name : " + profilesModel.getName() + " - " + profilesModel.getMatrimonyID() + "\n" +
                                            profilesModel.getAge() + " yrs - " + profilesModel.getWeight() +
                                            ", " + profilesModel.getMaritalStatus() + ", " +
                                            profilesModel.getStar() + ", " + profilesModel.getEducation() +
                                            ", " + profilesModel.getOccupassion() + ", " + profilesModel.getCurrentDistrict() +
                                            " Get latest profile on Sample Weddings. Visit : https://www.sampleweddings.example/ Download our Android App : https://play.google.com/store/apps/details?id=com.example.sampleweddings");


                            // Wrapping in a chooser shows the app picker every time instead of
                            // using a remembered default.
                            startActivity(Intent.createChooser(sendIntent, "Share via"));

                        }
                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Binds every label and button, wires the gallery, shortlist and send-interest clicks, loads
     * credentials and intent extras, and finally starts the profile request. It relies on
     * setContentView having run first.
     */
    public void initializeViews() {

        tv_profile_id = (TextView) findViewById(R.id.text_profile_id);
        tv_name = (TextView) findViewById(R.id.text_name);
        tv_age = (TextView) findViewById(R.id.text_age);
        tv_dob = (TextView) findViewById(R.id.text_dob);
        tv_blood_group = (TextView) findViewById(R.id.text_blood_group);
        tv_marital_status = (TextView) findViewById(R.id.text_marital_status);
        tv_pob = (TextView) findViewById(R.id.text_pob);
        tv_orderof_birth = (TextView) findViewById(R.id.text_orderofbirth);
        tv_day_of_birth = (TextView) findViewById(R.id.text_dayofbirth);
        tv_tob = (TextView) findViewById(R.id.text_tob);
        tv_height = (TextView) findViewById(R.id.text_height);
        tv_weight = (TextView) findViewById(R.id.text_weight);
        tv_physical_status = (TextView) findViewById(R.id.text_physical_status);
        tv_languages = (TextView) findViewById(R.id.text_languages);

        tv_house_name = (TextView) findViewById(R.id.text_house_name);
        tv_gothram = (TextView) findViewById(R.id.text_gothram);
        tv_rasi = (TextView) findViewById(R.id.text_rasi);
        tv_star = (TextView) findViewById(R.id.text_star);
        tv_chevvai_dhosam = (TextView) findViewById(R.id.text_chevvai_dosam);
        tv_lagnam = (TextView) findViewById(R.id.text_lagnam);
        tv_thisai_iruppu = (TextView) findViewById(R.id.text_thisai_iruppu);


        tv_education = (TextView) findViewById(R.id.text_education);
        tv_education_detail = (TextView) findViewById(R.id.text_education_detail);
        tv_occupation = (TextView) findViewById(R.id.text_occupation);
        tv_occupation_detail = (TextView) findViewById(R.id.text_occupation_detail);
        tv_employeed_in = (TextView) findViewById(R.id.text_employee_in);
        tv_annual_income = (TextView) findViewById(R.id.text_annual_income);


        tv_father_name = (TextView) findViewById(R.id.text_father_name);
        tv_father_occupation = (TextView) findViewById(R.id.text_father_occupation);
        tv_mother_name = (TextView) findViewById(R.id.text_mothers_name);
        tv_mother_occupation = (TextView) findViewById(R.id.text_mothers_occupation);
        tv_family_status = (TextView) findViewById(R.id.text_family_status);
        tv_family_type = (TextView) findViewById(R.id.text_family_type);
        tv_family_value = (TextView) findViewById(R.id.text_family_value);
        tv_brothers = (TextView) findViewById(R.id.text_brothers);
        tv_brothers_married = (TextView) findViewById(R.id.text_brothers_married);
        tv_sisters = (TextView) findViewById(R.id.text_sisters);
        tv_sisters_married = (TextView) findViewById(R.id.text_sisters_married);
        tv_native_place = (TextView) findViewById(R.id.text_native_place);
        tv_native_district = (TextView) findViewById(R.id.text_native_district);

        tv_living_address = (TextView) findViewById(R.id.text_living_address);
        iv_profile = (ImageView) findViewById(R.id.image_profile);
        tv_album_count = (TextView) findViewById(R.id.text_album_count);

        layoutGallery = (LinearLayout) findViewById(R.id.layout_gallery);
        layoutShortlist = (LinearLayout) findViewById(R.id.layout_shortlist);
        layoutSendInterest = (LinearLayout) findViewById(R.id.layout_send_interest);

        tv_shortlist = (TextView) findViewById(R.id.text_shortlist);
        tv_send_interest = (TextView) findViewById(R.id.text_send_inerest);

        // Reference obtained from HomePageActivity's static accessor.
        homePageActivity = HomePageActivity.getInstance();


        // Opens the gallery screen with the profile's name, ID and the model carrying the album
        // images.
        layoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (profilesModelList.size() > 0) {

                    // Without a loaded profile, profilesModel stays the empty field instance, so
                    // the name and ID extras come from that empty model.
                    profilesModel = profilesModelList.get(profilesModelList.size() - 1);
                }

                Intent intent = new Intent(getApplicationContext(), GalleryNewActivity.class);
                intent.putExtra("Name", profilesModel.getName());
                intent.putExtra("MatrimonyID", profilesModel.getMatrimonyID());
                // putExtra with a ProfilesModel compiles only if that type is Serializable or
                // Parcelable; the receiver reads it under the key "Imges".
                intent.putExtra("Imges", profilesModel1);
                startActivity(intent);
            }
        });

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Alpha 0 makes the toolbar fully transparent while it still takes up its place in the
        // layout.
        toolbar.setAlpha(0);

        // Same preference file that is later written with the album JSON through editor.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);

        editor = preferences.edit();

        // A missing stored value is sent to the server as the literal "0".
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        loginProfileID = preferences.getString(StringConstants.prefUserProfileID, "0");

        // The profile to load; it is also sent as the partner ID by the contact and horoscope
        // calls.
        profileID  = getIntent().getStringExtra("ProfileId");
        screenName = getIntent().getStringExtra("ScreenName");

        // Captured once here and reused by the first profile load and by every timeout retry of
        // it.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

        // Whether to add or remove is decided by the button's label: exactly "Shortlist" adds, and
        // any other text, such as "Shortlisted", offers removal. getProfile1, shortList1 and
        // removeShortlist1 keep that label in step with the server.
        layoutShortlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fresh timestamps for this click, shadowing the ones captured at setup.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());


                if (profilesModelList.size() > 0) {

                    // Nothing happens until a profile has been loaded.
                    profilesModel = profilesModelList.get(profilesModelList.size() - 1);

                    if (tv_shortlist.getText().toString().equals("Shortlist")) {

                        shortList1(profilesModel.getMatrimonyID(), currentDate, currentTime, tv_shortlist, profilesModel);

                    }
                    else {

                        // The shortlist id comes from the model; removeShortlist1 identifies the
                        // entry by the partner's matrimony ID.
                        showAlertDialog2("This profile already shortlisted. Do you want to remove from shortlist?", profilesModel.getShortlistID(),
                                tv_shortlist, profilesModel);
                    }
                }
            }
        });

        // Same label-driven switch as the shortlist button, but the label is trimmed first, so
        // "Send Interest" with surrounding spaces still counts as not sent.
        layoutSendInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

                if (profilesModelList.size() > 0) {

                    profilesModel = profilesModelList.get(profilesModelList.size() - 1);

                    if (tv_send_interest.getText().toString().trim().equals("Send Interest")) {

                        // Adding interest needs a message, so it goes through the message picker
                        // dialog rather than straight to the server.
                        showInterestMessageDialog(profilesModel.getMatrimonyID(), tv_send_interest, profilesModel);
                    }
                    else {

                        // Confirms before withdrawing an interest already sent.
                        showAlertDialog1("Interest sent already. Do you want to remove from interested profiles ?", profilesModel.getInterestID(),
                                tv_send_interest, profilesModel);
                    }
                }
            }
        });

        // Last step, so every view and listener the response handler touches is already bound.
        getProfile1(currentDate, currentTime);
    }

    /**
     * Confirms removal from the shortlist; "Yes" calls removeShortlist1 with the given view and
     * model, and "No" only closes the dialog.
     */
    public void showAlertDialog2(String message, String shortListID, TextView tv_shortlist, ProfilesModel profilesModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileFullViewActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        removeShortlist1(shortListID, tv_shortlist, profilesModel);

                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Confirms withdrawal of a sent interest; "Yes" calls removeInterest1, and "No" only closes
     * the dialog.
     */
    public void showAlertDialog1(String message, String interestID, TextView tv_interest, ProfilesModel profilesModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileFullViewActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        removeInterest1(interestID, tv_interest, profilesModel);

                    }
                });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Shows a dialog that cannot be cancelled from outside, where the user picks a ready-made
     * interest message from radio buttons and then submits or cancels.
     */
    public void showInterestMessageDialog(final String profileID, final TextView tv_interest, final ProfilesModel profilesModel) {

        final Dialog dialog = new Dialog(ProfileFullViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_send_interest_dialog);

        RadioGroup interestMessage = (RadioGroup) dialog.findViewById(R.id.radio_interest_message);

        // One-element array so the anonymous listeners can change the chosen text while the local
        // itself stays effectively final, as Java requires.
        final String[] message = {""};

        Button buttonCancel = (Button) dialog.findViewById(R.id.button_cancel);
        Button buttonSubmit = (Button) dialog.findViewById(R.id.button_submit);

        interestMessage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener gets the id of the newly checked button; the message is that
                // button's trimmed label.
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                message[0] = radioButton.getText().toString().trim();
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());


                // The dialog closes before the check, so with nothing picked the user sees the
                // toast and has to open the dialog again.
                dialog.dismiss();

                // Example: no radio button touched leaves message[0] as "" and only the toast
                // appears; picking one sends its label as the interest text.
                if (!message[0].isEmpty()) {

                    sendInterest1(message[0], profileID, currentDate, currentTime, tv_interest, profilesModel);
                }
                else {

                    Toast.makeText(getApplicationContext(), "Please select your interest ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Cancel closes the dialog without any request.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Loads the full profile: shows a progress dialog, posts the credentials, profile id, date and
     * time, fills the model, views, button states and album from the reply, and on a timeout tries
     * again with the same date and time.
     */
    public void getProfile1(String currentDate, String currentTime) {

        final ProgressDialog pDialog = new ProgressDialog(ProfileFullViewActivity.this);

        pDialog.setMessage("Loading Please wait..");
        pDialog.setTitle("");
        pDialog.show();

        // Each call builds and starts a new request queue; clearing its cache keeps a stored
        // earlier reply from being served in place of a fresh one.
        RequestQueue requestQueue = Volley.newRequestQueue(ProfileFullViewActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        StringRequest postRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.fullProfileUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                // response
                Log.d("Response", response);

                try {

                    // A body that is not a JSON object throws here and jumps to the catch; the
                    // album save and count update after the catch still run.
                    JSONObject responce = new JSONObject(response);

                    // Without "result" nothing is parsed, but the album save and album count
                    // update below still happen.
                    if (responce.has("result")) {
                        JSONObject result = responce.getJSONObject("result");

                        // getString throws when a key is missing. That skips the rest of this
                        // block, and both counters stay null: viewContact then does nothing, and
                        // viewHoroscope finds no parsed profile.
                        contactsRemaining = result.getString("Remaining Contects");
                        horoscopesRemaining = result.getString("Remaining Horoscope");

                        // Each field read below uses getString, which throws on a missing key, so
                        // the catch skips the rest of this block and no partly filled model
                        // reaches the list.
                        if (result.has("full_profile")) {

                            JSONObject full_profile = result.getJSONObject("full_profile");

                            // A new instance per response, so models already in the list are not
                            // overwritten.
                            profilesModel = new ProfilesModel();

                            profilesModel.setId(full_profile.getString("id"));
                            profilesModel.setMatrimonyID(full_profile.getString("profile_id"));
                            profilesModel.setName(full_profile.getString("name"));
                            profilesModel.setAge(full_profile.getString("age"));

                            profilesModel.setDob(full_profile.getString("dob"));
                            profilesModel.setPrimaryMobile(full_profile.getString("primary_mobile"));
                            // The two phone numbers are later shown and dialled from the contact
                            // dialog.
                            profilesModel.setSecondaryMobile(full_profile.getString("secondary_mobile"));

                            profilesModel.setEmail(full_profile.getString("email"));

                            profilesModel.setPlaceOfBirth(full_profile.getString("place_of_birth"));
                            profilesModel.setOrderOfBirth(full_profile.getString("order_of_birth"));
                            profilesModel.setDayOfBirth(full_profile.getString("day_of_birth"));
                            profilesModel.setBirthTime(full_profile.getString("birth_time"));
                            profilesModel.setLanguages(full_profile.getString("languages"));
                            profilesModel.setMaritalStatus(full_profile.getString("marital_status"));
                            // The displayed height comes from the server's "height_feet" key.
                            profilesModel.setHeight(full_profile.getString("height_feet"));
                            profilesModel.setWeight(full_profile.getString("weight"));
                            profilesModel.setBloodGroup(full_profile.getString("blood_group"));
                            profilesModel.setPhysicalStatus(full_profile.getString("physical_status"));

                            profilesModel.setEducation(full_profile.getString("education"));
                            profilesModel.setEducationDetail(full_profile.getString("education_details"));
                            profilesModel.setOccupassion(full_profile.getString("occupation"));
                            profilesModel.setCompany(full_profile.getString("company"));
                            profilesModel.setEmployeeIn(full_profile.getString("employee_in"));
                            profilesModel.setAnnualIncome(full_profile.getString("annual_income"));

                            profilesModel.setHouseName(full_profile.getString("house_name"));
                            profilesModel.setChevvaiDosham(full_profile.getString("chevvai_dosham"));
                            profilesModel.setThisaiIruuppu(full_profile.getString("thisai_irrupu"));
                            profilesModel.setStar(full_profile.getString("star"));
                            profilesModel.setRasi(full_profile.getString("rasi"));
                            profilesModel.setLagnam(full_profile.getString("lagnam"));
                            profilesModel.setGothram(full_profile.getString("gothram"));

                            profilesModel.setFatherName(full_profile.getString("father_name"));
                            profilesModel.setFatherOccupation(full_profile.getString("father_occupation"));
                            profilesModel.setMotherName(full_profile.getString("mother_name"));
                            profilesModel.setMotherOccupation(full_profile.getString("mother_occupation"));

                            profilesModel.setBrother(full_profile.getString("brother"));
                            profilesModel.setBrothersMattied(full_profile.getString("brother_married"));
                            profilesModel.setSister(full_profile.getString("sister"));
                            profilesModel.setSisterMarried(full_profile.getString("sister_married"));

                            profilesModel.setFamilyStatus(full_profile.getString("family_status"));
                            profilesModel.setFamilyType(full_profile.getString("family_type"));
                            profilesModel.setFamilyValue(full_profile.getString("family_value"));

                            // The address is stored through setDoorNo and read back with
                            // getDoorNo, both for the living-address label and for the contact
                            // dialog.
                            profilesModel.setDoorNo(full_profile.getString("address"));
                            profilesModel.setCurrentCity(full_profile.getString("current_city"));
                            profilesModel.setCurrentDistrict(full_profile.getString("current_district"));
                            profilesModel.setNativePlace(full_profile.getString("native_place"));
                            profilesModel.setNativeDistrict(full_profile.getString("native_district"));

                            profilesModel.setImage(full_profile.getString("image"));

                            profilesModel.setHoroscope(full_profile.getString("horoscope"));
                            profilesModel.setHoroscopeStatus(full_profile.getString("horoscope_status"));
                            // The flags are kept as the server's text; only the exact value "yes"
                            // counts as set further down.
                            profilesModel.setIsShortlisted(full_profile.getString("shortlist"));
                            profilesModel.setIsInterestSent(full_profile.getString("interest"));

                            // Added only after every getString above has succeeded.
                            profilesModelList.add(profilesModel);

                            // The list was just appended to, so this branch runs, and the last
                            // entry is the model built above.
                            if (profilesModelList.size() > 0) {

                                profilesModel = profilesModelList.get(profilesModelList.size() - 1);

                                tv_profile_id.setText(profilesModel.getMatrimonyID());
                                tv_about.setText("About  " + profilesModel.getName());
                                tv_name.setText(profilesModel.getName());
                                tv_age.setText(profilesModel.getAge());
                                tv_dob.setText(profilesModel.getDob());
                                tv_blood_group.setText(profilesModel.getBloodGroup());
                                tv_marital_status.setText(profilesModel.getMaritalStatus());
                                tv_pob.setText(profilesModel.getPlaceOfBirth());
                                tv_orderof_birth.setText(profilesModel.getOrderOfBirth());
                                tv_day_of_birth.setText(profilesModel.getDayOfBirth());
                                tv_tob.setText(profilesModel.getBirthTime());
                                tv_height.setText(profilesModel.getHeight());
                                tv_weight.setText(profilesModel.getWeight());
                                tv_physical_status.setText(profilesModel.getPhysicalStatus());
                                tv_languages.setText(profilesModel.getLanguages());

                                tv_house_name.setText(profilesModel.getHouseName());
                                tv_gothram.setText(profilesModel.getGothram());
                                tv_rasi.setText(profilesModel.getRasi());
                                tv_star.setText(profilesModel.getStar());
                                tv_chevvai_dhosam.setText(profilesModel.getChevvaiDosham());
                                tv_lagnam.setText(profilesModel.getLagnam());
                                tv_thisai_iruppu.setText(profilesModel.getThisaiIruuppu());

                                tv_education.setText(profilesModel.getEducation());
                                tv_education_detail.setText(profilesModel.getEducationDetail());
                                tv_occupation.setText(profilesModel.getOccupassion());
                                tv_occupation_detail.setText(profilesModel.getCompany());
                                tv_employeed_in.setText(profilesModel.getEmployeeIn());
                                tv_annual_income.setText(profilesModel.getAnnualIncome());

                                tv_father_name.setText(profilesModel.getFatherName());
                                tv_father_occupation.setText(profilesModel.getFatherOccupation());
                                tv_mother_name.setText(profilesModel.getMotherName());
                                tv_mother_occupation.setText(profilesModel.getMotherOccupation());

                                tv_family_status.setText(profilesModel.getFamilyStatus());
                                tv_family_type.setText(profilesModel.getFamilyType());
                                tv_family_value.setText(profilesModel.getFamilyValue());
                                tv_brothers.setText(profilesModel.getBrother());
                                tv_brothers_married.setText(profilesModel.getBrothersMattied());
                                tv_sisters.setText(profilesModel.getSister());
                                tv_sisters_married.setText(profilesModel.getSisterMarried());
                                tv_native_place.setText(profilesModel.getNativePlace());
                                tv_native_district.setText(profilesModel.getNativeDistrict());

                                tv_living_address.setText(profilesModel.getDoorNo());

                                // Picasso fetches the photo asynchronously and shows the loading
                                // drawable until it arrives.
                                Picasso.get().load(profilesModel.getImage()).placeholder(R.drawable.load).into(iv_profile);

                                isShortListed = profilesModel.getIsShortlisted();
                                isInteretSent = profilesModel.getIsInterestSent();

                                // A flag of "yes" gives the shortlisted look: gray background,
                                // black text, label "Shortlisted"; any other value gives the
                                // orange "Shortlist" button.
                                if (isShortListed.equals("yes")) {

                                    // Drawable.setTint exists from API 21 on, so older devices
                                    // keep the icon's own colour; index 0 of getCompoundDrawables
                                    // is the left drawable.
                                    if (Build.VERSION.SDK_INT >= 21) {

                                        tv_shortlist.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.black));
                                    }

                                    layoutShortlist.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext_gray));
                                    tv_shortlist.setTextColor(getResources().getColor(R.color.black));
                                    tv_shortlist.setText("Shortlisted");
                                }
                                else {

                                    // In this branch the orange background is set only on API 21
                                    // and above, while the white text and the label change on
                                    // every version.
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        tv_shortlist.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.black));
                                        layoutShortlist.setBackground(getResources().getDrawable(R.drawable.rounded_cornered_edittext_color_orange));
                                    }

                                    tv_shortlist.setTextColor(getResources().getColor(R.color.white));
                                    tv_shortlist.setText("Shortlist");
                                }


                                // Same pattern for interest: "yes" shows the gray "Interest Sent"
                                // state; anything else shows the orange "Send Interest" button the
                                // click handler checks for.
                                if (isInteretSent.equals("yes")) {

                                    if (Build.VERSION.SDK_INT >= 21) {
                                        tv_send_interest.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.black));
                                        layoutSendInterest.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext_gray));
                                    }

                                    tv_send_interest.setTextColor(getResources().getColor(R.color.black));
                                    tv_send_interest.setText("Interest Sent");
                                }
                                else {

                                    if (Build.VERSION.SDK_INT >= 21) {
                                        tv_send_interest.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.black));
                                        layoutSendInterest.setBackground(getResources().getDrawable(R.drawable.rounded_cornered_edittext_color_orange));
                                    }

                                    tv_send_interest.setTextColor(getResources().getColor(R.color.white));
                                    tv_send_interest.setText("Send Interest");

                                }
                            }
                        }

                        // The album is read even when full_profile is missing, because the check
                        // sits directly under result.
                        if (result.has("album")) {

                            // A new carrier is made here; the collected images are attached to it
                            // after the try.
                            profilesModel1 = new ProfilesModel();

                            JSONArray album = result.getJSONArray("album");

                            for (int k = 0; k < album.length(); k++) {

                                GalleryImages galleryImages = new GalleryImages();

                                JSONObject jsonObject = album.getJSONObject(k);

                                // Only each entry's "image" value is kept; a missing key throws
                                // and stops the loop, leaving the images read so far in
                                // profileGallery.
                                galleryImages.setImage(jsonObject.getString("image"));

                                profileGallery.add(galleryImages);
                            }

                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }

                // This runs after both a successful parse and a JSON failure, so the stored list
                // and the count always match profileGallery as it stands.
                Gson gson = new Gson();
                String json = gson.toJson(profileGallery);
                // The whole accumulated list is written under prefProfilesAlbumList, so anything
                // reading that key gets this album.
                editor.putString(StringConstants.prefProfilesAlbumList, json);
                editor.commit();
                editor.apply();

                // Example: a first response with three album entries shows "3"; the list is not
                // cleared, so a second response with the same three would show "6".
                tv_album_count.setText(String.valueOf(profileGallery.size()));

                // When there was no album key, this attaches the list to the carrier left over
                // from before.
                profilesModel1.setGalleryImages(profileGallery);

                // Closes the progress dialog on every response path.
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        },

                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        // StringConstants.ErrorMessage turns the Volley error into the text
                        // compared below.
                        String error_message = StringConstants.ErrorMessage(error);

                        // Every error closes the loading dialog. A retry happens only when
                        // StringConstants.ErrorMessage returns exactly this timeout text; any other
                        // error is shown. Each retry builds a new dialog and queue and reuses the
                        // date and time of the first attempt.
                        if (error_message.equals("Connection TimeOut! Please check your internet connection.")) {

                            getProfile1(currentDate, currentTime);
                        }
                        else {

                            Toast.makeText(ProfileFullViewActivity.this, error_message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        ) {

            /**
             * Passing some request parameters
             */
            @Override

            protected Map<String, String> getParams() {

                // Volley calls getParams when it builds the body, sending these pairs
                // form-encoded; the field values are read at that moment.
                Map<String, String> params = new HashMap<String, String>();

                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputRegDate, currentDate);
                params.put(StringConstants.inputRegTime, currentTime);
                return params;
            }
        };

        // Adding to the queue starts the request; the callbacks above run later on the main
        // thread.
        requestQueue.add(postRequest);
    }

    /**
     * Has the public void name(View) signature that an android:onClick attribute in a layout
     * needs, and behaves like the system back action.
     */
    public void onBackclicked(View view) {
        onBackPressed();
    }

    /**
     * Defers entirely to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    public void familyDetails(View view) {

    }

    public void personalDetails(View view) {

    }

    /**
     * Checks the remaining contact-view quota from the last profile reply before asking the server
     * to show contact details.
     */
    public void viewContact(View view) {

        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

        // The remaining-contacts count comes from the last getProfile1 response. It is not
        // decremented locally after a view, and there is none until a response has given it.
        if (contactsRemaining == null) {

            return;
        }
        // Example: "2" sends the request, while "0" or a negative number shows the limit message;
        // a non-numeric string makes parseInt throw NumberFormatException.
        if (Integer.parseInt(contactsRemaining) > 0) {

            viewContact1(profileID, currentDate, currentTime);
        }
        else {

            showAlertDialog3("Your contacts view count exceeded.");
        }
    }

    /**
     * Horoscope viewing needs a loaded profile, a horoscope_status of exactly "yes" and a positive
     * remaining horoscope count, in that order.
     */
    public void viewHoroscope(View view) {

        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

        if (profilesModelList.size() > 0) {

            profilesModel = profilesModelList.get(profilesModelList.size() - 1);

            // A profile without a horoscope gets the "no horoscope" message whatever the remaining
            // count is.
            if (profilesModel.getHoroscopeStatus().equals("yes")) {

                // Example: "1" sends the request, "0" shows the limit message.
                if (Integer.parseInt(horoscopesRemaining) > 0) {

                    viewHoroscope1(profileID, currentDate, currentTime);
                }
                else {

                    showAlertDialog3("Your horoscope download count exceeded.");
                }

            }
            else {

                showAlertDialog3("There is no horoscope for this profile");
            }
        }
    }

    /**
     * Records a contact view for this partner; a reply with message_code "1" opens the contact
     * dialog. Any other code or unreadable reply only closes the progress dialog. A timeout
     * retries with the same arguments, and any other error closes the progress dialog without a
     * message.
     */
    public void viewContact1(final String partnerID, final String currentDate, final String currentTime) {

        final ProgressDialog pDialog = new ProgressDialog(ProfileFullViewActivity.this);

        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(ProfileFullViewActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        StringRequest postRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.contactsCountUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                // response
                Log.d("Response", response);


                try {

                    JSONObject responce = new JSONObject(response);
                    // The server nests its status under "response"; if it is missing,
                    // getJSONObject throws and the catch takes over.
                    JSONObject result = responce.getJSONObject("response");


                    if (result.has("message_code")) {

                        String messageCode = result.getString("message_code");

                        if (messageCode.equals("1")) {

                            // The contact dialog reads the locally loaded profile; this reply only
                            // grants permission to show it.
                            showContactDetailsDialog();
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }

                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        },

                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        String error_message = StringConstants.ErrorMessage(error);

                        // Each timeout starts another attempt with the same partner, date and
                        // time.
                        if (error_message.equals("Connection TimeOut! Please check your internet connection.")) {

                            viewContact1(partnerID, currentDate, currentTime);
                        }
                    }
                }
        ) {

            /**
             * Passing some request parameters
             */
            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputPartnerID, partnerID);
                params.put(StringConstants.inputViewDate, currentDate);
                // The same date goes out as both the view date and the registration date.
                params.put(StringConstants.inputRegDate, currentDate);
                params.put(StringConstants.inputRegTime, currentTime);
                return params;
            }
        };

        requestQueue.add(postRequest);
    }

    /**
     * Records a horoscope view for this partner; message_code "1" opens the horoscope image
     * dialog. Retry and error handling are the same as in viewContact1.
     */
    public void viewHoroscope1(final String partnerID, final String currentDate, final String currentTime) {

        final ProgressDialog pDialog = new ProgressDialog(ProfileFullViewActivity.this);

        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(ProfileFullViewActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        StringRequest postRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.horoscopeCountUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                // response
                Log.d("Response", response);


                try {

                    JSONObject responce = new JSONObject(response);
                    JSONObject result = responce.getJSONObject("response");


                    if (result.has("message_code")) {

                        String messageCode = result.getString("message_code");

                        if (messageCode.equals("1")) {

                            // The image shown comes from the horoscope URL already held in the
                            // loaded profile.
                            showBigimgeDialog();
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }

                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        },

                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        String error_message = StringConstants.ErrorMessage(error);

                        if (error_message.equals("Connection TimeOut! Please check your internet connection.")) {

                            viewHoroscope1(partnerID, currentDate,currentTime);
                        }
                    }
                }
        ) {

            /**
             * Passing some request parameters
             */
            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputPartnerID, partnerID);
                params.put(StringConstants.inputViewDate, currentDate);
                params.put(StringConstants.inputRegDate, currentDate);
                params.put(StringConstants.inputRegTime, currentTime);
                return params;
            }
        };

        requestQueue.add(postRequest);
    }

    /**
     * Shows the loaded profile's phone numbers, email and address in a dialog that does not close
     * on outside touches; tapping a number row opens the dialler.
     */
    public void showContactDetailsDialog() {

        final Dialog dialog = new Dialog(ProfileFullViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_contact_click_dailog);

        LinearLayout dailPrimaryNumber = (LinearLayout) dialog.findViewById(R.id.dail_prmary_number);
        LinearLayout dailSecondaryNumber = (LinearLayout) dialog.findViewById(R.id.dail_secondary_number);

        Button buttonCancel = (Button) dialog.findViewById(R.id.button_cancel);
        Button buttonSubmit = (Button) dialog.findViewById(R.id.button_submit);

        TextView text_cancel = (TextView) dialog.findViewById(R.id.text_cancel);
        TextView text_primary_contact = (TextView) dialog.findViewById(R.id.text_primary_contact);
        TextView text_seconday_contact = (TextView) dialog.findViewById(R.id.text_seconday_contact);
        TextView text_email = (TextView) dialog.findViewById(R.id.text_email);
        TextView text_address = (TextView) dialog.findViewById(R.id.text_address);

        dailPrimaryNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads profilesModel when tapped; by then the block below has set it to the last
                // loaded profile. ACTION_DIAL only pre-fills the dialler, so no call permission is
                // needed.
                Uri number = Uri.parse("tel:" + profilesModel.getPrimaryMobile());
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
            }
        });

        dailSecondaryNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same as the primary row but with the secondary number; an empty number gives a
                // bare "tel:" URI.
                Uri number = Uri.parse("tel:" + profilesModel.getSecondaryMobile());
                Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                startActivity(callIntent);
            }
        });

        // Without a loaded profile the text fields keep their layout defaults.
        if (profilesModelList.size() > 0) {

            profilesModel = profilesModelList.get(profilesModelList.size() - 1);

            text_primary_contact.setText(profilesModel.getPrimaryMobile());
            text_seconday_contact.setText(profilesModel.getSecondaryMobile());
            text_email.setText(profilesModel.getEmail());
            text_address.setText(profilesModel.getDoorNo());
        }

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both the button and the text link close the dialog.
                dialog.dismiss();
            }
        });

        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Writes the bitmap as PNG into the app's private file storage under imageName, replacing any
     * file of that name; PNG is lossless, so the quality value 100 has no effect. Any failure,
     * including a null bitmap, is only logged.
     */
    public void saveImage(Context context, Bitmap b, String imageName) {
        FileOutputStream foStream;
        try {
            foStream = context.openFileOutput(imageName, Context.MODE_PRIVATE);
            b.compress(Bitmap.CompressFormat.PNG, 100, foStream);
            foStream.close();
        } catch (Exception e) {
            Log.d("saveImage", "Exception 2, Something went wrong!");
            e.printStackTrace();
        }
    }

    /**
     * Shows the horoscope image in a zoomable view with cancel and download actions; download goes
     * straight ahead when storage write permission is granted and otherwise asks for it, leaving
     * onRequestPermissionsResult to finish.
     */
    private void showBigimgeDialog() {

        final Dialog bigImage = new Dialog(ProfileFullViewActivity.this);
        bigImage.setContentView(R.layout.layout_big_imageview);

        TouchImageView imageView = (TouchImageView) bigImage.findViewById(R.id.image_big);

        TextView buttonCancel = (TextView) bigImage.findViewById(R.id.text_cancel);
        TextView buttonDownload = (TextView) bigImage.findViewById(R.id.text_download_horoscope);

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                bigImage.dismiss();
            }
        });

        // Stays empty when no profile is loaded.
        String url = "";

        if (profilesModelList.size() > 0) {

            profilesModel = profilesModelList.get(profilesModelList.size() - 1);

            url = profilesModel.getHoroscope();
        }

        Picasso.get().load(url).placeholder(R.drawable.load).into(imageView);

        // Kept in a field because the permission result arrives in a separate callback that has no
        // access to this local.
        finalUrl = url;

        buttonDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes before the download or permission request starts.
                bigImage.dismiss();

                // An empty URL makes the download tap only close the dialog.
                if (!finalUrl.isEmpty()) {

                    if (checkPermission()) {

                        // The download is labelled with the loaded profile's name and matrimony
                        // ID.
                        ImageLoader.imageDownload(ProfileFullViewActivity.this, finalUrl, profilesModel.getName(), profilesModel.getMatrimonyID());

                        Toast.makeText(getApplicationContext(), "Downloaded successfully", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        requestPermission();
                    }
                }
            }
        });

        bigImage.show();
    }

    /**
     * Request code that ties the storage permission request to its result in
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    /**
     * Horoscope URL to download, set each time the horoscope dialog opens.
     */
    String finalUrl = "";

    /**
     * Asks for write access only when it is not already granted; the user's answer arrives in
     * onRequestPermissionsResult.
     */
    private void requestPermission() {

        if (ContextCompat.checkSelfPermission(ProfileFullViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(ProfileFullViewActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    private boolean checkPermission() {

        return ContextCompat.checkSelfPermission(ProfileFullViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A grant for the storage request completes the pending download using finalUrl and the
     * current profilesModel; other request codes go to the default handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {

            case REQUEST_CODE_ASK_PERMISSIONS:

                // An interrupted request delivers an empty result array
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(ProfileFullViewActivity.this, "Permission Granted", Toast.LENGTH_SHORT).show();

                    // Uses the URL saved by the last horoscope dialog, so a grant before any
                    // dialog was opened would pass an empty URL.
                    ImageLoader.imageDownload(ProfileFullViewActivity.this, finalUrl, profilesModel.getName(), profilesModel.getMatrimonyID());

                } else {

                    Toast.makeText(ProfileFullViewActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Plain notice with a single "ok" button that closes it.
     */
    public void showAlertDialog3(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileFullViewActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("ok",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Asks the server to drop this partner from the user's shortlist, identified by the login
     * profile id and the model's matrimony ID. The parameter named profilesModel1 shadows the
     * field of the same name. On success the model's flag becomes "no" and the button returns to
     * "Shortlist".
     */
    public void removeShortlist1(final String shortListID, final TextView textView, final ProfilesModel profilesModel1) {

        final ProgressDialog pDialog = new ProgressDialog(ProfileFullViewActivity.this);

        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(ProfileFullViewActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        StringRequest postRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeShortlist, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                // response
                Log.d("Response", response);


                try {

                    JSONObject responce = new JSONObject(response);

                    // This reply has no "response"/"message_code" wrapper; success is a top-level
                    // "Shortlisted Profile" string equal to "Shortlist Removed", and any other
                    // text leaves the button unchanged.
                    if (responce.has("Shortlisted Profile")) {

                        String result = responce.getString("Shortlisted Profile");

                        if (result.equals("Shortlist Removed")) {

                            profilesModel1.setIsShortlisted("no");

                            if (Build.VERSION.SDK_INT >= 21) {
                                tv_shortlist.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.black));
                                layoutShortlist.setBackground(getResources().getDrawable(R.drawable.rounded_cornered_edittext_color_orange));
                            }

                            tv_shortlist.setTextColor(getResources().getColor(R.color.white));
                            // Restoring the label lets the next shortlist click add the profile
                            // again.
                            tv_shortlist.setText("Shortlist");
                        }
                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        },

                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        String error_message = StringConstants.ErrorMessage(error);

                        // A timeout repeats the removal with the same arguments; other errors
                        // close the progress dialog silently.
                        if (error_message.equals("Connection TimeOut! Please check your internet connection.")) {

                            removeShortlist1(shortListID, textView, profilesModel1);
                        }

                    }
                }
        ) {

            /**
             * Passing some request parameters
             */
            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // The removal identifies the user by loginProfileID, not by the userid sent by the
                // add call.
                params.put(StringConstants.inputUserId, loginProfileID);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputPartnerID, profilesModel1.getMatrimonyID());
                return params;
            }
        };

        requestQueue.add(postRequest);
    }

    /**
     * Adds the partner to the user's shortlist; a message_code of "1" marks the model "yes",
     * switches the button to gray "Shortlisted" and shows a toast. Any other code only closes the
     * progress dialog.
     */
    public void shortList1(final String partnerID, final String currentDate, final String currentTime, final TextView textView, final ProfilesModel profilesModel1) {

        final ProgressDialog pDialog = new ProgressDialog(ProfileFullViewActivity.this);

        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(ProfileFullViewActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        StringRequest postRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.shortListUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                // response
                Log.d("Response", response);


                try {

                    JSONObject responce = new JSONObject(response);
                    JSONObject result = responce.getJSONObject("response");


                    if (result.has("message_code")) {

                        String messageCode = result.getString("message_code");

                        if (messageCode.equals("1")) {

                            profilesModel1.setIsShortlisted("yes");

                            if (Build.VERSION.SDK_INT >= 21) {
                                tv_shortlist.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.black));
                            }
                            // Background, colour and label change on every API level; only the
                            // icon tint needs API 21.
                            layoutShortlist.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext_gray));
                            tv_shortlist.setTextColor(getResources().getColor(R.color.black));
                            tv_shortlist.setText("Shortlisted");

                            Toast.makeText(getApplicationContext(), "Profile Shortlisted", Toast.LENGTH_SHORT).show();
                        }
                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        },

                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        String error_message = StringConstants.ErrorMessage(error);

                        if (error_message.equals("Connection TimeOut! Please check your internet connection.")) {

                            // A timeout repeats the request with the date and time of the original
                            // click.
                            shortList1(partnerID, currentDate, currentTime, textView, profilesModel1);
                        }
                    }
                }
        ) {

            /**
             * Passing some request parameters
             */
            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPartnerID, partnerID);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputViewDate, currentDate);
                params.put(StringConstants.inputRegDate, currentDate);
                params.put(StringConstants.inputRegTime, currentTime);
                return params;
            }
        };

        requestQueue.add(postRequest);
    }

    /**
     * Sends the chosen interest message to the partner; a message_code of "1" shows a toast, marks
     * the model "yes" and switches the button to "Interest Sent". Any other code only closes the
     * progress dialog.
     */
    public void sendInterest1(final String message, final String profileID, final String currentDate, final String currentTime, final TextView textView,
                              final ProfilesModel profilesModel1) {

        final ProgressDialog pDialog = new ProgressDialog(ProfileFullViewActivity.this);

        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(ProfileFullViewActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        StringRequest postRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.sendInterestUrl, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                // response
                Log.d("Response", response);


                try {

                    JSONObject responce = new JSONObject(response);
                    JSONObject result = responce.getJSONObject("response");


                    if (result.has("message_code")) {

                        String messageCode = result.getString("message_code");

                        if (messageCode.equals("1")) {

                            Toast.makeText(getApplicationContext(), "Your interest sent successfully", Toast.LENGTH_SHORT).show();
                            profilesModel1.setIsInterestSent("yes");

                            if (Build.VERSION.SDK_INT >= 21) {
                                tv_send_interest.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.black));
                                layoutSendInterest.setBackground(getResources().getDrawable(R.drawable.rectangle_edittext_gray));
                            }

                            tv_send_interest.setTextColor(getResources().getColor(R.color.black));
                            tv_send_interest.setText("Interest Sent");
                        }
                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        },

                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        String error_message = StringConstants.ErrorMessage(error);

                        if (error_message.equals("Connection TimeOut! Please check your internet connection.")) {

                            // Each timeout resends the same message, partner, date and time.
                            sendInterest1(message, profileID, currentDate, currentTime, textView, profilesModel1);
                        }
                    }
                }
        ) {

            /**
             * Passing some request parameters
             */
            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                // The trimmed label of the radio button picked in showInterestMessageDialog.
                params.put(StringConstants.inputInterest, message);
                params.put(StringConstants.inputPartnerID, profileID);
                params.put(StringConstants.inputViewDate, currentDate);
                params.put(StringConstants.inputRegDate, currentDate);
                params.put(StringConstants.inputRegTime, currentTime);
                return params;
            }
        };

        requestQueue.add(postRequest);
    }

    /**
     * Withdraws the sent interest for this partner, identified by loginProfileID and the model's
     * matrimony ID. Success is a top-level "Interest Profile" string equal to "Interest Removed";
     * it resets the model flag to "no" and restores the orange "Send Interest" button.
     */
    public void removeInterest1(final String interestID, final TextView textView, final ProfilesModel profilesModel1) {

        final ProgressDialog pDialog = new ProgressDialog(ProfileFullViewActivity.this);

        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(ProfileFullViewActivity.this);
        Cache cache = requestQueue.getCache();
        cache.clear();

        StringRequest postRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.removeInterest, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {

                // response
                Log.d("Response", response);


                try {

                    JSONObject responce = new JSONObject(response);

                    if (responce.has("Interest Profile")) {

                        String result = responce.getString("Interest Profile");

                        if (result.equals("Interest Removed")) {

                            profilesModel1.setIsInterestSent("no");

                            if (Build.VERSION.SDK_INT >= 21) {
                                tv_send_interest.getCompoundDrawables()[0].setTint(getResources().getColor(R.color.black));
                                layoutSendInterest.setBackground(getResources().getDrawable(R.drawable.rounded_cornered_edittext_color_orange));
                            }

                            tv_send_interest.setTextColor(getResources().getColor(R.color.white));
                            // With this label back, the next click opens the message picker
                            // instead of the removal prompt.
                            tv_send_interest.setText("Send Interest");
                        }
                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        },

                new com.android.volley.Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();

                        String error_message = StringConstants.ErrorMessage(error);

                        // Only the timeout text leads to another attempt; other errors just close
                        // the progress dialog.
                        if (error_message.equals("Connection TimeOut! Please check your internet connection.")) {

                            removeInterest1(interestID, textView, profilesModel1);
                        }

                    }
                }
        ) {

            /**
             * Passing some request parameters
             */
            @Override

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                // Uses the login profile id, like removeShortlist1, rather than userid.
                params.put(StringConstants.inputUserId, loginProfileID);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputPartnerID, profilesModel1.getMatrimonyID());
                return params;
            }
        };

        requestQueue.add(postRequest);
    }
}
