package com.syvinix.soundsapp.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.SpotifyAuthManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17, settings, pro and subscription: the settings screen of a signed-out person; a purchase answered unpaid unlocks nothing. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Test
    public void settingsShowTheVersionAndNoAccountEntriesWhenSignedOut() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // The version shown is the template filled with the app's version name; a new version name
        // needs this string changed.
        String version = String.format(settings.getString(R.string.version_template), "1.94.4");
        assertTrue(ScreenText.of(settings).contains(version));
        // A signed-out person sees no logout row and no mute-bot icon.
        assertEquals(View.GONE, settings.findViewById(R.id.logout_layout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.mute_bot_icon).getVisibility());
    }

    @Test
    public void anUnpaidPurchaseLeavesProLocked() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A one-element array, since a lambda can only capture effectively final locals. Null
        // means no answer yet.
        Boolean[] result = new Boolean[1];
        settings.getNavigator().checkFeature(FeatureResolver.ProductId.PRO_MONTHLY_7DAYS)
                .subscribe(ok -> result[0] = ok, e -> result[0] = false);
        // About 5 s at most. With no answer, result[0] stays null and unboxing it below throws.
        for (int i = 0; i < 100 && result[0] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertFalse(result[0]);
        FeatureResolver features = ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().featureResolver();
        assertFalse(features.isPro());
        assertFalse(features.hasProSubscription());
    }

    @Test
    public void theRateButtonsListenerOpensTheStoreReview() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        settings.findViewById(R.id.settings_rate).performClick();

        android.content.Intent review = shadowOf(settings).getNextStartedActivity();
        assertEquals("market", review.getData().getScheme());
    }

    @Test
    public void theSpotifySwitchConnectsAndStaysConnected() {
        TestApp.signUp("fb-token-sam");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch spotify = settings.findViewById(R.id.spotify_switch);
        // Starts the Spotify sign-in. Its result is handed back by hand, since no real sign-in
        // runs.
        spotify.performClick();
        shadowOf(settings).callOnActivityResult(SpotifyAuthManager.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra("code", "sam-code")); // the sign-in's code
        TestApp.waitFor("the connected toast", () -> settings.getString(R.string.connected_on_spotify).equals(ShadowToast.getTextOfLatestToast()));

        // Idles once more so the token swap's answer is stored before it is read.
        ShadowLooper.idleMainLooper(); // the swap's answer is in: stored, and the switch stays on
        // The replacement server turns the code sent back into the token: "sam-code" gives
        // "spotify-access-sam-code".
        assertEquals("spotify-access-sam-code", TestApp.component().spotifyPrefs().getToken().accessToken);
        assertTrue(spotify.isChecked());
    }
}
