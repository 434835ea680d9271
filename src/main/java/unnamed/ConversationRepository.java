/*
 * Tracks whether the messenger connection has synced, loads the conversation list from
 * MessengerClient, and streams updated conversations as messages arrive. connect() records the
 * sync result in a flag that checkConnection() reports and reset() clears. Listening starts when a
 * Subject is installed through setConversationSubject or observeConversations, which registers
 * this object as a view presenter. MessengerClient then asks isMessageHandled and calls
 * displayMessage, which reloads the message's conversation and pushes it into the subject.
 * Clearing the subject unregisters the presenter.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.ralderio.messenger.data.sounds.SoundsConversation;
import com.ralderio.messenger.data.sounds.SoundsMessage;
import com.ralderio.messenger.domain.MessengerClient;

import java.util.List;

import rx.Observable;

/**
 * The conversation store of the older conversation lists, on the app's messenger client: whether it is
 * connected yet, connecting (the messenger connection signs in with the user's token), the conversations, and each conversation again as a message
 * comes in while a list listens. The messenger has one inbox, so the main inbox and the other list the same
 * conversations.
 */
public class ConversationRepository implements MessengerClient.MessengerViewPresenter {

    private final MessengerClient messengerClient;
    private final MessengerChatController connectionClient;
    /**
     * Starts false. connect's doOnNext writes it, and checkConnection reads it.
     */
    private boolean connected;
    @Nullable
    private SoundsConversation currentConversation;
    @Nullable
    private Subject<SoundsConversation> conversationSubject;

    public ConversationRepository(MessengerClient messengerClient, MessengerChatController connectionClient) {
        this.messengerClient = messengerClient;
        this.connectionClient = connectionClient;
    }

    public Observable<Boolean> checkConnection() {
        // Observable.just captures the flag when this method is called. A subscriber sees that
        // value, not the flag's value at subscription time.
        return Observable.just(connected);
    }

    public Observable<Boolean> connect() {
        // The flag changes only once the returned observable is subscribed. Each emitted value
        // overwrites it, so a later false undoes an earlier true.
        return connectionClient.fetchSyncState().doOnNext(synced -> connected = synced);
    }

    /** The conversations, as the server lists them (the client's cached copy comes first, and is passed over). */
    public Observable<List<SoundsConversation>> loadConversations(boolean mainInbox) {
        // last() waits for the source to complete and then emits only its final list. If the
        // source completes without emitting, last() signals an error instead.
        return messengerClient.loadConversations(0).last();
    }

    /** The next load connects again. */
    public void reset() {
        connected = false;
    }

    /** The conversation open in a chat (none when a list shows). */
    public void setCurrentConversation(@Nullable SoundsConversation conversation) {
        currentConversation = conversation;
    }

    /** Where each conversation goes when a message comes in to it (none: nowhere). */
    public void setConversationSubject(@Nullable Subject<SoundsConversation> subject, boolean mainInbox) {
        // Replacing the subject does not complete the old one; the old subject simply stops
        // receiving conversations.
        conversationSubject = subject;
        if (subject != null) {
            messengerClient.addViewPresenter(this);
        } else {
            messengerClient.removeViewPresenter(this);
        }
    }

    public Observable<SoundsConversation> observeConversations(boolean mainInbox) {
        // Each call creates a fresh subject and replaces the previous one, so only the most recent
        // caller's observable receives updates.
        Subject<SoundsConversation> subject = Subject.create();
        setConversationSubject(subject, mainInbox);
        return subject;
    }

    /** A message the list shows needs no notification, unless it belongs to the chat open. */
    @Override
    public boolean isMessageHandled(SoundsMessage message) {
        // Worked cases: with no subject, the result is false. With a subject and no open chat, it
        // is true. With a subject and an open chat, it is true only when the message's
        // conversation id differs from the open one.
        return conversationSubject != null && (currentConversation == null
                || !currentConversation.id.equals(message.getMessage().getConversationId()));
    }

    @Override
    public void displayMessage(SoundsMessage message) {
        // The subject is captured before the asynchronous load starts. The loaded conversation
        // therefore goes to the subject current when the message arrived, even if listening stops
        // meanwhile. A null subject drops the result.
        Subject<SoundsConversation> subject = conversationSubject;
        // A load failure is only logged, and nothing is emitted for that message.
        messengerClient.loadConversation(message.getMessage().getConversationId()).subscribe(conversation -> {
            if (subject != null) subject.onNext(conversation);
        }, error -> Logger.error("ConversationRepository", "Conversation of a new message: " + error.getMessage(), error));
    }
}
