package com.syvinix.soundsapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.AccessToken;
import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingFacebookActivity;

import unnamed.Navigator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the drafts share: the real app's component, waiting on the app's Rx work, a signed-up user. */
public final class TestApp {

    private TestApp() {
    }

    public static SoundsApp app() {
        return (SoundsApp) RuntimeEnvironment.getApplication();
    }

    public static AppComponent component() {
        return app().getAppComponent();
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
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> ScreenText.of(activity).stream().anyMatch(line -> line.contains(text)));
    }

    public static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("an activity started from " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null && view.performClick());
    }

    /**
     * Signs up through the Facebook onboarding screen, as a person does: a Facebook token is current
     * (the sign-in stand-in gives none unless set), "continue" registers it with the backend.
     */
    public static void signUp(String facebookToken) {
        String appId = component().generalPrefs().getFacebookConnectAppId();
        AccessToken.setCurrentAccessToken(new AccessToken(facebookToken, appId, "fb-" + facebookToken, null, null,
                new Date(System.currentTimeMillis() + 86_400_000L)));
        Activity onboarding = Robolectric.buildActivity(OnBoardingFacebookActivity.class).setup().get();
        click(onboarding, R.id.cta_continue);
        // the screen closes once the profile is saved and home opened (also when someone else was signed in before)
        waitFor("sign-up", () -> onboarding.isFinishing() && component().authenticationPrefs().getProfile() != null);
    }

    /** GET on the replacement backend, as another client would see it (what the server holds). */
    public static String backendGet(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sounds.api.url") + path).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A resumed screen of the app, whose Navigator the drafts use as a person's tap would. */
    public static BaseActivity host() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Opens a screen through the Navigator and starts the activity it asked for. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(java.util.function.Consumer<Navigator> how) {
        BaseActivity host = host();
        how.accept(host.getNavigator());
        return start(shadowOf(host).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A track of the backend's catalogue, as the app fetches it ("sounds:1003" is "Harbor Lights"). */
    public static com.syvinix.soundsapp.data.sounds.keep.SoundsTrack track(String globalId) {
        return component().soundsClient().retrieveTrack2(globalId).toBlocking().single();
    }

    public static int myId() {
        return component().authenticationPrefs().getProfile().getIntId();
    }

    public static boolean shows(Activity activity, String text) {
        List<String> lines = ScreenText.of(activity);
        return lines.stream().anyMatch(line -> line.contains(text));
    }
}
