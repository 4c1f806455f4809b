/*
 * Shows a static screen whose buttons either go back or open PaymentTransactionActivity for a 500
 * "book" payment.
 */
package com.sysatia.knamatrimony;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class KammaSangamamActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kamma_sangamam);
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }


    public void gotoPaymentPage(View view) {
        Intent intent= new Intent(KammaSangamamActivity.this,PaymentTransactionActivity.class);
        // 500.00 is a double literal, so the extra is stored as a double and must be read back
        // with getDoubleExtra.
        intent.putExtra("Amount",500.00);
        intent.putExtra("PaymentType","book");
        // This activity is not finished, so pressing back from the payment screen returns here.
        startActivity(intent);
    }
}
