package com.syvinix.soundsapp.ui.player.mini

import android.content.BroadcastReceiver
import android.media.AudioManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.otto.Subscribe
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.player.PlayerStatus
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents
import com.syvinix.soundsapp.domain.player.router.RouterToClientEvents
import com.syvinix.soundsapp.domain.radio.RadioCommandListener
import com.syvinix.soundsapp.domain.spotify.LostPermissionReporter
import com.syvinix.soundsapp.ui.common.wrapper.MediaWrappers
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.radio.RadioActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import unnamed.EventBus
import unnamed.Navigator
import unnamed.RadioAction
import unnamed.RadioBroadcastHelper
import unnamed.RadioPlayer
import unnamed.Screen

/**
 * Fragment displaying the mini music player
 */
class MiniMusicPlayerFragment : Fragment(), RadioCommandListener, MediaWrappers.MediaPlayerWrapperListener {
    // Inject
    @Inject lateinit var bus: EventBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var lostPermissionReporter: LostPermissionReporter

    /**
     * Flag set when this fragment is registered to the Event Bus
     */
    private var busRegistered: Boolean = false

    private var miniPlayerView: MiniPlayerView? = null

    // Pending lost permission report load
    private var reportSubscription: Subscription? = null

    /**
     * The receiver is created once and reused, so the same instance is registered in onResume and
     * unregistered in onPause.
     */
    private val commandReceiver: BroadcastReceiver by lazy {
        RadioBroadcastHelper.createReceiver(this)
    }


    /**
     * Currently played content
     */
    // Track
    private var currentTrack: SoundsTrack? = null
    // TrackSet
    private var trackSet: TrackSet? = null
    // Player status flag
    private var playing: Boolean = false
    // Radio
    private var radio: SoundsRadio? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup DI
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player_mini, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bind views and listeners
        ButterKnife.bind(this, view)

        // Reset current track
        currentTrack = null
        // Hide the player until any content is played
        updateVisibility(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The root view is expected to be a MiniPlayerView. A different root type throws a
        // ClassCastException here.
        miniPlayerView = view as MiniPlayerView?
        miniPlayerView?.inject((activity as HasComponent<ActivityComponent>).component())
        // Set the player wrapper listener
        miniPlayerView?.setListener(this)
    }

    /**
     * Bus registration is guarded by busRegistered, so a second onResume, or one after
     * onRouterError already unregistered, never registers twice. onPause unregisters under the
     * same flag.
     */
    override fun onResume() {
        super.onResume()
        // Register to the bus
        if (!busRegistered) {
            bus.register(this)
            busRegistered = true
        }

        // Refresh the player wrapper
        miniPlayerView?.refreshWrapper()

        // Check current track
        if (currentTrack != null) {
            Log.i(TAG, "Audio stream controlled by the volume keys")
            // Set volume control to music stream
            activity?.setVolumeControlStream(AudioManager.STREAM_MUSIC)
        }

        // Asking for the running state after registering the receiver means the isRunning reply
        // reaches this fragment and can restore a radio session that was started while it was
        // paused.
        RadioBroadcastHelper.register(context, commandReceiver)
        RadioPlayer.askRadioForIsRunning(context)
    }

    override fun onPause() {
        // Un-register from the bus
        if (busRegistered) {
            bus.unregister(this)
            busRegistered = false
        }

        RadioBroadcastHelper.unregister(context, commandReceiver)
        super.onPause()
    }

    /**
     * Open full player on click
     */
    @OnClick(R.id.track, R.id.track_title, R.id.track_subtitle)
    fun onPlayerClick() {
        // Check the player status
        if (radio != null) {
            // The radio is read again after the null check, so it must be changed only on the main
            // thread, where the click and the callbacks run.
            navigator.openRadio(radio!!, Screen.MINI_PLAYER, RadioActivity.Via.NONE)
        }
        else {
            // Open the full player
            navigator.playTrackSetFromStart(trackSet, Screen.MINI_PLAYER, FullMusicPlayerFragment.Via.MINI_PLAYER)
        }
    }

    // Observe progress events for active tracks
    @Subscribe
    fun onProgressEvent(e: RouterToClientEvents.PlaybackEvent) {
        // If the event's track corresponds to an active track
        if (e.track != null && e.track == currentTrack) {
            miniPlayerView?.updateProgress(e.progress, e.duration)
        }
    }

    // Observe player status events to update the track
    @Subscribe
    fun onStatus(e: RouterToClientEvents.PlayerStatusEvent) {
        // A stopped status hides the player and checks for a lost-permission report. Any other
        // state updates the track, the track set and the play flag.
        val isStopped = e.status.state == PlayerStatus.State.STOPPED

        // Show mini player when available
        updateVisibility(!isStopped)

        if (isStopped) {
            // Lost permissions report
            reportSubscription?.unsubscribe()
            reportSubscription = lostPermissionReporter.loadReport()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { report ->
                        val fm = fragmentManager
                        // Check report null state
                        if (report != null && fm != null && !isStateSaved) {
                            // This runs on the main thread because of observeOn. The dialog is only
                            // shown while the fragment is attached and its state not saved, when
                            // fragmentManager is usable.
                            LostPermissionDialogFragment.newInstance(report).show(
                                    fm, LostPermissionDialogFragment.TAG
                            )
                        }
                    }
        }
        else {
            // Update the current track
            e.status.track?.let { status ->
                if (status != currentTrack) {
                    // The view is only refreshed when the track changes, so repeated status events
                    // for the same track do not redraw it.
                    currentTrack = status
                    // Update player view
                    miniPlayerView?.showTrack(status)
                }
            }

            // Update track set
            e.status.trackSetId?.let { status ->
                trackSet = TrackSet(status, emptyList())
            }

            // Update player status
            playing = e.status.state === PlayerStatus.State.PLAYING
            // Any router status clears radio, so taps go to the router until onRadioStart or
            // isRunning sets a radio again.
            miniPlayerView?.mediaStatusChanged(playing)
            // Reset the current radio, this will be set again if needed
            radio = null
        }
    }

