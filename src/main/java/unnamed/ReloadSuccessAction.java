package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.functions.Action0;

/** The older Digits onboarding: the session reloaded, on to the username step. */
public final class ReloadSuccessAction {
    private ReloadSuccessAction() {
    }

    public static Action0 create(NewOnBoardingDigitsActivity activity) {
        // Each call returns a new action bound to the given activity.
        return () -> NewOnBoardingDigitsActivity.onDigitsToken(activity);
    }
}
