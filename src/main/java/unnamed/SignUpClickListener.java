package unnamed;

import android.content.DialogInterface;

import com.syvinix.soundsapp.ui.onboarding.NewOnBoardingDigitsActivity;

/** The older Digits onboarding's sign-up dialog button. */
public final class SignUpClickListener {
    private SignUpClickListener() {
    }

    public static DialogInterface.OnClickListener create(NewOnBoardingDigitsActivity activity) {
        // The dialog and button index reach the activity unchanged.
        return (dialog, which) -> NewOnBoardingDigitsActivity.onSignUpClicked(activity, dialog, which);
    }
}
