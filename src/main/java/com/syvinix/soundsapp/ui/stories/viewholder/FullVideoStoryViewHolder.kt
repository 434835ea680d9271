/*
 * Shows one full-screen video story in a list and drives a single shared player for it. bind
 * resets per-item state, builds the overflow menu, subscribes to the shared play and stop streams,
 * shows the still image and fills in user and track info. A play event for this holder's adapter
 * position attaches the shared player to this view and registers the listeners. A stop event
 * detaches them and pauses the player. Player callbacks arriving through IStoryPlayerView switch a
 * three-state buffering overlay, record statistics, mark the story viewed and advance to the next
 * story once playback reaches the end.
 */
package com.syvinix.soundsapp.ui.stories.viewholder

import android.support.annotation.LayoutRes
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.google.android.exoplayer2.ui.PlayerView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.common.VideoData
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.stories.Story
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.stories.IStoryPlayerView
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerActivity

import java.util.HashMap

import kotlin.Pair

import retrofit.client.Response

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import unnamed.BaseViewHolder
import unnamed.DateFormatter
import unnamed.NamedEmoji
import unnamed.EventTracker
import unnamed.FeedItems
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.StoryPlayerEventListener
import unnamed.StoryVideoListener
import unnamed.SoundsRepository
import unnamed.SystemUtils
import unnamed.ToolbarHelper
import unnamed.VideoPlayerManager

/**
 * The subscriptions map is shared by all holders and keyed by adapter position, so a holder bound
 * to a position takes over, and cancels, whatever was registered there before.
 */
class FullVideoStoryViewHolder(itemView: View, private val soundsClient: SoundsRepository, private val statisticsClient: EventTracker, private val picasso: Picasso, private val storyPlayerWrapper: VideoPlayerManager, private val onPlayVideo: BehaviorSubject<FeedItems.PlayerSwitchData>, private val onStopVideo: PublishSubject<Pair<Int, Boolean>>, private val subscriptions: HashMap<Int, CompositeSubscription>, private val onInvalidVideo: Action1<VideoData>?, private val onMenuItemAction: Action2<Story, Int>?, private val onPreviousAction: Action0?, private val onNextAction: Action0?, private val onCloseAction: Action0?, private val onUserClickAction: Action1<SoundsUser>?, private val onTrackClickAction: Action1<SoundsTrack>?) : BaseViewHolder<FeedItems.FullVideoData>(itemView), PopupMenu.OnMenuItemClickListener, IStoryPlayerView {
    @BindView(R.id.avatar1) lateinit var avatar: ImageView
    @BindView(R.id.eTime) lateinit var elapseTime: TextView
    @BindView(R.id.vh_spin_kit_buffering) lateinit var circularBufferingView: View
    @BindView(R.id.vh_buffering_overlay) lateinit var bufferingOverlayView: ImageView
    @BindView(R.id.vh_buffering_layout) lateinit var bufferingLayout: FrameLayout
    @BindView(R.id.vh_videoview) lateinit var videoView: PlayerView
    @BindView(R.id.overflowHit) lateinit var options: View
    @BindView(R.id.trackInfo) lateinit var trackInfoLayout: View
    @BindView(R.id.episodePicture) lateinit var trackCover: ImageView
    @BindView(R.id.episodeName) lateinit var trackTitle: TextView
    @BindView(R.id.userInfo) lateinit var userInfoLayout: View
    @BindView(R.id.userName) lateinit var username: TextView
    private lateinit var videoData: VideoData
    private lateinit var popupMenu: PopupMenu
    /**
     * Guard against restarting playback: startPlayback returns early while it is true.
     * onPlayerReady, onPlayerEnded and onRenderedFirstFrame clear it, so a later play event for
     * this position can run startPlayback again.
     */
    private var videoStarted: Boolean = false
    var itemSubscription: CompositeSubscription? = null
    private var rendered: Boolean = false
    /**
     * Starts at ALL, so a first setBufferingState(ALL) changes nothing on screen because of the
     * equality check.
     */
    private var bufferingState: BufferingViewState = BufferingViewState.ALL
    /**
     * Created once per holder so that removeListener and addListener on the shared player always
     * refer to the same instance, and registration never duplicates.
     */
    private val playerListener: StoryPlayerEventListener = StoryPlayerEventListener(this as IStoryPlayerView)
    private val videoListener: StoryVideoListener = StoryVideoListener(this as IStoryPlayerView)
    override fun bind(data: FeedItems.FullVideoData) {
        videoData = data.videoData
        rendered = false
        // An invalid video is only reported; binding continues afterwards in the same way.
        if (!videoData.isValid) {
            if (onInvalidVideo != null) {
                onInvalidVideo.call(videoData)
            }
        }
        // The order matters: the subscription is made before the placeholder, and the placeholder
        // may set IMAGE_ONLY before bindVideoInfo fills in the text views.
        setupPopupMenu()
        subscribeToEvents()
        showImagePlaceholder()
        bindVideoInfo(videoData)
    }

