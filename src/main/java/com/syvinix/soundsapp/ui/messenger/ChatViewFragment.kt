/*
 * Shows one conversation and keeps it current from several sources: the history load, pages of
 * older messages, messages pushed through displayMessage, sends confirmed through addMessage, and
 * the typing and read streams subscribed in onViewCreated. All of them edit
 * chatMessageHelper.items directly and then notify the adapter, so that list is the one state they
 * share, and every subscription here observes on the main thread before touching it. The fragment
 * is registered with the messenger clients only from onResume to onPause. Every Rx subscription
 * lives in one CompositeSubscription that is cleared with the view.
 */
package com.syvinix.soundsapp.ui.messenger

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.domain.MessengerClient
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView
import com.syvinix.soundsapp.ui.common.view.RichEditText
import com.syvinix.soundsapp.ui.common.view.UserImageView
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerActivity
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.ConversationMessageAdapter
import unnamed.EventTracker
import unnamed.FirebaseClient
import unnamed.LaunchPrefs
import unnamed.MessengerChatController
import unnamed.Navigator
import unnamed.PictureChooser
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import javax.inject.Inject

/**
 * One conversation: its messages (new ones arrive while the screen is shown), the box to write
 * and send, a hello button while the conversation is empty, the group's join link, and a banner
 * to turn the conversation's notifications back on when it is muted.
 */
class ChatViewFragment : Fragment(), MessengerClient.MessengerViewPresenter {

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var appLaunchPrefs: LaunchPrefs
    @Inject lateinit var chatMessageHelper: ConversationMessageAdapter
    @Inject lateinit var pictureChooser: PictureChooser
    @Inject lateinit var fireBaseClient: FirebaseClient
    @Inject lateinit var messengerClient: MessengerClient
    @Inject lateinit var soundsMessengerConnectionClient: MessengerChatController

    lateinit var toolbar: Toolbar
    lateinit var toolbarTitlesLayout: View
    lateinit var toolbarTitle: TextView
    lateinit var onlineActivity: ImageView
    lateinit var toolbarSubTitle: TextView
    lateinit var toolbarActivity: TextView
    lateinit var enableNotificationBanner: View
    lateinit var layoutIdentityBlock: View
    lateinit var identityBlockAvatar: ContactAvatarImageView
    lateinit var identityBlockName: TextView
    lateinit var identityBlockBio: TextView
    lateinit var identityBlockLocation: TextView
    lateinit var emptyConversationView: View
    lateinit var emptyConversationAvatar: UserImageView
    lateinit var emptyConversationName: TextView
    lateinit var emptyConversationText: TextView
    lateinit var emptyConversationButton: View
    lateinit var recyclerView: RecyclerView
    lateinit var editText: RichEditText
    lateinit var send: ImageView
    lateinit var shareUrlLayout: View
    lateinit var shareUrl: TextView
    lateinit var progress: View

    private lateinit var conversation: SoundsConversation
    private val subscriptions = CompositeSubscription()
    private var loadingOlder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        // The arguments come from newInstance; a fragment created without them, or whose bundle
        // holds no conversation, fails here.
        conversation = arguments!!.getParcelable(ARG_CONVERSATION)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_chat_view, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        toolbarTitle.text = conversation.displayName
        // The member count only means something for groups, so direct messages hide the subtitle.
        toolbarSubTitle.visibility = if (conversation.isDirectMessage) View.GONE else View.VISIBLE
        toolbarSubTitle.text = getString(R.string.messenger_group_chat_join_num_members, conversation.nbUsers.toString())
        toolbarActivity.visibility = View.GONE
        onlineActivity.visibility = View.GONE
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        toolbarTitlesLayout.setOnClickListener { navigator.openChatSettingsDefault(conversation) }

