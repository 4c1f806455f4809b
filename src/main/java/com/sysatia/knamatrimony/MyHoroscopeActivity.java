/*
 * Loads the member's own profile to show its horoscope in a zoomable image and lets the member
 * save it to the pictures folder. getHoroscope fills name and horoscopeUrl from the reply. The
 * download button does nothing until horoscopeUrl is set; after that it either downloads at once
 * or asks for permission to write to storage, and onRequestPermissionsResult finishes the download
 * when that permission is granted. The saved file is named from the profile name and the stored
 * profile id.
 */
package com.sysatia.knamatrimony;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the member's own horoscope, which can be zoomed and downloaded.
 */
public class MyHoroscopeActivity extends AppCompatActivity {

    /**
     * Tags the permission request so the result callback can tell it apart; 123 only has to match
     * between the request and the check.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    TouchImageView imageView;
    /**
     * horoscopeUrl starts empty, not null, so the download click can test isEmpty before any reply
     * arrives.
     */
    String userid, profileID, password, name, horoscopeUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_big_imageview);
        imageView = (TouchImageView) findViewById(R.id.image_big);
        SharedPreferences preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");

        ((TextView) findViewById(R.id.text_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.text_download_horoscope)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty until a reply reports a horoscope, so a tap while loading, or on a profile
                // with none, is ignored.
                if (horoscopeUrl.isEmpty()) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(MyHoroscopeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.imageDownload(MyHoroscopeActivity.this, horoscopeUrl, name, profileID);
                } else {
                    ActivityCompat.requestPermissions(MyHoroscopeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                }
            }
        });
        getHoroscope();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of the first requested permission triggers the download; a denial does
        // nothing.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // horoscopeUrl is non-empty here, since the permission request is made only after the
            // isEmpty check has passed.
            ImageLoader.imageDownload(this, horoscopeUrl, name, profileID);
        }
    }

    public void getHoroscope() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.myProfileUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // Reads result."My profile". name is set before the status check, so
                            // it is present whenever horoscopeUrl is.
                            JSONObject profileObj = new JSONObject(response).getJSONObject("result").getJSONObject("My profile");
                            name = profileObj.getString("name");
                            // Only the exact string "yes" counts as having a horoscope.
                            if (profileObj.getString("horoscope_status").equals("yes")) {
                                horoscopeUrl = profileObj.getString("horoscope");
                                Picasso.get().load(horoscopeUrl).placeholder(R.drawable.load).into(imageView);
                            } else {
                                Toast.makeText(MyHoroscopeActivity.this, "There is no horoscope for this profile", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MyHoroscope", String.valueOf(StringConstants.ErrorMessage(error)));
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
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
