/*
 * Checks the support screens reached from the home page: the alert list and notification settings,
 * Contact Us, Feedback, About Us and sharing the app. Each form test first expects a refusal toast
 * for missing input. It then fills the form and reads the backend store to confirm the submission
 * was saved.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Switch;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SupportTest extends AppTest {

    @Test
    public void bellListsTheAlertsAndSettingsTurnNotificationsOff() {
        HomePageActivity home = home();
        home.findViewById(R.id.layout_notification).performClick();
        // Tapping the bell layout opens the alert list, and the wait for one alert's text confirms
        // it loaded.
        waitForText(next(home, NotificationActivity.class), "Lavanya shortlisted your profile");

        drawer(home, "Notification Settings");
        NotificationSettingActivity settings = next(home, NotificationSettingActivity.class);
        Switch toggle = settings.findViewById(R.id.switch_notification);
        // The switch is enabled only once the current status has loaded, so its checked state is
        // read after that.
        waitFor("the status", toggle::isEnabled);
        assertTrue(toggle.isChecked());
        // Clicking toggles it from on to off, which must store "off" for member 1.
        toggle.performClick();
        waitFor("notifications off", () -> "off".equals(server.store().notification("1")));
    }

    @Test
    public void contactUsAndFeedbackRefuseEmptyFieldsAndStoreTheMessage() {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edittext_username)).setText("KNA1001");
        ((EditText) login.findViewById(R.id.edittext_password)).setText("arun@101");
        login.findViewById(R.id.button_login).performClick();
        waitFor("login", login::isFinishing);
        HomePageActivity home = next(login, HomePageActivity.class);

        drawer(home, "Contact Us");
        NeedAHelpActivity contact = next(home, NeedAHelpActivity.class);
        // Name and phone arrive prefilled from the signed-in member's profile. Only the comment is
        // empty, so the first submit is refused.
        assertEquals("Arun Kumar", ((EditText) contact.findViewById(R.id.edittext_name)).getText().toString());
        assertEquals("9840001111", ((EditText) contact.findViewById(R.id.edittext_phone)).getText().toString());
        contact.findViewById(R.id.button_submit).performClick();
        assertEquals("Please fill in all the fields", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.findViewById(R.id.edittext_comment)).setText("Please call me");
        contact.findViewById(R.id.button_submit).performClick();
        waitFor("the message", contact::isFinishing);
        // get(0) takes the first stored message, which must carry the member's email alongside the
        // comment.
        List<Map<String, String>> messages = server.store().contactMessages();
        assertEquals("arun1@example.com", messages.get(0).get("email_id"));
        assertEquals("Please call me", messages.get(0).get("comment"));

        drawer(home, "Feedback");
        FeedbackActivity feedback = next(home, FeedbackActivity.class);
        feedback.findViewById(R.id.button_submit).performClick();
        assertEquals("Please enter your feedback", ShadowToast.getTextOfLatestToast());
        ((RatingBar) feedback.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) feedback.findViewById(R.id.edittext_comment)).setText("Good app");
        feedback.findViewById(R.id.button_submit).performClick();
        waitFor("the feedback", feedback::isFinishing);
        // The rating of 4 is stored as the string "4" under rank.
        assertEquals("4", server.store().feedback().get(0).get("rank"));
        assertEquals("Good app", server.store().feedback().get(0).get("comment"));
    }

    @Test
    public void aboutUsAndShareApp() {
        HomePageActivity home = home();
        drawer(home, "About Us");
        assertTrue(screenText(next(home, AboutKSKActivity.class)).contains("KNA Matrimony helps members find a life partner"));

        drawer(home, "Share App");
        // Share App starts a chooser wrapping an ACTION_SEND intent, which is read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The shared plain text must contain the store address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));
    }

}
