/*
 * Drives a chat RecyclerView. getItemViewType turns each entry of items into a view type,
 * createHolder inflates the matching holder for that type, and bindHolder fills the holder from
 * items and the adapter's stored state. One extra position after the last item is reserved for the
 * typing indicator. The setters store state that the other methods read later, so setCurrentUser
 * must run before any non-playable message is typed, and setParticipants must run before the
 * typing row or any message is built or bound. CallbackListener supplies the click actions for
 * each view type, and createHolder reads them.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.ralderio.messenger.data.sounds.SoundsConversation
import com.ralderio.messenger.data.sounds.SoundsMessage
import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.ralderio.messenger.data.sounds.SoundsMimeType
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.common.VideoData
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.messenger.adapter.EventConcertMessageViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.EventReleaseMessageViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.EventYoutubeVideoMessageViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.IdentityViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.MessageViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.MusicViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.PictureViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.SystemMessageViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.TextViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.TrackAddedToPlaylistViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.TypingIndicatorViewHolder
import com.syvinix.soundsapp.ui.messenger.adapter.VideoViewHolder

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action1

/**
 * The injected image loader, repository, event tracker and navigator are passed on to the holders
 * this adapter creates.
 */
class ConversationMessageAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso,
        private val soundsClient: SoundsRepository,
        private val statisticsClient: EventTracker,
        private val navigator: Navigator
) : GenericListAdapter<Any>(context) {


    companion object {

        private val TAG = Log.tag(ConversationMessageAdapter::class.java)

        /**
         * Positive ids mark a message type. 0 stays 0 when negated, so an unknown mime type gives
         * 0 whoever wrote the message.
         */
        private val TYPE_UNKNOWN = 0
        private val TYPE_TEXT = 1
        private val TYPE_PICTURE = 2
        private val TYPE_MUSIC = 3
        private val TYPE_PLAYLIST_TRACK_ADDED = 4
        private val TYPE_VIDEO = 5
        // Available type: 6
        private val TYPE_EVENT_YOUTUBE_VIDEO = 7
        private val TYPE_EVENT_RELEASE = 8
        private val TYPE_EVENT_CONCERT = 9

        private val TYPE_IDENTITY = 10

        /**
         * Returned for every position at or past items.size, which is the trailing row.
         */
        private val TYPE_TYPING_INDICATOR = 11

        /**
         * Chosen for messages whose isPlayable() is true, before their mime type is looked at.
         */
        private val TYPE_SYSTEM_MESSAGE = 20

        // Negative view types are used for messages not authored by the current user
        private val TYPE_TEXT_ALT = -TYPE_TEXT
        private val TYPE_PICTURE_ALT = -TYPE_PICTURE
        private val TYPE_MUSIC_ALT = -TYPE_MUSIC
        private val TYPE_PLAYLIST_TRACK_ADDED_ALT = -TYPE_PLAYLIST_TRACK_ADDED
        private val TYPE_VIDEO_ALT = -TYPE_VIDEO
        private val TYPE_EVENT_YOUTUBE_VIDEO_ALT = -TYPE_EVENT_YOUTUBE_VIDEO
        private val TYPE_EVENT_RELEASE_ALT = -TYPE_EVENT_RELEASE
        private val TYPE_EVENT_CONCERT_ALT = -TYPE_EVENT_CONCERT

        /**
         * These public accessors expose type ids to CallbackListener. Each returns the matching
         * private constant or its negation.
         */
        val textType: Int
            get() = TYPE_TEXT

        val textAltType: Int
            get() = -TYPE_TEXT

        val pictureType: Int
            get() = TYPE_PICTURE

        val pictureAltType: Int
            get() = -TYPE_PICTURE

        val musicType: Int
            get() = TYPE_MUSIC

        val musicAltType: Int
            get() = -TYPE_MUSIC

        val playlistTrackAddedType: Int
            get() = TYPE_PLAYLIST_TRACK_ADDED

        val playlistTrackAddedAltType: Int
            get() = -TYPE_PLAYLIST_TRACK_ADDED

        val videoAltType: Int
            get() = -TYPE_VIDEO
    }

    /**
     * Reading this lateinit field before setCurrentUser throws, and getItemViewType reads it for
     * every non-playable message.
     */
    private lateinit var user: SoundsUser
    /**
     * The string form of this id is handed to each bound message holder.
     */
    private var currentUserId: Long = 0

    /**
     * Also lateinit. The typing holder and every message binding read it, so it has to be set
     * before rows are created.
     */
    private lateinit var participants: List<SoundsMessengerUser>

    private var conversationId: String? = null

    /**
     * While this is null, bindHolder leaves the typing row unbound.
     */
    private var typingStatus: TypingEvent? = null
    /**
     * Passed unchanged, possibly null, to every message holder bind.
     */
    private var lastReads: List<SoundsConversation.LastMessageRead>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The generic cast is unchecked. Binding relies on each holder's item type matching the
        // type getItemViewType chose for that position.
        bindHolder(holder as BaseViewHolder<Any>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType) as RecyclerView.ViewHolder
    }

    fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // Without a listener, three nulls stand in, so every as? cast below yields a null
        // callback. Only index 0 of the array is ever read.
        val callbacks = listener?.getCallbackForView(viewType) ?: arrayOfNulls<Action>(3)

        return if (viewType == TYPE_TYPING_INDICATOR) {
            val v = inflater.inflate(TypingIndicatorViewHolder.getLayoutRes(), parent, false)
            TypingIndicatorViewHolder(v, picasso, participants)
        } else if (viewType == TYPE_TEXT) {
            val v = inflater.inflate(TextViewHolder.getLayout(true), parent, false)
            TextViewHolder(v, picasso, navigator, callbacks[0] as? Action1<SoundsMessage>)
        } else if (viewType == TYPE_TEXT_ALT) {
            val v = inflater.inflate(TextViewHolder.getLayout(false), parent, false)
            TextViewHolder(v, picasso, navigator, callbacks[0] as? Action1<SoundsMessage>)
        } else if (viewType == TYPE_PICTURE) {
            val v = inflater.inflate(PictureViewHolder.getLayout(true), parent, false)
            PictureViewHolder(v, picasso, navigator, callbacks[0] as? Action1<SoundsMessage>)
        } else if (viewType == TYPE_PICTURE_ALT) {
            val v = inflater.inflate(PictureViewHolder.getLayout(false), parent, false)
            PictureViewHolder(v, picasso, navigator, callbacks[0] as? Action1<SoundsMessage>)
        } else if (viewType == TYPE_MUSIC) {
            val v = inflater.inflate(MusicViewHolder.getLayoutIdForFlag(true), parent, false)
            MusicViewHolder(v, picasso, navigator, soundsClient, callbacks[0] as? Action1<SoundsMessage>)
        } else if (viewType == TYPE_MUSIC_ALT) {
            val v = inflater.inflate(MusicViewHolder.getLayoutIdForFlag(false), parent, false)
            MusicViewHolder(v, picasso, navigator, soundsClient, callbacks[0] as? Action1<SoundsMessage>)
        } else if (viewType == TYPE_PLAYLIST_TRACK_ADDED) {
            val v = inflater.inflate(TrackAddedToPlaylistViewHolder.getLayoutRes(true), parent, false)
            TrackAddedToPlaylistViewHolder(v, picasso, navigator, soundsClient, callbacks[0] as? Action1<SoundsMessage>)
        } else if (viewType == TYPE_PLAYLIST_TRACK_ADDED_ALT) {
            val v = inflater.inflate(TrackAddedToPlaylistViewHolder.getLayoutRes(false), parent, false)
            TrackAddedToPlaylistViewHolder(v, picasso, navigator, soundsClient, callbacks[0] as? Action1<SoundsMessage>)
        } else if (viewType == TYPE_VIDEO) {
            val v = inflater.inflate(VideoViewHolder.getLayoutRes(true), parent, false)
            // Video holders take a VideoData action instead of a SoundsMessage one.
            VideoViewHolder(v, picasso, navigator, callbacks[0] as? Action1<VideoData>)
        } else if (viewType == TYPE_VIDEO_ALT) {
            val v = inflater.inflate(VideoViewHolder.getLayoutRes(false), parent, false)
            VideoViewHolder(v, picasso, navigator, callbacks[0] as? Action1<VideoData>)
        } else if (viewType == TYPE_EVENT_YOUTUBE_VIDEO_ALT) {
            val v = inflater.inflate(R.layout.list_item_event_youtube_video, parent, false)
            EventYoutubeVideoMessageViewHolder(v, picasso, navigator)
        } else if (viewType == TYPE_EVENT_RELEASE_ALT) {
            val v = inflater.inflate(R.layout.list_item_event_release, parent, false)
            EventReleaseMessageViewHolder(v, picasso, navigator)
        } else if (viewType == TYPE_EVENT_CONCERT_ALT) {
            val v = inflater.inflate(R.layout.list_item_event_concert, parent, false)
            EventConcertMessageViewHolder(v, picasso, navigator)
        } else if (viewType == TYPE_IDENTITY) {
            val v = inflater.inflate(IdentityViewHolder.getLayoutId(), parent, false)
            IdentityViewHolder(v, picasso, navigator)
        } else if (viewType == TYPE_SYSTEM_MESSAGE) {
            val v = inflater.inflate(SystemMessageViewHolder.layoutRes, parent, false)
            SystemMessageViewHolder(v, navigator)
        } else {
            // Any type not matched above, including 0, goes to the base adapter.
            super.createHolder(parent, viewType)
        }
    }

    override fun bindHolder(holder: BaseViewHolder<Any>, position: Int) {
        // The typing row has no entry in items, since its position equals items.size, so it binds
        // only from typingStatus (not at all while there is none).
        if (holder is TypingIndicatorViewHolder) {
            typingStatus?.let { holder.bind(it) }
        } else if (holder is IdentityViewHolder) {
            val item = items[position]
            // This cast throws if the item is not a SoundsUser. getItemViewType picks the identity
            // type only for SoundsUser items.
            holder.bind(item as SoundsUser)
        } else if (holder is SystemMessageViewHolder) {
            val message = items[position] as? SoundsMessage
            // A missing or non-SoundsMessage item gives a null event, and the holder is not bound.
            val conversationEvent = message?.message?.toConversationEvent(message.author, participants.toMutableList())
            conversationEvent?.let { holder.bind(it) }
        } else if (holder is MessageViewHolder) {

            // The neighbouring messages, if any, are passed along with the bound one.
            val previous = items.getOrNull(position - 1) as? SoundsMessage
            val next = items.getOrNull(position + 1) as? SoundsMessage
            val message = items[position] as SoundsMessage
            holder.bind(statisticsClient, message, previous, next, participants, lastReads, currentUserId.toString())
        }
    }

    override fun getItemCount(): Int {
        // The +1 reserves the last position for the typing row, so an empty list still shows one
        // row, at position 0.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) {
            return TYPE_TYPING_INDICATOR
        }

        val item = items[position]
        return if (item is SoundsUser) {
            TYPE_IDENTITY
        } else if (item is SoundsMessage) {
            if (item.isPlayable()) {
                TYPE_SYSTEM_MESSAGE
            } else {
                // A message counts as incoming only if it was not written by the current user and
                // its id is null. A message with an id always gets the positive type.
                val isIncoming = !item.isAuthoredBy(user.id) && item.id == null
                val info = item.message
                // Markdown shares the text type, MUSIC_STORY shares the video type, and
                // EVENT_FESTIVAL shares the concert type.
                val type = when (info.mimeType) {
                    SoundsMimeType.TEXT -> textType
                    SoundsMimeType.TEXT_MARKDOWN -> textType
                    SoundsMimeType.IMAGE -> pictureType
                    SoundsMimeType.MUSIC -> musicType
                    SoundsMimeType.PLAYLIST_TRACK_ADDED -> playlistTrackAddedType
                    SoundsMimeType.VIDEO -> TYPE_VIDEO
                    SoundsMimeType.MUSIC_STORY -> TYPE_VIDEO
                    SoundsMimeType.EVENT_YOUTUBE_VIDEO -> TYPE_EVENT_YOUTUBE_VIDEO
                    SoundsMimeType.EVENT_RELEASE -> TYPE_EVENT_RELEASE
                    SoundsMimeType.EVENT_CONVERT -> TYPE_EVENT_CONCERT
                    SoundsMimeType.EVENT_FESTIVAL -> TYPE_EVENT_CONCERT
                    else -> TYPE_UNKNOWN
                }
                // Example: an incoming IMAGE message gives -2, which is TYPE_PICTURE_ALT, and
                // createHolder inflates it with PictureViewHolder.getLayout(false).
                if (isIncoming) -type else type
            }
        } else {
            // Entries that are neither users nor messages use the base type.
            return super.getItemViewType(position)
        }
    }

    fun setCurrentUser(user: SoundsUser) {
        this.user = user
        // The id is also stored as a Long, and bindHolder sends it on as a string.
        this.currentUserId = user.id.toLong()
    }

    fun setParticipants(participants: List<SoundsMessengerUser>) {
        // Only the reference is stored, so later bindings read whatever that list holds at that
        // time.
        this.participants = participants
    }

    fun setTypingStatus(typingStatus: TypingEvent?) {
        this.typingStatus = typingStatus
        // itemCount - 1 equals items.size, the typing row, so only that row is rebound. With no
        // items, that is position 0.
        notifyItemChanged(itemCount - 1)
    }

    fun setLastReads(lastReads: List<SoundsConversation.LastMessageRead>?) {
        // No notify call follows, so holders see the new value only when they are next bound.
        this.lastReads = lastReads
    }

    /**
     * Maps view types to the click actions that createHolder reads at index 0 of the returned
     * array.
     */
    class CallbackListener(onMessageTextLongClick: Action1<SoundsMessage>,
                           onImageClick: Action1<SoundsMessage>,
                           onMusicClick: Action1<SoundsMessage>,
                           onVideoClick: Action1<VideoData>) : IAdapterListener {

        private val onMessageLongClick: Action1<SoundsMessage>
        private val onImageClick: Action1<SoundsMessage>
        private val onMusicClick: Action1<SoundsMessage>
        private val onVideoClick: Action1<VideoData>

        init {
            this.onMessageLongClick = onMessageTextLongClick
            this.onImageClick = onImageClick
            this.onMusicClick = onMusicClick
            this.onVideoClick = onVideoClick
        }

        /**
         * The own and incoming types share one action, and playlist-track rows use the music
         * action. onVideoClick is returned only for the negated video type. Every other type gets
         * three nulls, which createHolder turns into null callbacks.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return if (viewType == textType || viewType == textAltType) {
                arrayOf(onMessageLongClick)
            } else if (viewType == pictureType || viewType == pictureAltType) {
                arrayOf(onImageClick)
            } else if (viewType == musicType || viewType == musicAltType) {
                arrayOf(onMusicClick)
            } else if (viewType == playlistTrackAddedType || viewType == playlistTrackAddedAltType) {
                arrayOf(onMusicClick)
            } else if (viewType == videoAltType) {
                arrayOf(onVideoClick)
            } else {
                arrayOfNulls(3)
            }
        }
    }

}
