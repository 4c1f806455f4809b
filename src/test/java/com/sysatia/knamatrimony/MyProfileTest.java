/*
 * Walks member 1's own screens from the drawer: profile and album, horoscope view and download,
 * and email and mobile OTP verification. The OTP tests read the code the server last sent from the
 * store's lastOtp and type it in, just as a member would copy it from the mail or SMS. The
 * horoscope test then logs in as member 9, who has none, by rewriting the stored login and
 * starting the screen directly.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyProfileTest extends AppTest {

    @Test
    public void myProfileAlbumAndMembership() {
        HomePageActivity home = home();
        drawer(home, "My Profile");
        MyProfileActivity profile = next(home, MyProfileActivity.class);
        // The name and the album count are waited for together, so no check runs while only one of
        // them has loaded.
        waitFor("the profile and album", () -> text(profile, R.id.text_name).equals("Arun Kumar") && text(profile, R.id.text_album_count).equals("3"));
        // Profile id, education, occupation and primary contact are joined with spaces into a
        // single assertion.
        assertEquals("KNA1001 B.E / B.Tech Infosys 9840001111", text(profile, R.id.text_profile_id) + " " + text(profile, R.id.text_education)
                + " " + text(profile, R.id.text_occupation_detail) + " " + text(profile, R.id.text_primary_contact));
        assertEquals("Thursday Tamil, English Karur", text(profile, R.id.text_dayofbirth) + " " + text(profile, R.id.text_languages)
                + " " + text(profile, R.id.text_native_district));
        profile.findViewById(R.id.button_membership).performClick();
        // The Membership button on the profile must start MembershipActivity.
        next(profile, MembershipActivity.class);

        drawer(home, "My Album");
        MyGalleryNewActivity album = next(home, MyGalleryNewActivity.class);
        LinearLayout photos = album.findViewById(R.id.layout_gallery);
        waitFor("the album", () -> photos.getChildCount() > 0);
        // The album shows exactly three photos, and the last of them is an ImageView.
        assertEquals(3, photos.getChildCount());
        assertTrue(photos.getChildAt(2) instanceof ImageView);
    }

    @Test
    public void myHoroscopeIsShownAndDownloadedAndAMemberWithoutOneHasNone() {
        // Storage permission is granted at the start, so both download taps in this test may save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomePageActivity home = home();
        drawer(home, "My Horoscope");
        MyHoroscopeActivity horoscope = next(home, MyHoroscopeActivity.class);
        TouchImageView image = horoscope.findViewById(R.id.image_big);
        // the stand-in's horoscope is 160 px wide, the placeholder 4
        waitFor("the horoscope image", () -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 160);
        horoscope.findViewById(R.id.text_download_horoscope).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Arun Kumar_KNA1001.png");
        // The toast names the full saved path, so it marks the end of the download; only then is
        // the file's size checked.
        waitFor("the download", () -> ("Saved to " + saved.getPath()).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(saved.length() > 0);

        // Keerthana has no horoscope: nothing is shown, and nothing is downloaded.
        loggedInAs("9", "KNA1009", "keerthana@109");
        MyHoroscopeActivity none = start(MyHoroscopeActivity.class);
        waitFor("the answer", () -> "There is no horoscope for this profile".equals(ShadowToast.getTextOfLatestToast()));
        none.findViewById(R.id.text_download_horoscope).performClick();
        // One second of looper time gives any download the chance to run before the test checks
        // that no file was written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(new File(saved.getParentFile(), "Keerthana_KNA1009.png").exists());
    }

    @Test
    public void emailAndMobileAreVerifiedWithTheSentOtp() {
        HomePageActivity home = home();
        drawer(home, "Email Verification");
        EmailOTPVerificationActivity email = next(home, EmailOTPVerificationActivity.class);
        waitFor("the email status", () -> text(email, R.id.text_status).equals("Not Verified"));
        email.findViewById(R.id.text_send_otp).performClick();
        // The same text view changes from sending the OTP to verifying it, so the second tap on it
        // submits the code.
        waitFor("the OTP mail", () -> text(email, R.id.text_send_otp).equals("Verify OTP"));
        ((EditText) email.findViewById(R.id.edittext_otp)).setText(server.store().lastOtp("arun1@example.com"));
        email.findViewById(R.id.text_send_otp).performClick();
        // After verifying, the screen finishes and starts itself again; next picks up that
        // restart, which must then show Verified.
        waitFor("the verification", email::isFinishing);
        EmailOTPVerificationActivity verified = next(email, EmailOTPVerificationActivity.class);
        waitFor("the verified email", () -> text(verified, R.id.text_status).equals("Verified"));

        drawer(home, "Mobile Verification");
        MobileOTPVerificationActivity mobile = next(home, MobileOTPVerificationActivity.class);
        waitFor("the mobile status", () -> text(mobile, R.id.text_primary_status).equals("Not Verified"));
        mobile.findViewById(R.id.text_primary_otp_verify).performClick();
        waitFor("the OTP SMS", () -> text(mobile, R.id.text_primary_otp_verify).equals("Verify OTP"));
        ((EditText) mobile.findViewById(R.id.edittext_primary_otp)).setText(server.store().lastOtp("9840001111"));
        mobile.findViewById(R.id.text_primary_otp_verify).performClick();
        waitFor("the verification", mobile::isFinishing);
        MobileOTPVerificationActivity verifiedMobile = next(mobile, MobileOTPVerificationActivity.class);
        waitFor("the verified mobile", () -> text(verifiedMobile, R.id.text_primary_status).equals("Verified"));
        // Both verifications must be stored on member 1 as "yes".
        assertEquals("yes yes", server.store().member("1").get("email_verified") + " " + server.store().member("1").get("mobile_verified"));
    }
}
