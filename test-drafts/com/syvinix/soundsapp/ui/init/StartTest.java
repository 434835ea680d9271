package com.syvinix.soundsapp.ui.init;

import android.content.Intent;
import android.net.Uri;

import com.syvinix.soundsapp.ui.home.HomeActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.syvinix.soundsapp.TestApp.component;
import static com.syvinix.soundsapp.TestApp.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 1, start: the launcher loads the server's context, keeps it, and sends the person home or where the link says. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void splashLoadsTheContextAndOpensTheFeedTab() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = waitForStart(splash);

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(HomeActivity.TAB_FEED, next.getIntExtra(HomeActivity.EXTRA_START_FEATURE, -1));
        assertNotNull(component().generalPrefs().getSoundsContext());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpenedFromAWebLinkGoesWhereTheLinkSays() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/uid/11/radio"))
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, link).setup().get();
        Intent next = waitForStart(splash);

        assertEquals(22, next.getIntExtra(HomeActivity.EXTRA_START_FEATURE, -1));
        assertEquals("11", next.getStringExtra(HomeActivity.EXTRA_ID));
    }
}
