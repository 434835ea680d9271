/*
 * Wraps NewOnBoardingDigitsActivity.onSoundsToken as an Rx Func1: each item is cast to
 * SoundsToken, so other types throw ClassCastException.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.Observable;
import rx.functions.Func1;

/** The older Digits onboarding: the user's token, then their profile. */
public final class ProfileLookupFunc {
    private ProfileLookupFunc() {
    }

    public static Func1<Object, Observable<Object>> create(NewOnBoardingDigitsActivity activity) {
        return token -> NewOnBoardingDigitsActivity.onSoundsToken(activity, (com.syvinix.soundsapp.data.sounds.keep.SoundsToken) token);
    }
}
