/*
 * Lets a user verify a primary and a secondary mobile number by one-time password against a remote
 * server. onCreate reads the stored user id, profile id and password, shows a progress dialog and
 * calls getstatus1, which loads both numbers and decides for each whether it is verified, editable
 * with a "Send OTP"/"Verify OTP" button, or blocked by the daily SMS limit. Each button click
 * writes the shared fields verifyValue, type, verifyStatus and otp and then calls sendOtpStatus1,
 * which posts them and reads the reply to reveal the OTP box or restart the screen once verified.
 * getstatus1 and sendOtpStatus1 share one lazily created Volley queue that onDestroy stops, and
 * both resend themselves when the error text is the timeout message. getstatus and sendOtpStatus
 * do the same work as GET requests, each on a queue of its own.
 */
package com.sysatia.knamatrimony;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileOTPVerificationActivity extends AppCompatActivity {

    /**
     * Number fields are filled from the status reply and locked once a number is verified; the OTP
     * fields are revealed only after the server accepts a first-step request.
     */
    EditText et_primary_mobile_number, et_primary_otp, et_secondary_mobile_number, et_secondary_otp;
    /**
     * The tv_verify_* labels act as buttons, and their text ("Send OTP" or "Verify OTP") is the
     * only record of which step comes next; the *_sms_status labels are shown instead of the
     * buttons when the daily SMS limit blocks that number.
     */
    TextView tv_primary_status, tv_verify_primary, tv_secondary_status, tv_verify_secondary, tv_primary_sms_status, tv_secondary_sms_status;
    /**
     * Read once in onCreate, defaulting to "0" when a key is absent, and sent with every request
     * below.
     */
    String profileID, userid, password;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Shown in onCreate and again at the start of each OTP request; each response or error path
     * that reaches a dismiss closes it.
     */
    ProgressDialog pDialog;
    /**
     * Null until getRequestQueue first builds it; onDestroy stops it only if it exists.
     */
    RequestQueue requestQueue;

    /**
     * Shared request state: a click listener sets all four fields just before calling
     * sendOtpStatus1, getParams reads them when the body is built, and the response handler reads
     * verifyValue and otp again. verifyStatus is "first" to ask for a code and "second" to submit
     * one; type is "mobile" or "secondary". A new click before a reply arrives overwrites them.
     */
    String verifyValue = "", verifyStatus = "", type = "", otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_otpverification);

        et_primary_mobile_number = (EditText) findViewById(R.id.editext_primary);
        et_primary_otp = (EditText) findViewById(R.id.edittext_primary_otp);

        et_secondary_mobile_number = (EditText) findViewById(R.id.edittext_secondary);
        et_secondary_otp = (EditText) findViewById(R.id.edittext_secondary_otp);

        tv_primary_status = (TextView) findViewById(R.id.text_primary_status);
        tv_verify_primary = (TextView) findViewById(R.id.text_primary_otp_verify);

        tv_secondary_status = (TextView) findViewById(R.id.text_secondary_status);
        tv_verify_secondary = (TextView) findViewById(R.id.text_secondary_otp_verify);

        tv_primary_sms_status = (TextView) findViewById(R.id.text_primary_sms_status);
        tv_secondary_sms_status = (TextView) findViewById(R.id.text_secondary_sms_status);

        // Each credential falls back to "0", so a missing preference still yields a complete
        // request rather than a null parameter.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID = preferences.getString(StringConstants.prefUserProfileID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");

        editor = preferences.edit();
        // The dialog is shown before getstatus1 starts, so the screen stays covered until the
        // status reply has set up the fields and buttons; that reply's handler dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        // Fills both number fields and sets each button's visibility, so the click listeners below
        // only act on numbers the server reported as unverified and not over the limit.
        getstatus1();

        tv_verify_primary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing the edit icon and disabling the field keeps its text fixed while a
                // request is in flight. The response handler finds which number replied by
                // comparing this text with verifyValue, so the text must not change.
                et_primary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                et_primary_mobile_number.setEnabled(false);
                et_primary_mobile_number.setFocusable(false);
                type = "mobile";

                // The label text picks the step. For example, "Send OTP" sends verifyStatus
                // "first" with an empty otp, and "Verify OTP" sends "second" with the code typed
                // in the box. Any other label leaves the field locked and sends nothing.
                if (tv_verify_primary.getText().toString().trim().equals("Send OTP")) {
                    verifyValue = et_primary_mobile_number.getText().toString().trim();
                    verifyStatus = "first";
                    otp = "";
                    sendOtpStatus1();
                } else if (tv_verify_primary.getText().toString().trim().equals("Verify OTP")) {
                    verifyValue = et_primary_mobile_number.getText().toString().trim();
                    verifyStatus = "second";
                    otp = et_primary_otp.getText().toString().trim();
                    sendOtpStatus1();
                }
            }
        });

        // Same flow as the primary button, but with type "secondary" and the secondary number and
        // OTP fields.
        tv_verify_secondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locks the secondary number so the response handler's text comparison with
                // verifyValue still matches when the reply arrives.
                et_secondary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                et_secondary_mobile_number.setEnabled(false);
                et_secondary_mobile_number.setFocusable(false);
                type = "secondary";

                // "Send OTP" asks for a code with an empty otp; "Verify OTP" submits the typed
                // code as the "second" step.
                if (tv_verify_secondary.getText().toString().trim().equals("Send OTP")) {
                    verifyValue = et_secondary_mobile_number.getText().toString().trim();
                    verifyStatus = "first";
                    otp = "";
                    sendOtpStatus1();
                } else if (tv_verify_secondary.getText().toString().trim().equals("Verify OTP")) {
                    verifyValue = et_secondary_mobile_number.getText().toString().trim();
                    verifyStatus = "second";
                    otp = et_secondary_otp.getText().toString().trim();
                    sendOtpStatus1();
                }
            }
        });
    }

    /**
     * Takes a View so it can serve as a click handler, and only delegates to the normal back
     * navigation.
     */
    public void onBackclicked(View v) {
        onBackPressed();
    }

    /**
     * Creates the queue on first use and reuses it afterwards, so getstatus1 and sendOtpStatus1
     * share one queue that onDestroy can stop.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatch, so queued requests are not delivered to listeners
        // that would update this activity's views after it is destroyed.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    //get verification status
    public void getstatus() {
        // Unlike getstatus1, this builds a fresh queue on every call and sends the credentials in
        // the URL of a GET request instead of a POST body.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.getCache().clear();

        // The URL carries user id, profile id and password as query parameters made from the
        // StringConstants names.
        String url = StringConstants.mainUrl + StringConstants.otpStatusUrl + StringConstants.inputLoginUserId + "=" + userid + "&" + StringConstants.inputProfileID + "=" + profileID + "&" + StringConstants.inputPassword + password;

        JsonObjectRequest objectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());
                        try {
                            // The reply must contain a "result" object. If it does not,
                            // getJSONObject throws, the catch only prints the trace, and the
                            // dismiss below is not reached.
                            JSONObject jsonObject = response.getJSONObject("result");

                            // Views change only when message_code is exactly "1"; any other code
                            // leaves the fields and buttons as they were, and the dialog is still
                            // dismissed.
                            if (jsonObject.has("message_code")) {
                                if (jsonObject.getString("message_code").equals("1")) {

                                    if (jsonObject.has("primary_mobileno"))
                                        et_primary_mobile_number.setText(jsonObject.getString("primary_mobileno"));
                                    if (jsonObject.has("secondary_mobileno"))
                                        et_secondary_mobile_number.setText(jsonObject.getString("secondary_mobileno"));

                                    // Three-way choice per number: status "yes" locks the field
                                    // and hides the button; otherwise a daily limit of "no" makes
                                    // the field editable and shows the button; any other limit
                                    // value shows the SMS-limit label instead. For example, status
                                    // "no" with limit "yes" hides the button. The limit key is
                                    // read even when status is "yes", so it must be present.
                                    if (jsonObject.has("primary_mobile_status")) {
                                        String status = jsonObject.getString("primary_mobile_status");
                                        String daily_limit = jsonObject.getString("primary_daily_sms_limit_exceeded");
                                        if (status.equals("yes")) {
                                            et_primary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                            et_primary_mobile_number.setEnabled(false);
                                            et_primary_mobile_number.setFocusable(false);

                                            tv_primary_status.setText("Verified");
                                            tv_verify_primary.setVisibility(View.GONE);
                                            tv_primary_status.setTextColor(getResources().getColor(R.color.colorPrimary));

                                        } else if (daily_limit.equals("no")) {
                                            et_primary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.edit_button), null);
                                            et_primary_mobile_number.setEnabled(true);
                                            et_primary_mobile_number.setFocusable(true);

                                            tv_primary_status.setText("Not Verified");
                                            tv_primary_sms_status.setVisibility(View.GONE);
                                            tv_verify_primary.setVisibility(View.VISIBLE);
                                            tv_primary_status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            tv_primary_sms_status.setVisibility(View.VISIBLE);
                                            tv_verify_primary.setVisibility(View.GONE);
                                        }
                                    }

                                    // Same three-way choice as for the primary number, applied to
                                    // the secondary fields and labels.
                                    if (jsonObject.has("secondary_mobile_status")) {
                                        String status = jsonObject.getString("secondary_mobile_status");
                                        String daily_limit = jsonObject.getString("secondary_daily_sms_limit_exceeded");
                                        if (status.equals("yes")) {
                                            et_secondary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                            et_secondary_mobile_number.setEnabled(false);
                                            et_secondary_mobile_number.setFocusable(false);
                                            tv_secondary_status.setText("Verified");
                                            tv_verify_secondary.setVisibility(View.GONE);
                                            tv_secondary_status.setTextColor(getResources().getColor(R.color.colorPrimary));

                                        } else if (daily_limit.equals("no")) {
                                            et_secondary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.edit_button), null);
                                            et_secondary_mobile_number.setEnabled(true);
                                            et_secondary_mobile_number.setFocusable(true);
                                            tv_secondary_status.setText("Not Verified");
                                            tv_verify_secondary.setVisibility(View.VISIBLE);
                                            tv_secondary_sms_status.setVisibility(View.GONE);
                                            tv_secondary_status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            tv_secondary_sms_status.setVisibility(View.VISIBLE);
                                            tv_verify_secondary.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            // Reached after any successful parse, whatever the message_code, so
                            // the dialog from onCreate closes.
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only the timeout text sends the request again, by calling this method
                        // anew with a new queue; this listener does nothing for any other error.
                        if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                            getstatus();
                        }
                    }
                });
        queue.add(objectRequest);
    }

    public void getstatus1() {
        // Uses the shared queue, so onDestroy can stop this request; the cache is cleared before
        // each status load.
        RequestQueue queue = getRequestQueue();
        queue.getCache().clear();
        // The credentials travel as form parameters from getParams below rather than in the URL.
        String url = StringConstants.mainUrl + StringConstants.otpStatusUrl;
        StringRequest objectRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // StringRequest hands over raw text, so the body is parsed here.
                            // Malformed text or a missing "result" key throws JSONException, and
                            // the catch skips the dismiss.
                            JSONObject object = new JSONObject(response);
                            JSONObject jsonObject = object.getJSONObject("result");

                            if (jsonObject.has("message_code")) {
                                // Only message_code "1" applies the reply to the views; the
                                // handling below is the same as in getstatus.
                                if (jsonObject.getString("message_code").equals("1")) {

                                    if (jsonObject.has("primary_mobileno"))
                                        et_primary_mobile_number.setText(jsonObject.getString("primary_mobileno"));
                                    if (jsonObject.has("secondary_mobileno"))
                                        et_secondary_mobile_number.setText(jsonObject.getString("secondary_mobileno"));

                                    // Verified ("yes") locks the field, while an unverified number
                                    // under the limit gets the edit icon and the button. Any other
                                    // limit value shows the SMS-limit label and hides the button.
                                    if (jsonObject.has("primary_mobile_status")) {
                                        String status = jsonObject.getString("primary_mobile_status");
                                        String daily_limit = jsonObject.getString("primary_daily_sms_limit_exceeded");
                                        if (status.equals("yes")) {
                                            et_primary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                            et_primary_mobile_number.setEnabled(false);
                                            et_primary_mobile_number.setFocusable(false);

                                            tv_primary_status.setText("Verified");
                                            tv_verify_primary.setVisibility(View.GONE);
                                            tv_primary_status.setTextColor(getResources().getColor(R.color.colorPrimary));

                                        } else if (daily_limit.equals("no")) {
                                            et_primary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.edit_button), null);
                                            et_primary_mobile_number.setEnabled(true);
                                            et_primary_mobile_number.setFocusable(true);

                                            tv_primary_status.setText("Not Verified");
                                            tv_primary_sms_status.setVisibility(View.GONE);
                                            tv_verify_primary.setVisibility(View.VISIBLE);
                                            tv_primary_status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            tv_primary_sms_status.setVisibility(View.VISIBLE);
                                            tv_verify_primary.setVisibility(View.GONE);
                                        }
                                    }

                                    // Same decision for the secondary number; as with the primary,
                                    // the limit key is read unconditionally.
                                    if (jsonObject.has("secondary_mobile_status")) {
                                        String status = jsonObject.getString("secondary_mobile_status");
                                        String daily_limit = jsonObject.getString("secondary_daily_sms_limit_exceeded");
                                        if (status.equals("yes")) {
                                            et_secondary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                            et_secondary_mobile_number.setEnabled(false);
                                            et_secondary_mobile_number.setFocusable(false);
                                            tv_secondary_status.setText("Verified");
                                            tv_verify_secondary.setVisibility(View.GONE);
                                            tv_secondary_status.setTextColor(getResources().getColor(R.color.colorPrimary));

                                        } else if (daily_limit.equals("no")) {
                                            et_secondary_mobile_number.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.edit_button), null);
                                            et_secondary_mobile_number.setEnabled(true);
                                            et_secondary_mobile_number.setFocusable(true);
                                            tv_secondary_status.setText("Not Verified");
                                            tv_verify_secondary.setVisibility(View.VISIBLE);
                                            tv_secondary_sms_status.setVisibility(View.GONE);
                                            tv_secondary_status.setTextColor(getResources().getColor(R.color.red));
                                        } else {
                                            tv_secondary_sms_status.setVisibility(View.VISIBLE);
                                            tv_verify_secondary.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            // Dismissed only after a successful parse, whichever branch ran above.
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A timeout resends by calling getstatus1 again on the same queue, leaving
                        // the dialog up. Any other error closes the dialog and shows the error
                        // message text.
                        if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                            getstatus1();
                        } else {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), StringConstants.ErrorMessage(error), Toast.LENGTH_SHORT).show();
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
        queue.add(objectRequest);
    }


    //update otp verification status
    public void sendOtpStatus() {
        // GET counterpart of sendOtpStatus1: it builds its own queue, puts every parameter in the
        // URL, and shows the dialog before sending.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.getCache().clear();
        pDialog.show();

        // Date and time come from the device clock in the "dd-MM-yyyy" and "HH:mm:ss" patterns and
        // are sent as the registration date and time.
        DateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");
        String Date = dfDate.format(new Date());
        DateFormat dfTime = new SimpleDateFormat("HH:mm:ss");
        String Time = dfTime.format(Calendar.getInstance().getTime());

        // Appends credentials, the number, type, step, otp and the date and time as query text
        // built from the StringConstants names.
        String url = StringConstants.mainUrl + StringConstants.updateOpStatusUrl + StringConstants.inputLoginUserId + "=" + userid + "&" + StringConstants.inputProfileID + "=" + profileID + "&" + StringConstants.inputPassword + password + StringConstants.inputVerify + verifyValue + StringConstants.inputType + type
                + StringConstants.inputSend + verifyStatus + StringConstants.inputOTP + otp + StringConstants.inputRegDate + Date + StringConstants.inputRegTime + Time;

        JsonObjectRequest objectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());
                        try {
                            JSONObject jsonObject = response.getJSONObject("result");

                            // Only a "response" of "success" advances the flow; any other value is
                            // shown to the user as is.
                            String responseMsg = jsonObject.getString("response");
                            if (responseMsg.equals("success")) {
                                // Which number replied is decided by comparing verifyValue with
                                // the current text of each field, primary first. If both fields
                                // hold the same number, the primary branch always wins.
                                if (verifyValue.equals(et_primary_mobile_number.getText().toString().trim())) {
                                    // An empty otp marks the first step. The box is revealed and
                                    // the label becomes "Verify OTP", so the next click on this
                                    // button submits the code.
                                    if (otp.isEmpty()) {
                                        et_primary_otp.setVisibility(View.VISIBLE);
                                        tv_verify_primary.setText("Verify OTP");
                                        Toast.makeText(getApplicationContext(), "An OTP sent to your mobile number", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The typed code is checked again against the box. On a
                                        // match the activity restarts itself, and the new
                                        // instance's getstatus1 reloads the state and shows the
                                        // number as verified.
                                        if (otp.equals(et_primary_otp.getText().toString().trim())) {
                                            Toast.makeText(getApplicationContext(), "Mobile Verified Successfully", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(getApplicationContext(), MobileOTPVerificationActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                } else if (verifyValue.equals(et_secondary_mobile_number.getText().toString().trim())) {
                                    // For the secondary number a non-empty otp is treated as
                                    // verified once the server says success, with no second check
                                    // against the box.
                                    if (otp.isEmpty()) {
                                        et_secondary_otp.setVisibility(View.VISIBLE);
                                        tv_verify_secondary.setText("Verify OTP");
                                        Toast.makeText(getApplicationContext(), "An OTP sent to your Mobile number", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Verified Successfully", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(getApplicationContext(), MobileOTPVerificationActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else {
                                // On a non-success reply the server's own message is the toast
                                // text, and the labels stay as they were so the user can try
                                // again.
                                Toast.makeText(getApplicationContext(), responseMsg, Toast.LENGTH_SHORT).show();
                            }

                            if (pDialog.isShowing())
                                pDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A timeout calls this method again, which recomputes the date and time
                        // and builds another queue; other errors are not handled in this listener.
                        if (StringConstants.ErrorMessage(error).matches("Connection TimeOut! Please check your internet connection.")) {
                            sendOtpStatus();
                        }
                    }
                });
        queue.add(objectRequest);
    }


    public void sendOtpStatus1() {
        // POST version used by both click listeners; it shares the lazily created queue and shows
        // the dialog until a reply or a non-timeout error arrives.
        RequestQueue queue = getRequestQueue();
        queue.getCache().clear();
        pDialog.show();

        DateFormat dfDate = new SimpleDateFormat("dd-MM-yyyy");
        // Declared final so the anonymous getParams can capture them. They are fixed when this
        // call starts, and a timeout retry gets fresh values because the whole method runs again.
        final String Date = dfDate.format(new Date());
        DateFormat dfTime = new SimpleDateFormat("HH:mm:ss");
        final String Time = dfTime.format(Calendar.getInstance().getTime());

        // Every parameter goes in the form body from getParams, so the URL is just the base plus
        // the update path.
        String url = StringConstants.mainUrl + StringConstants.updateOpStatusUrl;

        StringRequest objectRequest = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // The raw body is parsed here; a missing "result" or "response" key
                            // throws and goes to the catch below.
                            JSONObject jsonObject = object.getJSONObject("result");

                            String responseMsg = jsonObject.getString("response");
                            if (responseMsg.equals("success")) {
                                // verifyValue is matched against the live field text, primary
                                // first; the fields were locked at click time, so they still hold
                                // the number that was sent.
                                if (verifyValue.equals(et_primary_mobile_number.getText().toString().trim())) {
                                    // An empty otp means the server accepted the request for a
                                    // code, so the OTP box appears and the label switches to
                                    // "Verify OTP" for the next click.
                                    if (otp.isEmpty()) {
                                        et_primary_otp.setVisibility(View.VISIBLE);
                                        tv_verify_primary.setText("Verify OTP");
                                        Toast.makeText(getApplicationContext(), "An OTP sent to your mobile number", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Restarts the activity only when the submitted code still
                                        // equals the box text; the new instance reloads the status
                                        // from the server.
                                        if (otp.equals(et_primary_otp.getText().toString().trim())) {
                                            Toast.makeText(getApplicationContext(), "Mobile Verified Successfully", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(getApplicationContext(), MobileOTPVerificationActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                } else if (verifyValue.equals(et_secondary_mobile_number.getText().toString().trim())) {
                                    // First step for the secondary number: the box is revealed and
                                    // the label switched, the same as for the primary.
                                    if (otp.isEmpty()) {
                                        et_secondary_otp.setVisibility(View.VISIBLE);
                                        tv_verify_secondary.setText("Verify OTP");
                                        Toast.makeText(getApplicationContext(), "An OTP sent to your Mobile number", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // With a non-empty otp and a success reply, the secondary
                                        // number is reported verified and the screen restarts
                                        // without comparing against the box.
                                        Toast.makeText(getApplicationContext(), "Verified Successfully", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(getApplicationContext(), MobileOTPVerificationActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else {
                                // The server's "response" text is shown directly when it is not
                                // "success".
                                Toast.makeText(getApplicationContext(), responseMsg, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the catch, so the dialog closes even when the reply cannot
                        // be parsed.
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The timeout text triggers a full resend through this method, which reads
                        // the shared fields again. Any other error closes the dialog and shows the
                        // error message text.
                        if (StringConstants.ErrorMessage(error).equals("Connection TimeOut! Please check your internet connection.")) {
                            sendOtpStatus1();
                        } else {
                            if (pDialog.isShowing())
                                pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), StringConstants.ErrorMessage(error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputVerify, verifyValue);
                params.put(StringConstants.inputType, type);
                params.put(StringConstants.inputSend, verifyStatus);
                params.put(StringConstants.inputOTP, otp);
                params.put(StringConstants.inputRegDate, Date);
                params.put(StringConstants.inputRegTime, Time);

                return params;
            }
        };
        queue.add(objectRequest);

    }

}
