/*
 * Opens each profile list in member 7's drawer and compares the names in its rows with names
 * worked out from the server store: sent or received entries of a kind, or the men for the
 * Recently Joined and Matched lists. rows scrolls row by row and waits for each view holder, so
 * pages that are loaded while scrolling are included. removeThroughFullProfile first records a
 * payment, removes the first row's entry from its full profile, and checks that the list loses
 * that row when it is opened again. The unpaid test checks that tapping a row prompts for an
 * upgrade.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 5: the drawer's profile lists of member 7 (KNA1007, who has entries in every list). */
public class ProfileListsTest extends AppTest {

    @Test
    public void recentlyJoinedShowsEveryManNewestFirstAcrossPages() {
        // Recently Joined must list every man, newest registration first.
        assertEquals(names(others(false)), shown("Recently Joined Profiles", JustJoinedActivity.class));
    }

    @Test
    public void matchedShowsTheMenWithinHerPreferences() {
        // Matched is the same list filtered by her age range and her education choices.
        assertEquals(names(others(true)), shown("Matched Profiles", MatchedProfilesActivity.class));
    }

    @Test
    public void whoShortlistedMe() {
        // The received lists are other members' actions towards KNA1007, in the order that the
        // store returns them.
        assertEquals(received("shortlist"), shown("Profiles Who Shortlisted Me", WhoShortListedMeActivity.class));
    }

    @Test
    public void whoIsInterestedInMe() {
        assertEquals(received("interest"), shown("Profiles Interest on Me", WhoInterestOnMeActivity.class));
    }

    @Test
    public void whoViewedMyProfile() {
        assertEquals(received("profile"), shown("Who Viewed My Profile", WhoViewedMyProfileActivity.class));
    }

    @Test
    public void whoViewedMyHoroscope() {
        assertEquals(received("horoscope"), shown("Profiles Who Viewed My Horoscope", WhoViewedMyHoroscopeActivity.class));
    }

    @Test
    public void whoViewedMyContacts() {
        assertEquals(received("contact"), shown("Profiles Who Viewed My Contacts", WhoViewedMyContactsActivity.class));
    }

    @Test
    public void viewedProfiles() {
        // The sent lists are KNA1007's own actions, in the order that the store returns them.
        assertEquals(sent("profile"), shown("Viewed Profiles", ViewedProfilesActivity.class));
    }

    @Test
    public void viewedContacts() {
        assertEquals(sent("contact"), shown("Viewed Contacts", ContactHistoryActivity.class));
    }

    @Test
    public void viewedHoroscopes() {
        assertEquals(sent("horoscope"), shown("Viewed Horoscopes", HoroscopeHistoryActivity.class));
    }

    @Test
    public void interestSent() {
        assertEquals(sent("interest"), shown("Interest Sent", InterestSentActivity.class));
    }

    @Test
    public void shortlistedProfiles() {
        assertEquals(sent("shortlist"), shown("Shortlisted Profiles", ShortlistedProfilesActivity.class));
    }

    @Test
    public void removingAShortlistInTheFullProfileDropsTheRowWhenReopened() {
        removeThroughFullProfile("shortlist", "Shortlisted Profiles", ShortlistedProfilesActivity.class, R.id.text_shortlist, R.id.layout_shortlist);
    }

    @Test
    public void withdrawingAnInterestInTheFullProfileDropsTheRowWhenReopened() {
        removeThroughFullProfile("interest", "Interest Sent", InterestSentActivity.class, R.id.text_send_inerest, R.id.layout_send_interest);
    }

    @Test
    public void anUnpaidMemberTappingARowGetsTheUpgradePrompt() {
        // No payment is recorded, so member 7 is unpaid here.
        HomePageActivity home = homeAs("7", "KNA1007", "priya@107");
        drawer(home, "Shortlisted Profiles");
        Activity list = next(home, ShortlistedProfilesActivity.class);
        // rows is called to wait for the list to load before row 0 is touched.
        rows(list);
        row(list, 0).findViewById(R.id.text_shortlist).performClick();
        // No activity is started; only the upgrade dialog appears.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().startsWith("To view this profile you need to upgrade membership"));
    }

    // ---- helpers ----

