package com.syvinix.soundsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the replacement servers, the app from its manifest and its
 * launcher (external storage mounted, as a phone has it), lets the main looper run, follows the screens the app opens and prints what each one
 * shows. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void servers() {
        // Robolectric's log lines go to the console alongside the printed screens.
        ShadowLog.stream = System.out;
        ReplacementServers.start();
    }

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone's storage is mounted
        // setup() runs create, start and resume, so the splash screen is laid out before it is
        // printed.
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print(activity);
        // At most three screens follow the splash. The loop stops early when a screen starts no
        // other.
        for (int hop = 0; hop < 3 && activity != null; hop++) {
            activity = next(activity);
        }
    }

    /** Runs the looper until the activity starts another one, then starts that one and prints it. */
    private static Activity next(Activity activity) throws Exception {
        // Up to 50 rounds of 100 ms, about five seconds, for background work to start the next
        // screen.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes the intent it returns, so one without a component is
            // dropped and the wait goes on.
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity started = Robolectric.buildActivity(type, intent).setup().get();
                // The looper is idled again so work posted during setup shows up before printing.
                ShadowLooper.idleMainLooper();
                print(started);
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String line : ScreenText.of(activity)) {
            System.out.println("  " + line);
        }
    }
}
