package unnamed;

import android.content.Intent;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.maintenance.MaintenanceData;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.soundsapp.ui.common.MaintenanceActivity;
import com.syvinix.stubserver.ReplacementServers;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every backend call goes through AuthTokenManager and the gateway (job 1 onwards): a token from the replacement
 * gateway, one retry on an auth error, no retry otherwise, server errors published, 503 maintenance opens the
 * maintenance screen (job 18).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTokenManagerTest {

    private AuthTokenManager auth;

    @BeforeClass
    public static void servers() {
        ReplacementServers.start();
    }

    @Before
    public void setUp() {
        com.facebook.AccessToken.setCurrentAccessToken(null); // a static of the sign-in stand-in: no one signed in
        auth = ((SoundsApp) RuntimeEnvironment.getApplication()).getAppComponent().soundsAuthManager();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static <T> TestSubscriber<T> run(Observable<T> call) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        subscriber.awaitTerminalEvent();
        return subscriber;
    }

    @Test
    public void anAuthErrorIsRetriedOnceWithAGatewayToken() {
        List<String> tokens = new ArrayList<>();
        TestSubscriber<String> call = run(auth.withValidToken(token -> {
            tokens.add(token);
            return tokens.size() == 1 ? Observable.error(new SoundsApiException(401, "expired", "/profile"))
                    : Observable.just("ok");
        }));
        call.assertValue("ok");
        assertEquals(2, tokens.size());
        assertFalse(tokens.get(1).isEmpty());
    }

    @Test
    public void otherErrorsAreNotRetriedAndArePublishedAsNoMaintenance() {
        List<MaintenanceData> published = new ArrayList<>();
        auth.getMaintenanceSubject().subscribe(published::add);
        int[] calls = {0};
        run(auth.withValidToken(token -> {
            calls[0]++;
            return Observable.error(new SoundsApiException(503, "upstream down", "/feed"));
        })).assertError(SoundsApiException.class);
        assertEquals(1, calls[0]);
        assertEquals(1, published.size());
        assertEquals(503, published.get(0).getStatus());
        assertFalse(published.get(0).isMaintenance());
    }

    @Test
    public void noUserCallWithoutFacebookCredentials() {
        int[] calls = {0};
        run(auth.withUserToken(token -> {
            calls[0]++;
            return Observable.just(token);
        })).assertError(NoUserCredentialsException.class);
        assertEquals(0, calls[0]);
    }

    @Test
    public void maintenanceAnswerOpensTheMaintenanceScreen() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        sleep(300); // the screen subscribes to maintenance news on an io thread; news before that is not kept
        run(auth.withValidToken(token -> Observable.error(
                new SoundsApiException(503, "<html>sounds-heroku/maintenance-mode</html>", "/context"))));
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(auth.isMaintenanceMode());
    }
}
