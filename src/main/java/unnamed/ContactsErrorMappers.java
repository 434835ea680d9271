/*
 * Builds, for one fragment, the error function whose result comes from
 * MessengerConversationsFragment.onContactsErrorFor.
 */
package unnamed;

import rx.functions.Func1;

import com.syvinix.soundsapp.ui.messenger.MessengerConversationsFragment;

/**
 * The conversations screen's answer to a failure to read the conversations: retry shows, nothing is emitted.
 */
public final class ContactsErrorMappers {
    private ContactsErrorMappers() { }

    public static Func1 create(MessengerConversationsFragment fragment) {
        // The lambda is typed Throwable to ObservableSource but returned as a raw Func1, so
        // callers get no generic check. An input that is not a Throwable fails with a
        // ClassCastException.
        return (Func1<Throwable, ObservableSource>) error -> MessengerConversationsFragment.onContactsErrorFor(fragment, error);
    }
}
