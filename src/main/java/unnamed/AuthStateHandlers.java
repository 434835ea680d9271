/*
 * Wraps MessengerAuthFragment.onStateChangedFor in an RxJava Observer that hands each
 * MessengerState to the given fragment. Only the onNext action is supplied to Observers.create.
 */
package unnamed;

import com.syvinix.soundsapp.domain.messenger.MessengerManager;
import com.syvinix.soundsapp.ui.messenger.MessengerAuthFragment;

import rx.Observer;
import rx.observers.Observers;

/**
 * Hands the messenger's states to the sign-in screen.
 */
public final class AuthStateHandlers {
    private AuthStateHandlers() { }

    public static Observer<MessengerManager.MessengerState> create(MessengerAuthFragment fragment) {
        return Observers.create(state -> MessengerAuthFragment.onStateChangedFor(fragment, state));
    }
}
