package com.syvinix.soundsapp;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;
import com.syvinix.soundsapp.ui.onboarding.OnBoardingFacebookActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the real app's component, waiting on the app's Rx work, a signed-up user. */
public final class TestApp {

    private TestApp() {
    }

    public static AppComponent component() {
        // The cast requires the running application to be SoundsApp. The component is that app's
        // own.
        return ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** The signed-in user uploads a 240x240 picture as their profile picture. */
    public static void uploadPicture() throws Exception {
        File picture = File.createTempFile("picture", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank bitmap compressed to JPEG, so the upload sends a real image file.
            Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The client takes a file: URI. toBlocking().single() waits for the upload and rethrows
        // its error.
        component().soundsClient().setProfilePicture2(picture.toURI().toString()).toBlocking().single();
    }

    /** Runs the main looper until the condition holds (the app's requests run on Rx's io threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // 200 rounds of 50 ms give about ten seconds before the wait fails.
        for (int i = 0; i < 200; i++) {
            // Idling first lets main-thread callbacks posted from io threads run before the check.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and polling goes on.
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    public static void waitForText(Activity activity, String text) {
        // The message is built when the call starts, so it lists the screen's texts from before
        // the wait.
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + ScreenText.of(activity),
                () -> ScreenText.of(activity).stream().anyMatch(line -> line.contains(text)));
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, which also fails the
        // assert.
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null && view.performClick());
    }

    /** Builds the screen that the previous one started. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // The started intent is removed here. A null one, when nothing started, fails with a
        // NullPointerException below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    public static View row(Activity activity, String text) {
        // The whole window is searched, and the first matching row wins.
        View found = find(activity.getWindow().getDecorView(), text);
        assertTrue("no row \"" + text + "\" on " + ScreenText.of(activity), found != null);
        return found;
    }

    /** The list row under the view that shows the text, or null. */
    public static View find(View view, String text) {
        if (!(view instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only direct children of a RecyclerView are returned, so a matching text outside a
            // list is never a row.
            if (group instanceof RecyclerView && shows(child, text)) return child;
            // Depth first: a list inside an earlier child is found before later siblings are
            // looked at.
            View inner = find(child, text);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Whether the view or one inside it is a text showing the text. */
    public static boolean shows(View view, String text) {
        // The whole text must match exactly, unlike waitForText, which accepts a part of a line.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The context as a backend with the activity feed off gives it: home's feed tab then shows the discovery sections. */
    public static void feedOff() {
        // Read, change and save: the flag takes effect only through saveSoundsContext.
        SoundsContext context = component().generalPrefs().getSoundsContext();
        context.configuration.isFeedEnabled = false;
        component().generalPrefs().saveSoundsContext(context);
    }

    /** Signs up through the Facebook onboarding screen: a Facebook token is current, "continue" registers it. */
    public static OnBoardingFacebookActivity signUp(String facebookToken) {
        return signUp(facebookToken, null);
    }

    /** The same on the sign-up screen that the intent opens (a screen that asked for it). */
    public static OnBoardingFacebookActivity signUp(String facebookToken, Intent intent) {
        // The token carries the app's configured Facebook app id.
        String appId = component().generalPrefs().getFacebookConnectAppId();
        // It expires a day (86,400,000 ms) from now, so it stays valid through the test.
        AccessToken.setCurrentAccessToken(new AccessToken(facebookToken, appId, "fb-" + facebookToken, null, null,
                new Date(System.currentTimeMillis() + 86_400_000L)));
        OnBoardingFacebookActivity onboarding = Robolectric.buildActivity(OnBoardingFacebookActivity.class, intent).setup().get();
        click(onboarding, R.id.cta_continue);
        // Sign-up is done only when the screen has finished itself and a profile is stored.
        waitFor("sign-up", () -> onboarding.isFinishing() && component().authenticationPrefs().getProfile() != null);
        return onboarding;
    }

    /** A phone content provider that tests fill through query alone: it holds no writes and names no type. */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert returns no uri, and delete and update change zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A finger's down and up on the middle of the view where it shows on screen. */
    public static void touch(Activity activity, View view) {
        // The decor view stands for the activity's window.
        touch(activity.getWindow().getDecorView(), view);
    }

    /** The same as the window that shows the view (a dialog's, too) gets it. */
    public static void touch(View window, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The middle of the view: one at (100, 200) sized 50x40 is tapped at (125, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time, a tap with no pause. Each event must be consumed, or the
        // assert fails.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            assertTrue(window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0)));
        }
        // The view posts its click on up, so idling lets the click run.
        ShadowLooper.idleMainLooper();
    }

    /** A finger on the middle of the view's shown part moves by dy px and lifts, as the window gets it. */
    public static void drag(View window, View on, int dy) {
        drag(window, on, 0, dy);
    }

    /** The same moving by dx px across too (a horizontal list). */
    public static void drag(View window, View on, int dx, int dy) {
        Rect shown = new Rect();
        // Only the visible part counts, so a list taller than the screen is pressed where it
        // shows.
        on.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX(), y = shown.exactCenterY();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each a tenth of the way. With dy -1500, each step moves 150 px
        // up.
        for (int i = 1; i <= 10; i++) window.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        // The finger lifts at 200 ms at the final spot. Unlike touch, nothing asserts that the
        // events were consumed.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }
}
