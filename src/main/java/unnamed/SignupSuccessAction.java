package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.functions.Action1;

/** The older Digits onboarding: signed up, the screen closes. */
public final class SignupSuccessAction {
    private SignupSuccessAction() {
    }

    public static Action1<Object> create(NewOnBoardingDigitsActivity activity) {
        // The emitted value is dropped; the activity gets null.
        return ignored -> NewOnBoardingDigitsActivity.onSignupSuccess(activity, null);
    }
}
