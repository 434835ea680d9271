package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.functions.Action1;

/** The older Digits onboarding: no existing user, on to sign-up or home. */
public final class ExistsErrorAction {
    private ExistsErrorAction() {
    }

    public static Action1<Throwable> create(NewOnBoardingDigitsActivity activity) {
        // Each call gives a new action bound to the activity, passing the error on.
        return error -> NewOnBoardingDigitsActivity.onContextError(activity, error);
    }
}
