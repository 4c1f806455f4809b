/*
 * Reuses the album screen for the member's own photos. The parent's onCreate lays out the views
 * and, with no "Imges" extra, shows the no-images text; this class then retitles the screen and
 * fetches the album with the stored credentials. The reply's photos are turned into GalleryImages
 * and handed to showImages, which replaces whatever the parent drew.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatia.knamatrimony.model.GalleryImages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the member's own album.
 */
public class MyGalleryNewActivity extends GalleryNewActivity {

    String userid, profileID, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because it inflates the layout and assigns tv_title, which the next line
        // overwrites.
        super.onCreate(savedInstanceState);
        tv_title.setText("My Album");
        SharedPreferences preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        // Called only after the three credentials are read, since getParams sends them.
        getAlbum();
    }

    public void getAlbum() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.myAlbumUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // The array key is "Album Photo", with a space, and each element
                            // supplies only its image URL.
                            JSONArray albumArray = new JSONObject(response).getJSONObject("result").getJSONArray("Album Photo");
                            List<GalleryImages> albumPhotos = new ArrayList<>();
                            for (int i = 0; i < albumArray.length(); i++) {
                                GalleryImages photo = new GalleryImages();
                                photo.setImage(albumArray.getJSONObject(i).getString("image"));
                                albumPhotos.add(photo);
                            }
                            // An empty array leaves the no-images text showing; a parse failure
                            // keeps the parent's initial state.
                            showImages(albumPhotos);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("MyAlbum", String.valueOf(StringConstants.ErrorMessage(error)));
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
