/*
 * Builds a Func1 that casts its input to a Facebook AccessToken and hands it, with the activity,
 * to NewOnBoardingDigitsActivity.onFacebookToken. It returns that call's observable; any other
 * input type throws a ClassCastException.
 */
package unnamed;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;
import rx.Observable;
import rx.functions.Func1;

/** The older Digits onboarding: signed in, then the registration steps. */
public final class DigitsTokenFunc {
    private DigitsTokenFunc() {
    }

    public static Func1<Object, Observable<Object>> create(NewOnBoardingDigitsActivity activity) {
        return token -> NewOnBoardingDigitsActivity.onFacebookToken(activity, (com.facebook.AccessToken) token);
    }
}
