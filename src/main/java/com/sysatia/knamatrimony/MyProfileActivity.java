/*
 * Shows the signed-in user's own profile and the number of photos in their album. onCreate binds
 * the views, and initializeViews reads the saved user id, profile id and password from shared
 * preferences. It then starts two separate Volley POST requests that both send those credentials.
 * The profile reply is parsed into a ProfilesModel, whose fields are copied into the text views,
 * and the photo is loaded with Picasso. Any message_code other than "1" clears the preferences and
 * sends the user to the login screen. The album reply only sets the photo count, and tapping the
 * gallery area opens the gallery screen.
 */
package com.sysatia.knamatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatia.knamatrimony.model.GalleryImages;
import com.sysatia.knamatrimony.model.ProfilesModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields hold view references and session values. They are set on the main thread, first in
 * onCreate and then in the Volley callbacks, which Volley delivers on the main thread, so the
 * callbacks can update views directly.
 */
public class MyProfileActivity extends AppCompatActivity {

    LinearLayout layout_personal, layout_family, layoutGallery;
    View view_about, view_about_family;
    TextView tv_about, tv_family;
    /**
     * These text views and the others in this block are looked up in initializeViews and stay null
     * until it runs, so any code that touches them must run after onCreate.
     */
    TextView tv_profile_id, tv_name, tv_age, tv_dob, tv_blood_group, tv_primary_contact, tv_secondary_contact;
    TextView tv_marital_status, tv_pob, tv_orderof_birth, tv_day_of_birth, tv_tob, tv_height, tv_weight, tv_physical_status, tv_languages;
    TextView tv_house_name, tv_gothram, tv_rasi, tv_star, tv_chevvai_dhosam, tv_lagnam, tv_thisai_iruppu;
    TextView tv_education, tv_education_detail, tv_occupation, tv_occupation_detail, tv_employeed_in, tv_annual_income;
    TextView tv_father_name, tv_father_occupation, tv_mother_name, tv_mother_occupation;
    TextView tv_family_status, tv_family_type, tv_family_value, tv_brothers, tv_brothers_married, tv_sisters, tv_sisters_married;
    TextView tv_native_place, tv_native_district, tv_living_address,tv_album_count;


    ImageView iv_profile;

    /**
     * Rebuilt from scratch on each album reply that has the photo key; here only its size is used,
     * as the album count.
     */
    List<GalleryImages> albumPhotos;

    SharedPreferences preferences;
    /**
     * Used only when the server rejects the session, to wipe the stored preferences.
     */
    SharedPreferences.Editor editor;

    /**
     * Read from shared preferences in initializeViews, with "0" when a key is absent, and sent as
     * form fields with both requests.
     */
    String userid, profileID, password;

    /**
     * Replaced on each profile reply that carries profile data; the views are filled from this
     * object rather than straight from the JSON.
     */
    ProfilesModel myProfileModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, including those in initializeViews,
        // or every lookup returns null.
        setContentView(R.layout.activity_my_profile);
        layout_personal = findViewById(R.id.layout_personal);
        layout_family = findViewById(R.id.layout_family);
        view_about_family = findViewById(R.id.view_family);
        tv_about = findViewById(R.id.text_about);
        tv_family = findViewById(R.id.text_family);

