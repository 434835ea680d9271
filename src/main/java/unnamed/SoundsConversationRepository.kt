/*
 * Turns a packet router and a local conversation store into Rx streams of conversations, messages,
 * typing and read events. Most requests wait for the router's logged-in signal, take only its
 * first response and run on the io scheduler. First-page loads emit stored data before the network
 * result, which is then saved back. Each send first emits a local placeholder stamped with a
 * temporary id, then the server's echoed copy with that same id. The welcome packet sets
 * currentConversationId, which new messages carry and which the typing and read filters use to
 * drop the welcome user's own events.
 */
package unnamed

import android.text.TextUtils
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.ralderio.messenger.data.sounds.SoundsMimeType
import rx.Observable
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import java.util.HashSet

/**
 * Holds no connection state itself: login, connection and packet streams all belong to the router,
 * and persistence belongs to the store.
 */
class SoundsConversationRepository constructor(
    private val messengerPacketRouter: MessengerPacketRouter,
    private val messengerDatabase: ConversationStore
) {

    private val logTag = AppLogger.getTag(SoundsConversationRepository::class.java)

    /**
     * BehaviorSubject replays the latest value to each new subscriber, and it only ever receives
     * non-empty values from the welcome handler.
     */
    val conversationIdSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Stays empty until a welcome packet arrives, so messages built before then carry an empty
     * value here.
     */
    private var currentConversationId = ""

    // Ids of messages posted by this client, so their echoes are not reported as incoming
    private val sentMessageIds = HashSet<String>()

    init {
        messengerPacketRouter.welcomeSubject.subscribe(
            {
                // orEmpty turns a null user into an empty string, which the check below keeps from
                // being emitted.
                currentConversationId = it.user.orEmpty()
                if (!TextUtils.isEmpty(currentConversationId)) {
                    conversationIdSubject.onNext(currentConversationId)
                }
            },
            {}
        )
    }

    /**
     * Hands the token stream straight to the router's login and returns its result stream.
     */
    fun bindTypingToken(token: Observable<String>): Observable<Boolean> = messengerPacketRouter.login(token)

    fun resumeSync() {
        messengerPacketRouter.connect()
    }

    fun pauseSync() {
        messengerPacketRouter.resetDelay()
    }

    /**
     * For page 0 this can emit twice: first the stored list, if the store has one, then the
     * fetched list. Later pages emit only the fetched list.
     */
    fun loadConversations(page: Int): Observable<List<SoundsConversation>> = Observable.create { emitter ->
        if (page == 0) {
            // A null result from the store means nothing is cached, so the emitter waits for the
            // network.
            messengerDatabase.loadConversations()?.apply { emitter.onNext(conversations) }
        }
        messengerPacketRouter
            .onLoggedIn()
            .flatMap { messengerPacketRouter.fetchConversations(page) }
            .first()
            .map {
                // Only the first page is written back, so the store holds what the next page-0
                // call will show first.
                if (page == 0) {
                    messengerDatabase.saveConversations(it.payload)
                }
                it.conversations.conversations
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { emitter.onNext(it) },
                { emitter.onError(it) },
                { emitter.onCompleted() }
            )
    }

    fun getConversation(conversationId: String): Observable<SoundsConversation> =
        fetchConversation(messengerPacketRouter.fetchConversation(conversationId))

    fun fetchConversationById(id: Int): Observable<SoundsConversation> =
        fetchConversation(messengerPacketRouter.fetchConversationById(id))

    /**
     * Shared by both lookups; the given request is subscribed only after login is signalled,
     * through the flatMap, and only its first response is used.
     */
    private fun fetchConversation(
        request: Observable<FetchConversationResponseEvent>
    ): Observable<SoundsConversation> = Observable.create { emitter ->
        messengerPacketRouter
            .onLoggedIn()
            .flatMap { request }
            .first()
            .map(FetchConversationResponseEvent::conversation)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { emitter.onNext(it) },
                { emitter.onError(it) },
                { emitter.onCompleted() }
            )
    }

    /**
     * Fire-and-forget: nothing is returned, and errors are swallowed by the empty handler.
     */
    fun markRead(conversationId: String) {
        if (conversationId.isEmpty()) return
        messengerPacketRouter
            .onLoggedIn()
            .first()
            .map {
                // Sends a leave-conversation request for this id once login has happened.
                messengerPacketRouter.acknowledgePacket(LeaveConversationEvent.createLeaveRequest(conversationId))
                Unit
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * Unlike most calls here this sets no io scheduler, so it runs on whatever scheduler the
     * subscriber uses.
     */
    fun getConversationStats(): Observable<ConversationCounts> =
        messengerPacketRouter
            .onLoggedIn()
            .flatMap { messengerPacketRouter.fetchConversationsStats() }
            .first()
            .map(FetchConversationsStatsResponseEvent::stats)

    fun getConversationUsers(
        conversationId: String,
        offset: Int?,
        userCount: Int?
    ): Observable<List<SoundsMessengerUser>> =
        messengerPacketRouter
            .onLoggedIn()
            .flatMap { messengerPacketRouter.fetchConversationUsers(conversationId, offset, userCount) }
            .first()
            .map(FetchConversationUsersResponseEvent::users)

    /**
     * A null fromMessageId marks the newest page, which emits stored messages first; any other
     * value pages from that message and emits only the fetched list.
     */
    fun loadMessages(
        conversation: SoundsConversation,
        fromMessageId: String?,
        filterMimeTypes: List<SoundsMimeType>? = null
    ): Observable<List<SoundsMessage>> = Observable.create { emitter ->
        val conversationId = conversation.conversation.id
        if (fromMessageId == null) {
            messengerDatabase.loadMessages(conversationId)?.let {
                emitter.onNext(it.messages)
            }
        }
        messengerPacketRouter
            .onLoggedIn()
            .flatMap { messengerPacketRouter.fetchMessages(conversationId, fromMessageId, filterMimeTypes) }
            .first()
            .map {
                // Every fetched page is saved under the conversation id, not just the first one.
                messengerDatabase.saveMessages(conversationId, it.payload)
                it.messages.messages
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { emitter.onNext(it) },
                { emitter.onError(it) },
                { emitter.onCompleted() }
            )
    }

    /**
     * Emits the local message right away, then the server's copy once it comes back through
     * messageSubject.
     */
    fun sendMessage(
        soundsConversation: SoundsConversation, localMessage: SoundsMessage
    ): Observable<SoundsMessage> = Observable.create { emitter ->
        val clientTempId = System.currentTimeMillis()
        // This changes the caller's message object, so the placeholder it holds now carries the
        // temporary id.
        localMessage.id = clientTempId
        emitter.onNext(localMessage)
        // The server-assigned id goes into sentMessageIds so observeIncomingMessages skips the
        // echo, and awaitMessageById then waits for that echo.
        messengerPacketRouter
            .onLoggedIn()
            .flatMap { messengerPacketRouter.postMessage(PostMessageEvent.createPostRequest(localMessage)) }
            .map { sentMessageIds.add(it.messageId); it.messageId }
            .flatMap { awaitMessageById(it) }
            .first()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // The confirmed copy is given the placeholder's id so the two can be matched;
                    // if the clock read 5000, both emissions carry id 5000.
                    it.id = clientTempId
                    emitter.onNext(it)
                },
                { emitter.onError(it) },
                { emitter.onCompleted() }
            )
    }

    fun sendTextMessage(
        soundsConversation: SoundsConversation, text: String
    ): Observable<SoundsMessage> = this.sendMessage(
        soundsConversation,
        SoundsMessage.createTextMessage(soundsConversation, currentConversationId, text)
    )

    fun sendMediaMessage(
        soundsConversation: SoundsConversation, url: String, urlObservable: Observable<String>
    ): Observable<SoundsMessage> = Observable.create { emitter ->
        val clientTempId = System.currentTimeMillis()
        // The url argument is only the initial data; each value from urlObservable replaces it
        // before posting.
        val message = SoundsMessage.createImageMessage(soundsConversation, currentConversationId, url)
        message.id = clientTempId
        emitter.onNext(message)
        // Posting waits for the upload stream to yield a URL, then for login; first() ends the
        // flow after the first confirmed message.
        urlObservable
            .map { message.message.data = it }
            .flatMap { messengerPacketRouter.onLoggedIn() }
            .flatMap { messengerPacketRouter.postMessage(PostMessageEvent.createPostRequest(message)) }
            .map { sentMessageIds.add(it.messageId); it.messageId }
            .flatMap { awaitMessageById(it) }
            .first()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    it.id = clientTempId
                    emitter.onNext(it)
                },
                { emitter.onError(it) },
                { emitter.onCompleted() }
            )
    }

    fun sendTrackMessage(
        soundsConversation: SoundsConversation,
        title: String,
        artist: String,
        deeplink: String
    ): Observable<SoundsMessage> = this.sendMessage(
        soundsConversation,
        SoundsMessage.createMusicMessage(soundsConversation, currentConversationId, title, artist, deeplink)
    )

    /**
     * Messages without a messageId are skipped, since the read event is built from that message.
     */
    fun sendMessageReceipt(soundsMessage: SoundsMessage) {
        soundsMessage.message.messageId ?: return
        messengerPacketRouter
            .onLoggedIn()
            .first()
            .map {
                messengerPacketRouter.acknowledgeMessageRead(MessageReadEvent.createRequest(soundsMessage))
                Unit
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * Sends a typing-started request when the conversation is opened.
     */
    fun sendConversationOpen(soundsConversation: SoundsConversation) {
        messengerPacketRouter
            .onLoggedIn()
            .first()
            .map { messengerPacketRouter.acknowledgeTypingStarted(TypingStartedEvent.createRequest(soundsConversation)) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * Sends the matching typing-ended request when the conversation is closed.
     */
    fun sendConversationClosed(soundsConversation: SoundsConversation) {
        messengerPacketRouter
            .onLoggedIn()
            .first()
            .map { messengerPacketRouter.acknowledgeTypingEnded(TypingEndedEvent.createRequest(soundsConversation)) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * Keeps only typing events from other users in this conversation, and maps both the start and
     * end kinds to their status.
     */
    fun observeTypingEvents(soundsConversation: SoundsConversation): Observable<TypingEvent> =
        messengerPacketRouter.typingSubject
            .filter { it is TypingStartedEvent || it is TypingEndedEvent }
            .map { message ->
                when (message) {
                    is TypingStartedEvent -> message.typingStatus
                    else -> (message as TypingEndedEvent).typingStatus
                }
            }
            .filter { it.userId != currentConversationId }
            .filter { it.conversationId == soundsConversation.conversation.id }

    fun setConversationMuted(conversation: SoundsConversation, muted: Boolean) {
        messengerPacketRouter
            .onLoggedIn()
            .first()
            .map { messengerPacketRouter.setConversationMuted(conversation.conversation.id, muted) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, {})
    }

    /**
     * Completes with the first message on messageSubject whose messageId equals the given id.
     */
    private fun awaitMessageById(messageId: String): Observable<SoundsMessage> =
        messengerPacketRouter.messageSubject
            .first { it.message?.message?.messageId == messageId }
            .map { it.message!! }

    /**
     * Drops echoes of messages posted by this repository and passes every other message on.
     */
    fun observeIncomingMessages(): Observable<SoundsMessage> =
        messengerPacketRouter.messageSubject
            .filter { !sentMessageIds.contains(it.message?.message?.messageId) }
            .map { it.message!! }

    /**
     * Emits a conversation id paired with the reader and the message they read, skipping events
     * with no user or from the welcome user.
     */
    fun observeLastMessageRead(): Observable<Pair<String, SoundsConversation.LastMessageRead>> =
        messengerPacketRouter.messageReadSubject
            .filter { it.userId != null && it.userId != currentConversationId }
            .map {
                Pair(
                    it.conversationId!!,
                    SoundsConversation.LastMessageRead(it.userId!!, it.messageId!!)
                )
            }

}
