/*
 * Drives music playback for the bound player service. It turns next, previous, seek, pause and
 * resume commands into calls on the player, mirrors each change to the service and broadcasts a
 * status after state changes. attach must come first: until then, and again after detach, every
 * command returns early because playerService is null. Resuming goes through audio focus, so
 * resumeAfterFocusGain plays only once a request is granted. Track sets load asynchronously
 * through the storage, and next or previous presses made meanwhile are gathered in waitingIndex
 * and replayed when the set arrives.
 */
package unnamed

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.UILifecycleScope
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken
import com.syvinix.soundsapp.domain.player.PlayerStatus
import com.syvinix.soundsapp.domain.player.service.player.Player
import com.syvinix.soundsapp.domain.spotify.LostPermissionReporter
import com.syvinix.soundsapp.ui.player.service.PlayerService
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers

/**
 * Coordinates the player, the bound player service and audio focus. All state is plain mutable
 * fields, so calls and callbacks are expected on the main thread; only the focus flags are guarded
 * by focusLock.
 */
@UILifecycleScope
class PlayerServiceController @Inject constructor(
        private val context: Context,
        private val player: FallbackPlayer,
        private val trackSetFileManager: TrackSetStorage,
        private val reporter: LostPermissionReporter
) : AudioManager.OnAudioFocusChangeListener {
    companion object {

        /**
         * Previous after PREVIOUS_RESTART_THRESHOLD_MS will restart the track
         */
        private val PREVIOUS_RESTART_THRESHOLD_MS = 5000

        private val TAG = Log.tag(PlayerServiceController::class.java)
    }

    /**
     * Receives the player's callbacks once attach has registered it. Each callback is forwarded to
     * the service when one is attached, and a fresh status is then broadcast.
     */
    inner class PlayerEventListener : Player.PlayerListener {
        override fun onCompletion() {
            Log.debug(TAG, "On completion, move to next track")
            // Completion takes the same path as a next press, so on the last track playback ends
            // paused at position 0 rather than stopped.
            next()
        }

        override fun onPlay() {
            if (playerService != null && currentTrack != null) {
                // The service gets false here, while the controller's own play paths in playTrack
                // and resumeAfterFocusGain pass true.
                playerService!!.playTrack(currentTrack, false)
            }
            broadcastStatus()
            progressTicker.schedule()
        }

        override fun onPause() {
            if (playerService != null && currentTrack != null) {
                playerService!!.pause()
            }
            broadcastStatus()
        }

        override fun onStop() {
            if (playerService != null) {
                playerService!!.stopPlayback()
            }
            // Clearing currentTrack makes broadcastStatus report STOPPED. It also makes canPlay,
            // pause and seekTo ignore calls until playTrack sets a track again.
            currentTrack = null
            broadcastStatus()
        }

        override fun onPlayerError(e: Exception) {
            Log.error(TAG, "Broadcast fatal error: $e", e)
            // While detached the error is only logged: neither sendError nor stop runs.
            if (playerService != null) {
                playerService!!.sendError(e.toString())
                stop()
            }
        }

        override fun onLostPermission() {
            // A track must be current here, because a null currentTrack throws before any report
            // is built.
            val track = currentTrack!!
            Log.debug(TAG, "Received lost permission for $track")
            // trackSetId and trackIndex are read at the moment permission is lost, so the saved
            // report names the track that failed. Playback stops only once the report has been
            // saved.
            val report = LostPermissionReporter.LostPermissionReport(trackSetId, trackIndex)
            // stop runs when saveReport emits an item, delivered on the main thread.
            reporter.saveReport(report)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { stop() }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the controller, so
     * ticks run on that thread.
     */
    inner class ProgressTicker {
        private val handler: Handler = Handler()

        /**
         * Send periodic progress update to any listener
         */
        private val progressUpdater = Runnable {
            // The ticker reschedules itself only while playing and attached, so a pause or detach
            // ends the loop without an explicit cancel.
            if (isPlaying && playerService != null) {
                // Position and duration are read fresh from the player on every tick and sent as
                // they are.
                playerService!!.sendProgress(player.position, player.duration)
                schedule()
            }
        }

        fun schedule() {
            // Progress updates go out every 100 ms. onPlay schedules again on each call, so
            // repeated play events can leave more than one loop running until playback stops.
            handler.postDelayed(progressUpdater, 100)
        }
    }

    /**
     * Resolved on first use, so the system service is looked up only when focus is first requested
     * or abandoned.
     */
    private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    /**
     * Attributes and the focus request exist only on API 26 (O) and above, which is why both
     * fields are nullable. Older devices use the stream-based calls in requestAudioFocus and
     * abandonAudioFocus.
     */
    private val audioAttributes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
    } else {
        null
    }
    /**
     * The same request object has to be passed to abandonAudioFocusRequest, so it is built once
     * and kept. Accepting delayed gain is what makes AUDIOFOCUS_REQUEST_DELAYED a possible result.
     */
    private val focusRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this)
                .build()
    } else {
        null
    }

    private val playerListener = PlayerEventListener()
    private val progressTicker = ProgressTicker()

    /**
     * Null before attach and after detach; every public command checks it first.
     */
    private var playerService: PlayerService? = null
    /**
     * The track being played or paused. Null means nothing to play, and it is reported as STOPPED.
     */
    private var currentTrack: SoundsTrack? = null
    private var trackSetId: TrackSetId? = null
    /**
     * Null while a set loads, which sends next and previous to their waiting branches.
     */
    private var trackSet: TrackSet? = null
    /**
     * Position of currentTrack within trackSet.
     */
    private var trackIndex = 0
    /**
     * waitingIndex collects next/previous presses made while the track set is still loading. It
     * equals trackIndex when nothing is pending.
     */
    private var waitingIndex = 0
    /**
     * Set only when the load of the current trackSetId fails. The next next or previous press then
     * starts the load again.
     */
    private var trackSetLoadFailed = false
    /**
     * True between a delayed focus grant and the following gain or loss callback.
     */
    private var focusDelayed = false
    /**
     * Only a granted request sets this, and resumeAfterFocusGain checks it. Losses leave it
     * unchanged; each resume requests focus afresh.
     */
    private var hasAudioFocus = false
    /**
     * True after a transient loss and false after a permanent loss or a regain. It is read only by
     * the gain branch of onAudioFocusChange.
     */
    private var transientLoss = false

    private val focusLock = Any()

    /**
     * Check whatever the player is playing
     */
    val isPlaying: Boolean
        get() = player.isPlaying

    /**
     * Attach this controller to the player service
     */
    fun attach(playerService: PlayerService) {
        this.playerService = playerService
        // The saved report is loaded without observing or waiting for its result.
        reporter.loadReport().subscribe()
        player.setListener(playerListener)
        // Requesting focus at attach also resumes playback when a current track exists and focus
        // is granted at once. With no track, canPlay stops the resume.
        requestAudioFocus()
    }

    fun playTrack(track: SoundsTrack?, trackSetId: TrackSetId?, index: Int) {
        // Calls made while detached are dropped without changing any state.
        if (playerService == null) {
            return
        }
        Log.debug(TAG, "From $trackSetId start track $track")
        // currentTrack and both indices are set before any loading, so presses still pending from
        // an earlier set are discarded. A null trackSetId then throws at the type check below.
        currentTrack = track
        trackIndex = index
        waitingIndex = index
        // A single-track set is built locally instead of loaded, so next/previous work at once.
        // Any other id is loaded only when it differs from the current one, so replaying within
        // the same set keeps the loaded tracks.
        if (trackSetId!!.type == TrackSetId.TrackSetType.SINGLE_TRACK && track != null) {
            // For example, a SINGLE_TRACK id with track t and index 0 gives the set [t]. next then
            // finds no following track and rewinds, and previous restarts t.
            trackSet = TrackSet(trackSetId, listOf(track))
        } else if (trackSetId != this.trackSetId) {
            loadTrackSet(trackSetId)
        }
        // This is assigned after loadTrackSet, which also sets it; the loader's callback compares
        // against this field to drop results for a set that is no longer current.
        this.trackSetId = trackSetId
        // playTrack requests no audio focus and loads the player directly. The status broadcast
        // right after reads isPlaying at that moment, so it can still say PAUSED.
        playerService!!.playTrack(track, true)
        player.load(track)
        broadcastStatus()
    }

    /**
     * Detach from player service, this will stop the currently playing / paused track
     * and abandon audio focus.
     */
    fun detach() {
        // Clearing playerService makes broadcastStatus and every command return early from here
        // on.
        playerService = null
        player.setListener(null)
        // The listener is removed before stop so that onStop does not broadcast to a service that
        // is detached.
        player.stop()
        // currentTrack, trackSet and the indices are kept, so after a new attach, resume still
        // finds a current track.
        player.reset()
        // The boolean result of abandonAudioFocus is ignored here.
        abandonAudioFocus()
    }

    /**
     * The system calls this on focus changes. The listener is registered through focusRequest on O
     * and later, or passed directly to the older request call.
     */
    override fun onAudioFocusChange(focusState: Int) {
        when (focusState) {
            // Regaining focus only clears the flags. Playback stays paused until the user resumes.
            AudioManager.AUDIOFOCUS_GAIN -> if (focusDelayed || transientLoss) {
                // We have (re)gained audio focus, reset state and do not resume playback
                synchronized(focusLock) {
                    transientLoss = false
                    focusDelayed = false
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> {
                // Focus lost, just pause
                synchronized(focusLock) {
                    // Only a permanent loss leaves transientLoss false. Both kinds of loss cancel
                    // a pending delayed grant.
                    transientLoss = focusState != AudioManager.AUDIOFOCUS_LOSS
                    focusDelayed = false
                }
                pause()
            }
            // Ducking pauses like a loss but leaves the focus flags unchanged.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Pause as well when asked to duck
                pause()
            }
        }
    }

    /**
     * Request audio focus and resume playback when it is granted
     */
    private fun requestAudioFocus() {
        // Request audio focus for playback
        synchronized(focusLock) {
            // The request and any resume it triggers both run while focusLock is held.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                audioManager.requestAudioFocus(focusRequest)
            } else {
                @Suppress("DEPRECATION")
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
            }
            // A delayed grant is not resumed here. The later AUDIOFOCUS_GAIN callback only clears
            // focusDelayed, so playback still waits for another resume call.
            when (result) {
                // A failed request leaves playback as it is, so resume has no further effect.
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> hasAudioFocus = false
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    hasAudioFocus = true
                    // hasAudioFocus is set just before this call because resumeAfterFocusGain
                    // checks it.
                    resumeAfterFocusGain()
                }
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    focusDelayed = true
                    hasAudioFocus = false
                }
            }
        }
    }

    /**
     * Abandon audio focus
     *
     * @return `true` if abandoning the focus returns AUDIOFOCUS_REQUEST_GRANTED
     */
    private fun abandonAudioFocus(): Boolean {
        // On O and later the stored focusRequest is abandoned; older versions abandon by listener.
        // hasAudioFocus is not cleared here.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * Check whether playback make sense and avoid to play anything when
     * nothing has been requested (this state the last track presence)
     */
    private fun canPlay(): Boolean {
        if (playerService == null) return false
        if (currentTrack == null) {
            Log.warn(TAG, "Ignoring play when last track empty")
            return false
        }

        return true
    }

    /**
     * Resume playback once audio focus has been granted
     */
    private fun resumeAfterFocusGain() {
        // The guard matters because attach requests focus even when no track is set.
        if (!canPlay() || !hasAudioFocus) return

        // The player resumes the track it already holds instead of loading it again.
        playerService!!.playTrack(currentTrack, true)
        player.resume()
    }

    fun resume() {
        // canPlay is checked first, so with no current track no focus request reaches the system.
        if (!canPlay()) return

        requestAudioFocus()
    }

    fun pause() {
        if (playerService == null) {
            return
        }
        if (currentTrack == null) {
            Log.warn(TAG, "Ignoring pause when last track empty")
            return
        }
        // Pausing needs no focus. The service and the player are called directly, and the player's
        // onPause callback, if raised, tells the service again.
        playerService!!.pause()
        player.pause()
    }

    fun stop() {
        if (playerService == null) {
            return
        }
        // currentTrack is kept here. The player's onStop callback is what clears it and broadcasts
        // STOPPED.
        playerService!!.stopPlayback()
        player.stop()
    }

    fun seekTo(position: Int) {
        if (playerService == null) {
            return
        }
        if (currentTrack == null) {
            Log.warn(TAG, "Ignoring seekTo when last track empty")
            return
        }
        // The position goes to the player without any range check.
        player.seekTo(position)
        // Seeking while paused or stopped also starts playback through the normal focus request.
        if (!player.isPlaying) {
            resume()
        }
    }

    fun setSpotifyToken(spotifyToken: SpotifyToken?) {
        // This works whether or not the controller is attached, and a null token is passed on as
        // it is.
        player.updateToken(spotifyToken)
    }

    fun previous() {
        if (playerService == null) {
            return
        }
        // Previous restarts the current track when it is the first track (index 0) or more than
        // 5000 ms have played. For example, at 6000 ms on index 3 the track restarts instead of
        // moving to index 2.
        if (trackIndex < 1 || player.position > PREVIOUS_RESTART_THRESHOLD_MS) {
            Log.debug(TAG, "Restart track")
            // Restarting calls playTrack with the current id and index, so the loaded set is kept
            // and the track is loaded into the player again.
            playTrack(currentTrack, trackSetId, trackIndex)
        } else if (trackSet == null) {
            Log.debug(TAG, "Store previous as waiting action")
            // A failed load is retried on this press, and the press itself is still recorded.
            if (trackSetLoadFailed) loadTrackSet(trackSetId!!)
            // The player is paused while the choice is pending. next, in the same state, does not
            // pause.
            player.pause()
            // While the set is loading, the pending index is clamped at 0 so repeated presses
            // cannot go negative.
            waitingIndex = Math.max(0, waitingIndex - 1)
        } else {
            Log.debug(TAG, "Switch to previous track")
            // trackIndex is at least 1 in this branch, so the pre-decrement yields an index of at
            // least 0.
            currentTrack = trackSet!!.tracks[--trackIndex]
            playTrack(currentTrack, trackSetId, trackIndex)
        }
    }

    fun next() {
        if (playerService == null) {
            return
        }
        if (trackSet == null) {
            Log.debug(TAG, "Store next as waiting action")
            if (trackSetLoadFailed) loadTrackSet(trackSetId!!)
            // While loading there is no upper bound here; loadTrackSet clamps the pending index to
            // the last track when the set arrives.
            waitingIndex++
        } else if (trackIndex + 1 < trackSet!!.tracks.size) {
            Log.debug(TAG, "Switch to next track")
            currentTrack = trackSet!!.tracks[++trackIndex]
            playTrack(currentTrack, trackSetId, trackIndex)
        } else {
            // On the last track, next does not wrap around. It pauses and rewinds to 0, and
            // onCompletion ends the same way.
            Log.debug(TAG, "Next when last track, pause and reset progression")
            if (player.isPlaying) {
                // pause is called only while playing, so a paused track does not notify the
                // service twice.
                pause()
            }
            player.seekTo(0)
            // The broadcast then shows position 0 and the paused state.
            broadcastStatus()
        }
    }

    /**
     * Send current status to client
     */
    fun refreshStatus() {
        // Lets a client ask for the current status on demand. Nothing is sent while detached.
        broadcastStatus()
    }

    private fun broadcastStatus() {
        if (playerService == null) {
            return
        }
        // trackIndex is sent rather than waitingIndex, so pending presses are not visible to
        // clients.
        val status = PlayerStatus(
                when {
                    // A null current track means stopped, whatever state the player reports.
                    currentTrack == null -> PlayerStatus.State.STOPPED
                    isPlaying -> PlayerStatus.State.PLAYING
                    else -> PlayerStatus.State.PAUSED
                },
                player.position,
                player.duration,
                currentTrack,
                trackSetId,
                trackIndex)
        Log.debug(TAG, "Broadcast current status: $status")
        playerService!!.sendStatus(status)
    }

    private fun loadTrackSet(trackSetId: TrackSetId) {
        // Clearing trackSet sends next/previous into the waiting branches until this load
        // finishes.
        trackSet = null
        trackSetLoadFailed = false
        // Setting the id before subscribing lets both callbacks compare against whichever id is
        // current when the result arrives.
        this.trackSetId = trackSetId
        Log.debug(TAG, "Loading track set $trackSetId")
        // Results are delivered on the main thread, where the controller's fields are read and
        // written.
        trackSetFileManager.load(trackSetId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { trackSet ->
                            Log.debug(TAG, "Received track set ${trackSet.id} when expecting $trackSetId")
                            // Late results for a set that has since been replaced are ignored.
                            if (trackSet.id == this.trackSetId) {
                                this.trackSet = trackSet
                                // Pending presses are replayed by one playTrack. For example, with
                                // 10 tracks and waitingIndex 12, it plays index 9. An empty set
                                // gives index -1 and the lookup throws.
                                if (waitingIndex != trackIndex) {
                                    Log.debug(TAG, "Consume waiting track index $trackIndex -> $waitingIndex")
                                    // The min only bounds the index from above. waitingIndex
                                    // cannot be negative because previous clamps it at 0.
                                    waitingIndex = Math.min(waitingIndex, trackSet.tracks.size - 1)
                                    // playTrack sets trackIndex and waitingIndex to this index.
                                    // Since trackSet.id equals this.trackSetId, no further load
                                    // starts.
                                    playTrack(trackSet.tracks[waitingIndex], trackSet.id, waitingIndex)
                                }
                            }
                        },
                        { throwable ->
                            Log.error(TAG, "During $trackSetId request, received error: $throwable", throwable)
                            // Only a failure of the current set is recorded, and next or previous
                            // then start the load again.
                            if (trackSetId == this.trackSetId) trackSetLoadFailed = true
                        }
                )
    }

}
