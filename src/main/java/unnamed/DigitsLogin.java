/*
 * Decides the phone sign-in by whether DigitsSessions holds an active session. Facebook login and
 * permission requests are forwarded to the wrapped FacebookLogin. An optional AnalyticsFacade, set
 * through setTracker, records an accepted step each time login() is called. reset() drops the
 * tracker, so the next attempt is untracked until setTracker runs again.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.util.Pair;

import com.facebook.AccessToken;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;

/**
 * Stand-in for the older onboarding's Digits (phone) sign-in: it succeeds when a phone session
 * exists (DigitsSessions), else it fails.
 */
public class DigitsLogin {
    private static final String TAG = Logger.tag(DigitsLogin.class);
    private final FacebookLogin facebookLogin;
    private AnalyticsFacade tracker;

    public DigitsLogin(FacebookLogin facebookLogin) {
        this.facebookLogin = facebookLogin;
    }

    /** A new attempt: the last one's tracker is dropped. */
    public void reset() {
        tracker = null;
    }

    /** Sign-up goes on with Facebook. */
    public Observable<AccessToken> login(Activity activity, List<String> permissions) {
        // The event fires when login() is called, before the returned observable is subscribed. It
        // is counted even if the login later fails or is never subscribed.
        if (tracker != null) tracker.track(AnalyticsEvents.stepAccepted());
        return facebookLogin.login(activity, permissions);
    }

    public Observable<Boolean> requestPermissions(List<String> permissions) {
        return facebookLogin.requestPermissions(permissions);
    }

    public void setTracker(AnalyticsFacade tracker) {
        this.tracker = tracker;
    }

    public void authenticate(Action0 onSuccess, Action0 onError) {
        // A null session calls onError; any non-null session, whatever it holds, calls onSuccess.
        // Both callbacks run synchronously on the calling thread.
        if (DigitsSessions.getActiveSession() != null) {
            Logger.debug(TAG, "Digits session of " + DigitsSessions.getActiveSession());
            onSuccess.call();
        } else {
            onError.call();
        }
    }

    /** The phone session (first) and its phone number (second); both null when signed out. */
    public Pair<String, String> getSession() {
        String session = DigitsSessions.getActiveSession();
        // The same session value fills both members of the pair, so both are null when there is no
        // session.
        return Pair.create(session, session);
    }
}
