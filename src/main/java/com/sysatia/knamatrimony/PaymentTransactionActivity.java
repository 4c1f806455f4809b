/*
 * Charges the amount and payment type passed in the Intent through PaymentGateway and then records
 * the payment with the server. pay asks the gateway first. A null transaction id ends the attempt
 * with a declined message and sends nothing. Otherwise it posts the credentials, amount, today's
 * date, type and transaction id, and shows either a success line or the server's own message in
 * the status text.
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import billing.PaymentGateway;

/**
 * Pays the "Amount" for the "PaymentType" through the payment gateway and, once it is approved,
 * records the payment with the server.
 */
public class PaymentTransactionActivity extends AppCompatActivity {

    TextView tv_amount, tv_status;
    double amount;
    String paymentType, userid, password;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_transaction);
        tv_amount = (TextView) findViewById(R.id.text_amount);
        tv_status = (TextView) findViewById(R.id.text_status);
        // The amount is 0 when the Intent has no "Amount" extra. A double prints with a decimal
        // part, so 500 shows as "Rs. 500.0" followed by the type in brackets.
        amount = getIntent().getDoubleExtra("Amount", 0);
        paymentType = getIntent().getStringExtra("PaymentType");
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        tv_amount.setText("Rs. " + amount + " (" + paymentType + ")");
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    public void pay(View view) {
        // A null id means the gateway declined the charge. Returning here sends nothing to the
        // server.
        final String transactionID = PaymentGateway.pay(amount, paymentType);
        if (transactionID == null) {
            tv_status.setText("Payment failed. Your payment was declined.");
            return;
        }
        // The date is taken once, before the request is built, so the payment date and the plan
        // start date always match. SimpleDateFormat uses the device's default time zone.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.paymentUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            JSONObject result = new JSONObject(response).getJSONObject("response");
                            // A "message_code" of "1" means the server recorded the payment, and
                            // the line shows the gateway's transaction id. Any other code shows
                            // the server's "message" text instead.
                            tv_status.setText(result.getString("message_code").equals("1")
                                    ? "Payment successful. Transaction ID : " + transactionID : result.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are turned into a readable line by
                // StringConstants.ErrorMessage.
                tv_status.setText(StringConstants.ErrorMessage(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringConstants.inputUserId, userid);
                params.put(StringConstants.inputPassword, password);
                // String.valueOf gives the same form as the display, so 500 is sent as "500.0".
                params.put(StringConstants.inputPaidAmount, String.valueOf(amount));
                params.put(StringConstants.inputPaymentDate, today);
                params.put(StringConstants.inputPaymentType, paymentType);
                // The plan is recorded as starting on the day of payment.
                params.put(StringConstants.inputPlStartDate, today);
                params.put(StringConstants.inputTransactionID, transactionID);
                return params;
            }
        };
        // Each tap builds its own request queue.
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