        val me = authenticationPrefs.user
        // The other person is the first listed participant whose id differs from the signed-in
        // user's, compared as strings; with nobody signed in it is simply the first participant.
        // Example: firstUsers with ids 7 and 9 and me.id "7" gives the user with id 9.
        val other = conversation.firstUsers.firstOrNull { me == null || it.soundsId.toString() != me.id }
        // Shown only for a direct message with a known other user; bio and location stay hidden
        // because nothing here fills them.
        layoutIdentityBlock.visibility = if (conversation.isDirectMessage && other != null) View.VISIBLE else View.GONE
        identityBlockName.text = other?.name
        identityBlockAvatar.setFirstLetter(other?.name)
        identityBlockBio.visibility = View.GONE
        identityBlockLocation.visibility = View.GONE
        // The conversation's display name is used when no other participant was found.
        emptyConversationName.text = other?.name ?: conversation.displayName
        emptyConversationText.setText(R.string.chat_empty_conversation)

        val slug = conversation.conversation.slug
        // A null or empty slug means there is no join link, so the whole share row is hidden;
        // otherwise the slug is formatted into the join URL that onShareUrlClick shares.
        shareUrlLayout.visibility = if (slug.isNullOrEmpty()) View.GONE else View.VISIBLE
        shareUrl.text = slug?.let { getString(R.string.messenger_group_chat_join_url, it) }
        // This is the same muted flag that onEnableNotificationClick clears when the banner is
        // tapped.
        enableNotificationBanner.visibility = if (conversation.conversation.muted) View.VISIBLE else View.GONE

