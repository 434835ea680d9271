/*
 * Holds a static factory for a Func1 that maps each MessengerManager.MessengerState to the stream
 * returned by MessengerConversationsFragment.fetchContactsFor for the captured fragment. It is
 * used where a state is turned into another observable.
 */
package unnamed;

import com.syvinix.soundsapp.domain.messenger.MessengerManager;

import rx.functions.Func1;

import com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment;

/**
 * The conversations screen's answer to a messenger state: the conversations once it is ready.
 */
public final class StateFlatMappers {
    private StateFlatMappers() { }

    public static Func1 create(MessengerConversationsFragment fragment) {
        return (Func1<MessengerManager.MessengerState, ObservableSource>) state -> MessengerConversationsFragment.fetchContactsFor(fragment, state);
    }
}
