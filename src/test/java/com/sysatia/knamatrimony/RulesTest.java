/*
 * Checks rules that hold across the app, run under Robolectric against the backend held in
 * `server`. It covers how each Volley error class turns into a user message, how a session failure
 * on a list sends the member back to login, and where endless paging stops. Each test signs in,
 * starts a screen and polls with waitFor until the asynchronous answer has reached the views.
 * Assertions run only after the awaited condition holds.
 */
package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sysatia.knamatrimony.fragments.MatchesFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class RulesTest extends AppTest {

    @Test
    public void errorMessageNamesEachVolleyError() {
        // Three error classes share this one offline text. In Volley, NoConnectionError is a
        // subclass of NetworkError, and AuthFailureError is mapped to the same message.
        String offline = "Cannot connect to Internet...Please check your connection!";
        assertEquals(offline, StringConstants.ErrorMessage(new NetworkError()));
        assertEquals(offline, StringConstants.ErrorMessage(new NoConnectionError()));
        assertEquals(offline, StringConstants.ErrorMessage(new AuthFailureError()));
        assertEquals("The server could not be found. Please try again after some time!!", StringConstants.ErrorMessage(new ServerError()));
        assertEquals("Parsing error! Please try again after some time!!", StringConstants.ErrorMessage(new ParseError()));
        assertEquals("Connection TimeOut! Please check your internet connection.", StringConstants.ErrorMessage(new TimeoutError()));
        // A plain VolleyError matches none of the named cases, and null input does not throw. Both
        // yield null, so callers must cope with a missing message.
        assertNull(StringConstants.ErrorMessage(new VolleyError()));
        assertNull(StringConstants.ErrorMessage(null));
    }

    @Test
    public void sessionErrorOnAListSendsTheMemberToLoginWithTheLoginCleared() {
        // The saved password is one the login screen refuses in StartJobsTest, so the list request
        // made with these saved credentials fails as a session error.
        loggedInAs("1", "KNA1001", "arun@102");
        JustJoinedActivity list = start(JustJoinedActivity.class);
        // The list finishes itself on that error. Only then is the start of LoginActivity checked
        // and both saved credentials expected to be gone.
        waitFor("logout", list::isFinishing);
        next(list, LoginActivity.class);
        assertNull(pref(StringConstants.prefUserID));
        assertNull(pref(StringConstants.prefUserPassword));
    }

    /** The pages' answers arrive after the home page has gone. */
    @Test
    public void sessionErrorOnTheMatchesPagesAfterTheHomePageIsLeftStillSendsToLogin() {
        loggedInAs("1", "KNA1001", "arun@102");
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class).setup();
        synchronized (server.store()) { // the backend answers when this block ends
            ((BottomNavigationView) home.get().findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.navigation_matches);
            // Waits until the Matches tab has created both child pages, so both requests are out
            // and held unanswered while the store's monitor is taken.
            waitFor("the pages", () -> home.get().getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MatchesFragment matches
                    && matches.getChildFragmentManager().getFragments().size() == 2);
            // The home page is destroyed inside the block, so every answer, including the session
            // error, is handled only after it is gone.
            home.pause().stop().destroy();
        }
        // peekNextStartedActivity looks without consuming the intent, so next() can still take it
        // and check that it is LoginActivity.
        waitFor("login", () -> shadowOf(home.get()).peekNextStartedActivity() != null);
        next(home.get(), LoginActivity.class);
        assertNull(pref(StringConstants.prefUserID));
    }

    @Test
    public void pagingStopsAtThePageCount() {
        loggedInAs("1", "KNA1001", "arun@101");
        JustJoinedActivity list = start(JustJoinedActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerProfiles);
        // The header counts 6 members in all. The list first holds page 1 of five rows plus a
        // loader row.
        waitForText(list, "6 Recently Joined Profiles");
        assertEquals(6, rows.getAdapter().getItemCount()); // page 1 (5 rows) and the loader row
        // Position 5 is the loader row, and bringing it into view asks for page 2.
        rows.scrollToPosition(5);
        waitForText(list, "Priya Lakshmi"); // the 6th member, on page 2, took the loader's place
        // Still 6: page 2's single member took the loader's place, and with 6 of 6 loaded no new
        // loader row appears.
        assertEquals(6, rows.getAdapter().getItemCount());

        // Page 3 would come back empty, which hides the list: it must not be asked.
        rows.scrollToPosition(5);
        // When nothing is requested there is no event to wait for, so the test lets 1.5 seconds
        // pass. An unwanted page 3 request would then have had time to empty and hide the list.
        long until = System.currentTimeMillis() + 1500;
        waitFor("a while", () -> System.currentTimeMillis() > until);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(6, rows.getAdapter().getItemCount());
    }
}
