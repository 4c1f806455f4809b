/*
 * Collects a star rating and a comment and posts them, with the stored user id and password, to
 * the feedback endpoint. onCreate reads the credentials saved at login, falling back to "0" when
 * none are stored. submit checks the comment, builds the request and hands it to a queue that is
 * created on first use and kept for later submits. The server's message is shown in every reply,
 * and the screen closes only when message_code is "1". onDestroy stops the queue once the screen
 * goes away.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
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
 * Sends the member's rating of the app and a comment.
 */
public class FeedbackActivity extends AppCompatActivity {

    RatingBar ratingBar;
    EditText et_feedback;
    String userid, password;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ratingBar = (RatingBar) findViewById(R.id.rating_bar);
        et_feedback = (EditText) findViewById(R.id.edittext_comment);
        SharedPreferences preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        // "0" is the default when nothing was saved, so the request still goes out with that value
        // rather than null.
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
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
        final String feedback = et_feedback.getText().toString().trim();
        // The bar's float rating is rounded to a whole number before sending: 3.5 becomes "4" and
        // 2.4 becomes "2".
        final String rating = String.valueOf(Math.round(ratingBar.getRating()));
        // Only the comment is required; a zero rating is accepted and sent as "0".
        if (feedback.isEmpty()) {
            Toast.makeText(this, "Please enter your feedback", Toast.LENGTH_SHORT).show();
            return;
        }
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.feedbackUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // Replies here nest under "response" with message and message_code; a
                            // missing key lands in the catch below.
                            JSONObject result = new JSONObject(response).getJSONObject("response");
                            Toast.makeText(FeedbackActivity.this, result.getString("message"), Toast.LENGTH_SHORT).show();
                            if (result.getString("message_code").equals("1")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(FeedbackActivity.this, "Unable to send feedback, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(FeedbackActivity.this, StringConstants.ErrorMessage(error), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputrating, rating);
                params.put(StringConstants.inputFeedback, feedback);
                return params;
            }
        };
        // Built lazily with the application context and reused, so repeat submits share one queue
        // that onDestroy can stop.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }
}
