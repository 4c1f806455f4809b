/*
 * Drives each search form through its UI and compares the set of names on SearchResultActivity
 * with the expected set. The forms are ID, age, star, education and the combined form opened from
 * the bottom navigation. Small helpers open a panel, make the choices and press that panel's own
 * submit button. This way the form holds every criterion before results taps Search and reads the
 * names row by row.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.Period;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class SearchTest extends AppTest {

    @Test
    public void eachSearchShowsTheMembersItSelects() {
        HomePageActivity home = home();

        drawer(home, "ID Search");
        IDSearchActivity byId = next(home, IDSearchActivity.class);
        ((EditText) byId.findViewById(R.id.edittext_profile_id)).setText("KNA1008");
        // The ID search must find exactly one member.
        assertEquals(Set.of("Divya Bharathi"), results(byId));

        drawer(home, "Age Search");
        AgeSearchActivity byAge = next(home, AgeSearchActivity.class);
        // The ages come from members' stored dates of birth, so the expected range stays right as
        // time passes. age("8") is the lower bound and age("7") the upper.
        ages(byAge, byAge.agePopup, byAge.toAgePopup, age("8"), age("7")); // Divya (younger) .. Priya; Sowmya between is divorced
        marital(byAge, R.id.radio_never_married);
        assertEquals(Set.of("Priya Lakshmi", "Divya Bharathi"), results(byAge));

        drawer(home, "Star Wise Search");
        StarWiseSearchActivity byStar = next(home, StarWiseSearchActivity.class);
        // Names are matched against the start of each box label by check, so a label with extra
        // text after " - " still counts.
        check(byStar, R.id.text_star_search, R.id.layout_star, R.id.button_submit_star, "Bharani", "Pushya", "Rohini");
        marital(byStar, R.id.radio_never_married);
        assertEquals(Set.of("Priya Lakshmi", "Divya Bharathi"), results(byStar));

        drawer(home, "Education Wise Search");
        EducationWiseSearchActivity byEducation = next(home, EducationWiseSearchActivity.class);
        check(byEducation, R.id.text_education_search, R.id.layout_education, R.id.button_submit_education, "B.E / B.Tech", "M.E / M.Tech", "MBA");
        marital(byEducation, R.id.radio_never_married);
        assertEquals(Set.of("Priya Lakshmi", "Lavanya"), results(byEducation));

        home.findViewById(R.id.navigation_search).performClick();
        ProfileSearchActivity general = next(home, ProfileSearchActivity.class);
        // The combined form uses the same view ids and helpers as the single-criterion forms, so
        // age, star, education and marital status are all set on one screen.
        ages(general, general.agePopup, general.toAgePopup, age("8"), age("7")); // Lavanya is younger
        check(general, R.id.text_star_search, R.id.layout_star, R.id.button_submit_star, "Pushya", "Bharani", "Ashwini");
        check(general, R.id.text_education_search, R.id.layout_education, R.id.button_submit_education, "B.E / B.Tech", "M.Sc", "M.E / M.Tech");
        marital(general, R.id.radio_never_married);
        assertEquals(Set.of("Priya Lakshmi", "Divya Bharathi"), results(general));
    }

    @Test
    public void starAndEducationFieldsOfTheSearchOpenTheirLists() {
        HomePageActivity home = home();
        home.findViewById(R.id.navigation_search).performClick();
        ProfileSearchActivity form = next(home, ProfileSearchActivity.class);
        // Tapping the heading loads the star boxes asynchronously. The popup is used only after
        // they exist.
        form.findViewById(R.id.text_star_search).performClick();
        LinearLayout stars = form.findViewById(R.id.layout_star);
        waitFor("stars", () -> stars.getChildCount() > 0);
        form.findViewById(R.id.edittext_select_star).performClick();
        // performItemClick(1) picks the second popup entry, and the assertion compares it with the
        // second box's label. Popup and boxes must therefore list the same items in the same
        // order.
        form.starPopup.performItemClick(1);
        assertEquals(((CheckBox) stars.getChildAt(1)).getText().toString(), ((EditText) form.findViewById(R.id.edittext_select_star)).getText().toString());
        form.findViewById(R.id.text_education_search).performClick();
        LinearLayout educations = form.findViewById(R.id.layout_education);
        waitFor("educations", () -> educations.getChildCount() > 0);
        form.findViewById(R.id.edittext_select_education).performClick();
        // The education popup follows the same rule as the star popup: its entry 1 must equal the
        // label of the second education box.
        form.educationPopup.performItemClick(1);
        assertEquals(((CheckBox) educations.getChildAt(1)).getText().toString(), ((EditText) form.findViewById(R.id.edittext_select_education)).getText().toString());
    }

    /** Opens the age panel and picks both ages from their popups (21 is the first row). */
    private void ages(Activity form, ListPopupWindow fromPopup, ListPopupWindow toPopup, int from, int to) {
        // The from and to fields are reached only after the age panel is opened.
        form.findViewById(R.id.text_age_search).performClick();
        form.findViewById(R.id.edittext_from_age).performClick();
        // The popup rows start at 21, so age 25 is row 4. Both ages must be at least 21.
        fromPopup.performItemClick(from - 21);
        form.findViewById(R.id.edittext_to_age).performClick();
        toPopup.performItemClick(to - 21);
        form.findViewById(R.id.button_submit).performClick();
    }

    /** The member's age today, as the stand-in reckons it. */
    private int age(String member) {
        // Period.between counts whole years from the stored dob to today, so a birthday not yet
        // reached this year does not count. LocalDate.parse needs the dob in ISO form.
        return Period.between(LocalDate.parse(server.store().member(member).get("dob")), LocalDate.now()).getYears();
    }

    private void marital(Activity form, int radio) {
        // Opens the marital-status panel, picks the given radio button and confirms it with that
        // panel's submit button.
        form.findViewById(R.id.text_marital_search).performClick();
        form.findViewById(radio).performClick();
        form.findViewById(R.id.button_submit_marital).performClick();
    }

    /** Opens a panel, waits for its check boxes, ticks those whose label starts with one of the names, and submits. */
    private void check(Activity form, int opener, int boxes, int done, String... names) {
        form.findViewById(opener).performClick();
        LinearLayout layout = form.findViewById(boxes);
        // The boxes are added only after the panel's list has loaded, so the test waits for the
        // first one.
        waitFor("check boxes", () -> layout.getChildCount() > 0);
        // Each name is tried against every box. A name can tick several boxes, and a name with no
        // match is silently ignored.
        for (String name : names) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                CheckBox box = (CheckBox) layout.getChildAt(i);
                // A name ticks a box whose label equals it or begins with the name and " - ". For
                // example, "MBA" ticks "MBA - " followed by more text, but not "MBAX".
                if (box.getText().toString().equals(name) || box.getText().toString().startsWith(name + " - ")) {
                    // performClick toggles the box, so a box matched by two of the names ends up
                    // unticked.
                    box.performClick();
                }
            }
        }
        form.findViewById(done).performClick();
    }

    /** Taps Search and returns the names that SearchResultActivity lists. */
    private Set<String> results(Activity form) {
        form.findViewById(R.id.button_search).performClick();
        SearchResultActivity result = next(form, SearchResultActivity.class);
        RecyclerView list = result.findViewById(R.id.recyclerProfiles);
        // The wait ends either when a row is attached or when the no-matches text shows, so an
        // empty result gives an empty set instead of timing out.
        waitFor("search results", () -> list.getChildCount() > 0 || result.findViewById(R.id.text_no_matches).isShown());
        // A TreeSet makes the row order irrelevant to the comparison with Set.of.
        Set<String> names = new TreeSet<>();
        // A hidden list stops the loop at once. Otherwise each position is scrolled into view and
        // the main looper idled, so its view holder is bound before the name is read.
        for (int i = 0; list.isShown() && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_name)).getText().toString());
        }
        return names;
    }
}
