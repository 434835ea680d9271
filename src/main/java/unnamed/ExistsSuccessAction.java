package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.functions.Action1;

/** The older Digits onboarding: the context and profile of an existing user are kept. */
public final class ExistsSuccessAction {
    private ExistsSuccessAction() {
    }

    public static Action1<Object> create(NewOnBoardingDigitsActivity activity) {
        // The item must be an android.util.Pair. Anything else throws ClassCastException.
        return pair -> NewOnBoardingDigitsActivity.onContextLoaded(activity, (android.util.Pair) pair);
    }
}
