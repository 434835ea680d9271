/*
 * Base view holder for chat message rows. The six-argument bind updates the date header, sender
 * avatar, sender name, send acknowledgement and read receipt from the message and its neighbours.
 * It then calls the one-argument bind, which subclasses override for their own content. Every
 * bound view is nullable, and each update step first checks its view and does nothing when that
 * view is absent. Picasso loads rounded images, and the Navigator opens a profile when an avatar
 * is tapped.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import kotlin.jvm.JvmField
import unnamed.CommonViewHolder
import unnamed.DateFormatter
import unnamed.NavigationSource
import unnamed.Navigator
import unnamed.EventTracker
import unnamed.loadRoundedImage
import unnamed.parseIso8601
import java.util.Date

open class MessageViewHolder(
        itemView: View,
        protected val picasso: Picasso,
        protected val navigator: Navigator
) : CommonViewHolder<SoundsMessage>(itemView) {

    @JvmField @BindView(R.id.message_sender_avatar) var senderAvatar: ImageView? = null
    @JvmField @BindView(R.id.message_date) var dateView: TextView? = null
    @JvmField @BindView(R.id.message_acknowledgement_layout) var acknowledgementLayout: View? = null
    @JvmField @BindView(R.id.message_acknowledgement_progress) var acknowledgementProgress: View? = null
    @JvmField @BindView(R.id.message_acknowledgement_done) var acknowledgementDone: ImageView? = null
    @JvmField @BindView(R.id.message_sender_name) var senderName: TextView? = null
    @JvmField @BindView(R.id.chat_notification_other_user_read) var userRead: ImageView? = null

    val user: SoundsUser? = null

    /**
     * bind(message) runs last, so subclass content binding happens after all neighbour-based views
     * are already set.
     */
    fun bind(
            statisticsClient: EventTracker,
            message: SoundsMessage,
            nextMessage: SoundsMessage?,
            previousMessage: SoundsMessage?,
            participants: List<SoundsMessengerUser>,
            lastMessagesRead: List<SoundsConversation.LastMessageRead>?,
            currentUserId: String?) {
        updateDate(message, nextMessage)
        updateSenderAvatar(statisticsClient, message, previousMessage)
        updateSenderName(message, nextMessage)
        updateAcknowledgement(message)
        updateReadReceipts(message, participants, lastMessagesRead, currentUserId)
        bind(message)
    }

    /**
     * Does nothing here; subclasses fill their own content views.
     */
    override fun bind(message: SoundsMessage) {
    }

    /**
     * Keeps the read entries whose messageId matches this message, drops the current user and
     * takes the user ids. For example, entries (m1, A), (m1, me), (m2, B) for message m1 with
     * currentUserId "me" give [A], and A's picture is then loaded into the receipt icon.
     */
    private fun updateReadReceipts(message: SoundsMessage, participants: List<SoundsMessengerUser>, lastMessagesRead: List<SoundsConversation.LastMessageRead>?, currentUserId: String?) {
        userRead ?: return
        currentUserId ?: return
        // A null read list hides the receipt icon. A missing view or a null current user id
        // returns earlier and leaves the icon as it was.
        val ls: List<SoundsConversation.LastMessageRead> = lastMessagesRead ?: kotlin.run {
            userRead!!.visibility = View.GONE
            return
        }

        val friendIdsWhoRead = ls.filter { it.messageId == message.message.id }
                .filter { it.userId != currentUserId }
                .map { it.userId }

        if (friendIdsWhoRead.isEmpty()) {
            userRead!!.visibility = View.GONE
            return
        }

        // A visible read receipt also shows the acknowledgement layout, which overrides a GONE set
        // by updateAcknowledgement just before.
        acknowledgementLayout?.visibility = View.VISIBLE

        // The return inside let leaves the whole method at the first reader found among the
        // participants, so at most one avatar is loaded. Readers not found among the participants
        // are skipped, but the icon stays visible.
        for (userId in friendIdsWhoRead) {
            userRead?.visibility = View.VISIBLE
            participants.firstOrNull { it.id == userId }
                    ?.let {
                        val imageUrl = it.profilePictureUrl
                        picasso.loadRoundedImage(imageUrl, userRead!!)
                        return
                    }
        }
    }

    /**
     * A message without a cdate is dated at the current time.
     */
    private fun updateDate(message: SoundsMessage, nextMessage: SoundsMessage?) {
        val messageDate: Date = message.message.cdate?.parseIso8601() ?: DateFormatter.now

        var messageDateString = DateFormatter.formatRelativeTime(messageDate)
        var nextMessageDateString: String? = null

        if (nextMessage != null) {
            val nextMessageDate: Date? = nextMessage.message.cdate?.parseIso8601()
            nextMessageDateString = DateFormatter.formatRelativeTime(nextMessageDate)
        }

        dateView ?.let {
            // The date shows only when its relative string differs from the next message's, so a
            // run of messages with the same relative time shows it once.
            if (TextUtils.isEmpty(messageDateString) || messageDateString == nextMessageDateString) {
                it.visibility = View.GONE
            } else {
                if (messageDateString != null) {
                    messageDateString = messageDateString.toUpperCase()
                }

                it.text = messageDateString
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The avatar shows only when the author differs from the previous message's author. Otherwise
     * it becomes INVISIBLE and keeps its layout space. With no previous message, the null author
     * compares unequal unless this message's author is also null.
     */
    private fun updateSenderAvatar(statisticsClient: EventTracker, message: SoundsMessage, previousMessage: SoundsMessage?) {
        senderAvatar ?.let {
            if (previousMessage ?.author != message.author) {
                picasso.loadRoundedImage(message.author?.profilePictureUrl, it)
                it.visibility = View.VISIBLE

                it.setOnClickListener {
                    // A tap first records the profile-tap event, then opens the profile by the
                    // author's soundsId converted to an Int.
                    statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.profileButtonTapped(message.author!!.soundsId.toString()))

                    navigator.openUserById(message.author!!.soundsId.toInt(), NavigationSource.MESSENGER, UserProfileActivity.Via.NONE)
                }
            } else {
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the name for the first message of a run, or when the neighbour is null. It compares
     * the inner message's author, not the outer author used for the avatar.
     */
    private fun updateSenderName(message: SoundsMessage, previousMessage: SoundsMessage?) {
        senderName ?.let {
            when (previousMessage) {
                null -> {
                    it.text = message.author?.name
                    it.visibility = View.VISIBLE
                }

                else ->
                    if (previousMessage.message.author != message.message.author) {
                        it.text = message.author?.name
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
            }
        }
    }

    /**
     * With no outer id the whole layout is hidden. Otherwise a null inner message id shows the
     * progress view, and a set id shows the done icon instead.
     */
    private fun updateAcknowledgement(message: SoundsMessage) {
        acknowledgementLayout ?: return

        if (message.id == null) {
            acknowledgementLayout?.visibility = View.GONE
            return
        }

        acknowledgementLayout?.visibility = View.VISIBLE

        if (message.message.id == null) {
            acknowledgementProgress?.visibility = View.VISIBLE
            acknowledgementDone?.visibility = View.GONE
        } else {
            acknowledgementProgress?.visibility = View.GONE
            acknowledgementDone?.visibility = View.VISIBLE
        }
    }
}
