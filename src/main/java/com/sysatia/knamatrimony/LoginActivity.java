/*
 * Posts the typed user name and password to the login endpoint. When the reply's message_code is
 * "1", it writes the returned ids and profile details, plus the password, into the shared
 * preferences that the other screens read their credentials from, then opens HomePageActivity and
 * closes itself. Any other code shows the server's message. An unreadable reply or a network error
 * shows a toast and leaves the screen open for another try. The request queue is created on the
 * first attempt, reused for retries and stopped in onDestroy.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.content.Intent;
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
 * Logs the member in with the user name and password, keeps the ids every later request sends,
 * and opens the home page.
 */
public class LoginActivity extends AppCompatActivity {

    EditText et_username, et_password;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_username = (EditText) findViewById(R.id.edittext_username);
        et_password = (EditText) findViewById(R.id.edittext_password);
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public void login(View view) {
        final String username = et_username.getText().toString().trim();
        final String password = et_password.getText().toString().trim();
        // Both fields are required after trimming, so input made only of spaces counts as empty.
        if (username.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter your user name and password", Toast.LENGTH_SHORT).show();
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.loginUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // Unlike the feedback and contact forms, this reply nests under
                            // "result".
                            JSONObject result = new JSONObject(response).getJSONObject("result");
                            if (result.getString("message_code").equals("1")) {
                                // Each getString here throws if its key is missing, which skips
                                // the commit and the home page and falls through to the catch.
                                editor.putString(StringConstants.prefUserID, result.getString("user_id"));
                                editor.putString(StringConstants.prefUserProfileID, result.getString("profile_id"));
                                // The saved password is the typed one, not one from the reply;
                                // later requests send it along with the user id.
                                editor.putString(StringConstants.prefUserPassword, password);
                                editor.putString(StringConstants.prefUsername, result.getString("name"));
                                editor.putString(StringConstants.prefUserEmail, result.getString("email"));
                                editor.putString(StringConstants.prefUserMobileNumber, result.getString("mobile"));
                                editor.putString(StringConstants.prefPaymentStatus, result.getString("payment_status"));
                                // Set to true on each successful login, for whichever screen reads
                                // IsFirstTime.
                                editor.putBoolean("IsFirstTime", true);
                                // commit writes synchronously, so the values are stored before
                                // HomePageActivity starts and reads them.
                                editor.commit();
                                startActivity(new Intent(getApplicationContext(), HomePageActivity.class));
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this, "Login failed, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LoginActivity.this, StringConstants.ErrorMessage(error), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputUsername, username);
                params.put(StringConstants.inputPassword, password);
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }
}
