/*
 * Renders one conversation row: its title, an avatar, a preview of the last message, a relative
 * date, read or unread text colours and a read-receipt avatar. bind stores the conversation in a
 * field, sends clicks and long-clicks to the listener, then calls bindAvatar, bindMessage and
 * bindReadCheckmark in that order. Each of those three reads the stored field, so bind must set it
 * first. For direct messages, the online indicator is driven by an Rx subscription kept in a
 * field, which is cancelled before a new one is started.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessageData
import com.ralderio.messenger.data.sounds.SoundsMimeType
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.LayoutMessengerGroupAvatarView
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.BaseViewHolder
import unnamed.DateFormatter
import unnamed.ErrorReporter
import unnamed.FirebaseClient
import unnamed.getConversationTitle
import unnamed.getMessageText
import unnamed.loadImage
import unnamed.parseIso8601
import unnamed.renderMarkdown

internal class ConversationViewHolder(view: View, private val picasso: Picasso, private val firebaseClient: FirebaseClient, private val user: UniversalUser, private val conversationListener: ConversationAdapter.ConversationListener) : BaseViewHolder<SoundsConversation>(view) {
    private lateinit var conversation: SoundsConversation
    /**
     * Set once in init from user.id and compared against each member's soundsId, so that the
     * current user is left out of group avatars.
     */
    private val userId: Long

    /**
     * Online-status stream for the direct-message partner; it is null when no direct-message
     * avatar has been bound or the conversation has no first user.
     */
    private var subscription: Subscription? = null

    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView
    @BindView(R.id.group_avatar)
    lateinit var groupAvatar: LayoutMessengerGroupAvatarView
    @BindView(R.id.conversation_name)
    lateinit var conversationName: TextView
    @BindView(R.id.message)
    lateinit var message: TextView
    @BindView(R.id.date)
    lateinit var date: TextView
    @BindView(R.id.read_checkmark)
    lateinit var readCheckmark: ImageView
    @BindView(R.id.infos_layout)
    lateinit var infosLayout: ViewGroup

    init {
        this.userId = user.id.toLong()
    }

    override fun bind(conversation: SoundsConversation) {
        this.conversation = conversation

        // Both the row and its info layout get the same listener, so a tap on either one opens the
        // conversation.
        listOf(itemView, infosLayout).forEach { it.setOnClickListener { conversationListener.onConversationClick(conversation) } }
        // Returning true consumes the long press, so it is not also delivered as a normal click.
        listOf(itemView, infosLayout).forEach { it.setOnLongClickListener { conversationListener.onConversationLongClick(conversation, it); true } }

        conversationName.text = conversation.getConversationTitle(context)

        bindAvatar()
        bindMessage()
        bindReadCheckmark()
    }

    private fun bindAvatar() {
        // The list may be empty, so singleUser can be null; the later calls use safe calls to cope
        // with that.
        val singleUser = conversation.firstUsers.firstOrNull()
        val icon = conversation.conversation.icon
        // A conversation icon takes priority over the direct-message check: any conversation with
        // an icon shows the group avatar view.
        if (icon != null) {
            // Group conversation with its own icon.
            avatar.visibility = View.GONE
            groupAvatar.visibility = View.VISIBLE
            groupAvatar.setGroupChatIcon(GroupChatIconData(icon))
        } else {
            if (conversation.isDirectMessage) {
                // 1/1.

                // Show single avatar.
                avatar.visibility = View.VISIBLE
                // The two avatar views are toggled in every branch, so a recycled row never shows
                // both of them.
                groupAvatar.visibility = View.GONE

                // Mark as offline initially.
                avatar.hideOnline()

                // Load picture.
                picasso.loadImage(singleUser?.profilePictureUrl, avatar.avatarImageView)

                // Observe online status.
                subscription?.unsubscribe()
                // The let gives null when there is no first user, which leaves the subscription
                // null and the avatar marked offline.
                subscription = singleUser?.let {
                    // The status is fetched on the io scheduler and applied on the main thread,
                    // because the avatar views may only be changed there.
                    firebaseClient.observeLastOnline(singleUser.soundsId.toString())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { if (it.first == true) avatar.showOnline() else avatar.hideOnline() },
                                    { avatar.hideOnline() })
                }

            } else {
                // Show group avatars, without the current user.
                avatar.visibility = View.GONE
                groupAvatar.visibility = View.VISIBLE
                // For example, with members whose soundsId values are 5, 9 and 12, and userId 9,
                // only 5 and 12 are shown.
                groupAvatar.setAvatarsMessengerUsers(picasso, conversation.firstUsers.filter({ user -> user.soundsId != userId }))
            }
        }
    }

    private fun bindMessage() {
        val lastMessage = conversation.lastMessage
        // With no last message, a direct conversation with a known user shows a placeholder naming
        // that user; every other case hides the preview.
        if (lastMessage == null) {
            val singleUser = conversation.firstUsers.firstOrNull()
            if (singleUser != null && conversation.isDirectMessage) {
                // No message, but 1/1 conversation.
                message.visibility = View.VISIBLE
                message.text = context.getString(R.string.conversation_no_message, singleUser.name)
            } else {
                // No message, group conversation.
                message.visibility = View.GONE
                date.text = ""
            }
        } else {
            // Playable messages are turned into a conversation event, using the author and a copy
            // of the member list, and that event supplies the preview text.
            if (lastMessage.isPlayable()) {
                // Is playable?
                val messageData = conversation.lastMessage?.message
                val conversationEvent = messageData?.toConversationEvent(conversation.lastMessage?.author, conversation.firstUsers.toMutableList())
                val message2 = conversationEvent?.getMessageText(context)
                message.text = message2 ?: ""
                // A null or empty event text hides the preview instead of showing a blank line.
                message.visibility = if (TextUtils.isEmpty(message2)) View.GONE else View.VISIBLE
            } else {
                // Other messages choose their preview by mime type; types without a case fall
                // through to else and hide the preview.
                when (lastMessage.message.mimeType) {
                    SoundsMimeType.TEXT -> {
                        message.text = lastMessage.message.data
                        message.visibility = View.VISIBLE
                    }
                    SoundsMimeType.TEXT_MARKDOWN -> {
                        renderMarkdown(message, lastMessage.message.data)
                        message.visibility = View.VISIBLE
                    }
                    SoundsMimeType.IMAGE -> {
                        message.text = context.getString(R.string.mime_type_image)
                        message.visibility = View.VISIBLE
                    }
                    SoundsMimeType.VIDEO, SoundsMimeType.MUSIC_STORY -> {
                        val mediaContent = lastMessage.message?.getMediaContent()
                        // VIDEO and MUSIC_STORY share this branch; only music-story content shows
                        // artist and title, and anything else is labelled as a video.
                        if (mediaContent is SoundsMessageData.MediaContent.MusicStoryContent) {
                            message.text = context.getString(R.string.mime_type_music_story, mediaContent.getArtist(), mediaContent.getTitle())
                            message.visibility = View.VISIBLE
                        } else {
                            message.text = context.getString(R.string.mime_type_video)
                            message.visibility = View.VISIBLE
                        }
                    }
                    SoundsMimeType.MUSIC, SoundsMimeType.PLAYLIST_TRACK_ADDED -> {
                        val musicInfo = lastMessage.message.getMusicInfo()
                        message.text = musicInfo?.title
                        message.visibility = View.VISIBLE
                    }

                    SoundsMimeType.EVENT_YOUTUBE_VIDEO -> {
                        // The event cases credit the first listed user, not the message author,
                        // and hide the preview when that list is empty.
                        val user = conversation.firstUsers.firstOrNull()
                        if (user != null) {
                            message.text = context.getString(R.string.conversation_video_added, user.name)
                            message.visibility = View.VISIBLE
                        } else {
                            message.visibility = View.GONE
                        }
                    }

                    SoundsMimeType.EVENT_CONVERT, SoundsMimeType.EVENT_FESTIVAL -> {
                        val user = conversation.firstUsers.firstOrNull()
                        if (user != null) {
                            message.text = context.getString(R.string.conversation_event_added, user.name)
                            message.visibility = View.VISIBLE
                        } else {
                            message.visibility = View.GONE
                        }
                    }

                    SoundsMimeType.EVENT_RELEASE -> {
                        val user = conversation.firstUsers.firstOrNull()
                        if (user != null) {
                            message.text = context.getString(R.string.conversation_release_added, user.name)
                            message.visibility = View.VISIBLE
                        } else {
                            message.visibility = View.GONE
                        }
                    }

                    else -> {
                        message.visibility = View.GONE
                    }
                }
            }
        }

        try {
            // The second let is a plain let, so a null mdate still reaches formatRelativeDate, as
            // null.
            date.text = conversation.conversation.mdate?.let { it.parseIso8601() }.let {
                // Localize date.
                DateFormatter.formatRelativeDate(it)
            }
        } catch (ex: Exception) {
            // If parsing or formatting throws, the date is blanked and the error reported, and the
            // rest of the bind still runs.
            date.text = ""

            ErrorReporter.report(ex)
        }

        // All three text views are recoloured on every bind, so a recycled row does not keep the
        // colour of its last conversation.
        if (conversation.isLastMessageRead) {
            conversationName.setTextColor(context.resources.getColor(R.color.dark_grey_2))
            message.setTextColor(context.resources.getColor(R.color.dark_grey_2))
            date.setTextColor(context.resources.getColor(R.color.dark_grey_2))
        } else {
            conversationName.setTextColor(context.resources.getColor(R.color.black))
            message.setTextColor(context.resources.getColor(R.color.black))
            date.setTextColor(context.resources.getColor(R.color.black))
        }
    }

    /**
     * Checks if the last message has been read, and shows the avatar of the read user, if so.
     */
    private fun bindReadCheckmark() {
        // Receipts are only shown for direct messages that have a last message.
        if (conversation.isDirectMessage && conversation.lastMessage != null) {
            for (m in conversation.lastMessagesRead) {
                // A receipt counts only if it refers to the current last message id; its userId is
                // then looked up by id among firstUsers.
                if (m.messageId == conversation.lastMessage?.message?.id) {
                    val user = conversation.firstUsers.firstOrNull({ user -> user.id == m.userId })
                    if (user != null) {
                        readCheckmark.visibility = View.VISIBLE
                        picasso.loadImage(user.profilePictureUrl, readCheckmark)
                        // The first matching receipt with a known user wins, and the return skips
                        // the hide step below.
                        return
                    }
                }
            }
        }
        // Reached when no receipt matches or the reader is not among firstUsers; hiding the view
        // also clears an image left from a recycled row.
        readCheckmark.visibility = View.GONE
    }

    companion object {
        private val TAG = Log.tagOf(ConversationViewHolder::class.java)

        @LayoutRes
        fun getLayoutRes() = R.layout.item_conversation
    }
}
