package com.syvinix.soundsapp;

import android.app.Activity;
import android.view.View;

import com.facebook.AccessToken;
import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingFacebookActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** What the tests share: the real app's component, waiting on the app's Rx work, a signed-up user. */
public final class TestApp {

    private TestApp() {
    }

    public static AppComponent component() {
        return ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** Runs the main looper until the condition holds (the app's requests run on Rx's io threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static void waitForText(Activity activity, String text) {
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + ScreenText.of(activity),
                () -> ScreenText.of(activity).stream().anyMatch(line -> line.contains(text)));
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null && view.performClick());
    }

    /** Signs up through the Facebook onboarding screen: a Facebook token is current, "continue" registers it. */
    public static OnBoardingFacebookActivity signUp(String facebookToken) {
        String appId = component().generalPrefs().getFacebookConnectAppId();
        AccessToken.setCurrentAccessToken(new AccessToken(facebookToken, appId, "fb-" + facebookToken, null, null,
                new Date(System.currentTimeMillis() + 86_400_000L)));
        OnBoardingFacebookActivity onboarding = Robolectric.buildActivity(OnBoardingFacebookActivity.class).setup().get();
        click(onboarding, R.id.cta_continue);
        waitFor("sign-up", () -> onboarding.isFinishing() && component().authenticationPrefs().getProfile() != null);
        return onboarding;
    }
}
