package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.functions.Func1;

/** The older Digits onboarding: the monetization answer, tracked. */
public final class MonetizationFunc {
    private MonetizationFunc() {
    }

    /**
     * Each call returns a new function; recordInvite's result becomes the function's result.
     */
    public static Func1<Boolean, Boolean> create(NewOnBoardingDigitsActivity activity) {
        return answer -> NewOnBoardingDigitsActivity.recordInvite(activity, answer);
    }
}
