/*
 * Binds one onboarding activity into an rx function that passes the over-21 answer to the
 * activity's static age handler and returns that handler's observable.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.Observable;
import rx.functions.Func1;

/** The older Digits onboarding: the age answer, then monetization or invitations. */
public final class InvitationFunc {
    private InvitationFunc() {
    }

    public static Func1<Boolean, Observable<Object>> create(NewOnBoardingDigitsActivity activity) {
        return isOver21 -> NewOnBoardingDigitsActivity.onAgeChecked(activity, isOver21);
    }
}
