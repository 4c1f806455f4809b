package com.sysatia.knamatrimony;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see the README): the host's part only. With the backend stand-in started and the app
 * pointed at it, it launches the manifest's launcher activity and prints the texts on its screen.
 */
public class AppStart extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Backend stand-in: " + StringConstants.mainUrl);
        System.out.println(launcher.getSimpleName() + " shows:\n" + screenText(activity));
    }
}
