package unnamed;

import android.support.v4.util.Pair;

import rx.functions.Action0;

/**
 * Stand-in for the older onboarding's Digits (phone) sign-in: it succeeds when a phone session
 * exists (DigitsSessions), else it fails.
 */
public class DigitsLogin {
    private static final String TAG = Logger.tag(DigitsLogin.class);
    private AnalyticsTracker2 tracker;

    public void setTracker(AnalyticsTracker2 tracker) {
        this.tracker = tracker;
    }

    public void authenticate(Action0 onSuccess, Action0 onError) {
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
        return Pair.create(session, session);
    }
}
