/*
 * Exposes NewOnBoardingDigitsActivity.onInvitationResult as an RxJava Func1, so it can be passed
 * where a function from the invitation boolean to an observable is expected.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.Observable;
import rx.functions.Func1;

/** The older Digits onboarding: game requests sent or not (none: the sign-up is cancelled). */
public final class GameRequestsFunc {
    private GameRequestsFunc() {
    }

    public static Func1<Boolean, Observable<Object>> create() {
        return NewOnBoardingDigitsActivity::onInvitationResult;
    }
}
