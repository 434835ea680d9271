package com.syvinix.soundsapp.ui.protrial;

import android.content.Intent;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.syvinix.soundsapp.TestApp.click;
import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 17, pro trial (start code 8): starting the trial runs the billing flow, which answers unpaid, so nothing unlocks and the offer stays; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ProTrialTest {

    /**
     * Runs once before any test in the class, so every test here shares the same started servers.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void anUnpaidTrialLeavesProLockedAndBackCloses() {
        // start code 8 of a deep link (DeepLinkResolver) opens the trial over home
        Intent intent = HomeActivity.createIntent(RuntimeEnvironment.getApplication(), 8, null);
        ProTrialActivity trial = TestApp.next(Robolectric.buildActivity(HomeActivity.class, intent).setup().get(), ProTrialActivity.class);
        // Runs what the trial posted while setting up, so the button is clicked on a screen that
        // has finished starting.
        ShadowLooper.idleMainLooper();

        click(trial, R.id_old.start_btn);
        // Billing answers later, so the wait is on the error toast's text rather than a fixed
        // delay.
        waitFor("billing's answer", () -> trial.getString(R.string.some_error).equals(ShadowToast.getTextOfLatestToast()));
        // After an unpaid answer the offer stays open and pro stays locked.
        assertFalse(trial.isFinishing());
        assertFalse(component().featureResolver().isPro());

        click(trial, R.id_old.back);
        // Only the back button finishes the trial; the failed purchase did not.
        assertTrue(trial.isFinishing());
    }
}
