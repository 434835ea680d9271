/*
 * Coordinates messenger sync, read markers and outgoing messages for the chat screen as one shared
 * instance. Sync starts in subscribeSync, which verifies the user token on an IO thread and keeps
 * the subscription so stopSync can cancel it; restartSync runs stop, then subscribe. Read markers
 * arrive both from the messenger client's stream, subscribed at construction, and from
 * recordLastRead. Each path stores the marker per conversation and pushes it through
 * lastReadSubject. Sent messages are handed to the registered ChatViewFragment and counted as
 * statistics events once marked sent.
 */
package unnamed

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.domain.MessengerClient
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.ui.messenger.ChatViewFragment
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

@Singleton
class MessengerChatController @Inject constructor(
        private val soundsAuthManager: AuthTokenManager,
        private val messengerClient: MessengerClient,
        private val statisticsClient: EventTracker) {

    /**
     * Non-null from subscribeSync until stopSync; isSubscribed reads only this field.
     */
    private var subscription: Subscription? = null
    /**
     * May be null, in which case message callbacks skip adding to the view.
     */
    private var chatViewFragment: ChatViewFragment? = null

    /**
     * Conversation id to its known read markers; both update paths replace an equal marker with
     * the newest instance.
     */
    val lastReadByConversation = hashMapOf<String, HashSet<SoundsConversation.LastMessageRead>>()
    /**
     * Replays the latest (conversation id, marker) pair to each new subscriber, then delivers
     * every later update.
     */
    val lastReadSubject = BehaviorSubject.create<Pair<String, SoundsConversation.LastMessageRead>>()

    init {
        // Subscribed once at construction and never stored, so stopSync does not end it.
        messengerClient.getLastMessageRead().subscribe(object : Action1<Pair<String, SoundsConversation.LastMessageRead>> {
            override fun call(t: Pair<String, SoundsConversation.LastMessageRead>) {
                val convId = t.first
                val lastRead = t.second

                val readSet = lastReadByConversation[convId] ?: hashSetOf()

                // HashSet.add keeps an existing equal element, so it is removed first and the new
                // instance is stored.
                if (readSet.contains(lastRead)) {
                    readSet.remove(lastRead)
                }

                readSet.add(lastRead)
                // Needed when the set was freshly created because the conversation had no entry
                // yet.
                lastReadByConversation[convId] = readSet
                lastReadSubject.onNext(convId to lastRead)
            }
        })
    }

    fun getChatViewFragment(): ChatViewFragment? {
        return chatViewFragment
    }

    fun setChatViewFragment(chatViewFragment: ChatViewFragment?) {
        this.chatViewFragment = chatViewFragment
    }

    fun isSubscribed(): Boolean {
        return subscription != null
    }

    fun subscribeSync() {
        subscription = fetchSyncState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IgnoreBooleanAction, IgnoreThrowableAction)
    }

    fun fetchSyncState(): Observable<Boolean> {
        // With the killswitch on, emits false without contacting the messenger client.
        if (RemoteConfig.messengerKillswitch.value() == true) {
            return Observable.just(false)
        }

        return messengerClient.verifyToken(soundsAuthManager.getUserToken())
    }

    /**
     * This clears the local subscription and calls messengerClient.stopSync.
     */
    fun stopSync() {
        subscription?.unsubscribe()
        subscription = null
        messengerClient.stopSync()
    }

    fun restartSync() {
        stopSync()
        subscribeSync()
    }

    fun reset() {
        // Stops the client's sync only; the stored subscription stays, so isSubscribed is
        // unchanged.
        messengerClient.stopSync()
    }

    fun recordLastRead(soundsConversation: SoundsConversation, message: SoundsMessage) {
        // A marker needs both ids; if either is null nothing is stored or emitted.
        if (message.author?.id != null && message.message.messageId != null) {
            val convId = soundsConversation.conversation.id
            val lastRead = SoundsConversation.LastMessageRead(message.author!!.id, message.message.messageId!!)
            val readSet = lastReadByConversation[convId] ?: hashSetOf()

            if (readSet.contains(lastRead)) {
                readSet.remove(lastRead)
            }

            readSet.add(lastRead)
            lastReadByConversation[convId] = readSet
            lastReadSubject.onNext(convId to lastRead)
        }
    }

    fun subscribeToSendMessages(sendMessageObservable: Observable<SoundsMessage>,
                                conversation: SoundsConversation?) {
        // The subscription is not kept, so it lasts until the observable completes or errors;
        // completion is ignored through NoOpAction.
        sendMessageObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { soundsMessage: SoundsMessage ->
                    chatViewFragment?.addMessage(soundsMessage, true)

                    // Messages not yet marked sent are still shown but not tracked.
                    if (soundsMessage.message.sent) {
                        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.messageSent(soundsMessage, conversation))
                    }
                }, LogSendErrorAction, NoOpAction)
    }
}
