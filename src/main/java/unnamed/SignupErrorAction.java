package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.functions.Action1;

/** The older Digits onboarding: a failed sign-up. */
public final class SignupErrorAction {
    private SignupErrorAction() {
    }

    public static Action1<Throwable> create(NewOnBoardingDigitsActivity activity) {
        // Every error goes to the activity's failure handler.
        return error -> NewOnBoardingDigitsActivity.onSignupFailure(activity, error);
    }
}