        if (me != null) {
            chatMessageHelper.setCurrentUser(me)
        }
        chatMessageHelper.setConversationId(conversation.conversation.id)
        chatMessageHelper.setParticipants(conversation.firstUsers)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = chatMessageHelper
        // a shared track plays, a picture or a video opens
        chatMessageHelper.listener = ConversationMessageAdapter.CallbackListener(Action1 { }, Action1 {
            // A picture message's data is wrapped as a one-item gallery, opened at index 0.
            navigator.openUserGallery(arrayListOf(SoundsUserMedia.newPicture(it.message.data)), 0, false)
        }, Action1 { playTrack(it) }, Action1 { navigator.openStory(it, Screen.CONVERSATION, MusicStoryPlayerActivity.Via.NONE) })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is false once the list sits at its top, so every scroll
                // event there asks for older messages; loadOlderMessages ignores the calls while a
                // page is in flight.
                if (!recyclerView.canScrollVertically(-1)) loadOlderMessages()
            }
        })

        // Messages pushed or sent before the history returns are not lost: the merge in
        // loadMessages keeps them.
        loadMessages()
        // Typing updates only change the adapter's typing status; a failure is logged and ends
        // that stream.
        subscriptions.add(messengerClient.getConversationStatus(conversation)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chatMessageHelper.setTypingStatus(it) }, { Log.d(logTag, "Typing status error: $it") }))
        // a friend's read, received while the chat is open, shows on the read message
        subscriptions.add(soundsMessengerConnectionClient.lastReadSubject
                .filter { it.first == conversation.conversation.id }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chatMessageHelper.setLastReads(lastReads()); chatMessageHelper.notifyDataSetChanged() },
                        { Log.d(logTag, "Read status error: $it") }))
    }

    /**
     * Registration with both clients lasts only while the fragment is resumed; onPause undoes the
     * three calls in reverse order.
     */
    override fun onResume() {
        super.onResume()
        messengerClient.addViewPresenter(this)
        messengerClient.saveConversation(conversation)
        soundsMessengerConnectionClient.setChatViewFragment(this)
    }

    override fun onPause() {
        soundsMessengerConnectionClient.setChatViewFragment(null)
        messengerClient.removeConversation(conversation)
        messengerClient.removeViewPresenter(this)
        super.onPause()
    }

    override fun onDestroyView() {
        // Unlike unsubscribe, clear leaves the CompositeSubscription usable, so a view recreated
        // from the back stack can add its subscriptions to the same instance.
        subscriptions.clear()
        super.onDestroyView()
    }

    private fun loadMessages() {
        progress.visibility = View.VISIBLE
        // This is the same call loadOlderMessages makes, but with no message id to page from.
        subscriptions.add(messengerClient.loadMessages(conversation, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ messages ->
                    progress.visibility = View.GONE
                    // messages sent or received while the history loaded stay after it
                    val arrived = chatMessageHelper.items.filter { it !in messages }
                    // Example: the adapter holds m5, pushed during the load, and the load returns
                    // m1 to m4, so the list becomes m1 to m4 followed by m5; had the load included
                    // m5, it would appear once, in history order.
                    chatMessageHelper.items.clear()
                    chatMessageHelper.items.addAll(messages)
                    chatMessageHelper.items.addAll(arrived)
                    // Marking read happens only after a successful load, so it targets the newest
                    // loaded message from someone else.
                    markRead()
                    showMessages()
                }, { e ->
                    progress.visibility = View.GONE
                    Log.d(logTag, "Error while loading messages: $e")
                    // On failure the list is still shown, so the empty conversation view appears
                    // when nothing had arrived.
                    showMessages()
                }))
    }

    /** Scrolled to the top: the page before the first shown message goes above it. */
    private fun loadOlderMessages() {
        // Paging needs the first item to be a message with a server id; an empty list, or a
        // pending message without an id at the top, stops here.
        val first = (chatMessageHelper.items.firstOrNull() as? SoundsMessage)?.message?.messageId ?: return
        // The flag is cleared in the error and completion handlers, not when the page arrives.
        if (loadingOlder) return
        loadingOlder = true
        subscriptions.add(messengerClient.loadMessages(conversation, first)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ older ->
                    chatMessageHelper.items.addAll(0, older)
                    // Older messages go in front in the order returned, and nothing scrolls,
                    // unlike showMessages, which would jump to the end.
                    chatMessageHelper.notifyDataSetChanged()
                }, { e ->
                    loadingOlder = false
                    Log.d(logTag, "Error while loading older messages: $e")
                }, { loadingOlder = false }))
    }

    /** Marks the newest message from someone else read, on the server and in the rows' read marks. */
    private fun markRead() {
        // With nobody signed in there is no own read mark, so nothing is stored.
        val me = authenticationPrefs.user ?: return
        // Messages the user wrote never count. Example: items a from user 9 and then b from user
        // 7, with me.id 7, pick a.
        val newest = chatMessageHelper.items.lastOrNull { it is SoundsMessage && !it.isAuthoredBy(me.id) } as SoundsMessage? ?: return
        // A message without a server id cannot be marked read, so the method stops.
        val mine = SoundsConversation.LastMessageRead(me.id, newest.message.messageId ?: return)
        messengerClient.storeMessage(newest)
        // Dropping an equal entry before appending keeps the user's own mark once, at the end of
        // the list.
        chatMessageHelper.setLastReads(lastReads().filter { it != mine } + mine)
    }

    /** The conversation's reads as loaded, each replaced by the one the messenger received since. */
    private fun lastReads(): List<SoundsConversation.LastMessageRead> {
        // orEmpty covers a conversation for which no read has arrived, leaving the loaded list as
        // it is.
        val received = soundsMessengerConnectionClient.lastReadByConversation[conversation.conversation.id].orEmpty()
        // Loaded entries equal to a received one are dropped before the received ones are
        // appended, so none appears twice.
        return conversation.lastMessagesRead.filter { it !in received } + received
    }

    /** A shared track's deeplink names the track, which plays. */
    private fun playTrack(message: SoundsMessage) {
        // A message without music info or a deeplink is treated as an empty deeplink; when no
        // global id comes back, nothing plays.
        val id = SoundsTrack.getGlobalIdFromDeeplink(message.message.getMusicInfo()?.deeplink ?: "") ?: return
        // The track is fetched first and played only once it has loaded; on error nothing opens
        // and the failure is logged.
        subscriptions.add(soundsClient.retrieveTrack2(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ navigator.playTrack(it, Screen.CONVERSATION, FullMusicPlayerFragment.Via.NONE) },
                        { e -> Log.d(logTag, "Error while getting the shared track: $e") }))
    }

    private fun showMessages() {
        chatMessageHelper.notifyDataSetChanged()
        val empty = chatMessageHelper.items.isEmpty()
        emptyConversationView.visibility = if (empty) View.VISIBLE else View.GONE
        if (!empty) {
            // The list runs oldest first, so the last index is the newest message.
            recyclerView.scrollToPosition(chatMessageHelper.items.size - 1)
        }
    }

    /**
     * The server's answer goes through addMessage with scrolling, which replaces an equal pending
     * copy or appends the message.
     */
    private fun sendText(text: String) {
        subscriptions.add(messengerClient.sendTextMessage(conversation, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addMessage(it, true) }, { e -> Log.d(logTag, "Error while posting message: $e") }))
    }

    fun onSendClick(view: View?) {
        // The text is trimmed, so a box holding only spaces sends nothing and keeps its content.
        val text = editText.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            return
        }
        editText.setText("")
        sendText(text)
    }

    fun onSayHelloClick() {
        // This takes the same path as typed text, with a fixed greeting string instead.
        sendText(getString(R.string.chat_say_hello))
    }

    internal fun onEnableNotificationClick() {
        // The messenger client stores this flag as the conversation's muted state.
        messengerClient.setConversationRead(conversation, false)
        // The local copy and the banner change at once, without waiting for the client.
        conversation.conversation.muted = false
        enableNotificationBanner.visibility = View.GONE
    }

    internal fun onShareUrlClick() {
        // shareUrl holds the join URL formatted in onViewCreated; its row is visible only when a
        // slug exists.
        val link = shareUrl.text?.toString() ?: return
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        // The chooser offers every app that accepts plain text.
        startActivity(Intent.createChooser(share, getString(R.string.share)))
    }

    /**
     * Matching is by conversation id alone.
     */
    override fun isMessageHandled(soundsMessage: SoundsMessage): Boolean =
            soundsMessage.message.conversationId == conversation.conversation.id

    override fun displayMessage(soundsMessage: SoundsMessage) {
        // view is null after onDestroyView, when the bound views can no longer be touched.
        if (!isMessageHandled(soundsMessage) || view == null) {
            return
        }
        // the server's copy of a message sent from here, pushed before the send's answer was taken, replaces its pending copy
        val pending = chatMessageHelper.items.indexOfFirst { it is SoundsMessage && it.message.messageId == null
                && it.message.author == soundsMessage.message.author && it.message == soundsMessage.message }
        // Example: a message sent from here that still shows with a null id is found by its author
        // and equal content and swapped in place, so it is not listed twice; any other message is
        // appended at the end.
        if (pending >= 0) chatMessageHelper.items[pending] = soundsMessage else chatMessageHelper.items.add(soundsMessage)
        // A message received while the chat is open counts as read, so the read mark follows the
        // newest incoming message.
        markRead()
        showMessages()
    }

    /**
     * Adds a message sent from this chat, or replaces the pending copy it confirms (an equal
     * message, same temporary id); scrolls to the end when asked.
     */
    fun addMessage(soundsMessage: SoundsMessage, scrollToEnd: Boolean) {
        if (!isMessageHandled(soundsMessage) || view == null) {
            return
        }
        // indexOf relies on SoundsMessage equality, so a confirmed message replaces its pending
        // copy only when the two compare equal.
        val index = chatMessageHelper.items.indexOf(soundsMessage)
        if (index >= 0) {
            chatMessageHelper.items[index] = soundsMessage
        } else {
            chatMessageHelper.items.add(soundsMessage)
        }
        if (scrollToEnd) {
            showMessages()
        } else {
            // Without scrolling the list is only redrawn, and the empty view is hidden because the
            // list now holds at least this message.
            chatMessageHelper.notifyDataSetChanged()
            emptyConversationView.visibility = View.GONE
        }
    }

    companion object {
        @JvmField
        val logTag: String = Log.tag(ChatViewFragment::class.java)

        private const val ARG_CONVERSATION = "arg_conversation"

        /**
         * Build the fragment through this method: onCreate fails without the conversation it
         * stores in the arguments.
         */
        @JvmStatic
        fun newInstance(conversation: SoundsConversation): ChatViewFragment = ChatViewFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_CONVERSATION, conversation) }
        }
    }
}
