/*
 * Static information screen: it inflates its layout and offers a back handler with the single View
 * parameter that XML onClick attributes require.
 */
package com.sysatia.knamatrimony;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AboutKSKActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ksk);
    }

    public void onBackclicked(View view) {
        onBackPressed();
    }
}