    private fun setupPopupMenu() {
        // The menu is rebuilt on each bind, so a recycled holder never keeps a menu tied to the
        // previous item.
        popupMenu = PopupMenu(context, options)
        popupMenu.setOnMenuItemClickListener(this)
        popupMenu.inflate(R.menu.story_options)
        val linkItem: MenuItem? = popupMenu.getMenu().findItem(R.id.copy_link)
        if (linkItem != null) {
            val clip: String = NamedEmoji.PAPER_CLIP.getEmoji()
            // The copy-link title is formatted with the paper clip emoji as its argument.
            linkItem.setTitle(SystemUtils.formatString(context, R.string.spotify_copy_link, clip))
        }
    }

    private fun setBufferingState(state: BufferingViewState) {
        // Skipping an unchanged state avoids repeated visibility changes when player callbacks
        // report the same state again.
        if (bufferingState == state) {
            return
        }
        bufferingState = state
        when (state) {
            BufferingViewState.HIDDEN -> {
                // Only HIDDEN touches videoView; the other two states cover it with
                // bufferingLayout and leave the player view's visibility as it was.
                videoView.setVisibility(View.VISIBLE)
                bufferingLayout.setVisibility(View.GONE)
            }
            BufferingViewState.IMAGE_ONLY -> {
                bufferingLayout.setVisibility(View.VISIBLE)
                bufferingOverlayView.setVisibility(View.VISIBLE)
                circularBufferingView.setVisibility(View.GONE)
            }
            BufferingViewState.ALL -> {
                bufferingLayout.setVisibility(View.VISIBLE)
                bufferingOverlayView.setVisibility(View.VISIBLE)
                circularBufferingView.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun bindVideoInfo(videoData: VideoData) {
        when (videoData) {
            is Story -> {
                val user: SoundsUser = videoData.user
                userInfoLayout.setVisibility(View.VISIBLE)
                ImageLoader.loadAvatarInto(picasso, user.profilePicture, avatar)
                username.setText(user.getDisplayName(context))
                elapseTime.setText(DateFormatter.timeAgo(videoData.createdAt))
                val placeholder: String? = videoData.pic
                if (placeholder != null) {
                    // The story picture doubles as the overlay image, so the buffering layout
                    // shows it behind or instead of the spinner.
                    ImageLoader.loadInto(picasso, placeholder, bufferingOverlayView)
                }
                val track: SoundsTrack? = videoData.track
                if (track != null) {
                    trackInfoLayout.setVisibility(View.VISIBLE)
                    ImageLoader.loadCoverInto(picasso, track.artworkURL, trackCover)
                    // The subtitle is built from the artist name and the title, in that order,
                    // through a string resource.
                    trackTitle.setText(context.getString(R.string.vh_story_track_subtitle, track.artistName, track.title))
                } else {
                    trackInfoLayout.setVisibility(View.GONE)
                }
            }
            else -> {
                userInfoLayout.setVisibility(View.GONE)
                trackInfoLayout.setVisibility(View.GONE)
            }
        }
    }

    private fun subscribeToEvents() {
        val position: Int = getAdapterPosition()
        val itemSubscriptions: CompositeSubscription? = subscriptions[position]
        // Cancels the streams of whichever holder last bound this position, so only one holder per
        // position reacts to play and stop events.
        itemSubscriptions?.unsubscribe()
        itemSubscription = CompositeSubscription()
        subscriptions.put(position, itemSubscription!!)
        val sub: CompositeSubscription? = subscriptions[position]
        // onPlayVideo is a BehaviorSubject, so a new subscriber gets the latest switch at once. A
        // holder bound at the position that was last asked to play therefore starts playing right
        // away.
        sub?.add(onPlayVideo.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1(fun(vidPlayEvent: FeedItems.PlayerSwitchData) {
                    if (vidPlayEvent.newPosition == getAdapterPosition()) {
                        startPlayback(vidPlayEvent)
                    }
                }), NoOpPlayErrorAction()))
        sub?.add(onStopVideo
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<Pair<Int, Boolean>> { (first, second) ->
                    stopPlayback(first, second)
                }, NoOpStopErrorAction()))
    }

    private fun showImagePlaceholder() {
        when (videoData) {
            is Story -> {
                val imageUrl: String? = (videoData as Story).pic
                // A null or empty picture leaves the buffering state unchanged, so the spinner may
                // still be showing.
                if (imageUrl != null && imageUrl.isNotEmpty()) {
                    ImageLoader.loadInto(picasso, imageUrl, bufferingOverlayView)
                    setBufferingState(BufferingViewState.IMAGE_ONLY)
                }
            }
        }
    }

    @OnClick(R.id.avatar1, R.id.userName)
    fun onAvatarClicked() {
        when (videoData) {
            is Story -> {
                if (onUserClickAction != null) {
                    onUserClickAction.call((videoData as Story).user)
                }
            }
        }
    }

    @OnClick(R.id.episodePicture, R.id.episodeName)
    fun onTrackClicked() {
        when (videoData) {
            is Story -> {
                if (onTrackClickAction != null) {
                    onTrackClickAction.call((videoData as Story).track)
                }
            }
        }
    }

    @OnClick(R.id.close)
    fun onClose() {
        if (onCloseAction != null) {
            onCloseAction.call()
        }
    }

    @OnClick(R.id.previous)
    fun onPreviousClick() {
        if (onPreviousAction != null) {
            onPreviousAction.call()
        }
    }

    @OnClick(R.id.next)
    fun onNextClick() {
        if (onNextAction != null) {
            onNextAction.call()
        }
    }

    @OnClick(R.id.overflowHit)
    fun onOptionsClick() {
        popupMenu.show()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Story items forward each menu selection to onMenuItemAction before the local handling
        // below, so copy_link both triggers the callback and copies the link.
        when (videoData) {
            is Story -> if (onMenuItemAction != null) {
                onMenuItemAction!!.call(videoData as Story, item.getItemId())
            }
        }
        when (item.getItemId()) {
            R.id.copy_link -> {
                // The link is copied for any VideoData, not only stories. Returning true marks the
                // click as handled; any other item returns false.
                SystemUtils.copyToClipboard(context, "Story link", videoData.url)
                ToolbarHelper.show(itemView, R.string.copied_link)
                return true
            }
            else -> return false
        }
    }

    private fun startPlayback(vidPlay: FeedItems.PlayerSwitchData) {
        if (videoStarted) {
            return
        } else {
            bindVideoInfo(videoData)
            // The overlay and spinner stay up until onPlayerReady switches the state to HIDDEN.
            setBufferingState(BufferingViewState.ALL)
            videoView.setPlayer(storyPlayerWrapper.player)
            // A timeout of 0 keeps the controller from hiding on its own; it is hidden right away
            // so no playback controls appear.
            videoView.setControllerShowTimeoutMs(0)
            videoView.hideController()
            try {
                // Listeners are removed before they are added so that repeated starts never
                // register them twice on the shared player.
                storyPlayerWrapper.player.removeListener(playerListener)
                storyPlayerWrapper.player.removeVideoListener(videoListener)
                // The shared player is positioned on this item's video unless it is already there
                if (vidPlay.oldPosition != vidPlay.newPosition) {
                    // The adapter position is used as the player's window index, so the list order
                    // must match the order of media loaded in the player. Example: a switch from
                    // position 2 to position 3 seeks to window 3 at 0 ms.
                    storyPlayerWrapper.player.seekTo(getAdapterPosition(), 0)
                }
                storyPlayerWrapper.player.setPlayWhenReady(true)
                videoStarted = true
                storyPlayerWrapper.player.addListener(playerListener)
                storyPlayerWrapper.player.addVideoListener(videoListener)
            } catch (t: Throwable) {
                // A failure is only logged. videoStarted stays false if the throw happens before
                // it is set, so a later play event can retry.
                Logger.error(FullVideoStoryViewHolder.Companion.logTag, "Error playing video (${videoData.url}): " + t.message)
            }
            return
        }
    }

    /**
     * The rendered parameter shadows the field of the same name. It chooses between IMAGE_ONLY
     * (true) and ALL (false).
     */
    private fun stopPlayback(position: Int, rendered: Boolean) {
        videoStarted = false
        storyPlayerWrapper.player.removeListener(playerListener)
        storyPlayerWrapper.player.removeVideoListener(videoListener)
        // The player is detached and paused for every holder, but the overlay is reset only on
        // holders other than the one named. Example: an event (3, true) sets IMAGE_ONLY on the
        // holder at 5 and leaves the overlay of the holder at 3 as it is.
        if (position != getAdapterPosition()) {
            setBufferingState(if (rendered) BufferingViewState.IMAGE_ONLY else BufferingViewState.ALL)
        }
        storyPlayerWrapper.player.setPlayWhenReady(false)
        videoView.setPlayer(null)
    }

    override fun onPlayerBuffering(playWhenReady: Boolean) {
        videoStarted = true
        setBufferingState(BufferingViewState.ALL)
    }

    override fun onPlayerReady(playWhenReady: Boolean) {
        videoStarted = false
        when (videoData) {
            is Story -> {
                val story: Story = videoData as Story
                // getDuration is in milliseconds, and integer division turns it into whole
                // seconds. Example: 15500 ms is recorded as 15.
                val duration: Long = storyPlayerWrapper.player.getDuration() / 1000
                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.musicStoryPlayed(story, duration, MusicStoryPlayerActivity.Via.STORY_ITEM))
                val position: Int = getAdapterPosition()
                val subscription = subscriptions[position]
                val storyId: Int? = story.id
                if (storyId != null) {
                    // Added to this position's composite so the request is cancelled when the
                    // position is rebound; the response and errors are ignored.
                    subscription?.add(soundsClient.markStoriesAsViewed2(listOf(storyId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(NoOpResponseAction(), NoOpErrorAction()))
                }
            }
        }
        setBufferingState(BufferingViewState.HIDDEN)
    }

    override fun onPlayerEnded(playWhenReady: Boolean) {
        videoStarted = false
        storyPlayerWrapper.player.setPlayWhenReady(false)
        setBufferingState(BufferingViewState.ALL)
        // A duration of 0 or less cannot count as reaching the end, so no jump to the next story
        // happens without a known duration. Example: duration 30000 and position 30000 call
        // onNextAction.
        val playerPosition: Long = storyPlayerWrapper.player.getCurrentPosition()
        val videoDuration: Long = storyPlayerWrapper.player.getDuration()
        // Move on to the next story once the video has played to its end
        if (playWhenReady && videoDuration > 0 && playerPosition >= videoDuration) {
            if (onNextAction != null) {
                onNextAction.call()
            }
        }
    }

    override fun onRenderedFirstFrame() {
        videoStarted = false
    }

    /**
     * HIDDEN shows the video only, IMAGE_ONLY shows the still image without the spinner, and ALL
     * shows the image with the spinner.
     */
    enum class BufferingViewState {
        HIDDEN,
        IMAGE_ONLY,
        ALL
    }

    /**
     * The empty handlers in these classes let the streams complete or fail without any effect on
     * the UI.
     */
    class NoOpResponseAction : Action1<Response> {
        override fun call(response: Response?) {
        }
    }

    class NoOpErrorAction : Action1<Throwable> {
        override fun call(error: Throwable) {
        }
    }

    class NoOpPlayErrorAction : Action1<Throwable> {
        override fun call(error: Throwable?) {
        }
    }

    class NoOpStopErrorAction : Action1<Throwable> {
        override fun call(error: Throwable?) {
        }
    }

    companion object {
        @LayoutRes
        val layout: Int = R.layout.vh_full_video_story
        private val logTag: String = Logger.tagFor(FullVideoStoryViewHolder::class.java)
    }
}
