/*
 * Shows a help form whose name, e-mail and mobile fields are filled in from the values stored at
 * login. It posts them, with the typed message and the stored credentials, to the contact form
 * endpoint. Every field must be non-empty after trimming before anything is sent. The server's
 * message is always shown, and the screen closes on message_code "1". The request queue is made on
 * the first submit, reused, and stopped in onDestroy.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contact form: name, e-mail and mobile (filled in from the login) and the member's message.
 */
public class NeedAHelpActivity extends AppCompatActivity {

    EditText et_name, et_email, et_phone, et_comment;
    String userid, password;
    /**
     * Null until the first submit, which is why onDestroy checks for null before stopping it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_a_help);
        et_name = (EditText) findViewById(R.id.edittext_name);
        et_email = (EditText) findViewById(R.id.edittext_emailid);
        et_phone = (EditText) findViewById(R.id.edittext_phone);
        et_comment = (EditText) findViewById(R.id.edittext_comment);
        SharedPreferences preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        // Empty defaults leave the fields blank for the member to fill in by hand.
        et_name.setText(preferences.getString(StringConstants.prefUsername, ""));
        et_email.setText(preferences.getString(StringConstants.prefUserEmail, ""));
        et_phone.setText(preferences.getString(StringConstants.prefUserMobileNumber, ""));
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    public void submit(View view) {
        // Edited values win over the stored ones, since the prefilled text is only a starting
        // point.
        final String name = et_name.getText().toString().trim();
        final String email = et_email.getText().toString().trim();
        final String phone = et_phone.getText().toString().trim();
        final String comment = et_comment.getText().toString().trim();
        // A prefilled field that the member clears also blocks sending.
        if (name.isEmpty() || email.isEmpty() || phone.isEmpty() || comment.isEmpty()) {
            Toast.makeText(this, "Please fill in all the fields", Toast.LENGTH_SHORT).show();
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.contatcFormUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // As on the feedback screen, the reply nests under "response".
                            JSONObject result = new JSONObject(response).getJSONObject("response");
                            Toast.makeText(NeedAHelpActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            if (result.getString("message_code").equals("1")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Shown when the reply is not the expected JSON; the form stays open
                            // and keeps its text.
                            Toast.makeText(NeedAHelpActivity.this, "Could not read the server reply, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(NeedAHelpActivity.this, StringConstants.ErrorMessage(error), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Uses inputUserId, as the feedback form does, whereas the album and plan requests
                // use inputLoginUserId.
                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputName, name);
                params.put(StringConstants.inputemail, email);
                params.put(StringConstants.inputPhone, phone);
                params.put(StringConstants.inputComment, comment);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }
}
