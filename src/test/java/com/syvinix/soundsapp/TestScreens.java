package com.syvinix.soundsapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while the app's background work answers, until a screen starts another. */
public final class TestScreens {

    private TestScreens() {
    }

    public static Intent waitForStart(Activity activity) throws InterruptedException {
        // 100 rounds of 50 ms give about five seconds for background answers.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Any started intent counts, even one that names no component.
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No screen was started by " + activity.getClass().getSimpleName());
    }

    /** Opens the screen that the manifest gives the intent to, as the phone resolves it (a link names no screen). */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // Flags 0 takes any matching activity, as a link arrives without a class name.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen takes " + intent, target);
        // Setting the class makes the intent explicit, as the phone hands it to the chosen screen.
        intent.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        return Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
    }
}
