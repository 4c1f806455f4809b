package com.sysatia.knamatrimony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.squareup.picasso.PicassoProvider;
import com.sysatia.knamatrimony.model.MenuModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started on a free 127.0.0.1 port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startBackend() {
        server = BackendServer.start(Integer.getInteger("backend.port", 0));
        StringConstants.mainUrl = System.getProperty("mainUrl", server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Stores what LoginActivity stores for the member. */
    protected void loggedInAs(String userId, String profileId, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE).edit()
                .putString(StringConstants.prefUserID, userId)
                .putString(StringConstants.prefUserProfileID, profileId)
                .putString(StringConstants.prefUserPassword, password)
                .commit();
    }

    /** Member 1 (KNA1001, unpaid) on the home page: see homeAs. */
    protected HomePageActivity home() {
        return homeAs("1", "KNA1001", "arun@101");
    }

    /**
     * The member, logged in as LoginActivity leaves it, on the home page once its dashboard has
     * loaded (the payment status is stored) and has shown the server's popup message.
     */
    protected HomePageActivity homeAs(String userId, String profileId, String password) {
        loggedInAs(userId, profileId, password);
        HomePageActivity home = start(HomePageActivity.class);
        waitFor("the dashboard", () -> pref(StringConstants.prefPaymentStatus) != null && shadowOf(home).peekNextStartedActivity() != null);
        next(home, DailogActivity.class);
        return home;
    }

    /** Taps the drawer entry with the given title (a header, or a child of a header). */
    protected void drawer(HomePageActivity home, String title) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        ExpandableListView list = home.findViewById(R.id.expandableListView);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            if (((MenuModel) adapter.getGroup(g)).menuName.equals(title)) {
                list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
                return;
            }
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (((MenuModel) adapter.getChild(g, c)).menuName.equals(title)) {
                    list.expandGroup(g);
                    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
                    return;
                }
            }
        }
        fail("no drawer entry " + title);
    }

    protected String pref(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(StringConstants.prefMySharedPreference, Context.MODE_PRIVATE).getString(key, null);
    }

    protected <T extends Activity> T start(Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    /**
     * Starts the activity that the given one asked for, which must be of the given class; the
     * dashboard's popup (DailogActivity), which comes whenever its answer arrives, is passed over.
     */
    protected <T extends Activity> T next(Activity from, Class<T> activityClass) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && activityClass != DailogActivity.class
                && intent.getComponent() != null && intent.getComponent().getClassName().equals(DailogActivity.class.getName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** Lets the main looper run, as the device would, until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> screenText(activity).contains(text));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews, one a line. */
    protected static String screenText(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return String.join("\n", texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
