/*
 * run emits one null Void and completes at once, so a chain waiting on it continues immediately.
 */
package unnamed;

import rx.Observable;

/**
 * Stand-in for the older onboarding's last Facebook step, reading the game requests the user
 * received: Facebook is not available here, so there are none and the step just ends.
 */
public class GameRequestsStep {
    public Observable<Void> run() {
        return Observable.just((Void) null);
    }
}
