/*
 * Shows whether the signed-in user's email is verified and runs a two-step OTP check against the
 * server. onCreate loads stored credentials, shows a progress dialog and calls getstatus1, which
 * posts them to the status endpoint and sets the email field, status label and button from the
 * reply. The button's label picks the step: "Send OTP" posts the email with send step "first" and
 * an empty otp, and a success reply relabels it "Verify OTP"; the next tap posts the typed code
 * with step "second". The click handler writes verifyValue, verifyStatus and otp before each call,
 * and the request's getParams and response listener read them later.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailOTPVerificationActivity extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous Volley listeners can start LoginActivity, since inside
     * them "this" is the listener.
     */
    private Context mContext;

    TextView tv_status, tv_send_otp;
    EditText et_email_id, et_otp;

    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    ProgressDialog pDialog;

    /**
     * Static, so every instance of this screen shares one queue; getRequestQueue builds it lazily
     * from the application context.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Read once in onCreate and sent with every status and OTP request; each falls back to "0"
     * when its key is absent.
     */
    String userid, profileID, password;

    /**
     * status keeps the last email_otp_success value. otp doubles as a step flag: it is empty for
     * the send step, and the response listener tests that to choose how to react.
     */
    String status = "no", verifyValue = "", verifyStatus = "", otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_otpverification);
        mContext = this;

        et_email_id = (EditText) findViewById(R.id.edittext_emailid);
        et_otp = (EditText) findViewById(R.id.edittext_otp);
        tv_send_otp = (TextView) findViewById(R.id.text_send_otp);
        tv_status = (TextView) findViewById(R.id.text_status);

        // All user credentials come from this private preference file, which a status reply with a
        // message_code other than "1" wipes.
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        profileID  = preferences.getString(StringConstants.prefUserProfileID, "0");
        password  = preferences.getString(StringConstants.prefUserPassword, "0");
        editor = preferences.edit();

        // Shown before the first status request; the status listener dismisses it after a parsed
        // reply, and the error listener dismisses it for errors other than a timeout.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();

        tv_send_otp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Locks the email field for both steps; only a status reply reporting not verified
                // unlocks it and restores the edit icon.
                et_email_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                et_email_id.setEnabled(false);
                et_email_id.setFocusable(false);

                // The label text is the step state, so these literals must match the text set in
                // sendOtpStatus1's success branch.
                if (tv_send_otp.getText().toString().trim().equals("Send OTP")){

                    verifyValue = et_email_id.getText().toString().trim();
                    // "first" with an empty otp asks the server to send a code; the empty otp also
                    // makes the listener show the OTP field on success.
                    verifyStatus = "first";
                    otp = "";

                    sendOtpStatus1();

                } else if (tv_send_otp.getText().toString().trim().equals("Verify OTP")){

                    verifyValue = et_email_id.getText().toString().trim();
                    // "second" sends the typed code for checking; a blank OTP field would make the
                    // listener treat the reply as a send step again.
                    verifyStatus = "second";
                    otp = et_otp.getText().toString().trim();

                    sendOtpStatus1();

                }
            }
        });



        // Initial load; its reply fills the email field and decides whether the Send OTP button is
        // shown.
        getstatus1();
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    /**
     * Lazily creates the shared queue once per process; later calls return the same instance.
     */
    private RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sRequestQueue;
    }

    /**
     * GET form of the status check: credentials go in the query string built from the
     * StringConstants keys, and the reply is handled the same way as in getstatus1. On a timeout
     * it calls itself again; other errors are not handled here.
     */
    public void getstatus() {

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        // Clears Volley's cache so a stored earlier status reply cannot stand in for a fresh one.
        requestQueue.getCache().clear();

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, StringConstants.mainUrl+StringConstants.otpStatusUrl+StringConstants.inputLoginUserId+"="+userid+"&"+StringConstants.inputProfileID+"="+profileID+"&"+StringConstants.inputPassword+password, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.d("Response", response.toString());

                try {

                    JSONObject jsonObject1 = response.getJSONObject("result");
                    // Only message_code "1" updates the form; any other value signs the user out,
                    // and a reply without message_code changes nothing except closing the dialog.
                    if (jsonObject1.has("message_code")){
                        if (jsonObject1.getString("message_code").equals("1")) {

                            if (jsonObject1.has("email")){
                                et_email_id.setText(jsonObject1.getString("email"));
                            }

                            if (jsonObject1.has("email_otp_success")){
                                status = jsonObject1.getString("email_otp_success");
                                // "yes" locks the field, hides the button and colours the label
                                // with colorPrimary; any other value, including an empty string,
                                // reopens editing and shows the button in red.
                                if (status.equals("yes")){
                                    et_email_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    et_email_id.setEnabled(false);
                                    et_email_id.setFocusable(false);
                                    tv_status.setText("Verified");
                                    tv_send_otp.setVisibility(View.GONE);
                                    tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
                                } else {
                                    et_email_id.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.edit_button), null);
                                    et_email_id.setEnabled(true);
                                    et_email_id.setFocusable(true);
                                    tv_status.setText("Not Verified");
                                    tv_send_otp.setVisibility(View.VISIBLE);
                                    tv_status.setTextColor(getResources().getColor(R.color.red));
                                }
                            }

                        } else {
                            // Clears every stored preference, both asynchronously and
                            // synchronously, before sending the user to LoginActivity and closing
                            // this screen.
                            editor.clear();
                            editor.apply();
                            editor.commit();
                            Intent inUser = new Intent(mContext, LoginActivity.class);
                            startActivity(inUser);
                            finish();
                        }
                    }

                    if (pDialog.isShowing())
                        pDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = StringConstants.ErrorMessage(error);
                if (msg.matches("Connection TimeOut! Please check your internet connection.")) {
                    getstatus();
                }
            }
        });
        requestQueue.add(jsObjRequest);
    }

    /**
     * POST form of the status check used by onCreate; credentials travel as form fields from
     * getParams instead of in the URL.
     */
    public void getstatus1(){

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl+StringConstants.otpStatusUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    if (jsonObject1.has("message_code")){
                        if (jsonObject1.getString("message_code").equals("1")) {

                            if (jsonObject1.has("email")){
                                et_email_id.setText(jsonObject1.getString("email"));
                            }

                            if (jsonObject1.has("email_otp_success")){
                                status = jsonObject1.getString("email_otp_success");
                                if (status.equals("yes")){
                                    et_email_id.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    et_email_id.setEnabled(false);
                                    et_email_id.setFocusable(false);
                                    tv_status.setText("Verified");
                                    tv_send_otp.setVisibility(View.GONE);
                                    tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
                                } else {
                                    et_email_id.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.edit_button), null);
                                    et_email_id.setEnabled(true);
                                    et_email_id.setFocusable(true);
                                    tv_status.setText("Not Verified");
                                    tv_send_otp.setVisibility(View.VISIBLE);
                                    tv_status.setTextColor(getResources().getColor(R.color.red));
                                }
                            }

                        } else {
                            editor.clear();
                            editor.apply();
                            editor.commit();
                            Intent inUser = new Intent(mContext, LoginActivity.class);
                            startActivity(inUser);
                            finish();
                        }
                    }

                    if (pDialog.isShowing())
                        pDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = StringConstants.ErrorMessage(error);
                // Timeout is detected by exact text from StringConstants.ErrorMessage; it reposts
                // by calling itself, leaving the dialog up. Any other error closes the dialog and
                // shows the message.
                if (msg.equals("Connection TimeOut! Please check your internet connection.")) {
                    getstatus1();
                } else {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), msg ,Toast.LENGTH_SHORT).show();
                }
            }
        }){
            // Volley calls this when it builds the body, so the field values are read at send
            // time, not when the request is created.
            @Override
            protected Map<String, String> getParams(){

                Map<String, String> params = new HashMap<>();

                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);

                return params;
            }
        };
        requestQueue.add(jsObjRequest);
    }

    /**
     * GET form of the OTP request: all values, including the date and time stamps, are joined onto
     * the URL from StringConstants keys. Its timeout handler calls getstatus rather than repeating
     * the OTP call.
     */
    public void sendOtpStatus(){

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.getCache().clear();

        pDialog.show();

        // Stamps the request with local day-month-year and 24-hour time, computed once per call.
        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, StringConstants.mainUrl+StringConstants.updateOpStatusUrl+StringConstants.inputLoginUserId+"="+ userid +"&"+StringConstants.inputProfileID+"="+ profileID +"&"+StringConstants.inputPassword+ password +StringConstants.inputVerify+verifyValue+StringConstants.inputType+"email"+StringConstants.inputSend+verifyStatus+StringConstants.inputOTP+otp+StringConstants.inputRegDate+currentDate+StringConstants.inputRegTime+currentTime, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("Response", response.toString());

                try {

                    JSONObject jsonObject1 = response.getJSONObject("result");
                    String str_response = jsonObject1.getString("response");

                    if(str_response.equals("success")){

                        // Empty otp means this was the send step: reveal the code field and
                        // relabel the button so the next tap verifies.
                        if (otp.isEmpty()){
                            et_otp.setVisibility(View.VISIBLE);
                            tv_send_otp.setText("Verify OTP");
                            Toast.makeText(getApplicationContext(), "An OTP sent to your mail ID" ,Toast.LENGTH_SHORT).show();

                        } else {
                            // otp was copied from this field on the tap, so it still matches
                            // unless the user edited the field while waiting; on a match the
                            // screen is replaced by a new instance whose status load shows
                            // Verified.
                            if (otp.equals(et_otp.getText().toString().trim())){
                                Toast.makeText(getApplicationContext(), "Email Verified Successfully" ,Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), EmailOTPVerificationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    } else {
                        // Any response other than "success" is shown to the user as the toast
                        // text.
                        Toast.makeText(getApplicationContext(), str_response ,Toast.LENGTH_SHORT).show();
                    }

                    if (pDialog.isShowing())
                        pDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = StringConstants.ErrorMessage(error);
                if (msg.matches("Connection TimeOut! Please check your internet connection.")) {
                    getstatus();
                }
            }
        });
        requestQueue.add(jsObjRequest);
    }

    /**
     * POST form of the OTP request, sent on both steps by the click handler; the body comes from
     * getParams and the reply drives the step change.
     */
    public void sendOtpStatus1(){

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();

        // Shown on every send and verify tap, and closed after the reply is handled or on a
        // non-timeout error.
        pDialog.show();

        String currentDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        String currentTime = new SimpleDateFormat("HH:mm:ss").format(Calendar.getInstance().getTime());

        StringRequest jsObjRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl+StringConstants.updateOpStatusUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("Response", response);

                try {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                    String str_response = jsonObject1.getString("response");

                    if(str_response.equals("success")){

                        if (otp.isEmpty()){
                            et_otp.setVisibility(View.VISIBLE);
                            tv_send_otp.setText("Verify OTP");
                            Toast.makeText(getApplicationContext(), "An OTP sent to your mail ID" ,Toast.LENGTH_SHORT).show();

                        } else {
                            if (otp.equals(et_otp.getText().toString().trim())){
                                Toast.makeText(getApplicationContext(), "Email Verified Successfully" ,Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getApplicationContext(), EmailOTPVerificationActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), str_response ,Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the dialog closes even when the reply is not valid JSON
                // or lacks the expected keys.
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = StringConstants.ErrorMessage(error);
                if (msg.equals("Connection TimeOut! Please check your internet connection.")) {
                    // Retrying rebuilds the request, so the date and time stamps are taken anew
                    // and the current field values are sent.
                    sendOtpStatus1();
                } else {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(getApplicationContext(), msg ,Toast.LENGTH_SHORT).show();
                }
            }
        }){
            // Sends the credentials, the email as the verify value, the fixed type "email", the
            // step and the code; on the send step the code is an empty string.
            @Override
            protected Map<String, String> getParams(){

                Map<String, String> params = new HashMap<>();

                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputProfileID, profileID);
                params.put(StringConstants.inputPassword, password);
                params.put(StringConstants.inputVerify, verifyValue);
                params.put(StringConstants.inputType, "email");
                params.put(StringConstants.inputSend, verifyStatus);
                params.put(StringConstants.inputOTP, otp);
                params.put(StringConstants.inputRegDate, currentDate);
                params.put(StringConstants.inputRegTime, currentTime);

                return params;
            }
        };
        requestQueue.add(jsObjRequest);
    }
}
