package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.functions.Action0;

/** The older Digits onboarding: no phone session, the screen closes. */
public final class ReloadErrorAction {
    private ReloadErrorAction() {
    }

    public static Action0 create(NewOnBoardingDigitsActivity activity) {
        // Each call returns a new action bound to the given activity.
        return () -> NewOnBoardingDigitsActivity.onDigitsTokenFailed(activity);
    }
}
