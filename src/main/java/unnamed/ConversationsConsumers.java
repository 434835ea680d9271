/*
 * Wraps the fragment's showConversationsFor in a raw Observer that handles only onNext. Each item
 * is cast to ConversationsProvider, so any other type fails with a ClassCastException.
 */
package unnamed;

import rx.Observer;
import rx.observers.Observers;

import com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment;

/**
 * The conversations screen's handler of the conversations: they are shown.
 */
public final class ConversationsConsumers {
    private ConversationsConsumers() { }

    public static Observer create(MessengerConversationsFragment fragment) {
        return Observers.create(conversations -> MessengerConversationsFragment.showConversationsFor(fragment, (ConversationsProvider) conversations));
    }
}
