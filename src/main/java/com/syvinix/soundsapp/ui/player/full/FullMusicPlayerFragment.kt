/*
 * Shows the full music player as a bottom sheet dialog with a pager of track cards, an "up next"
 * list, a toolbar menu and shake-triggered confetti. It talks to the player router only through
 * the event bus: it posts play, pause, seek and play-tracks requests, and its @Subscribe methods
 * receive status, progress and error events. The latest status is cached in routerState, and that
 * cache drives the cards, the up next list and the card callbacks. Bus registration, the shake
 * pipeline and the Rx subscriptions run from onResume until onPause. Hiding the sheet, pressing
 * back, a STOPPED status or a router error all finish the host activity.
 */
package com.syvinix.soundsapp.ui.player.full

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.github.jinatonic.confetti.ConfettiView
import com.squareup.otto.Subscribe
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.player.MediaControllerButton
import com.syvinix.soundsapp.data.player.MediaControllerImageType
import com.syvinix.soundsapp.data.player.MediaControllerType
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.player.PlayerStatus
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents
import com.syvinix.soundsapp.domain.player.router.RouterToClientEvents
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.shake.ShakeListener
import com.syvinix.soundsapp.ui.edit.EditMusicActivity
import com.syvinix.soundsapp.ui.instagram.InstagramQuickShareActivity
import com.syvinix.soundsapp.ui.player.full.adapter.MusicCardAdapter
import com.syvinix.soundsapp.ui.player.full.adapter.MusicCardViewHolder
import com.syvinix.soundsapp.ui.player.full.view.ShakeTutorialDialog
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity
import com.syvinix.soundsapp.ui.playlist.dialog.AddToPlaylistDialogFragment
import com.syvinix.soundsapp.ui.share.quick.QuickShareFragment
import com.syvinix.soundsapp.ui.share.users.ShareUserListBottomSheetFragment
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import unnamed.ConfettiAnimation
import unnamed.Emoji
import unnamed.EmojiCode
import unnamed.EventBus
import unnamed.BranchLinkManager
import unnamed.ArtistImageRepository
import unnamed.CoachMarkPrefs
import unnamed.FeedRegistry
import unnamed.FragmentArgs
import unnamed.MoodChangeHub
import unnamed.PermissionDialogHelper
import unnamed.PlayerUiConfig
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.ShareApp
import unnamed.ShareHelper
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.StatusBus
import unnamed.SystemUtils
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider
import unnamed.TrackAdapter
import unnamed.SoundsMoodsManager as TrackMoodManager

/**
 * Acts both as the shake callback target and as the listener set on musicCardAdapter, so card
 * buttons arrive in the on* overrides below.
 */
