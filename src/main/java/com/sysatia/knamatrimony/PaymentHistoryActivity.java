/*
 * Shows the signed-in user's payment history. onCreate reads the stored user id and password,
 * POSTs them with Volley to the payment-history endpoint, and fills a summary panel and a
 * RecyclerView from the JSON reply. getPaymentHistory and getPaymentHistory1 parse replies the
 * same way, and onCreate calls getPaymentHistory1. That method reuses the requestQueue field,
 * which onDestroy cancels and stops. The first parsed record supplies the summary dates and
 * counts, and the whole list goes to PaymentsHistoryListAdapter. Entries that carry a "message"
 * key are left out of the list and give the text shown when no paid record exists.
 */
package com.sysatia.knamatrimony;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sysatia.knamatrimony.adapter.PaymentsHistoryListAdapter;
import com.sysatia.knamatrimony.model.PaymentModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentHistoryActivity extends AppCompatActivity {
    /**
     * notpaidMessage is never reset before parsing, so it keeps the text of the last "message"
     * entry seen across all responses on this screen.
     */
    String paymentStatus,reminingContacts,remianingHoroscope,notpaidMessage="";
    TextView tv_viewed_contacts,tv_remaining_contact,tv_viewed_horoscope,tv_remaiing_horoscope,tv_started_date,tv_expire_date,tv_notpaid_message;
    RecyclerView recyclerViewProfiles;
    private RecyclerView.Adapter mAdapter;
    String userid, password;
    /**
     * Replaced with a new list whenever a reply contains "Payment History". Index 0 feeds the
     * summary views and the whole list feeds the adapter.
     */
    List<PaymentModel> paymentModelsList;
    /**
     * Shared field reassigned to a fresh PaymentModel for each array entry, so at any moment it
     * holds only the entry being parsed.
     */
    PaymentModel paymentModel;
    LinearLayout layoutPaymentDetails;
    SharedPreferences preferences;
    /**
     * Created on first use by getPaymentHistory1 and reused by its timeout retries; onDestroy
     * cancels its requests and stops it.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        recyclerViewProfiles=findViewById(R.id.recyclerPaymentHistory);
        preferences = getSharedPreferences(StringConstants.prefMySharedPreference, MODE_PRIVATE);
        // When a preference is missing, both values fall back to "0" and are sent as-is in the
        // request parameters.
        userid = preferences.getString(StringConstants.prefUserID, "0");
        password = preferences.getString(StringConstants.prefUserPassword, "0");
        layoutPaymentDetails=findViewById(R.id.layout_payment_details);
        tv_viewed_contacts=findViewById(R.id.text_used_contacts);
        tv_remaining_contact=findViewById(R.id.text_remaining_contact);
        tv_viewed_horoscope=findViewById(R.id.text_viewed_horoscope);
        tv_remaiing_horoscope=findViewById(R.id.text_remaining_horoscope);
        tv_started_date=findViewById(R.id.text_plan_start_date);
        tv_expire_date=findViewById(R.id.text_expire_date);
        tv_notpaid_message=findViewById(R.id.text_not_paid__message);


        // Every view above must be bound before this call, because the response listener writes to
        // them.
        getPaymentHistory1();
    }

    /**
     * Takes a View so it matches the click-handler signature; it only delegates to the normal
     * back-press handling.
     */
    public void onBackclicked(View view) {
        onBackPressed();

    }

    /**
     * Sends the same request and parses the reply the same way as getPaymentHistory1. It differs
     * in building a new RequestQueue on every call and in testing the timeout text with matches
     * instead of equals.
     */
    public void getPaymentHistory()
    {
        // Declared final so the anonymous success and error listeners can dismiss it.
        final ProgressDialog pDialog= new ProgressDialog(PaymentHistoryActivity.this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // This local queue shadows the requestQueue field, so each call and each retry gets its
        // own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(PaymentHistoryActivity.this);
        StringRequest jsonObjectRequest=new StringRequest(Request.Method.POST,
                StringConstants.mainUrl+StringConstants.paymentHistoryUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String data) {
                        Log.d("Response",data);
                        try {
                            JSONObject response = new JSONObject(data);
                            if (response.has("payment_status")) {
                                paymentStatus = response.getString("payment_status");
                                if(paymentStatus.equals("yes"))
                                {
                                    layoutPaymentDetails.setVisibility(View.VISIBLE);
                                }else
                                {
                                    layoutPaymentDetails.setVisibility(View.GONE);
                                }
                            }

                            if (response.has("Payment History")) {
                                JSONArray paymentDetailsArray = response.getJSONArray("Payment History");
                                paymentModelsList=new ArrayList<>();

                                for (int i=0;i<paymentDetailsArray.length();i++)
                                {
                                    paymentModel=new PaymentModel();
                                    JSONObject curObj=paymentDetailsArray.getJSONObject(i);
                                    if (curObj.has("message"))
                                    {
                                        notpaidMessage=curObj.getString("message");
                                    }else
                                    {
                                        paymentModel.setPaymentDate(curObj.getString("pl_paidDate"));
                                        paymentModel.setPlanStartDate(curObj.getString("pl_startDate"));
                                        paymentModel.setPlanExpireDate(curObj.getString("pl_expireDate"));
                                        paymentModel.setPaidAmount(curObj.getString("pl_amount"));
                                        paymentModel.setPackageName(curObj.getString("pl_name"));
                                        paymentModel.setPaymentID(curObj.getString("id"));

                                        paymentModel.setRemainingContacts(curObj.getString("remaing_profile"));
                                        paymentModel.setRemainingHoroscope(curObj.getString("remaing_horo"));
                                        paymentModel.setTotalContacts(curObj.getString("total_profile"));
                                        paymentModel.setTotalHoroscopes(curObj.getString("total_horo"));

                                        int totalcontact=Integer.parseInt(curObj.getString("total_profile"));
                                        int remainingcontact=Integer.parseInt(curObj.getString("remaing_profile"));
                                        paymentModel.setContactedCount(String.valueOf(totalcontact-remainingcontact));

                                        int totalHoroscope=Integer.parseInt(curObj.getString("total_horo"));
                                        int remainingHoroscope=Integer.parseInt(curObj.getString("remaing_horo"));
                                        paymentModel.setHoroscopeCount(String.valueOf(totalHoroscope-remainingHoroscope));
                                        paymentModelsList.add(paymentModel);
                                    }
                                }

                                if (paymentModelsList.size()>0)
                                {

                                    reminingContacts=paymentModelsList.get(0).getRemainingContacts();
                                    remianingHoroscope=paymentModelsList.get(0).getRemainingHoroscope();

                                    String datePlan=paymentModelsList.get(0).getPlanStartDate();
                                    Date date = null;
                                    try {
                                        date = new SimpleDateFormat("yyyy-MM-dd").parse(datePlan);
                                        String newStr = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                        tv_started_date.setText(newStr);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        tv_started_date.setText(datePlan);
                                    }

                                    String dateExpirePlan=paymentModelsList.get(0).getPlanExpireDate();
                                    try {
                                        date = new SimpleDateFormat("yyyy-MM-dd").parse(dateExpirePlan);
                                        String newString = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                        tv_expire_date.setText(newString);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        tv_expire_date.setText(dateExpirePlan);
                                    }

                                    tv_remaiing_horoscope.setText(remianingHoroscope);
                                    tv_remaining_contact.setText(reminingContacts);

                                    tv_remaining_contact.setText(reminingContacts);

                                    int total=Integer.parseInt(paymentModelsList.get(0).getTotalHoroscopes());
                                    int remaining=Integer.parseInt(remianingHoroscope);
                                    int viewedHoroscope=(total-remaining);
                                    tv_viewed_horoscope.setText(String.valueOf(viewedHoroscope));

                                    total=Integer.parseInt(paymentModelsList.get(0).getTotalContacts());
                                    remaining=Integer.parseInt(reminingContacts);
                                    int viewedContact=(total-remaining);

                                    tv_viewed_contacts.setText(String.valueOf(viewedContact));

                                }else
                                {
                                    tv_notpaid_message.setVisibility(View.VISIBLE);
                                    tv_notpaid_message.setText(notpaidMessage);
                                }

                                mAdapter=new PaymentsHistoryListAdapter(PaymentHistoryActivity.this, paymentModelsList);

                                LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(getApplicationContext());

                                recyclerViewProfiles.setLayoutManager(mGridLayoutManager);
                                recyclerViewProfiles.setAdapter(mAdapter);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // retry when the request timed out
                        String Message = StringConstants.ErrorMessage(error);
                        // matches checks the whole message against the text used as a regular
                        // expression. Only a match starts another call; other errors just leave
                        // the dialog closed.
                        if (Message.matches("Connection TimeOut! Please check your internet connection.")) {
                            getPaymentHistory();
                        }
                    }
                }){
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put(StringConstants.inputUserId,userid );
                        params.put("password",password );
                        return params;
                    }
                };
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Shows a loading dialog, queues a POST with the stored credentials, and on reply updates the
     * status layout, the summary views and the list. A timeout calls this method again.
     */
    public void getPaymentHistory1()
    {
        // Each call, including each retry, creates and shows its own dialog, which its two
        // listeners close.
        final ProgressDialog pDialog= new ProgressDialog(PaymentHistoryActivity.this);
        pDialog.setMessage("Loading..");
        pDialog.setTitle("");
        pDialog.show();
        // Creating the queue only once lets every retry share it and gives onDestroy a single
        // queue to cancel.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(PaymentHistoryActivity.this);
        }
      StringRequest stringRequest=new StringRequest(Request.Method.POST,
                StringConstants.mainUrl+StringConstants.paymentHistoryUrl ,
              new Response.Listener<String>() {
                    @Override
                    public void onResponse(String data) {
                        Log.d("Response",data);
                        try {
                            JSONObject response = new JSONObject(data);
                            // When payment_status is absent, the details layout keeps its current
                            // visibility. Any value other than exactly "yes" hides it.
                            if (response.has("payment_status")) {
                                paymentStatus = response.getString("payment_status");
                                if(paymentStatus.equals("yes"))
                                {
                                    layoutPaymentDetails.setVisibility(View.VISIBLE);
                                }else
                                {
                                    layoutPaymentDetails.setVisibility(View.GONE);
                                }
                            }

                            // Without this key the reply changes only the status layout; the list,
                            // summary and adapter stay as they were.
                            if (response.has("Payment History")) {
                                JSONArray paymentDetailsArray = response.getJSONArray("Payment History");
                                paymentModelsList=new ArrayList<>();

                                for (int i=0;i<paymentDetailsArray.length();i++)
                                {
                                    paymentModel=new PaymentModel();
                                    JSONObject curObj=paymentDetailsArray.getJSONObject(i);
                                    // An entry with a "message" key counts as the not-paid notice:
                                    // its text is kept and the entry is not added to the list,
                                    // even if it has plan fields.
                                    if (curObj.has("message"))
                                    {
                                        notpaidMessage=curObj.getString("message");
                                    }else
                                    {
                                        // getString throws JSONException for a missing key. That
                                        // abandons the rest of this reply, skips the summary and
                                        // adapter, and falls through to the dialog dismissal.
                                        paymentModel.setPaymentDate(curObj.getString("pl_paidDate"));
                                        paymentModel.setPlanStartDate(curObj.getString("pl_startDate"));
                                        paymentModel.setPlanExpireDate(curObj.getString("pl_expireDate"));
                                        paymentModel.setPaidAmount(curObj.getString("pl_amount"));
                                        paymentModel.setPackageName(curObj.getString("pl_name"));
                                        paymentModel.setPaymentID(curObj.getString("id"));

                                        paymentModel.setRemainingContacts(curObj.getString("remaing_profile"));
                                        paymentModel.setRemainingHoroscope(curObj.getString("remaing_horo"));
                                        paymentModel.setTotalContacts(curObj.getString("total_profile"));
                                        paymentModel.setTotalHoroscopes(curObj.getString("total_horo"));

                                        // Used count is total minus remaining: with total_profile
                                        // "50" and remaing_profile "38", the contacted count
                                        // stored is "12". The horoscope count below works the same
                                        // way.
                                        int totalcontact=Integer.parseInt(curObj.getString("total_profile"));
                                        int remainingcontact=Integer.parseInt(curObj.getString("remaing_profile"));
                                        paymentModel.setContactedCount(String.valueOf(totalcontact-remainingcontact));

                                        int totalHoroscope=Integer.parseInt(curObj.getString("total_horo"));
                                        int remainingHoroscope=Integer.parseInt(curObj.getString("remaing_horo"));
                                        paymentModel.setHoroscopeCount(String.valueOf(totalHoroscope-remainingHoroscope));
                                        paymentModelsList.add(paymentModel);
                                    }
                                }

                                // Only the first parsed record drives the summary panel; later
                                // records appear only in the list.
                                if (paymentModelsList.size()>0)
                                {

                                    reminingContacts=paymentModelsList.get(0).getRemainingContacts();
                                    remianingHoroscope=paymentModelsList.get(0).getRemainingHoroscope();

                                    String datePlan=paymentModelsList.get(0).getPlanStartDate();
                                    Date date = null;
                                    try {
                                        // Turns yyyy-MM-dd text into dd-MM-yyyy, keeping the day,
                                        // month and year. If parsing throws ParseException, the
                                        // raw server string is shown instead.
                                        date = new SimpleDateFormat("yyyy-MM-dd").parse(datePlan);
                                        String newStr = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                        tv_started_date.setText(newStr);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        tv_started_date.setText(datePlan);
                                    }

                                    // The expiry date goes through the same reformat and fallback,
                                    // with each value handled on its own, so a bad start date does
                                    // not affect it.
                                    String dateExpirePlan=paymentModelsList.get(0).getPlanExpireDate();
                                    try {
                                        date = new SimpleDateFormat("yyyy-MM-dd").parse(dateExpirePlan);
                                        String newString = new SimpleDateFormat("dd-MM-yyyy").format(date);
                                        tv_expire_date.setText(newString);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        tv_expire_date.setText(dateExpirePlan);
                                    }

                                    // Remaining counts are shown exactly as the server sent them,
                                    // without parsing.
                                    tv_remaiing_horoscope.setText(remianingHoroscope);
                                    tv_remaining_contact.setText(reminingContacts);

                                    tv_remaining_contact.setText(reminingContacts);

                                    // Recomputes the viewed counts from the first record's total
                                    // and remaining strings. This is the same subtraction already
                                    // stored in the model as the contacted and horoscope counts.
                                    int total=Integer.parseInt(paymentModelsList.get(0).getTotalHoroscopes());
                                    int remaining=Integer.parseInt(remianingHoroscope);
                                    int viewedHoroscope=(total-remaining);
                                    tv_viewed_horoscope.setText(String.valueOf(viewedHoroscope));

                                    total=Integer.parseInt(paymentModelsList.get(0).getTotalContacts());
                                    remaining=Integer.parseInt(reminingContacts);
                                    int viewedContact=(total-remaining);

                                    tv_viewed_contacts.setText(String.valueOf(viewedContact));

                                }else
                                {
                                    // With no paid records, shows the last collected message. If
                                    // this reply had none, it shows whatever notpaidMessage held
                                    // from earlier.
                                    tv_notpaid_message.setVisibility(View.VISIBLE);
                                    tv_notpaid_message.setText(notpaidMessage);
                                }

                                // The adapter and layout manager are installed even for an empty
                                // list, replacing any set by an earlier reply.
                                mAdapter=new PaymentsHistoryListAdapter(PaymentHistoryActivity.this, paymentModelsList);

                                LinearLayoutManager mGridLayoutManager = new LinearLayoutManager(getApplicationContext());

                                recyclerViewProfiles.setLayoutManager(mGridLayoutManager);
                                recyclerViewProfiles.setAdapter(mAdapter);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after a parsed reply and after a caught JSONException, so the
                        // dialog closes in both cases.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog closes before any retry because the retry shows a dialog of
                        // its own.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // retry when the request timed out
                        String Message = StringConstants.ErrorMessage(error);
                        // Any other error only closes the dialog and leaves the views as they
                        // were.
                        if (Message.equals("Connection TimeOut! Please check your internet connection.")) {
                            // Each timeout starts a new request and dialog, until the screen is left.
                            getPaymentHistory1();
                        }
                    }
                }){
                  @Override
                  protected Map<String, String> getParams() {
                      Map<String, String> params = new HashMap<>();
                      params.put(StringConstants.inputUserId,userid );
                      params.put("password",password );
                      return params;
                  }
              };
        requestQueue.add(stringRequest);

    }

    @Override
    protected void onDestroy() {
        // cancelAll with a filter that always returns true cancels every queued or running
        // request, so none of their listeners are delivered. That ends the timeout retry chain
        // started from this queue. stop then halts the queue's dispatcher threads.
        if (requestQueue != null) {
            requestQueue.cancelAll(request -> true);
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
