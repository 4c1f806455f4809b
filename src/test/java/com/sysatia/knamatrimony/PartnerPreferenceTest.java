/*
 * Checks member 7's partner preferences: the values loaded from the server, that ticks which were
 * never sent are dropped, and that Update stores the chosen ages, education ids and star ids. The
 * first screen is closed with Back and a second one is opened, so whatever it shows comes from the
 * server alone. box and checked walk a grid's cells, each a LinearLayout whose first child is the
 * CheckBox.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PartnerPreferenceTest extends AppTest {

    @Test
    public void loadsAndUpdatesThePreferences() {
        HomePageActivity home = homeAs("7", "KNA1007", "priya@107");
        drawer(home, "Partner Preferences");
        PartnerPreferenceActivity left = next(home, PartnerPreferenceActivity.class);
        waitFor("the star grid", () -> ((GridView) left.findViewById(R.id.gridStar)).getChildCount() > 0);
        box(left.findViewById(R.id.gridStar), "Ashwini").performClick();
        left.onBackPressed(); // not updated: the tick is not kept

        // The new screen reloads from the server, so an empty star list shows that the Ashwini
        // tick from before was never sent.
        drawer(home, "Partner Preferences");
        PartnerPreferenceActivity screen = next(home, PartnerPreferenceActivity.class);
        EditText from = screen.findViewById(R.id.edittext_from_age), to = screen.findViewById(R.id.edittext_to_age);
        GridView educations = screen.findViewById(R.id.gridEducation), stars = screen.findViewById(R.id.gridStar);
        waitFor("the preferences", () -> educations.getChildCount() > 0 && stars.getChildCount() > 0);
        // Ages 26 to 36 come back from her stored preferences.
        assertEquals("26 36", from.getText() + " " + to.getText());
        assertEquals(List.of("B.E / B.Tech", "M.E / M.Tech", "MBA"), checked(educations));
        assertEquals(List.of(), checked(stars));

        from.performClick();
        // The age popups list ages from 21 upward, so position = age − 21: 27 is at 6, and 33 at
        // 12.
        screen.agePopup.performItemClick(27 - 21);
        to.performClick();
        screen.toAgePopup.performItemClick(33 - 21);
        // M.E / M.Tech was ticked, so this tap clears it, while B.Sc becomes ticked.
        box(educations, "M.E / M.Tech").performClick();
        box(educations, "B.Sc").performClick();
        box(stars, "Pushya").performClick();
        box(stars, "Rohini").performClick();
        screen.findViewById(R.id.text_update).performClick();
        waitFor("the update", () -> "Updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Map.of equality needs exactly these four keys: three education ids remain after the
        // changes, and two star ids follow the two ticked stars.
        assertEquals(Map.of("age_from", "27", "age_to", "33", "education", "1,6,4", "star_id", "8,4"), server.store().partnerPreference("7"));
    }

    private static CheckBox box(GridView grid, String label) {
        // Only cells that are laid out are children of the grid, so a label further down is not
        // found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox box = (CheckBox) ((LinearLayout) grid.getChildAt(i)).getChildAt(0);
            if (box.getText().toString().equals(label)) {
                return box;
            }
        }
        // Fails when no laid-out cell carries the label.
        throw new AssertionError("no check box " + label);
    }

    private static List<String> checked(GridView grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            CheckBox box = (CheckBox) ((LinearLayout) grid.getChildAt(i)).getChildAt(0);
            if (box.isChecked()) {
                labels.add(box.getText().toString());
            }
        }
        return labels;
    }
}
