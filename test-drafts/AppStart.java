package com.syvinix.soundsapp;

import android.app.Activity;

import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the replacement servers, the app from its manifest and its
 * launcher, lets the main looper run, and prints what each screen shows. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print(activity);
        for (int i = 0; i < 50 && shadowOf(activity).getNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        print(activity);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String line : ScreenText.of(activity)) {
            System.out.println("  " + line);
        }
    }
}
