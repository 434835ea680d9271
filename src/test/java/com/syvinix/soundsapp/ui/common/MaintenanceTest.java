package com.syvinix.soundsapp.ui.common;

import android.content.Intent;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ScreenText;
import com.syvinix.soundsapp.TestApp;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.maintenance.MaintenanceData;
import com.syvinix.soundsapp.ui.init.SplashScreenActivity;
import com.syvinix.soundsapp.ui.settings.SettingsActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;
import rx.Observable;
import unnamed.ApiException;
import unnamed.AuthTokenManager;

import static com.syvinix.soundsapp.TestScreens.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 18, maintenance screen: a 503 in maintenance from the backend opens it and shows the splash's retry; retry without a request closes it. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {

    /**
     * Starts the replacement servers once for the whole class; the tests below reach them through
     * the app's own clients.
     */
    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    /**
     * Builds the ApiException a Retrofit call raises for this HTTP status and body. The URL comes
     * from the sounds.api.url property or the local default, as the app's requests would use.
     */
    private static ApiException backendError(int status, String body) {
        String url = System.getProperty("sounds.api.url", "http://127.0.0.1/") + "context";
        Response response = new Response(url, status, "", Collections.emptyList(), new TypedString(body));
        return new ApiException(RetrofitError.httpError(url, response, null, null));
    }

    @Test
    public void aMaintenance503OpensTheMaintenanceScreen() throws Exception {
        SettingsActivity shown = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AuthTokenManager auth = ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().soundsAuthManager();
        // Both handlers are empty, so the error ends inside this subscription. The test checks
        // only what the auth manager does with the 503.
        auth.withValidToken(token -> Observable.error(backendError(503, "{\"error\":\"sounds-heroku/maintenance-mode\"}")))
                .subscribe(ok -> { }, error -> { });

        Intent next = waitForStart(shown);
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isMaintenanceMode());
    }

    @Test
    public void theSplashShowsItsRetryOnlyAfterAMaintenance503() {
        // Every server answer is a maintenance 503 until the finally block turns it off, so later
        // tests still get a working server.
        ReplacementServers.maintenance(true);
        try {
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            String retry = splash.getString(R.string.label_splash_screen_retry_button);
            List<String> loading = ScreenText.of(splash);
            // While the splash is still loading, neither retry label may show. The retry must come
            // only after the 503.
            assertFalse(loading.toString(), loading.stream().anyMatch(t -> t.contains(retry) || t.contains(splash.getString(R.string.label_retry_splash))));
            TestApp.waitForText(splash, retry);
        } finally {
            ReplacementServers.maintenance(false);
        }
    }

    @Test
    public void retryWithoutAFailedRequestClosesTheScreen() {
        MaintenanceActivity screen = Robolectric.buildActivity(MaintenanceActivity.class,
                MaintenanceActivity.createIntent(RuntimeEnvironment.getApplication(), new MaintenanceData(true, "", 503, "GET")))
                .setup().get();
        screen.findViewById(R.id.retryBtn).performClick();
        assertTrue(screen.isFinishing());
    }
}
