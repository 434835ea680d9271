/*
 * Owns one OkHttp client and at most one web socket, replaced after each close by a timer-driven
 * reconnect with a doubling delay. login stores the token and connects; loggedIn turns true on a
 * welcome packet and false on every close or resetDelay, and onLoggedIn waits on it. request tags
 * a JSON packet with an id, starts listening on the packet stream before sending, and hands back
 * the matching response; send and the acknowledgements expect no answer.
 */
package unnamed

import com.ralderio.messenger.data.sounds.SoundsMimeType
import com.ralderio.messenger.domain.MessengerClient
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import rx.Observable
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The messenger's socket to the server at MessengerClient.soundsMessengerUrl: sends the packets
 * built by MessengerEvent and its subclasses, answers each request with the response of the same
 * id, and spreads the pushed packets (welcome, message, read, typing) on their subjects.
 */
class MessengerPacketRouter {

    private val tag = Logger.tagFor(MessengerPacketRouter::class.java)

    /**
     * Publish subjects keep no history: a subscriber sees only packets decoded after it
     * subscribed.
     */
    val welcomeSubject: PublishSubject<WelcomeMessage> = PublishSubject.create()
    val messageSubject: PublishSubject<MessageEvent> = PublishSubject.create()
    val messageReadSubject: PublishSubject<MessageReadEvent> = PublishSubject.create()
    val typingSubject: PublishSubject<MessengerEvent> = PublishSubject.create()

    /** Every decoded packet; requests wait here for the response carrying their id. */
    private val packets: PublishSubject<MessengerEvent> = PublishSubject.create()
    /**
     * Being a behavior subject, it gives each new subscriber its latest value, so onLoggedIn
     * completes at once when the welcome has already arrived.
     */
    private val loggedIn: BehaviorSubject<Boolean> = BehaviorSubject.create(false)

    private val client = OkHttpClient()
    /**
     * Generated request ids start at 1 and rise by one atomically, so two concurrent requests
     * never get the same generated id.
     */
    private val nextId = AtomicLong(1)
    private var socket: WebSocket? = null
    private var token: String? = null
    /**
     * Wait before the next reconnection; it doubles after each close up to MAX_DELAY_SECONDS and
     * returns to INITIAL_DELAY_SECONDS on a welcome or resetDelay, so closes in a row wait 1, 2,
     * 4, 8, 16, 32, then 60 seconds each.
     */
    private var retryDelaySeconds = INITIAL_DELAY_SECONDS

    /**
     * Connects with each token emitted and answers true once the server has welcomed the user.
     */
    fun login(token: Observable<String>): Observable<Boolean> = token.flatMap {
        // flatMap keeps waits from earlier tokens alive; each new token replaces the stored one,
        // and the socket uses whichever token is stored when connect runs.
        this.token = it
        // Listening starts before the socket opens, so a quick welcome is not missed.
        onLoggedIn().doOnSubscribe { connect() }
    }

    /** Opens the socket with the last token, unless it is open or no token is known yet. */
    @Synchronized
    fun connect() {
        val current = token ?: return
        // socket is set as soon as the socket is requested, before it opens, so a second call made
        // while still connecting also returns here.
        if (socket != null) return
        val request = Request.Builder()
                .url(MessengerClient.soundsMessengerUrl)
                .header("Authorization", "Bearer $current")
                .build()
        // newWebSocket connects asynchronously; Listener receives every text packet as well as the
        // close or the failure.
        socket = client.newWebSocket(request, Listener())
    }

    /** Closes the socket and starts the reconnection delay over; connect opens it again. */
    @Synchronized
    fun resetDelay() {
        retryDelaySeconds = INITIAL_DELAY_SECONDS
        // Because socket is null before the close callback arrives, onClosed ignores this socket
        // and schedules no reconnection.
        socket?.close(1000, null)
        socket = null
        loggedIn.onNext(false)
    }

    /** Emits once the user is logged in on the open socket. */
    fun onLoggedIn(): Observable<Boolean> = loggedIn.filter { it }.first()

    fun fetchConversations(page: Int): Observable<FetchConversationsResponseEvent> =
            request(MessengerEvent.buildFetchConversations(page))

    fun fetchConversation(conversationId: String): Observable<FetchConversationResponseEvent> =
            request(MessengerEvent.buildFetchConversation(conversationId))

    fun fetchConversationById(playlistId: Int): Observable<FetchConversationResponseEvent> =
            request(MessengerEvent.buildFetchPlaylistConversation(playlistId))

    fun fetchConversationsStats(): Observable<FetchConversationsStatsResponseEvent> =
            request(MessengerEvent.buildFetchConversationsStats())

    fun fetchConversationUsers(conversationId: String, limit: Int?, offset: Int?): Observable<FetchConversationUsersResponseEvent> =
            request(MessengerEvent.buildFetchConversationUsers(conversationId, limit, offset))

    fun fetchMessages(conversationId: String, fromMessageId: String?, mimeTypes: List<SoundsMimeType>?): Observable<FetchConversationMessagesResponseEvent> =
            request(MessengerEvent.buildFetchConversationMessages(conversationId, fromMessageId, mimeTypes))

    fun postMessage(packet: PostMessageEvent): Observable<PostMessageResponseEvent> =
            request(MessengerEvent.toJson(packet))

