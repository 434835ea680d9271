/*
 * Supplies the activity's static invitation result handler as an rx function; no activity is
 * captured, so the handler receives only the boolean.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.Observable;
import rx.functions.Func1;

/** The older Digits onboarding: invitations sent or not (none: the sign-up is cancelled). */
public final class InvitationResultFunc {
    private InvitationResultFunc() {
    }

    public static Func1<Boolean, Observable<Object>> create() {
        return NewOnBoardingDigitsActivity::onGameRequestsResult;
    }
}
