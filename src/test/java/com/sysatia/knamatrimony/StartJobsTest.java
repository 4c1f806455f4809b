/*
 * Walks the app's main journeys: intro slides, login and logout, the dashboard with its one-time
 * popup and unread badge, actions on a matched profile, the bottom-navigation tabs, and paging on
 * the Matches tab's recently joined page. Tests act through views as a member would. Each screen
 * fills itself from asynchronous requests, so the tests wait on texts, badges or the backend
 * store. Two tests hold the store's monitor so that answers arrive only after the home page is
 * destroyed. The view, page and texts helpers flatten a Matches child page into one
 * newline-separated string that the waits match against.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysatia.knamatrimony.fragments.DashboardFragment;
import com.sysatia.knamatrimony.fragments.HoroscopeHistoryFragment;
import com.sysatia.knamatrimony.fragments.InterestSentFragment;
import com.sysatia.knamatrimony.fragments.JustJoinedFragment;
import com.sysatia.knamatrimony.fragments.MatchesFragment;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartJobsTest extends AppTest {

    @Test
    public void introSlidesLeadToLogin() {
        Introduction1Activity intro1 = start(Introduction1Activity.class);
        // Next chains slide 1 to slide 2 to slide 3 to login.
        intro1.findViewById(R.id.button_next).performClick();
        Introduction2Activity intro2 = next(intro1, Introduction2Activity.class);
        intro2.findViewById(R.id.button_next).performClick();
        Introduction3Activity intro3 = next(intro2, Introduction3Activity.class);
        intro3.findViewById(R.id.button_next).performClick();
        next(intro3, LoginActivity.class);
        // The login button on each slide must open LoginActivity and finish that slide.
        for (Class<? extends Activity> slide : List.of(Introduction1Activity.class, Introduction2Activity.class, Introduction3Activity.class)) {
            Activity intro = start(slide);
            intro.findViewById(R.id.button_login).performClick();
            next(intro, LoginActivity.class);
            assertTrue(intro.isFinishing());
        }
    }

    @Test
    public void loginRefusesBadInputThenOpensHomeAndLogsOut() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.button_login).performClick();
        // The empty-field refusal is shown synchronously, so it is asserted without waiting.
        assertEquals("Please enter your user name and password", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.edittext_username)).setText("KNA1001");
        ((EditText) login.findViewById(R.id.edittext_password)).setText("arun@102");
        login.findViewById(R.id.button_login).performClick();
        // A wrong password is refused only after the backend answers, so this waits. No user id
        // may be saved on refusal.
        waitFor("refusal", () -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(pref(StringConstants.prefUserID));

        ((EditText) login.findViewById(R.id.edittext_password)).setText("arun@101");
        login.findViewById(R.id.button_login).performClick();
        // A successful login finishes the login screen and starts HomePageActivity, after saving
        // the id, profile id and password checked below.
        waitFor("login", login::isFinishing);
        HomePageActivity home = next(login, HomePageActivity.class);
        assertEquals("1", pref(StringConstants.prefUserID));
        assertEquals("KNA1001", pref(StringConstants.prefUserProfileID));
        assertEquals("arun@101", pref(StringConstants.prefUserPassword));

        drawer(home, "Logout");
        // Logout first asks for confirmation, and nothing is cleared until its positive button is
        // pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Logout?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's work before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(pref(StringConstants.prefUserID));
        assertNull(pref(StringConstants.prefUserPassword));
        assertTrue(home.isFinishing());
        next(home, LoginActivity.class);
    }

    @Test
    public void dashboardShowsSectionsPopupOnceAndUnreadBadge() {
        loggedInAs("1", "KNA1001", "arun@101");
        HomePageActivity home = start(HomePageActivity.class);
        waitForText(home, "5 Members Viewed You");
        assertTrue(screenText(home).contains("Lavanya"));
        TextView badge = home.findViewById(R.id.text_notification_count);
        // The badge shows the member's unread alert count from the backend, 16 here.
        waitFor("badge", () -> badge.getText().toString().equals("16"));
        // The dashboard starts DailogActivity as its welcome popup once its data has arrived.
        DailogActivity popup = next(home, DailogActivity.class);
        assertTrue(screenText(popup).contains("Welcome to KNA Matrimony!"));
        popup.findViewById(R.id.button_cancel).performClick();
        assertTrue(popup.isFinishing());

        // Opened again: the alerts are still unread, and the message already seen is not shown again.
        HomePageActivity again = start(HomePageActivity.class);
        TextView badgeAgain = again.findViewById(R.id.text_notification_count);
        waitFor("badge again", () -> badgeAgain.getText().toString().equals("16"));
        assertNull(shadowOf(again).getNextStartedActivity());

        // Lavanya views his profile: the Home tab adds her view to the unread alerts.
        loggedInAs("12", "KNA1012", "lavanya@112");
        Intent view = new Intent(RuntimeEnvironment.getApplication(), ProfileFullViewActivity.class).putExtra("ProfileId", "KNA1001");
        waitForText(Robolectric.buildActivity(ProfileFullViewActivity.class, view).setup().get(), "Arun Kumar");
        loggedInAs("1", "KNA1001", "arun@101");
        ((BottomNavigationView) again.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_home);
        waitForText(again, "6 Recently Joined Profiles");
        // Reselecting Home reloads the count, which goes from 16 to 17 for the one new view.
        waitFor("badge on Home", () -> badgeAgain.getText().toString().equals("17"));
    }

    /** The dashboard's answer arrives after the home page has gone: its popup waits for the next time. */
    @Test
    public void dashboardAnswerAfterTheHomePageIsLeftKeepsThePopupForNextTime() {
        loggedInAs("1", "KNA1001", "arun@101");
        ActivityController<HomePageActivity> home;
        synchronized (server.store()) { // the backend answers when this block ends
            // Both setup and destroy happen while the store is held, so the dashboard's answer is
            // handled only after the activity is destroyed.
            home = Robolectric.buildActivity(HomePageActivity.class).setup();
            home.pause().stop().destroy();
        }
        TextView badge = home.get().findViewById(R.id.text_notification_count);
        // The late answer still sets the badge on the destroyed activity.
        waitFor("badge", () -> badge.getText().toString().equals("16"));
        // The popup message is not saved as seen, which is why the next home page still starts
        // DailogActivity.
        assertNull(pref(StringConstants.prefPopupMessage));
        HomePageActivity again = start(HomePageActivity.class);
        waitFor("popup", () -> shadowOf(again).peekNextStartedActivity() != null);
        next(again, DailogActivity.class);
    }

    @Test
    public void paidMemberShortlistsAndSendsInterestFromTheDashboard() {
        // Both date arguments are today, so member 1 holds a payment when the dashboard loads. The
        // test requires recordPayment to return null.
        String today = LocalDate.now().toString();
        assertNull(server.store().recordPayment("1", "1", "1500", today, today, "T1"));
        HomePageActivity home = home();
        RecyclerView rows = home.findViewById(R.id.recyclerview_matched_profiles);
        // The adapter is set only when the answer arrives. Idling once more lays out the rows, so
        // position 0 has a view holder.
        waitFor("rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // The first row's matri id names the partner, and the stored shortlist and interest are
        // looked up by it.
        String partner = ((TextView) row.findViewById(R.id.text_matri_id)).getText().toString();
        row.findViewById(R.id.text_shortlist).performClick();
        waitFor("shortlisted", () -> server.store().sent("shortlist", "1").contains(partner));

        row.findViewById(R.id.text_send_inerest).performClick();
        Dialog interest = ShadowDialog.getLatestDialog();
        // The stored interest message must equal this radio button's label, trimmed.
        RadioButton message = interest.findViewById(R.id.radio_message2);
        message.setChecked(true);
        interest.findViewById(R.id.button_submit).performClick();
        waitFor("interest", () -> message.getText().toString().trim().equals(server.store().interestMessage("1", partner)));
    }

    @Test
    public void bottomNavigationOpensEachTab() {
        HomePageActivity home = home();
        BottomNavigationView nav = home.findViewById(R.id.bottom_nav_view);
        nav.setSelectedItemId(R.id.navigation_home);
        waitForText(home, "6 Recently Joined Profiles");
        RecyclerView sections = home.findViewById(R.id.recyclerview_welcome_profile);
        // Scrolling to the end must bring the section count to three, and the second section's
        // header must then show five matching profiles.
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        waitFor("second section", () -> sections.getAdapter().getItemCount() == 3);
        sections.scrollToPosition(1);
        waitForText(home, "5 Matching Profiles");

        nav.setSelectedItemId(R.id.navigation_matches);
        waitFor("matches", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MatchesFragment);
        ViewPager pager = home.findViewById(R.id.pager);
        // (?s) lets . match the newline that texts puts after each TextView, so the header and the
        // name may sit in different views.
        waitFor("recently joined page", () -> page(home, JustJoinedFragment.class).matches("(?s).*6 Recently Joined Profiles.*Lavanya.*"));
        pager.setCurrentItem(1);
        // Including "\n" checks that the name and the id are consecutive TextViews.
        waitFor("interest sent page", () -> page(home, InterestSentFragment.class).contains("Keerthana\nKNA1009"));
        pager.setCurrentItem(2);
        waitFor("horoscope page", () -> page(home, HoroscopeHistoryFragment.class).contains("Sowmya Devi\nKNA1011"));
        drawer(home, "Dashboard");
        waitFor("dashboard", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof DashboardFragment);

        nav.setSelectedItemId(R.id.navigation_search);
        // Search and Notifications start activities instead of swapping a fragment into the frame.
        next(home, ProfileSearchActivity.class);
        nav.setSelectedItemId(R.id.navigation_notifications);
        next(home, NotificationSettingActivity.class);
    }

    @Test
    public void recentlyJoinedPageLoadsItsLastPageAgainWhenShownAgain() {
        HomePageActivity home = home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_matches);
        waitFor("matches", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MatchesFragment);
        ViewPager pager = home.findViewById(R.id.pager);
        View shown = null;
        // Two passes: the second checks that the recreated page loads its data again and can still
        // page to the end.
        for (int time = 0; time < 2; time++) {
            View before = shown;
            // before is compared by identity, so the second pass waits for a new view rather than
            // the one kept from the first pass.
            waitFor("recently joined page", () -> view(home, JustJoinedFragment.class) != before && page(home, JustJoinedFragment.class).contains("Lavanya"));
            shown = view(home, JustJoinedFragment.class);
            RecyclerView list = shown.findViewById(R.id.recyclerProfiles);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor("its last page", () -> page(home, JustJoinedFragment.class).contains("Priya Lakshmi"));
            // The false argument turns off the scroll animation, so the page switch happens at
            // once.
            pager.setCurrentItem(2, false); // two pages away, its view is dropped
            waitFor("horoscope page", () -> page(home, HoroscopeHistoryFragment.class).contains("Sowmya Devi"));
            pager.setCurrentItem(0, false);
        }
    }

    @Test
    public void recentlyJoinedPageShowsPageOneOnceWhenTheHomePageRefreshesIt() {
        HomePageActivity home = home();
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_matches);
        waitFor("matches", () -> home.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MatchesFragment);
        waitFor("recently joined page", () -> page(home, JustJoinedFragment.class).contains("Lavanya"));
        TextView count = view(home, JustJoinedFragment.class).findViewById(R.id.text_update_message);
        // Clearing the count makes fresh non-empty text the sign that page one was shown again.
        count.setText("");
        home.getFragmentRefreshListener().onRefresh();
        waitFor("page one again", () -> count.getText().length() > 0);
        RecyclerView list = view(home, JustJoinedFragment.class).findViewById(R.id.recyclerProfiles);
        // Page one must replace the rows, not be added to them. Added twice, the count would be
        // 11: ten rows and the loader.
        assertEquals(6, list.getAdapter().getItemCount()); // page 1 (5 rows) and the loader row
    }

    /** The view of a page of the Matches tab, or null. */
    private static View view(HomePageActivity home, Class<? extends Fragment> pageClass) {
        // The Matches tab must be in the frame, or the cast fails. The first child fragment of the
        // class is used, and its view is null while the ViewPager has dropped it.
        MatchesFragment matches = (MatchesFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame);
        for (Fragment f : matches.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The texts of a page of the Matches tab. */
    private static String page(HomePageActivity home, Class<? extends Fragment> pageClass) {
        View view = view(home, pageClass);
        // An absent page reads as empty text, so the waits keep polling instead of failing.
        return view == null ? "" : texts(view);
    }

    private static String texts(View view) {
        // Any TextView, including buttons and edit texts, adds its text and a newline. A ViewGroup
        // adds its children depth-first in order, and any other view adds nothing.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}