        // Also starts both network requests, so loading begins as soon as the screen is created.
        initializeViews();


    }

    /**
     * The single View parameter fits the signature Android needs for a handler named in a layout's
     * onClick attribute; it opens the membership screen on top of this one.
     */
    public void gotoMembershipPage(View argView) {
        startActivity(new Intent(getApplicationContext(), MembershipActivity.class));
    }

    public void initializeViews() {
        tv_profile_id = findViewById(R.id.text_profile_id);
        tv_name = findViewById(R.id.text_name);
        tv_age = findViewById(R.id.text_age);
        tv_dob = findViewById(R.id.text_dob);
        tv_blood_group = findViewById(R.id.text_blood_group);
        tv_marital_status = findViewById(R.id.text_marital_status);
        tv_pob = findViewById(R.id.text_pob);
        tv_orderof_birth = findViewById(R.id.text_orderofbirth);
        tv_day_of_birth = findViewById(R.id.text_dayofbirth);
        tv_tob = findViewById(R.id.text_tob);
        tv_height = findViewById(R.id.text_height);
        tv_weight = findViewById(R.id.text_weight);
        tv_physical_status = findViewById(R.id.text_physical_status);
        tv_languages = findViewById(R.id.text_languages);
        tv_house_name = findViewById(R.id.text_house_name);
        tv_gothram = findViewById(R.id.text_gothram);
        tv_rasi = findViewById(R.id.text_rasi);
        tv_star = findViewById(R.id.text_star);
        tv_chevvai_dhosam = findViewById(R.id.text_chevvai_dosam);
        tv_lagnam = findViewById(R.id.text_lagnam);
        tv_thisai_iruppu = findViewById(R.id.text_thisai_iruppu);
        tv_education = findViewById(R.id.text_education);
        tv_education_detail = findViewById(R.id.text_education_detail);
        tv_occupation = findViewById(R.id.text_occupation);
        tv_occupation_detail = findViewById(R.id.text_occupation_detail);
        tv_employeed_in = findViewById(R.id.text_employee_in);
        tv_annual_income = findViewById(R.id.text_annual_income);
        tv_father_name = findViewById(R.id.text_father_name);
        tv_father_occupation = findViewById(R.id.text_father_occupation);
        tv_mother_name = findViewById(R.id.text_mothers_name);
        tv_mother_occupation = findViewById(R.id.text_mothers_occupation);
        tv_family_status = findViewById(R.id.text_family_status);
        tv_family_type = findViewById(R.id.text_family_type);
        tv_family_value = findViewById(R.id.text_family_value);
        tv_brothers = findViewById(R.id.text_brothers);
        tv_brothers_married = findViewById(R.id.text_brothers_married);
        tv_sisters = findViewById(R.id.text_sisters);
        tv_sisters_married = findViewById(R.id.text_sisters_married);
        tv_native_place = findViewById(R.id.text_native_place);
        tv_native_district = findViewById(R.id.text_native_district);
        tv_living_address = findViewById(R.id.text_living_address);
        iv_profile = findViewById(R.id.image_profile);
        tv_primary_contact = findViewById(R.id.text_primary_contact);
        tv_secondary_contact = findViewById(R.id.text_seconday_contact);


        // The credentials are loaded here, before the two requests below are queued, because each
        // request's getParams reads these fields when Volley builds the request body.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");

        layoutGallery = findViewById(R.id.layout_gallery);
        tv_album_count = findViewById(R.id.text_album_count);

        // Opens the gallery screen; the count shown in this area comes from getAlbum1, not from
        // this listener.
        layoutGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MyGalleryNewActivity.class);
                startActivity(intent);
            }
        });

        // The two calls do not wait for each other. Each creates its own queue and progress
        // dialog, so two dialogs can be open at once and the replies may arrive in either order.
        getProfileDetails1();
        getAlbum1();

    }

    /**
     * Same click-handler signature as gotoMembershipPage; it hands off to the normal back
     * behaviour.
     */
    public void onBackclicked(View v) {
        onBackPressed();
    }

    /**
     * Posts the saved credentials to the profile endpoint, parses the reply into myProfileModel
     * and copies its fields into the views; a rejected session logs the user out instead.
     */
    public void getProfileDetails1() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // A new queue is built on each call and its cache is cleared, so the reply comes from the
        // server and not from a stored response.
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.myProfileUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    JSONObject mainObj = new JSONObject(response);
                    // Expects a body shaped like {"result": {"message_code": "1", "My profile":
                    // {...}}}. A missing "result" object throws JSONException, and then no view is
                    // updated.
                    JSONObject jsonObject = mainObj.getJSONObject("result");
                    // If message_code is absent, nothing is shown and the user stays on this
                    // screen with empty fields.
                    if (jsonObject.has("message_code")) {
                        if (jsonObject.getString("message_code").equals("1")) {
                            // getString throws if any one of the keys below is missing. That
                            // aborts the block before the first setText, so a single absent key
                            // leaves every field unfilled.
                            if (jsonObject.has("My profile")) {
                                JSONObject profileObj = jsonObject.getJSONObject("My profile");
                                myProfileModel = new ProfilesModel();
                                myProfileModel.setId(profileObj.getString("id"));
                                myProfileModel.setMatrimonyID(profileObj.getString("profile_id"));
                                myProfileModel.setName(profileObj.getString("name"));
                                myProfileModel.setAge(profileObj.getString("age"));
                                myProfileModel.setDob(profileObj.getString("dob"));
                                myProfileModel.setPrimaryMobile(profileObj.getString("primary_mobile"));
                                myProfileModel.setSecondaryMobile(profileObj.getString("secondary_mobile"));
                                myProfileModel.setEmail(profileObj.getString("email"));
                                myProfileModel.setPlaceOfBirth(profileObj.getString("place_of_birth"));
                                myProfileModel.setOrderOfBirth(profileObj.getString("order_of_birth"));
                                myProfileModel.setDayOfBirth(profileObj.getString("day_of_birth"));
                                myProfileModel.setBirthTime(profileObj.getString("birth_time"));
                                myProfileModel.setLanguages(profileObj.getString("languages"));
                                myProfileModel.setMaritalStatus(profileObj.getString("marital_status"));
                                // The height shown comes from the height_feet key.
                                myProfileModel.setHeight(profileObj.getString("height_feet"));
                                myProfileModel.setWeight(profileObj.getString("weight"));
                                myProfileModel.setBloodGroup(profileObj.getString("blood_group"));
                                myProfileModel.setPhysicalStatus(profileObj.getString("physical_status"));
                                myProfileModel.setEducation(profileObj.getString("education"));
                                myProfileModel.setEducationDetail(profileObj.getString("education_details"));
                                myProfileModel.setOccupassion(profileObj.getString("occupation"));
                                myProfileModel.setCompany(profileObj.getString("company"));
                                myProfileModel.setEmployeeIn(profileObj.getString("employee_in"));
                                myProfileModel.setAnnualIncome(profileObj.getString("annual_income"));
                                myProfileModel.setHouseName(profileObj.getString("house_name"));
                                myProfileModel.setChevvaiDosham(profileObj.getString("chevvai_dosham"));
                                myProfileModel.setThisaiIruuppu(profileObj.getString("thisai_irrupu"));
                                myProfileModel.setStar(profileObj.getString("star"));
                                myProfileModel.setRasi(profileObj.getString("rasi"));
                                myProfileModel.setLagnam(profileObj.getString("lagnam"));
                                myProfileModel.setGothram(profileObj.getString("gothram"));
                                myProfileModel.setFatherName(profileObj.getString("father_name"));
                                myProfileModel.setFatherOccupation(profileObj.getString("father_occupation"));
                                myProfileModel.setMotherName(profileObj.getString("mother_name"));
                                myProfileModel.setMotherOccupation(profileObj.getString("mother_occupation"));
                                myProfileModel.setBrother(profileObj.getString("brother"));
                                myProfileModel.setBrothersMattied(profileObj.getString("brother_married"));
                                myProfileModel.setSister(profileObj.getString("sister"));
                                myProfileModel.setSisterMarried(profileObj.getString("sister_married"));
                                myProfileModel.setFamilyStatus(profileObj.getString("family_status"));
                                myProfileModel.setFamilyValue(profileObj.getString("family_value"));
                                myProfileModel.setFamilyType(profileObj.getString("family_type"));
                                // The address key is stored as the door number, which is later
                                // shown in the living address view.
                                myProfileModel.setDoorNo(profileObj.getString("address"));
                                myProfileModel.setCurrentCity(profileObj.getString("current_city"));
                                myProfileModel.setCurrentDistrict(profileObj.getString("current_district"));
                                myProfileModel.setNativePlace(profileObj.getString("native_place"));
                                myProfileModel.setNativeDistrict(profileObj.getString("native_district"));
                                myProfileModel.setImage(profileObj.getString("image"));
                                myProfileModel.setHoroscope(profileObj.getString("horoscope"));



                                tv_profile_id.setText(myProfileModel.getMatrimonyID());
                                // The heading reads "About", two spaces, then the name.
                                tv_about.setText("About  " + myProfileModel.getName());
                                tv_name.setText(myProfileModel.getName());
                                tv_age.setText(myProfileModel.getAge());
                                tv_dob.setText(myProfileModel.getDob());
                                tv_blood_group.setText(myProfileModel.getBloodGroup());
                                tv_primary_contact.setText(myProfileModel.getPrimaryMobile());
                                tv_secondary_contact.setText(myProfileModel.getSecondaryMobile());
                                tv_marital_status.setText(myProfileModel.getMaritalStatus());
                                tv_marital_status.setText(myProfileModel.getMaritalStatus());
                                tv_pob.setText(myProfileModel.getPlaceOfBirth());
                                tv_orderof_birth.setText(myProfileModel.getOrderOfBirth());
                                tv_day_of_birth.setText(myProfileModel.getDayOfBirth());
                                tv_tob.setText(myProfileModel.getBirthTime());
                                tv_height.setText(myProfileModel.getHeight());
                                tv_weight.setText(myProfileModel.getWeight());
                                tv_physical_status.setText(myProfileModel.getPhysicalStatus());
                                tv_languages.setText(myProfileModel.getLanguages());
                                tv_house_name.setText(myProfileModel.getHouseName());
                                tv_gothram.setText(myProfileModel.getGothram());
                                tv_rasi.setText(myProfileModel.getRasi());
                                tv_star.setText(myProfileModel.getStar());
                                tv_chevvai_dhosam.setText(myProfileModel.getChevvaiDosham());
                                tv_lagnam.setText(myProfileModel.getLagnam());
                                tv_thisai_iruppu.setText(myProfileModel.getThisaiIruuppu());
                                tv_education.setText(myProfileModel.getEducation());
                                tv_education_detail.setText(myProfileModel.getEducationDetail());
                                tv_occupation.setText(myProfileModel.getOccupassion());
                                // The occupation detail view shows the company value, not a
                                // separate detail key.
                                tv_occupation_detail.setText(myProfileModel.getCompany());
                                tv_employeed_in.setText(myProfileModel.getEmployeeIn());
                                tv_annual_income.setText(myProfileModel.getAnnualIncome());
                                tv_father_name.setText(myProfileModel.getFatherName());
                                tv_father_occupation.setText(myProfileModel.getFatherOccupation());
                                tv_mother_name.setText(myProfileModel.getMotherName());
                                tv_mother_occupation.setText(myProfileModel.getMotherOccupation());
                                tv_family_status.setText(myProfileModel.getFamilyStatus());
                                tv_family_type.setText(myProfileModel.getFamilyType());
                                tv_family_value.setText(myProfileModel.getFamilyValue());
                                tv_brothers.setText(myProfileModel.getBrother());
                                tv_brothers_married.setText(myProfileModel.getBrothersMattied());
                                tv_sisters.setText(myProfileModel.getSister());
                                tv_sisters_married.setText(myProfileModel.getSisterMarried());
                                tv_native_place.setText(myProfileModel.getNativePlace());
                                tv_native_district.setText(myProfileModel.getNativeDistrict());
                                tv_living_address.setText(myProfileModel.getDoorNo());
                                // Picasso shows the load drawable until the image from the
                                // profile's image URL finishes downloading into the profile image
                                // view.
                                Picasso.get().load(myProfileModel.getImage()).placeholder(R.drawable.load).into(iv_profile);

                            }
                        } else {
                            // A message_code other than "1" is treated as an invalid session.
                            // Every stored preference is cleared, including the saved user id,
                            // profile id and password, so later screens read the defaults instead
                            // of the old session.
                            editor = preferences.edit();
                            editor.clear();
                            editor.apply();
                            editor.commit();
                            // finish removes this screen, so going back from the login screen does
                            // not return to a profile that failed to load.
                            Intent intent = new Intent(MyProfileActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // This sits after the try block, so the dialog closes whether parsing succeeded,
                // threw or led to the login screen.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // ErrorMessage turns the Volley error into a message string. The request is
                // repeated only when that string equals the exact timeout text.
                String message = StringConstants.ErrorMessage(error);
                if (message.equals("Connection TimeOut! Please check your internet connection.")) {
                    // The retry runs the whole method again, which opens a new dialog and builds a
                    // new queue. Other errors just close the dialog and leave the fields as they
                    // were.
                    getProfileDetails1();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields in the POST body; the keys come from StringConstants and the
                // values from the credentials read from preferences.
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                return params;
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Posts the same credentials to the album endpoint and shows how many photos come back; it
     * follows the same dialog, queue and retry pattern as getProfileDetails1.
     */
    public void getAlbum1() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        final RequestQueue queue = Volley.newRequestQueue(this);
        queue.getCache().clear();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.myAlbumUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    JSONObject mainObj = new JSONObject(response);
                    JSONObject jsonObject = mainObj.getJSONObject("result");
                    // Expects {"result": {"Album Photo": [{"image": ...}, ...]}}. If the key is
                    // absent, the count view keeps whatever text it already had.
                    if (jsonObject.has("Album Photo")) {
                        albumPhotos = new ArrayList<>();
                        JSONArray albumArray = jsonObject.getJSONArray("Album Photo");
                        // Example: an array of three objects gives three GalleryImages entries,
                        // and the count view shows "3"; an empty array gives "0".
                        for (int i = 0; i < albumArray.length(); i++) {
                            JSONObject galleryObj = albumArray.getJSONObject(i);
                            GalleryImages photo = new GalleryImages();
                            // Each element needs an image key. A missing one throws, which ends
                            // the loop before the count is set, so the view keeps its old text.
                            photo.setImage(galleryObj.getString("image"));
                            albumPhotos.add(photo);
                        }
                        tv_album_count.setText(String.valueOf(albumPhotos.size()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // As in the profile request, the dialog closes whatever the parse outcome.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                String message = StringConstants.ErrorMessage(error);
                // Same retry rule as the profile request: a timeout reruns this method with a new
                // dialog and queue, while any other error only closes the dialog.
                if (message.equals("Connection TimeOut! Please check your internet connection.")) {
                    getAlbum1();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                return params;
            }
        };
        queue.add(stringRequest);
    }


}
