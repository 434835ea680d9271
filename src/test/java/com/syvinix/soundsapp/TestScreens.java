package com.syvinix.soundsapp;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Runs the main looper while the app's background work answers, until a screen starts another. */
public final class TestScreens {

    private TestScreens() {
    }

    public static Intent waitForStart(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No screen was started by " + activity.getClass().getSimpleName());
    }
}