    fun setConversationMuted(conversationId: String, muted: Boolean) {
        send(MessengerEvent.buildSetConversationMuted(conversationId, muted))
    }

    // The request events keep their whole envelope as payload, so it is sent as it is.
    fun acknowledgePacket(packet: MessengerEvent) = sendEnvelope(packet)

    fun acknowledgeMessageRead(packet: MessageReadEvent) = sendEnvelope(packet)

    fun acknowledgeTypingStarted(packet: TypingStartedEvent) = sendEnvelope(packet)

    fun acknowledgeTypingEnded(packet: TypingEndedEvent) = sendEnvelope(packet)

    private fun sendEnvelope(packet: MessengerEvent) {
        packet.payload?.let { send(it) }
    }

    /**
     * Sends the packet under an id (its own if it has one) and emits the response with that id;
     * an error packet with that id fails the observable.
     */
    private fun <T : MessengerEvent> request(json: JSONObject): Observable<T> = Observable.defer {
        // autoConnect(0) runs this block as soon as request is called rather than on subscription,
        // so the packet goes out even if nobody subscribes, and every subscriber gets the same
        // replayed result. A packet that already has an id keeps it; otherwise the counter
        // supplies one, so the first two id-less requests get "1" and "2".
        val id = json.optString("id").ifEmpty { nextId.getAndIncrement().toString() }
        json.put("id", id)
        // first() takes only the earliest packet with this id and ignores any later one; replay()
        // keeps that packet for the observable returned below.
        val response = packets.filter { it.requestId == id }.first()
                .flatMap { event ->
                    if (event is ErrorEvent) Observable.error(IllegalStateException("Messenger error: ${event.payload}"))
                    else Observable.just(event)
                }.replay()
        // Listening starts before the packet goes out, so a quick response is not missed.
        val listening = response.connect()
        // When the send is refused, the listening subscription is dropped so it does not wait on
        // the packet stream forever, and the caller gets an error naming the op.
        if (!trySend(json)) {
            listening.unsubscribe()
            return@defer Observable.error<T>(IllegalStateException("Messenger not connected: ${json.optString("op")}"))
        }
        // The cast is unchecked, so the caller's T must be the class that the response with this
        // id decodes to.
        @Suppress("UNCHECKED_CAST")
        response as Observable<T>
    }.replay().autoConnect(0)

    @Synchronized
    private fun send(json: JSONObject) {
        // A refused packet is logged and dropped; it is not kept for the next connection and the
        // caller is not told.
        if (!trySend(json)) {
            Logger.error(tag, "Messenger not connected, packet dropped: ${json.optString("op")}", null)
        }
    }

    @Synchronized
    private fun trySend(json: JSONObject): Boolean {
        val open = socket
        // OkHttp's send returns false when the socket is closing or closed or its outgoing queue
        // is full, so true means queued, not delivered.
        return open != null && open.send(json.toString())
    }

    private fun onPacket(text: String) {
        // Text that decode cannot turn into an event is dropped without notice.
        val event = MessengerEvent.decode(text) ?: return
        when (event) {
            is WelcomeMessage -> {
                // A welcome proves the connection works, so the backoff starts over at one second.
                retryDelaySeconds = INITIAL_DELAY_SECONDS
                loggedIn.onNext(true)
                welcomeSubject.onNext(event)
            }
            is MessageEvent -> messageSubject.onNext(event)
            is MessageReadEvent -> messageReadSubject.onNext(event)
            is TypingStartedEvent, is TypingEndedEvent -> typingSubject.onNext(event)
            else -> {}
        }
        // Every event, pushed ones included, reaches the packet stream after its typed subject,
        // and that stream is where requests look for their ids.
        packets.onNext(event)
    }

    /** Drops the socket and opens it again after a delay that doubles up to a minute. */
    @Synchronized
    private fun onClosed(closed: WebSocket) {
        // A close from a socket that was already replaced or reset is ignored, so it cannot drop
        // the current socket or start a second timer.
        if (socket !== closed) return
        socket = null
        loggedIn.onNext(false)
        // The current delay is used now and the doubled one is kept for the next close; a delay of
        // 32 waits 32 and keeps 60, not 64.
        val delay = retryDelaySeconds
        retryDelaySeconds = minOf(retryDelaySeconds * 2, MAX_DELAY_SECONDS)
        // connect runs on the timer's scheduler and reopens with the latest token; a timer error
        // is swallowed.
        Observable.timer(delay, TimeUnit.SECONDS).subscribe({ connect() }, {})
    }

    private inner class Listener : WebSocketListener() {
        /**
         * Only text frames are handled; binary frames fall to WebSocketListener's default, which
         * does nothing.
         */
        override fun onMessage(webSocket: WebSocket, text: String) = onPacket(text)

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = this@MessengerPacketRouter.onClosed(webSocket)

        /**
         * A failure, such as a lost network or a refused handshake, counts as a close and triggers
         * the same backoff.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.error(tag, "Messenger socket failed: ${t.message}", t)
            this@MessengerPacketRouter.onClosed(webSocket)
        }
    }

    companion object {
        private const val INITIAL_DELAY_SECONDS = 1L
        private const val MAX_DELAY_SECONDS = 60L
    }
}
