/*
 * Wraps MessengerAuthFragment.isAuthenticatingFor in an RxJava Func1, so a stream of
 * MessengerState values can be filtered for one fragment. The private constructor leaves the
 * static factory as the only entry.
 */
package unnamed;

import com.syvinix.soundsapp.domain.messenger.MessengerManager;
import com.syvinix.soundsapp.ui.messenger.MessengerAuthFragment;

import rx.functions.Func1;

/**
 * Lets the messenger's states through to the sign-in screen only while it is signing in.
 */
public final class AuthStateFilters {
    private AuthStateFilters() { }

    public static Func1<MessengerManager.MessengerState, Boolean> create(MessengerAuthFragment fragment) {
        return state -> MessengerAuthFragment.isAuthenticatingFor(fragment, state);
    }
}
