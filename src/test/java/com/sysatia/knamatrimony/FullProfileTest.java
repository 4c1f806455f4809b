/*
 * Drives another member's full profile screen as member 1, who is made paid or left unpaid by
 * recording a payment in the test server's store, and who reaches the profile through the Recently
 * Joined list in the drawer. Each test reads the screen and its dialogs, then confirms the outcome
 * in the server store (shortlists, interests, remaining view counts) or on disk (the saved
 * horoscope image). viewProfile is the path most tests share. dialogMessage and yes read and
 * accept whichever dialog was shown last, so each one must be called right after the tap that
 * opens its dialog.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FullProfileTest extends AppTest {

    @Test
    public void paidMemberShortlistsSendsInterestAndViewsContactAndHoroscope() {
        // next takes the ProfileFullViewActivity that the row's View Profile tap asked for, and
        // waitForText lets the main looper run until the profile's answer has filled in the name.
        ProfileFullViewActivity full = next(viewProfile(true, "KNA1010"), ProfileFullViewActivity.class);
        waitForText(full, "Meena Kumari");
        // screenText puts each shown text on its own line, so a label followed by its value
        // appears as two consecutive lines.
        assertTrue(screenText(full).contains("Occupation\nBank Officer\n"));
        assertEquals("40, Kamarajar Salai, Madurai, Madurai - 610130", text(full, R.id.text_living_address));
        // Four fields are joined with single spaces so that one assertion covers day of birth,
        // languages, blood group and native district together.
        assertEquals("Wednesday Tamil, Telugu O- Namakkal", text(full, R.id.text_dayofbirth) + " " + text(full, R.id.text_languages)
                + " " + text(full, R.id.text_blood_group) + " " + text(full, R.id.text_native_district));

        // The first tap adds the shortlist without asking; the second tap opens a confirmation,
        // which yes accepts before the removal is awaited in the store.
        full.findViewById(R.id.layout_shortlist).performClick();
        waitForText(full, "Shortlisted");
        assertTrue(server.store().sent("shortlist", "1").contains("KNA1010"));
        full.findViewById(R.id.layout_shortlist).performClick();
        yes();
        waitFor("shortlist removed", () -> !server.store().sent("shortlist", "1").contains("KNA1010"));

        // Ticking the second radio button picks the message that the store later holds for this
        // interest, "Please contact me".
        full.findViewById(R.id.layout_send_interest).performClick();
        Dialog interest = ShadowDialog.getLatestDialog();
        ((RadioButton) interest.findViewById(R.id.radio_message2)).setChecked(true);
        interest.findViewById(R.id.button_submit).performClick();
        waitForText(full, "Interest Sent");
        assertEquals("Please contact me", server.store().interestMessage("1", "KNA1010"));
        full.findViewById(R.id.layout_send_interest).performClick();
        yes();
        waitFor("interest removed", () -> server.store().interestMessage("1", "KNA1010") == null);

        full.findViewById(R.id.button_view_contact).performClick();
        // The contact dialog is filled in asynchronously, so the test waits until the latest
        // dialog contains the primary contact view before it reads any field.
        waitFor("contact dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.text_primary_contact) != null);
        assertEquals("9840011110", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_primary_contact)).getText().toString());
        assertEquals("40, Kamarajar Salai, Madurai, Madurai - 610130", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_address)).getText().toString());
        // Nineteen left means that this single view was counted once against the plan that
        // viewProfile recorded.
        assertEquals(19, server.store().remainingContacts("1"));

        full.findViewById(R.id.button_view_horoscope).performClick();
        // The latest dialog holding a TouchImageView as image_big is the sign that the horoscope
        // dialog has opened.
        waitFor("horoscope dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.image_big) instanceof TouchImageView);
        assertEquals(19, server.store().remainingHoroscopes("1"));
        // The permission is granted before the download is tapped, so that the save can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_download_horoscope).performClick();
        // The expected file name is the member's name and profile id joined by an underscore,
        // placed in the public Pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Meena Kumari_KNA1010.png");
        // length() is 0 while the file does not exist yet, so this waits until the image has
        // actually been written.
        waitFor("horoscope saved", () -> saved.length() > 0);
    }

    @Test
    public void albumShowsThePhotosAndAMemberWithoutHoroscopeSaysSo() {
        ProfileFullViewActivity full = next(viewProfile(true, "KNA1012"), ProfileFullViewActivity.class);
        waitForText(full, "Lavanya");
        full.findViewById(R.id.button_view_horoscope).performClick();
        // KNA1012 has no horoscope, so the refusal dialog appears as soon as the button is tapped
        // and is read without waiting.
        assertEquals("There is no horoscope for this profile", dialogMessage());
        full.findViewById(R.id.layout_gallery).performClick();
        GalleryNewActivity gallery = next(full, GalleryNewActivity.class);
        assertTrue(screenText(gallery).contains("Lavanya ( KNA1012 )"));
        // The gallery layout gets one child for each photo, three for this member.
        assertEquals(3, ((LinearLayout) gallery.findViewById(R.id.layout_gallery)).getChildCount());
    }

    /** No views left: with no plan in force fullprofile.php gives 0 for both counts. */
    @Test
    public void withoutViewsLeftContactAndHoroscopeAreRefused() {
        loggedInAs("1", "KNA1001", "arun@101");
        // Building the activity directly from a ProfileId extra skips the list, and with it the
        // upgrade prompt that unpaid members get there.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFullViewActivity.class).putExtra("ProfileId", "KNA1010");
        ProfileFullViewActivity full = Robolectric.buildActivity(ProfileFullViewActivity.class, intent).setup().get();
        waitForText(full, "Meena Kumari");
        full.findViewById(R.id.button_view_contact).performClick();
        assertEquals("Your contacts view count exceeded.", dialogMessage());
        full.findViewById(R.id.button_view_horoscope).performClick();
        assertEquals("Your horoscope download count exceeded.", dialogMessage());
    }

    /** Offline: opening a profile says so, and View Contact waits for a profile to have loaded. */
    @Test
    public void offlineTheProfileSaysSoAndViewContactDoesNothing() throws IOException {
        loggedInAs("1", "KNA1001", "arun@101");
        // Binding to a free port and closing the socket when the try block ends leaves mainUrl
        // pointing at a port where nothing listens, so every request fails to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            StringConstants.mainUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/mapiv1/";
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFullViewActivity.class).putExtra("ProfileId", "KNA1010");
        ProfileFullViewActivity full = Robolectric.buildActivity(ProfileFullViewActivity.class, intent).setup().get();
        waitFor("the error", () -> "Cannot connect to Internet...Please check your connection!".equals(ShadowToast.getTextOfLatestToast()));
        full.findViewById(R.id.button_view_contact).performClick();
        // No profile has loaded, so tapping View Contact shows nothing new and the latest dialog
        // stays closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unpaidMemberIsSentToMembershipInsteadOfTheFullProfile() {
        JustJoinedActivity list = viewProfile(false, "KNA1010");
        // The prompt appears in place of a started activity, because member 1 has no payment
        // recorded in this test.
        assertTrue(dialogMessage().startsWith("To view this profile you need to upgrade membership"));
        yes();
        // Accepting the prompt leads the list to start MembershipActivity.
        next(list, MembershipActivity.class);
    }

    /** Member 1, paid or not, taps the View Profile of the member's row on Recently joined. */
    private JustJoinedActivity viewProfile(boolean paid, String profileId) {
        // The test goes on only if recordPayment returns null; today's date is passed for both
        // dates.
        if (paid) {
            String today = LocalDate.now().toString();
            assertNull(server.store().recordPayment("1", "1", "1500", today, today, "T1"));
        }
        // home() logs member 1 in and waits past the dashboard and its popup before the drawer is
        // used.
        HomePageActivity home = home();
        drawer(home, "Recently Joined Profiles");
        JustJoinedActivity list = next(home, JustJoinedActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerProfiles);
        waitFor("rows", () -> rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only the rows that are laid out, so each row is scrolled to and
            // the looper is idled before its view holder is looked up.
            rows.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.text_matri_id)).getText().toString().equals(profileId)) {
                row.findViewById(R.id.text_view_profile).performClick();
                return list;
            }
        }
        // Reached only when no row on the list shows the wanted profile id.
        throw new AssertionError("no row " + profileId);
    }

    private static String dialogMessage() {
        // android.R.id.message is the message text view of the AlertDialog that was shown last.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handler and anything it posts before the test takes
        // its next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