    /**
     * Catches router errors to reset ui state
     * @param e router error event
     */
    @Subscribe
    fun onRouterError(e: RouterToClientEvents.RouterErrorEvent) {
        // After an error this fragment stops receiving router events until the next onResume
        // registers it again.
        Log.d(TAG, "Error received, stop viewing music")
        // Un-register from the bus
        if (busRegistered) {
            bus.unregister(this)
            busRegistered = false
        }
        // Hide player from screen
        updateVisibility(false)
    }

    /**
     * Toggle pause/play state on click
     */
    override fun onMediaStatusClick() {
        // A radio session is controlled through mute and unmute broadcasts rather than pause and
        // play. The choice depends on the last known playing flag, so a stale flag sends the
        // opposite command.
        if (radio != null) {
            RadioPlayer.sendCommandBroadcast(context, if (playing) RadioAction.ACTION_MUTE else RadioAction.ACTION_UN_MUTE)
        }
        else {
            // Pause player and update state
            bus.post(if (playing) RouterFromClientEvents.RouterMediaAction.PAUSE else RouterFromClientEvents.RouterMediaAction.PLAY)
        }
    }

    override fun onRadioStart(soundsRadio: SoundsRadio?) {
        // Store the radio for further interactions
        radio = soundsRadio
    }

    /**
     * This only acts if this fragment knows of a radio. A stop for a radio it never saw leaves the
     * router track visible.
     */
    override fun onRadioStopped(soundsRadio: SoundsRadio?) {
        if (radio != null) {
            radio = null
            currentTrack = null
            updateVisibility(false)
        }
    }

    /**
     * The track and flag are stored even when soundsTrack is null, but the view is only refreshed
     * for a non-null track. The four callbacks below follow the same rule.
     */
    override fun onTrackPlayed(soundsTrack: SoundsTrack?) {
        playing = true
        currentTrack = soundsTrack
        soundsTrack?.let { t ->
            miniPlayerView?.showTrack(t)
            miniPlayerView?.mediaStatusChanged(true)
        }
    }

    override fun onTrackPaused(soundsTrack: SoundsTrack?) {
        playing = false
        currentTrack = soundsTrack
        soundsTrack?.let { t ->
            miniPlayerView?.showTrack(t)
            miniPlayerView?.mediaStatusChanged(false)
        }
    }

    override fun onTrackResumed(soundsTrack: SoundsTrack?) {
        playing = true
        currentTrack = soundsTrack
        soundsTrack?.let { t ->
            miniPlayerView?.showTrack(t)
            miniPlayerView?.mediaStatusChanged(true)
        }
    }

    override fun onMute(soundsTrack: SoundsTrack?) {
        playing = false
        currentTrack = soundsTrack
        soundsTrack?.let { t ->
            miniPlayerView?.showTrack(t)
            miniPlayerView?.mediaStatusChanged(false)
        }
    }

    override fun onUnmute(soundsTrack: SoundsTrack?) {
        playing = true
        currentTrack = soundsTrack
        soundsTrack?.let { t ->
            miniPlayerView?.showTrack(t)
            miniPlayerView?.mediaStatusChanged(true)
        }
    }

    override fun onBuffering(soundsRadio: SoundsRadio?, soundsTrack: SoundsTrack?) {
        // Nothing to do
    }

    override fun onSeekTo(progress: Int) {
        // Nothing to do
    }

    override fun onCloseWatermarkClick() {
        // Nothing to do
    }

    /**
     * When running, the state of the radio player replaces the local state and shows the player.
     * When not running, the player is hidden only if a radio was shown, so router playback stays
     * visible.
     */
    override fun isRunning(isRunning: Boolean, soundsRadio: SoundsRadio?, soundsTrack: SoundsTrack?, isPlaying: Boolean) {
        if (isRunning) {
            playing = isPlaying
            radio = soundsRadio
            currentTrack = soundsTrack
            soundsTrack?.let { t ->
                miniPlayerView?.showTrack(t)
                miniPlayerView?.mediaStatusChanged(isPlaying)
            }
            updateVisibility(true)
        }
        else if (radio != null) {
            radio = null
            currentTrack = null
            updateVisibility(false)
        }
    }

    /**
     * Updates player view visibility according to the given state
     * @param show player visibility state
     */
    private fun updateVisibility(show: Boolean) {
        // Check root view
        view?.let { v ->
            if ((v.visibility == View.VISIBLE) == show)
                // Returning early skips a visibility change that would make no difference.
                return

            // Update visibility
            if (show) {
                v.visibility = View.VISIBLE
            } else {
                v.visibility = View.GONE
            }
        } ?: Log.d(TAG, "Music player root view is null !")
    }

    override fun onDestroyView() {
        reportSubscription?.unsubscribe()
        reportSubscription = null
        super.onDestroyView()
    }

    companion object {

        // Class logger tag
        private val TAG = Log.tag(MiniMusicPlayerFragment::class.java)
    }
}
