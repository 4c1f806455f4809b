package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartJobsTest extends AppTest {

    @Test
    public void introSlidesLeadToLogin() {
        Introduction1Activity intro1 = start(Introduction1Activity.class);
        intro1.findViewById(R.id.button_next).performClick();
        Introduction2Activity intro2 = next(intro1, Introduction2Activity.class);
        intro2.findViewById(R.id.button_next).performClick();
        Introduction3Activity intro3 = next(intro2, Introduction3Activity.class);
        intro3.findViewById(R.id.button_next).performClick();
        next(intro3, LoginActivity.class);
    }

    @Test
    public void loginOpensTheDashboard() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edittext_username)).setText("KNA1001");
        ((EditText) login.findViewById(R.id.edittext_password)).setText("arun@101");
        login.findViewById(R.id.button_login).performClick();
        waitFor("login", login::isFinishing);
        HomePageActivity home = next(login, HomePageActivity.class);
        assertEquals("1", pref(StringConstants.prefUserID));
        assertEquals("KNA1001", pref(StringConstants.prefUserProfileID));
        waitForText(home, "Members Viewed You");
        System.out.println(screenText(home));
    }
}