    /**
     * Paid member 7 taps the button of the list's first row, removes that profile in the full profile (its
     * button, then Yes) and opens the list again: only the other row is left.
     */
    private void removeThroughFullProfile(String kind, String entry, Class<? extends Activity> screen, int rowButton, int fullButton) {
        // The payment is recorded before login, so that the dashboard stores the paid status.
        assertNull(server.store().recordPayment("7", "1", "1500", "", "", "TXN1"));
        HomePageActivity home = homeAs("7", "KNA1007", "priya@107");
        // Taps on a row lead to the full profile only once the stored payment status reads "yes".
        waitFor("the paid status", () -> "yes".equals(pref(StringConstants.prefPaymentStatus)));
        drawer(home, entry);
        Activity list = next(home, screen);
        List<String> before = server.store().sent(kind, "KNA1007");
        assertEquals(names(before), rows(list));
        row(list, 0).findViewById(rowButton).performClick();
        ProfileFullViewActivity full = next(list, ProfileFullViewActivity.class);
        // The test waits for the first row's name, so the full profile has loaded before its
        // button is tapped.
        waitForText(full, names(before).get(0));
        full.findViewById(fullButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for the store itself to drop the first entry before the list is opened
        // again.
        waitFor("the removal", () -> !server.store().sent(kind, "KNA1007").contains(before.get(0)));
        drawer(home, entry);
        // subList(1, size) drops the first entry, so two entries before leave one name after.
        assertEquals(names(before.subList(1, before.size())), rows(next(home, screen)));
    }


    private View row(Activity list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // load the rows first.
        return ((RecyclerView) list.findViewById(R.id.recyclerProfiles)).findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> sent(String kind) {
        return names(server.store().sent(kind, "KNA1007"));
    }

    private List<String> received(String kind) {
        return names(server.store().received(kind, "KNA1007"));
    }

    private List<String> names(List<String> profileIds) {
        List<String> names = new ArrayList<>();
        for (String id : profileIds) {
            // The store is looked up here by profile id, while others looks it up by numeric
            // member id.
            names.add(server.store().member(id).get("name"));
        }
        return names;
    }

    /** The men (member 7 is a woman), newest registration first; matched: only those within her preferences. */
    private List<String> others(boolean matched) {
        Map<String, String> me = server.store().member("7");
        List<String> out = new ArrayList<>();
        // Member ids run from 12 down to 1.
        for (int id = 12; id >= 1; id--) {
            Map<String, String> m = server.store().member(String.valueOf(id));
            // Age is counted in whole years as of today.
            int age = Period.between(LocalDate.parse(m.get("dob")), LocalDate.now()).getYears();
            // A man of the opposite sex always counts; for Matched he must also be within the age
            // range, with both ends included, and his education id must be in her comma-separated
            // list.
            if (!m.get("sex").equals(me.get("sex")) && (!matched || age >= Integer.parseInt(me.get("pref_age_from"))
                    && age <= Integer.parseInt(me.get("pref_age_to"))
                    && Arrays.asList(me.get("pref_education").split(",")).contains(m.get("education_id")))) {
                out.add(m.get("profile_id"));
            }
        }
        // Registration values are compared as strings, and reversed() puts the greatest first.
        out.sort(Comparator.comparing((String id) -> server.store().member(id).get("registered")).reversed());
        return out;
    }

    /** Member 7 opens the list from the drawer; the names of all its rows, scrolled through to the last page. */
    private List<String> shown(String entry, Class<? extends Activity> screen) {
        HomePageActivity home = homeAs("7", "KNA1007", "priya@107");
        drawer(home, entry);
        return rows(next(home, screen));
    }

    private List<String> rows(Activity list) {
        RecyclerView recycler = list.findViewById(R.id.recyclerProfiles);
        // The progress layout is hidden once the first answer arrives.
        waitFor("the list", () -> list.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        List<String> names = new ArrayList<>();
        // The item count is read again on every pass, so rows that a later page adds while
        // scrolling extend the loop; a hidden list yields no names.
        for (int i = 0; recycler.getVisibility() == View.VISIBLE && i < recycler.getAdapter().getItemCount(); i++) {
            int at = i;
            recycler.scrollToPosition(at);
            // The wait also ends if the list has shrunk below this position, and the row is then
            // skipped.
            waitFor("row " + at, () -> at >= recycler.getAdapter().getItemCount() || (recycler.findViewHolderForAdapterPosition(at) != null
                    && recycler.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.text_name) != null));
            if (at < recycler.getAdapter().getItemCount()) {
                names.add(((TextView) recycler.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.text_name)).getText().toString());
            }
        }
        return names;
    }
}
