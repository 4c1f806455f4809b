/*
 * Shows the photo-advertisement screen and, on the pay action, opens PaymentTransactionActivity
 * with a fixed amount and payment type.
 */
package com.sysatia.knamatrimony;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class PhotosAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_ad);
    }

    public void onBackclicked(View view) {
        onBackPressed();

    }

    public void gotoPaymentPage(View view) {
        Intent i = new Intent(PhotosAdActivity.this, PaymentTransactionActivity.class);
        // Stored as a double extra, so the receiving screen must read it with getDoubleExtra.
        i.putExtra("Amount", 500.00);
        i.putExtra("PaymentType", "photo_add");
        startActivity(i);
    }
}
