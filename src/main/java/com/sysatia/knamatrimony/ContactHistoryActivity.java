package com.sysatia.knamatrimony;

import android.os.Bundle;

/**
 * The contacts the member has viewed: the horoscope history screen on the contact history list.
 */
public class ContactHistoryActivity extends HoroscopeHistoryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        listUrl = StringConstants.contactedProfilesUrl;
        listName = "Contect History";
        super.onCreate(savedInstanceState);
        tv_updated_message.setText("Contact History");
    }
}
