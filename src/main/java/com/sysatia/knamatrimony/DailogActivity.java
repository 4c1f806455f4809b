/*
 * Shows a popup screen with the message passed in the PopupMessage intent extra, plus a cancel
 * button that closes it.
 */
package com.sysatia.knamatrimony;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class DailogActivity extends AppCompatActivity {

    Button b_cancel;
    TextView tv_popup_message;
    String popupMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dashboard_popup_message);

        tv_popup_message = (TextView) findViewById(R.id.text_popup_message);
        b_cancel = (Button) findViewById(R.id.button_cancel);

        // The text is set only when an intent exists, and getStringExtra returns null if the
        // PopupMessage extra is absent.
        if (getIntent() != null) {
            popupMessage = getIntent().getStringExtra("PopupMessage");
            tv_popup_message.setText(popupMessage);
        }

        b_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() requests the close first, and then the standard back handling runs.
                finish();
                onBackPressed();
            }
        });
    }
}
