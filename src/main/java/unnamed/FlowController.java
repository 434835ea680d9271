/*
 * Adapts DigitsLogin to the newer onboarding: setAnalytics forwards to setTracker, and start
 * passes both callbacks to authenticate unchanged.
 */
package unnamed;

import rx.functions.Action0;

/** The newer Digits onboarding's start: its phone sign-in under the name that screen uses. */
public class FlowController extends DigitsLogin {

    public FlowController(FacebookLogin facebookLogin) {
        super(facebookLogin);
    }

    public void setAnalytics(AnalyticsFacade tracker) {
        setTracker(tracker);
    }

    public void start(Action0 onSuccess, Action0 onError) {
        authenticate(onSuccess, onError);
    }
}
