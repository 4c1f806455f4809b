/*
 * Lets the member see and change whether notifications are on, keeping a switch in step with the
 * server. On open it reads the saved user id and password, disables the switch and posts them to
 * the read url; a tap disables the switch again and posts the new value to the set url. Each
 * answer's "result" object decides the switch's state and enables it again, while a failure puts
 * the switch back and shows a toast. Both kinds of request go through one lazily built request
 * queue, which is stopped in onDestroy.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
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
 * Shows whether notifications are on, and turns them on or off.
 */
public class NotificationSettingActivity extends AppCompatActivity {

    Switch switchNotification;
    String userid, password;
    /**
     * Built by the first updateNotification call and reused by later ones, so it can still be null
     * when onDestroy runs.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        switchNotification = (Switch) findViewById(R.id.switch_notification);
        SharedPreferences preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        // Both values fall back to "0" when nothing is saved, and that "0" is then posted like a
        // real value.
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        // The switch stays off until the server's first answer arrives, so the member cannot flip
        // it before the current setting is known.
        switchNotification.setEnabled(false);
        updateNotification(StringConstants.getnotificationUrl, null);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue keeps it from dispatching requests after the screen is gone.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Called on a network error or an unreadable answer, so the switch never stays disabled. For a
     * change, notification is the value that was asked for: a failed "on" sets the switch
     * unchecked and a failed "off" sets it checked, which is where the tap started. A failed read
     * passes null and leaves the switch as it is.
     */
    private void showFailure(String message, String notification) {
        if (notification != null) {
            switchNotification.setChecked(!notification.equals("on"));
        }
        switchNotification.setEnabled(true);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    public void changeNotification(View view) {
        // The switch stays disabled until the answer comes, which stops a second change from being
        // sent while one is still pending.
        switchNotification.setEnabled(false);
        // By the time this click handler runs, the tap has already toggled the switch, so
        // isChecked gives the value the member asked for.
        updateNotification(StringConstants.notificationUrl, switchNotification.isChecked() ? "on" : "off");
    }

    /**
     * Reads the status from the url, or sets it there when notification is not null, and shows
     * the status the server answers.
     */
    public void updateNotification(String url, final String notification) {
        // Both the read and the set request are POSTs to mainUrl plus the given path, and the
        // anonymous subclass below supplies their form fields.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            JSONObject result = new JSONObject(response).getJSONObject("result");
                            // The switch follows the value the server sends back, not the one
                            // requested. Any value other than "on", in any case, shows as off.
                            switchNotification.setChecked(result.getString(StringConstants.inputNotification).equals("on"));
                            switchNotification.setEnabled(true);
                            if (notification != null) {
                                // The toast is shown only for a change and names the value that
                                // was requested.
                                Toast.makeText(NotificationSettingActivity.this, "Notifications turned " + notification, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error is handled like a network error.
                            showFailure("Could not read the notification setting", notification);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showFailure(StringConstants.ErrorMessage(error), notification);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                // A read request leaves out the notification field, so this is the only difference
                // between the two requests.
                if (notification != null) {
                    params.put(StringConstants.inputNotification, notification);
                }
                return params;
            }
        };
        // The queue is created here and not in onCreate, so the first request builds it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }
}
