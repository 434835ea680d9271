package unnamed;

import com.syvinix.soundsapp.ui.onboarding.ChooseUsernameFragment$1;

import rx.Observer;

/** Hands a username to the choose-username callback's field. */
public final class UsernameSetter {
    private UsernameSetter() {
    }

    public static Observer<String> create(ChooseUsernameFragment$1 callback) {
        return new Observer<String>() {
            @Override
            public void onNext(String username) {
                // Each emitted username is written into the callback's field.
                ChooseUsernameFragment$1.applyUsername(callback, username);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged. The stream ends there, and the field keeps its last
                // value.
                Logger.error(Logger.tag(UsernameSetter.class), "Username: " + e.getMessage(), e);
            }

            @Override
            public void onCompleted() {
            }
        };
    }
}
