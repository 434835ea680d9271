/*
 * Builds a Func1 that casts its input to Boolean and passes it, with the activity, to
 * NewOnBoardingDigitsActivity.onInvitationsReady. It returns that call's observable; an input that
 * is not a Boolean throws a ClassCastException.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.Observable;
import rx.functions.Func1;

/** The older Digits onboarding: after the registration steps, the invitations. */
public final class DigitsErrorFunc {
    private DigitsErrorFunc() {
    }

    public static Func1<Object, Observable<Object>> create(NewOnBoardingDigitsActivity activity) {
        return skip -> NewOnBoardingDigitsActivity.onInvitationsReady(activity, (Boolean) skip);
    }
}
