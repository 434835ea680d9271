/*
 * Wraps the conversation repository so callers reach it through one object; most methods pass
 * their arguments to a single repository call and return its result. Construction subscribes to
 * incoming messages and copies the URLs and user id into companion fields that other code can read
 * without an instance. Each incoming message is offered to every registered view presenter, and
 * the notification presenter is used only when no presenter took it and the current user did not
 * write it. Presenters are added and removed by callers and are read on the main thread when
 * messages arrive.
 */
package com.ralderio.messenger.domain

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.ralderio.messenger.data.sounds.SoundsMimeType
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.ConversationCounts
import unnamed.ErrorReporter
import unnamed.Logger
import unnamed.SoundsConversationRepository
import unnamed.TypingEvent

class MessengerClient(private val messengerDataFetcher: SoundsConversationRepository,
                      private val messengerNotificationPresenter: MessengerNotificationPresenter,
                      soundsMessengerUrl: String,
                      soundsApiUrl: String,
                      soundsCustomersApiUrl: String,
                      currentUserId: Long) {

    private val tag = Logger.createTag(MessengerClient::class.java)

    /**
     * A set, so registering the same presenter twice keeps one entry and a single remove drops it.
     */
    private val viewPresenters = hashSetOf<MessengerViewPresenter>()

    /**
     * These values are shared across the process, so constructing another client overwrites them.
     * messengerUserId changes only when observeUserId emits to a subscriber.
     */
    companion object {
        var soundsMessengerUrl = ""
        var soundsApiUrl = ""
        var soundsCustomersApiUrl = ""
        var currentUserId = 0L
        var messengerUserId: String = ""
    }

    init {
        // The subscription is made before the companion fields are set, but currentUserId is read
        // only when a message arrives.
        subscribeIncomingMessages()
        MessengerClient.soundsMessengerUrl = soundsMessengerUrl
        MessengerClient.soundsApiUrl = soundsApiUrl
        MessengerClient.soundsCustomersApiUrl = soundsCustomersApiUrl
        MessengerClient.currentUserId = currentUserId
    }

    fun verifyToken(token: Observable<String>): Observable<Boolean> {
        return messengerDataFetcher.bindTypingToken(token)
    }

    fun startSync() {
        messengerDataFetcher.resumeSync()
    }

    fun stopSync() {
        messengerDataFetcher.pauseSync()
    }

    fun loadConversations(limit: Int): Observable<List<SoundsConversation>> {
        return messengerDataFetcher.loadConversations(limit)
    }

    fun loadConversation(conversationId: String): Observable<SoundsConversation> {
        return messengerDataFetcher.getConversation(conversationId)
    }

    fun deleteConversation(conversationId: String) {
        messengerDataFetcher.markRead(conversationId)
    }

    /**
     * The index is passed unchanged to fetchConversationById.
     */
    fun loadConversationAt(index: Int): Observable<SoundsConversation> {
        return messengerDataFetcher.fetchConversationById(index)
    }

    fun getCurrentUser(): Observable<ConversationCounts?> {
        // The cast is unchecked: it only widens the element type to nullable and adds no runtime
        // check.
        return messengerDataFetcher.getConversationStats() as Observable<ConversationCounts?>
    }

    fun loadConversationUsers(conversationId: String, conversationLimit: Int?,
                              conversationOffset: Int?): Observable<List<SoundsMessengerUser>> {
        return messengerDataFetcher.getConversationUsers(conversationId, conversationLimit, conversationOffset)
    }

    fun loadMessages(conversation: SoundsConversation, timestamp: String?): Observable<List<SoundsMessage>> {
        return messengerDataFetcher.loadMessages(conversation, timestamp)
    }

    fun loadFilteredMessages(conversation: SoundsConversation, timestamp: String?, filter: List<SoundsMimeType>?): Observable<List<SoundsMessage>> {
        // Same repository call as loadMessages, with an extra list of types that is passed through
        // unchanged.
        return messengerDataFetcher.loadMessages(conversation, timestamp, filter)
    }

    fun sendTextMessage(soundsConversation: SoundsConversation, text: String):
            Observable<SoundsMessage> {
        return messengerDataFetcher.sendTextMessage(soundsConversation, text)
    }

    fun sendUrlMessage(soundsConversation: SoundsConversation,
                       url: String,
                       urlObservable: Observable<String>): Observable<SoundsMessage> {
        // Both the plain url and the urlObservable are handed to sendMediaMessage; this method
        // does not combine them.
        return messengerDataFetcher.sendMediaMessage(soundsConversation, url, urlObservable)
    }

    fun sendTrackMessage(soundsConversation: SoundsConversation, title: String, artist: String, deeplink: String): Observable<SoundsMessage> {
        return messengerDataFetcher.sendTrackMessage(soundsConversation, title, artist, deeplink)
    }

    fun storeMessage(soundsMessage: SoundsMessage) {
        messengerDataFetcher.sendMessageReceipt(soundsMessage)
    }

    fun saveConversation(soundsConversation: SoundsConversation) {
        messengerDataFetcher.sendConversationOpen(soundsConversation)
    }

    fun removeConversation(soundsConversation: SoundsConversation) {
        messengerDataFetcher.sendConversationClosed(soundsConversation)
    }

    fun getConversationStatus(soundsConversation: SoundsConversation): Observable<TypingEvent> {
        return messengerDataFetcher.observeTypingEvents(soundsConversation)
    }

    fun setConversationRead(soundsConversation: SoundsConversation, isRead: Boolean) {
        messengerDataFetcher.setConversationMuted(soundsConversation, isRead)
    }

    /**
     * onErrorResumeNext turns a stream error into one null item followed by completion, so after a
     * failure no more messages arrive on this client. The null check below skips that item. Work
     * subscribes on the io scheduler and results are delivered on the main thread, where
     * viewPresenters is read.
     */
    private fun subscribeIncomingMessages() {
        messengerDataFetcher.observeIncomingMessages()
                .onErrorResumeNext(Observable.just(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ message ->
                    if (message != null) {
                        // Every presenter that claims the message displays it, and the count
                        // records how many did; for example, with three presenters of which one
                        // claims the message, the count is 1 and no notification is shown.
                        val numberOfHandledViews = viewPresenters.filter { it.isMessageHandled(message) }.onEach { it.displayMessage(message) }.count()
                        // Notify only when no open view showed the message and it was not sent by the current user
                        if (numberOfHandledViews == 0 && !message.isAuthoredBy(currentUserId.toString())) {
                            messengerNotificationPresenter.displayNewMessage(message)
                        }
                    }
                }, { ErrorReporter.logException(it) })
    }

    fun getLastMessageRead(): Observable<Pair<String, SoundsConversation.LastMessageRead>> {
        return messengerDataFetcher.observeLastMessageRead()
    }

    fun observeUserId(): Observable<String> {
        // The map stores each emitted id in the companion field, so the field is updated only
        // while something subscribes to this observable.
        return messengerDataFetcher.conversationIdSubject.map { messengerUserId ->
            MessengerClient.messengerUserId = messengerUserId
            messengerUserId
        }
    }

    fun addViewPresenter(view: MessengerViewPresenter) {
        viewPresenters.add(view)
    }

    fun removeViewPresenter(view: MessengerViewPresenter) {
        viewPresenters.remove(view)
    }

    /**
     * MessengerClient calls displayMessage only on presenters whose isMessageHandled returned true
     * for that message.
     */
    interface MessengerViewPresenter {
        fun isMessageHandled(soundsMessage: SoundsMessage): Boolean
        fun displayMessage(soundsMessage: SoundsMessage)
    }
}
