/*
 * Fetches the membership plans once on creation and lists one line of text per plan; tapping a
 * line starts PaymentTransactionActivity with that plan's amount and id. The plans list and the
 * adapter's texts are filled in the same loop and in the same order, so a row position indexes
 * straight into plans. Two buttons open KammaSangamamActivity and PhotosAdActivity directly. The
 * request sends the stored user id and password, which default to "0".
 */
package com.sysatia.knamatrimony;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the membership plans; a chosen plan, or one of the two offers, goes on to payment.
 */
public class MembershipActivity extends AppCompatActivity {

    ListView listPlans;
    /**
     * Holds the raw plan objects in display order and serves as the lookup for row clicks; only
     * the plan response fills it.
     */
    List<JSONObject> plans = new ArrayList<>();
    SharedPreferences preferences;
    String userid, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership);
        listPlans = (ListView) findViewById(R.id.list_membership);
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE);
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");

        listPlans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent(MembershipActivity.this, PaymentTransactionActivity.class);
                    // The amount is sent on as a double, so "1500" becomes 1500.0; PaymentType
                    // carries the plan's id string.
                    intent.putExtra("Amount", Double.parseDouble(plans.get(position).getString("amount")));
                    intent.putExtra("PaymentType", plans.get(position).getString("id"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        getMembershipPlans();
    }

    public void getMembershipPlans() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, StringConstants.mainUrl + StringConstants.membershipUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("Response", response);
                        try {
                            // Expects result.membership as an array. Each element needs plan_name,
                            // amount, validity, contacts and horoscopes, or the adapter is never
                            // set.
                            JSONArray planArray = new JSONObject(response).getJSONObject("result").getJSONArray("membership");
                            List<String> planTexts = new ArrayList<>();
                            for (int i = 0; i < planArray.length(); i++) {
                                JSONObject plan = planArray.getJSONObject(i);
                                plans.add(plan);
                                // For example, plan_name "Gold", amount "1500", validity "90",
                                // contacts "50" and horoscopes "50" read "Gold : Rs. 1500 for 90
                                // days, 50 contacts, 50 horoscopes".
                                planTexts.add(plan.getString("plan_name") + " : Rs. " + plan.getString("amount") + " for "
                                        + plan.getString("validity") + " days, " + plan.getString("contacts") + " contacts, "
                                        + plan.getString("horoscopes") + " horoscopes");
                            }
                            listPlans.setAdapter(new ArrayAdapter<>(MembershipActivity.this, android.R.layout.simple_list_item_1, planTexts));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only reach the log, and the list simply stays empty.
                Log.e("Membership", String.valueOf(StringConstants.ErrorMessage(error)));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Sent under inputLoginUserId rather than the inputUserId key that the forms use.
                params.put(StringConstants.inputLoginUserId, userid);
                params.put(StringConstants.inputPassword, password);
                return params;
            }
        };
        // Each call makes a new queue.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }

    public void gotoKammaSangamam(View view) {
        startActivity(new Intent(this, KammaSangamamActivity.class));
    }

    public void gotoPhotosAd(View view) {
        startActivity(new Intent(this, PhotosAdActivity.class));
    }
}