class FullMusicPlayerFragment : BaseBottomSheetDialogFragment(), ShakeListener.OnShakeListener,
        MusicCardAdapter.MusicCardListener {
    companion object {
        val LOG_TAG: String = Log.tag(FullMusicPlayerFragment::class.java)
        /**
         * Stores source and via in the arguments through FragmentArgs; onResume reads both back
         * for screen-view tracking.
         */
        fun newInstance(source: Screen, via: Via): FullMusicPlayerFragment {
            val f = FullMusicPlayerFragment()
            FragmentArgs.putArgs(f, source, via)
            return f
        }
    }

    /**
     * Entry points into the player; the value chosen in newInstance reaches trackScreenView in
     * onResume.
     */
    enum class Via(private val viaId: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        MINI_PLAYER("mini player"),
        FAB("fab"),
        FEED_ITEM("feed item"),
        TRACK_ITEM("track item"),
        DAILY("daily"),
        DAILY_CHART("daily chart"),
        DAILY_SOUNDS("daily sounds"),
        MOOD("mood"),
        MOODS("moods"),
        LIKE("like"),
        FOR_YOU("for you"),
        FOLLOWING_LIKES("following likes"),
        TOP_COUNTRY("top country"),
        ARTIST_TOP_TRACKS("artist top tracks");

        override val id: String get() = viaId
    }

    /**
     * Dragging the sheet down to hidden finishes the whole host activity, not just this dialog.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Close the screen once the bottom sheet is hidden
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                finishActivity()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Also read as sourcePlatform when opening the share sheet and the add-to-playlist dialog.
     */
    override fun getSourcePlatform(): Screen {
        return Screen.PLAYER
    }

    /**
     * All injected fields are set in onCreate, so nothing may read them earlier.
     */
    @Inject lateinit var bus: EventBus
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var generalPrefs: SoundsPrefs
    @Inject lateinit var coachMarkPrefs: CoachMarkPrefs
    /**
     * Resolves an artist name to a tuple whose second value is the URI that openArtistPage opens.
     */
    @Inject lateinit var songKickClient: ArtistImageRepository
    @Inject lateinit var musicCardAdapter: MusicCardAdapter
    @Inject lateinit var playlistPrefs: PlaylistPrefs
    @Inject lateinit var feedContext: FeedRegistry
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var playlistAdapter: TrackAdapter
    @Inject lateinit var branchClient: BranchLinkManager
    /**
     * Receives the id of the track that onEdit sends to the edit screen.
     */
    @Inject lateinit var musicShareContext: StatusBus
    /**
     * Both used only by the shake pipeline, to set the dance mood and announce the mood change.
     */
    @Inject lateinit var moodManager: TrackMoodManager
    @Inject lateinit var musicPlayerContext: MoodChangeHub

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager
    @BindView(R.id.up_next_layout)
    lateinit var upNextLayout: View
    @BindView(R.id.recycler_view_sounds_list)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.loading_layout)
    lateinit var loadingView: View
    @BindView(R.id.scroll_down_arrow)
    lateinit var scrollDownArrow: ImageView
    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.shake_count_view)
    lateinit var shakeCounterView: TextView
    @BindView(R.id.confetti_container)
    lateinit var confettiContainer: ViewGroup

    /**
     * Guards against double register or unregister, because onStatus and onMediaStatusClick can
     * unregister before onPause does.
     */
    private var busRegistered: Boolean = false
    /**
     * Created lazily by each method that subscribes, then unsubscribed and nulled in onPause. An
     * unsubscribed CompositeSubscription unsubscribes anything added to it at once, so the next
     * caller must build a fresh one.
     */
    private var subscriptions: CompositeSubscription? = null
    /**
     * Placeholder without a track set until the first status or playback event replaces it;
     * restoreCurrentCard and onNewCurrentCard do nothing while trackSet is null.
     */
    private var routerState = RouterToClientEvents.PlayerStatusEvent(PlayerStatus(
            PlayerStatus.State.PLAYING, null, null, 0), null)

    private var shakeListener: ShakeListener? = null
    /**
     * Shakes counted in the current burst; reset after three quiet seconds, on a pipeline error,
     * or in clearConfetti.
     */
    private var shakeCount = 0
    /**
     * onShake pushes the current track here, and setupShakeListener consumes it.
     */
    private val shakeSubject = PublishSubject.create<SoundsTrack>()

    /**
     * Animations still running; clearConfetti stops and drops them on pause.
     */
    private val confettiList = arrayListOf<ConfettiAnimation>()

    /**
     * The cast assumes the host activity implements HasComponent; otherwise this throws. Injection
     * must finish before setupDialog uses the adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject dependencies
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Set listener in order to detect when the sheet gets hidden
        val bottomSheet = (this.contentView.parent) as View
        val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(this.sheetCallback)
        }

        this.setupToolbar()
        this.setupViewPager()

        // When the back hard key is pressed, close the screen and dismiss the dialog
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finishActivity()
                dialog.dismiss()
                true
            } else {
                false
            }
        }
        this.setupRecyclerView()
    }

    /**
     * Turning clipToPadding off lets neighbouring cards show in the padding. The pager height is
     * the display height minus 50 dp as converted by dpToPx, so 1920 px less 150 px gives 1770 px.
     */
    private fun setupViewPager() {
        this.musicCardAdapter.setListener(this)
        this.viewPager.adapter = this.musicCardAdapter
        this.viewPager.clipToPadding = false

        val displayMetrics = DisplayMetrics()
        this.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val layoutParams = this.viewPager.layoutParams
        layoutParams.height = height - ToolbarHelper.dpToPx(this.context, 50)
        this.viewPager.layoutParams = layoutParams
    }

    /**
     * Nested scrolling is off, so the list does not scroll on its own inside the sheet. Tapping a
     * row moves the pager through scrollToTrack.
     */
    private fun setupRecyclerView() {
        this.recyclerView.isNestedScrollingEnabled = false
        this.recyclerView.adapter = this.playlistAdapter
        this.recyclerView.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false)
        this.recyclerView.addItemDecoration(SpacingItemDecoration(this.context, -1, -1, -1, -1, -1, -1, -1, 30))
        this.playlistAdapter.listener = TrackAdapter.TrackClickListener(Action1<SoundsTrack> { this.scrollToTrack(it) })
        this.scrollDownArrow.setImageDrawable(
                ToolbarIconProvider.getTintedDrawable(this.context, R.drawable.ic_arrow_down_black_24dp,
                        R.color.lighter_gray))
    }

    /**
     * Shows the tracks after the current one. With 5 tracks and the current one at index 1,
     * nextIndex is 2, so tracks 2 to 4 are listed. If the current track is last, or trackSet is
     * null, both views are hidden and the list is cleared. A track not found gives nextIndex 0, so
     * the whole set is listed.
     */
    private fun updateUpNext(trackSet: TrackSet?, currentTrack: SoundsTrack) {
        // Update the adapter
        if (trackSet != null) {
            this.playlistAdapter.items.clear()
            val trackCount = trackSet.tracks.size
            val nextTracks = ArrayList<SoundsTrack>(trackCount)
            val nextIndex = trackSet.tracks.indexOf(currentTrack) + 1
            if (nextIndex < trackCount) {
                nextTracks.addAll(trackSet.tracks.subList(nextIndex, trackCount))
                this.playlistAdapter.items.addAll(nextTracks)
                this.playlistAdapter.notifyDataSetChanged()

                this.scrollDownArrow.visibility = View.VISIBLE
                this.upNextLayout.visibility = View.VISIBLE
                this.recyclerView.hasFixedSize()
                return
            }
        }

        this.scrollDownArrow.visibility = View.INVISIBLE
        this.upNextLayout.visibility = View.INVISIBLE
        this.playlistAdapter.items.clear()
        this.playlistAdapter.notifyDataSetChanged()
    }

    /**
     * The bus is registered before the card is restored, so status events that arrive afterwards
     * update a pager that already holds the cached track set.
     */
    override fun onResume() {
        super.onResume()

        this.registerBus()

        // Restore current card if restarting after a pause
        this.restoreCurrentCard()

        this.setupShakeListener()
        this.showShakeTutorial()

        // Source and via come from the arguments stored by newInstance.
        this.statisticsClient.trackScreenView(Screen.PLAYER, FragmentArgs.getFrom(this).id,
                FragmentArgs.getVia(this))

        // Clear attached data
        this.arguments?.putString(BaseActivity.getAttachedDataKey(), null)
    }

    /**
     * Unsubscribing cancels pending link requests and the shake pipeline; onResume builds a new
     * shake listener and pipeline.
     */
    override fun onPause() {
        this.unregisterBus()

        // Un-subscribe
        this.subscriptions?.unsubscribe()
        this.subscriptions = null

        // Stop shaking
        this.shakeListener?.stop()

        this.clearConfetti()

        // Call parent
        super.onPause()
    }

    /**
     * Empties the pager; restoreCurrentCard refills it from routerState on the next resume.
     */
    override fun onStop() {
        super.onStop()
        this.musicCardAdapter.setTrackSet(null)
        this.musicCardAdapter.notifyDataSetChanged()
    }

    /**
     * Posts the unregister event to the cards before the fragment is torn down.
     */
    override fun onDestroy() {
        this.bus.post(MusicCardAdapter.MusicCardUnregisterEvent.MUSIC_CARD_UNREGISTER_EVENT)
        // Call parent
        super.onDestroy()
    }

    private fun registerBus() {
        if (!this.busRegistered) {
            this.busRegistered = true
            this.bus.register(this)
        }
    }

    private fun unregisterBus() {
        if (this.busRegistered) {
            this.busRegistered = false
            this.bus.unregister(this)
        }
    }

    /**
     * Pushes the whole cached track set to the adapter and jumps the pager to currentTrackIdx. It
     * then posts a PlaybackUpdate built from the cached state, with the given track.
     */
    private fun updateCurrentCard(track: SoundsTrack) {
        Log.debug(FullMusicPlayerFragment.LOG_TAG, "Update view with ${this.routerState.status}")
        this.musicCardAdapter.setTrackSet(this.routerState.trackSet)
        this.musicCardAdapter.notifyDataSetChanged()
        this.viewPager.currentItem = this.routerState.status.currentTrackIdx
        val isPlaying = this.routerState.status.state == PlayerStatus.State.PLAYING
        val progress = this.routerState.status.progress
        val duration = this.routerState.status.duration
        this.bus.post(MusicCardViewHolder.PlaybackUpdate(track,
                isPlaying, progress, duration))
    }

    /**
     * Unlike updateCurrentCard, this posts no PlaybackUpdate; it only rebuilds the pager at the
     * cached index.
     */
    private fun restoreCurrentCard() {
        if (this.routerState.trackSet != null) {
            Log.debug(FullMusicPlayerFragment.LOG_TAG, "Set recycler view idx to ${this.routerState.status.currentTrackIdx}")
            this.musicCardAdapter.setTrackSet(this.routerState.trackSet)
            this.musicCardAdapter.notifyDataSetChanged()
            this.viewPager.currentItem = this.routerState.status.currentTrackIdx
        }
    }

    /**
     * Shows a blocking progress dialog and fetches the stream link off the main thread. It maps
     * the result to the short URL and copies the built caption to the clipboard. ShareErrorLogger
     * dismisses the dialog on failure.
     */
    private fun shareTrackLink() {
        // Progress indicator
        val status = this.routerState.status
        if (status.track != null && this.activity != null) {
            val context = this.activity!!
            val dialog = ProgressDialog.show(context,
                    this.activity!!.resources.getString(R.string.common_loading),
                    this.activity!!.resources.getString(R.string.txt_music_detail_track_sharing_message), true)
            dialog.show()

            if (subscriptions == null) {
                subscriptions = CompositeSubscription()
            }

            val track = this.routerState.status.track!!
            subscriptions?.add(
                    soundsClient.getTrackStreamLink(track.sourceType, track.id, ShareApp.INSTAGRAM)
                            .map(ShortUrlMapper)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ uri ->
                                // When the url has been generated successfully, hide the dialog
                                // and copy the caption to the clipboard
                                dialog.dismiss()
                                val caption = ShareHelper.buildCaption(generalPrefs,
                                        this.routerState.status.track!!, uri, false)
                                SystemUtils.copyToClipboard(this.context, "Music link", caption)
                                ToolbarHelper.showSnackbar(this.contentView,
                                        R.string.txt_player_error_copy_title)
                            }, ShareErrorLogger(dialog)))
        }
    }

    /**
     * If the selected index differs, asks the router to play it and sets the cached state to
     * BUFFERING with progress and duration -1. Swiping from 2 to 4 posts
     * PlayTracksRequest(trackSet, 4). onStatus then keeps BUFFERING while the router reports
     * duration -1.
     */
    @Subscribe
    fun onNewCurrentCard(event: MusicCardAdapter.CurrentCardEvent) {
        // Update state and forward when a new card has been selected
        if (this.routerState.trackSet == null) {
            Log.warn(FullMusicPlayerFragment.LOG_TAG, "Can't update state for new current card :(")
            return
        }
        val status = this.routerState.status
        if (status.currentTrackIdx != event.index) {
            this.bus.post(RouterFromClientEvents.PlayTracksRequest(this.routerState.trackSet!!, event.index))
            status.track = status.track
            status.currentTrackIdx = event.index
            status.state = PlayerStatus.State.BUFFERING
            status.progress = -1
            status.duration = -1
        }
    }

    /**
     * Answers a card's request with the cached playback state; nothing is posted while no track is
     * known.
     */
    @Subscribe
    fun onUpdateMusicCardRequest(event: MusicCardAdapter.UpdateMusicCardRequestEvent) {
        val status = this.routerState.status
        val track = status.track
        if (track != null) {
            this.bus.post(MusicCardViewHolder.PlaybackUpdate(status.track!!,
                    PlayerStatus.State.PLAYING == status.state,
                    status.progress,
                    status.duration))
        }
    }

    /**
     * STOPPED unregisters and finishes right away. Otherwise the new status replaces routerState.
     * A duration of -1 after BUFFERING keeps the state BUFFERING, overriding the router. With no
     * track set the event is only logged. With a track set, the card and up next list are
     * refreshed; track!! throws if the status carries no track.
     */
    @Subscribe
    fun onStatus(event: RouterToClientEvents.PlayerStatusEvent) {
        // Update ui on status update
        if (event.status.state == PlayerStatus.State.STOPPED) {
            this.unregisterBus()
            this.finishActivity()
            return
        }

        val oldState = this.routerState.status.state
        this.routerState = RouterToClientEvents.PlayerStatusEvent(event.status, event.trackSet)

        val newStatus = this.routerState.status
        if (newStatus.duration == -1 && oldState == PlayerStatus.State.BUFFERING) {
            newStatus.state = oldState
        }

        if (event.trackSet == null) {
            Log.info(FullMusicPlayerFragment.LOG_TAG, "Waiting a valid track set for status " + event.status)
        } else {
            // View pager is not refreshed on buffering state until the duration is set
            if (!(oldState == PlayerStatus.State.BUFFERING && event.status.duration < 0)) {
                this.updateCurrentCard(this.routerState.status.track!!)
            }

            // Update view pager and up next list on change
            if (oldState == PlayerStatus.State.PLAYING) {
                this.updateCurrentCard(this.routerState.status.track!!)
            }
            this.updateUpNext(this.routerState.trackSet, this.routerState.status.track!!)
        }
    }

    /**
     * Progress is stored only when the event's track equals the cached track; no UI update is
     * posted here. If no status has arrived yet, the playback event's status seeds routerState
     * instead.
     */
    @Subscribe
    fun onProgressEvent(event: RouterToClientEvents.PlaybackEvent) {
        // Update progress of the currently selected track only
        if (event.track != null && event.track == this.routerState.status.track) {
            this.routerState.status.progress = event.progress
            this.routerState.status.duration = event.duration
        } else if (event.track != null && this.routerState.status.track == null && event.status != null) {
            // Set the status only if we didn't receive it
            this.routerState = RouterToClientEvents.PlayerStatusEvent(event.status, event.trackSet)
            if (!(this.routerState.status.state == PlayerStatus.State.BUFFERING && event.status.duration < 0)) {
                this.updateCurrentCard(this.routerState.status.track!!)
            }
        }
    }

    /**
     * Any router error closes the player.
     */
    @Subscribe
    fun onRouterError(event: RouterToClientEvents.RouterErrorEvent) {
        // When receiving an error, close the dialog
        Log.warn(FullMusicPlayerFragment.LOG_TAG, "Received error " + event + ", closing music screen")
        this.finishActivity()
    }

    /**
     * A controller with the SMS image goes to the Instagram share flow instead. Otherwise playback
     * is paused before the edit screen opens, and the track id is published to musicShareContext.
     */
    override fun onEdit(controller: MediaControllerButton?, track: SoundsTrack) {
        when (controller?.image) {
            MediaControllerImageType.SMS -> {
                shareToInstagram(track)
                return
            }
            else -> {
            }
        }

        // Pause music
        bus.post(RouterFromClientEvents.RouterMediaAction.PAUSE)

        // Navigate to edit track screen
        navigator.editTrack(track, Screen.PLAYER, EditMusicActivity.Via.EDIT)

        // Publish the id of the edited track
        musicShareContext.publish(track.id)
    }

    /**
     * Returns false and opens the sign-in prompt when there is no profile. Otherwise it marks the
     * like coach mark as seen, pushes a liked-track feed item and returns true.
     */
    override fun onLike(track: SoundsTrack): Boolean {
        if (authenticationPrefs.getProfile() == null) {
            navigator.showUserRequired(Screen.PLAYER, UserRequiredFragment.Via.LIKING_TRACK, UserRequiredFragment.Which.MUSIC_IDENTITY)
            return false
        }
        coachMarkPrefs.isLikeCoachMarkSeen = true
        this.feedContext.onTrackLiked.onNext(this.feedContext.feedFactory.createFeedTrackLiked(
                track, authenticationPrefs.getUser()))
        return true
    }

    private fun showShareSheet(track: SoundsTrack, anonymous: Boolean) {
        ShareUserListBottomSheetFragment.newInstance(track, anonymous, this.sourcePlatform,
                ShareUserListBottomSheetFragment.Via.SHARE).show(this.activity?.getSupportFragmentManager(),
                ShareUserListBottomSheetFragment.TAG)
    }

    /**
     * The profile check comes before the SMS branch, so Instagram sharing from here also needs a
     * profile. The share is anonymous when no controller has type MOOD.
     */
    override fun onShare(controller: MediaControllerButton?, track: SoundsTrack,
                         controllers: List<MediaControllerButton>) {
        // Show share user list if user is logged in
        val profile = this.authenticationPrefs.getProfile()
        if (profile == null) {
            navigator.showUserRequired(Screen.PLAYER, UserRequiredFragment.Via.SHARING_TRACK, UserRequiredFragment.Which.SHARE)
            return
        }

        when (controller?.image) {
            MediaControllerImageType.SMS -> {
                shareToInstagram(track)
                return
            }
            else -> {
            }
        }

        val anonymous = controllers.none { MediaControllerType.MOOD == it.type }
        this.showShareSheet(track, anonymous)
    }

    /**
     * Same link request as shareTrackLink but with no progress dialog. The caption goes to
     * navigator.shareUrl, and failures are only logged by TrackUrlErrorLogger.
     */
    private fun shareToInstagram(track: SoundsTrack) {
        if (subscriptions == null) {
            this.subscriptions = CompositeSubscription()
        }
        this.subscriptions?.add(
                soundsClient.getTrackStreamLink(track.sourceType, track.id, ShareApp.INSTAGRAM)
                        .map(InstagramUrlMapper)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ uri ->
                            val caption = ShareHelper.buildCaption(generalPrefs, track, uri, false)

                            // Share the generated caption
                            navigator.shareUrl(caption)

                            ToolbarHelper.showSnackbar(this.contentView, R.string.txt_player_error_copy_title)
                        }, TrackUrlErrorLogger))
    }

    /**
     * Does nothing unless ensureStorageAltPermission returns true.
     */
    override fun onShareSnapchat(track: SoundsTrack) {
        if (PermissionDialogHelper.ensureStorageAltPermission(this)) {
            this.coachMarkPrefs.isSnapchatCoachMarkSeen = true
            navigator.showQuickShare(track, ShareApp.SNAPCHAT, Screen.PLAYER, QuickShareFragment.Via.NONE)
        }
    }

    override fun onShareInstagram(track: SoundsTrack) {
        navigator.openInstagramQuickShare(track, Screen.PLAYER, InstagramQuickShareActivity.Via.CONTROLLER)
    }

    /**
     * Loads the sorted playlists on the computation scheduler. The emitted list is not passed on;
     * success only shows the add dialog, and an error logs and dismisses this sheet.
     */
    override fun onAddToPlaylist(track: SoundsTrack) {
        // Require a user if user isn't logged in
        val profile = this.authenticationPrefs.getProfile()
        if (profile == null) {
            navigator.showUserRequired(Screen.PLAYER, UserRequiredFragment.Via.ADDING_TO_PLAYLIST, UserRequiredFragment.Which.MUSIC_IDENTITY)
            return
        }

        playlistPrefs.sortedPlaylists
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AddToPlaylistDialogFragment.newInstance(track, this.sourcePlatform,
                            AddToPlaylistDialogFragment.Via.BUTTON)
                            .show(this.fragmentManager, AddToPlaylistDialogFragment.TAG)
                }) { e ->
                    Log.error(FullMusicPlayerFragment.LOG_TAG, "Error while getting playlists: " + e.message,
                            e)
                    this.dismiss()
                }
    }

    override fun onSocialDataClick(track: SoundsTrack) {
        this.navigator.openListener(track)
    }

    override fun onArtistClick(track: SoundsTrack) {
        this.navigator.openTrackArtists(track, Screen.PLAYER, UserProfileActivity.Via.ARTIST)
    }

    override fun onPlaylistCountClick(track: SoundsTrack) {
        this.navigator.openTrackPlaylists(track, Screen.PLAYER,
                PlaylistCollectionActivity.Via.PLAYLISTS_FILTERED_BY_TRACK)
    }

    /**
     * Marks the Snapchat coach mark as seen whichever app is chosen.
     */
    override fun onQuickShare(application: ShareApp, track: SoundsTrack) {
        if (PermissionDialogHelper.ensureStorageAltPermission(this)) {
            this.coachMarkPrefs.isSnapchatCoachMarkSeen = true
            navigator.showQuickShare(track, application, Screen.PLAYER, QuickShareFragment.Via.QUICK)
        }
    }

    override fun onSourceClick(permalinkUrl: Uri) {
        this.activity?.startActivity(Intent(Intent.ACTION_VIEW, permalinkUrl))
    }

    override fun onCloseWatermarkClick() {

    }

    override fun onPrevious() {
        this.bus.post(RouterFromClientEvents.RouterMediaAction.PREVIOUS)
    }

    override fun onNext() {
        this.bus.post(RouterFromClientEvents.RouterMediaAction.NEXT)
    }

    /**
     * Toggles the cached state: PLAYING becomes PAUSED and PAUSED becomes PLAYING. Other states
     * such as BUFFERING stay as they are, so checked is false and PAUSE is sent. STOPPED only
     * unregisters from the bus. The cards get the new state before the router receives the action.
     */
    override fun onMediaStatusClick() {
        // Update the ui
        var status: PlayerStatus.State? = this.routerState.status.state
        when (status) {
            PlayerStatus.State.STOPPED -> {
                this.unregisterBus()
                return
            }
            PlayerStatus.State.PLAYING -> status = PlayerStatus.State.PAUSED
            PlayerStatus.State.PAUSED -> status = PlayerStatus.State.PLAYING
            else -> {
            }
        }
        this.routerState.status.state = status
        val checked = this.routerState.status.state == PlayerStatus.State.PLAYING
        this.bus.post(MusicCardViewHolder.PlaybackUpdate(this.routerState.status.track,
                checked, this.routerState.status.progress, this.routerState.status.duration))

        // Send the message to the player
        this.bus.post(if (checked) RouterFromClientEvents.RouterMediaAction.PLAY else RouterFromClientEvents.RouterMediaAction.PAUSE)
    }

    override fun onSeekTo(progress: Int) {
        this.bus.post(RouterFromClientEvents.SeekRequest(progress))
    }

    /**
     * && short-circuits, so the second permission is checked only when the first is granted.
     */
    override fun checkPermissionToDownloadTrack(): Boolean {
        return PermissionDialogHelper.ensureStoragePermission(this) && PermissionDialogHelper.ensureStorageAltPermission(this)
    }

    /**
     * The animation is created in post so the new view is attached first. The context is checked
     * again because the fragment may detach before the runnable runs.
     */
    override fun onMoodSelected(emoji: Emoji) {
        val confettiView = ConfettiView(this.context, null)
        confettiContainer.addView(confettiView)
        confettiView.post {
            val context = this.context
            if (context != null) {
                confettiList += ConfettiAnimation(context, confettiContainer, confettiView,
                        3000, false, emoji)
            }
        }
    }

    private fun finishActivity() {
        this.activity?.finish()
    }

    /**
     * The posted CurrentCardEvent is handled by onNewCurrentCard in this fragment, which asks the
     * router to play that index.
     */
    private fun scrollToTrack(track: SoundsTrack) {
        val trackSet = this.routerState.trackSet
        if (trackSet != null) {
            val tracks = trackSet.tracks
            if (tracks != null) {
                val idx = tracks.indexOf(track)
                this.viewPager.currentItem = idx
                this.bus.post(MusicCardAdapter.CurrentCardEvent(idx))
            }
        }
    }

    /**
     * "A & B" is reduced to "A" by ArtistNameSplitter before the image search. The result's second
     * value is opened with ACTION_VIEW, and a failed start is caught and logged. A null result, a
     * caught exception or a stream error shows a snackbar, and doTerminate hides the loading view
     * in every case.
     */
    private fun openArtistPage() {
        // Get current track
        val track = this.routerState.status.track
        if (track == null) {
            ToolbarHelper.showSnackbar(view, R.string.txt_common_open_undefined_page_error)
            return
        }

        // Subscribe
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }

        // Show progress view
        loadingView.visibility = View.VISIBLE

        subscriptions?.add(
                Observable.just(track.artistName)
                        .map(ArtistNameSplitter)
                        .flatMap({ this.songKickClient.searchArtistImage(it) })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate { loadingView.visibility = View.GONE }
                        .subscribe({ tuple ->
                            if (tuple != null) {
                                // Open artist page
                                try {
                                    statisticsClient.trackRegisterEvent(
                                            RegisterActionEventFactory.ticketButtonClicked(track))
                                    this.startActivity(Intent(Intent.ACTION_VIEW, tuple.second))
                                    return@subscribe
                                } catch (e: Exception) {
                                    Log.error(FullMusicPlayerFragment.LOG_TAG,
                                            "Error while opening artist page: " + tuple.second, e)
                                }
                            }
                            ToolbarHelper.showSnackbar(view, R.string.txt_common_open_undefined_page_error)
                        }, { e ->
                            Log.error(FullMusicPlayerFragment.LOG_TAG,
                                    "Error: $e with track: $track", e)
                            ToolbarHelper.showSnackbar(view, R.string.txt_common_open_undefined_page_error)
                        }))
    }

    /**
     * Four menus are inflated into one toolbar, and two item titles get an emoji appended. Report
     * is offered only for tracks whose source is not LIBRARY. Items not handled here go to the
     * activity, or return false without one.
     */
    private fun setupToolbar() {
        val context: Context? = this.activity

        this.toolbar.let {
            ToolbarHelper.setupToolbar(context, it, "")

            // Inflate menus and set titles
            it.inflateMenu(R.menu.fragment_music_detail)
            it.inflateMenu(R.menu.fragment_music_debug)
            it.inflateMenu(R.menu.fragment_music_artist)
            it.inflateMenu(R.menu.fragment_music_report)
            it.menu.findItem(R.id.menu_item_copy_link)?.title =
                    SystemUtils.formatString(this.context, R.string.txt_music_detail_copy_link_message,
                            EmojiCode.PAPER_CLIP.emoji)
            it.menu.findItem(R.id.menu_item_report_track)?.title =
                    SystemUtils.formatString(this.context, R.string.txt_music_detail_report_track_message,
                            EmojiCode.ERROR.emoji)

            // Set navigate back button
            it.setNavigationIcon(R.drawable.ic_keyboard_arrow_down_white_24dp)
            it.setNavigationContentDescription(R.string.content_descr_navigate_back)
            it.setNavigationOnClickListener { finishActivity() }

            // Handle menu actions
            it.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_item_copy_link -> {
                        shareTrackLink()
                        true
                    }
                    R.id.menu_item_report_track -> {
                        val track = this.routerState.status.track
                        Log.debug(FullMusicPlayerFragment.LOG_TAG, "Handles report song for $track")

                        // Show report track screen
                        if (track != null && Source.LIBRARY != track.sourceType) {
                            this@FullMusicPlayerFragment.navigator.reportTrack(track)
                        }
                        true
                    }
                    R.id.menu_item_open_artist_page -> {
                        this.openArtistPage()
                        true
                    }
                    else -> {
                        this.activity?.onOptionsItemSelected(item) ?: false
                    }
                }
            }
            it.setOnClickListener(null)
        }
    }

    /**
     * Shown only when shaking is enabled, the user is logged in and the dialog was not yet seen.
     * The tag lookup stops repeated resumes from stacking copies.
     */
    private fun showShakeTutorial() {
        // Show shake tutorial if needed
        if (this.coachMarkPrefs.isShakeDialogSeen ||
                !this.authenticationPrefs.isLoggedIn ||
                PlayerUiConfig.shakeEnabled?.value() != true) {
            return
        }

        // Show only if the dialog isn't visible
        if (this.childFragmentManager?.findFragmentByTag(ShakeTutorialDialog.logTag) == null) {
            ShakeTutorialDialog.newInstance().show(this.childFragmentManager,
                    ShakeTutorialDialog.logTag)
        }
    }

    /**
     * Each shake vibrates, increments shakeCount and fades the counter in. throttleFirst at 500 ms
     * limits confetti and the mood change, and throttleFirst at 1 s limits the dance request,
     * whose result is ignored. debounce then reports the burst 3 s after the last item. Shakes at
     * 0, 0.2, 0.6 and 1.3 s count 4 and give confetti at 0, 0.6 and 1.3 s. They send dance
     * requests at 0 and 1.3 s, and the recap comes near 4.3 s.
     */
    private fun setupShakeListener() {
        if (PlayerUiConfig.shakeEnabled?.value() != true) {
            // Shaking not allowed
            return
        }

        if (!this.authenticationPrefs.isLoggedIn) {
            // Need to be logged in
            return
        }

        this.shakeListener = ShakeListener.Builder()
                .setContext(this.context!!)
                .setListener(this)
                .build()

        // Subscribe
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }

        this.subscriptions?.add(this.shakeSubject
                .map { track ->
                    // Vibrate
                    SystemUtils.vibrate(this.context!!, 200)
                    // Update shake counter
                    this.shakeCount++
                    if (this.shakeCounterView.alpha == 0f) {
                        this.shakeCounterView.animate().alpha(1f).start()
                    }
                    this.shakeCounterView.text = this.shakeCount.toString()

                    track
                }
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .map { track ->
                    // Show confetti on UI thread
                    val confettiView = ConfettiView(this.context!!, null)
                    confettiContainer.addView(confettiView)
                    confettiView.post {
                        val context = this.context
                        if (context != null) {
                            confettiList += ConfettiAnimation(context, confettiContainer,
                                    confettiView, 4000, true)
                        }
                    }

                    // Update shown emoji
                    this.moodManager.setMood(track, EmojiCode.DANCE.emoji)
                    this.musicPlayerContext.onMoodChanged.onNext(track)

                    // Return the track
                    track
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .throttleFirst(1, TimeUnit.SECONDS)
                .map({ track ->
                    this.soundsClient.danceTrack(track)
                            .subscribeOn(Schedulers.io())
                            .subscribe(EmptyResponseHandler, EmptyErrorHandler)
                })
                // Register for shake recap in 3 seconds
                .debounce(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.phoneShaken(
                                    this.routerState.status.track, this.shakeCount))
                    // Reset shake counter
                    this.shakeCount = 0
                    this.shakeCounterView.animate().alpha(0f).start()
                }) { e ->
                    // Getting error so reset shake counter
                    this.statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.phoneShaken(
                                    this.routerState.status.track, this.shakeCount))
                    // Reset shake counter
                    this.shakeCount = 0
                    this.shakeCounterView.animate().alpha(0f).start()
                })
    }

    /**
     * Also resets the shake counter so a new burst starts from zero after pause.
     */
    private fun clearConfetti() {
        this.confettiList.forEach { it.getManager().stop() }
        this.confettiList.clear()
        this.confettiContainer.removeAllViews()
        this.shakeCount = 0
        this.shakeCounterView.alpha = 0f
    }

    /**
     * Emits the cached current track, which may be null before any status arrives.
     */
    override fun onShake() {
        this.shakeSubject.onNext(this.routerState.status.track)
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_player
    }
}
