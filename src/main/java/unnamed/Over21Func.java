package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.functions.Func1;

/** The older Digits onboarding: the answer of an adult, tracked. */
public final class Over21Func {
    private Over21Func() {
    }

    public static Func1<Boolean, Boolean> create(NewOnBoardingDigitsActivity activity) {
        // Each call returns a new function; recordSignup's result becomes the function's result.
        return answer -> NewOnBoardingDigitsActivity.recordSignup(activity, answer);
    }
}
