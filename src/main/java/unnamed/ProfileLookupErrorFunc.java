/*
 * Wraps NewOnBoardingDigitsActivity.onProfileLoaded as an Rx Func1: each item is cast to
 * SoundsProfile, so any other type throws ClassCastException.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.Observable;
import rx.functions.Func1;

/** The older Digits onboarding: the profile, then the context (an error when there is no profile). */
public final class ProfileLookupErrorFunc {
    private ProfileLookupErrorFunc() {
    }

    public static Func1<Object, Observable<Object>> create(NewOnBoardingDigitsActivity activity) {
        return profile -> NewOnBoardingDigitsActivity.onProfileLoaded(activity, (com.syvinix.soundsapp.data.user.SoundsProfile) profile);
    }
}
