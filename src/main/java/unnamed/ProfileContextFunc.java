package unnamed;

import android.util.Pair;

import com.syvinix.soundsapp.data.sounds.keep.SoundsContext;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;

import rx.functions.Func1;

/** The older Digits onboarding: a context paired with the profile it was loaded for. */
public final class ProfileContextFunc {
    private ProfileContextFunc() {
    }

    public static Func1<SoundsContext, Pair> create(SoundsProfile profile) {
        // The profile is captured when the function is made, so every context is paired with that
        // same profile.
        return context -> NewOnBoardingDigitsActivity.createPair(profile, context);
    }
}
