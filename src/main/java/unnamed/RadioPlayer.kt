/*
 * Plays a radio stream through one MediaPlayer and reports each state change to the app as a
 * broadcast Intent. startRadio configures the player, then status2Radio fetches the radio status
 * and the current track's URI, sets that URI as data source and prepares asynchronously.
 * onPrepared starts playback at the offset taken from the status. On completion the same lookup
 * runs in reload mode, resetting the player before loading the next URI. Pause and resume only
 * change the volume, and the companion functions send commands to the radio service or broadcast
 * an action.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.MediaPlayerUtils
import com.syvinix.soundsapp.domain.radio.RadioPlayerService
import javax.inject.Inject

/**
 * Radio player
 */
class RadioPlayer @Inject constructor(
        private val context: Context,
        private val statisticsClient: EventTracker
) : MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener {
    @Inject lateinit var soundsClient: SoundsRepository

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Offset given to seekTo once playback starts, taken as the absolute value of the current
     * playable's startIn, so a startIn of -5000 becomes 5000.
     */
    private var seekPosition: Int = 0
    private var radio: SoundsRadio? = null
    /**
     * Last radio status received. broadcastState, play and onError read the current track from it,
     * so the track is null until the first lookup succeeds.
     */
    private var status: PlaybackResponse? = null

    /**
     * Builds an Intent whose action is the given action's id, carrying the current track (null
     * before any status), the radio and the playing flag.
     */
    private fun broadcastState(action: RadioAction) {
        val track = status?.state?.current?.track
        val intent = Intent(action.id)
        intent.putExtra("extra.track", track)
        intent.putExtra("extra.radio", radio)
        intent.putExtra("extra.is_playing", isPlaying())

        context.sendBroadcast(intent)
    }

    fun startRadio(radio: SoundsRadio?) {
        this.radio = radio
        mediaPlayer = MediaPlayer()
        // Every listener interface of this class is registered, so preparation, completion and
        // errors on this player all call back into this object.
        mediaPlayer?.setOnCompletionListener(this)
        mediaPlayer?.setOnErrorListener(this)
        mediaPlayer?.setOnPreparedListener(this)
        mediaPlayer?.setOnBufferingUpdateListener(this)
        mediaPlayer?.setOnSeekCompleteListener(this)
        mediaPlayer?.setOnInfoListener(this)
        mediaPlayer?.setVolume(1f, 1f)
        mediaPlayer?.reset()
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Loads in first-load mode, which sets the data source directly on the freshly reset
        // player.
        status2Radio(false)
    }

    private fun status2Radio(reload: Boolean) {
        // Without a radio, listeners only get a stop broadcast and no request is made.
        if (radio == null) {
            broadcastState(RadioAction.ACTION_STOP)
            return
        }

        soundsClient.getRadioStatus2(radio!!)
                .flatMap { status ->
                    this.status = status
                    soundsClient.getTrackUri(status.state.current.track)
                            .map { uri -> Pair(status.state.current, uri) }
                }
                .subscribe({ (playable, uri) ->
                    seekPosition = Math.abs(playable.startIn)
                    broadcastState(RadioAction.ACTION_BUFFERING)
                    // On a first load the player was just reset, so it accepts a data source
                    // directly.
                    if (!reload) {
                        try {
                            mediaPlayer?.setDataSource(uri.toString())
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                            broadcastState(RadioAction.ACTION_STOP)
                        }

                        mediaPlayer?.prepareAsync()
                    } else {
                        // On a reload the previous track has finished, so the player is stopped
                        // and reset to idle before it can take a new data source.
                        mediaPlayer?.stop()
                        mediaPlayer?.reset()
                        mediaPlayer?.setDataSource(uri.toString())
                        mediaPlayer?.prepareAsync()
                    }
                }, { throwable ->
                    Log.e(tag, "Error while getting radio status: " + throwable.message, throwable)
                    ErrorReporter.report(throwable)
                    broadcastState(RadioAction.ACTION_STOP)
                })
    }

    private fun reloadStream() {
        status2Radio(true)
    }

    /**
     * Check if the media player is playing
     *
     * @return true if playing false otherwise
     */
    fun isPlaying(): Boolean {
        try {
            // An exception from MediaPlayer.isPlaying, such as calling it in an invalid state, is
            // reported as not playing.
            return mediaPlayer != null && mediaPlayer!!.isPlaying()
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Request current player state
     */
    fun requestRunningState() {
        broadcastState(RadioAction.ACTION_IS_RUNNING)
    }

    /**
     * Start playing
     */
    fun play() {
        val track = status?.state?.current?.track
        // A played event is recorded only when a current track is known, tagged with the app's
        // offline mode.
        if (track != null) {
            val isFromOffline = (context.applicationContext as SoundsApp).isOfflineMode()
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.musicPlayed(track, isFromOffline, Screen.RADIO_PLAYER))
        }

        broadcastState(RadioAction.ACTION_PLAY)
        mediaPlayer?.start()
        // Seeking right after start makes playback join the track at the offset from the status
        // rather than at its beginning.
        mediaPlayer?.seekTo(seekPosition)
    }

    /**
     * Resume
     */
    fun resume() {
        broadcastState(RadioAction.ACTION_RESUME)
        // Only restores full volume; pause never stopped the player, it only muted it.
        mediaPlayer?.setVolume(1f, 1f)
    }

    /**
     * Pause
     */
    fun pause() {
        broadcastState(RadioAction.ACTION_PAUSE)
        // Mutes instead of pausing, so the stream keeps advancing while paused.
        mediaPlayer?.setVolume(0f, 0f)
    }

    fun resumePlayback() {
        resume()
    }

    fun pausePlayback() {
        pause()
    }

    fun stopPlayer() {
        mediaPlayer?.stop()
    }

    /**
     * Stop
     */
    fun stop() {
        // The stop broadcast is sent before release, so its playing flag is read from the player
        // while it is still usable.
        broadcastState(RadioAction.ACTION_STOP)
        mediaPlayer?.release()
    }

    fun unduck() {
        mediaPlayer?.setVolume(1f, 1f)
    }

    fun duck() {
        // Lowers volume to a tenth; unduck restores it to full.
        mediaPlayer?.setVolume(0.1f, 0.1f)
    }

    /**
     * On prepared
     */
    override fun onPrepared(mp: MediaPlayer?) = play()

    /**
     * Player complete
     */
    override fun onCompletion(mp: MediaPlayer?) = reloadStream()

    /**
     * Media player error
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {

        // Each error code is only logged, except that an unknown error whose extra maps to a lost
        // connection also records an event with the current track's extracted id, or an empty id
        // when no track is known.
        when (what) {
            MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> Log.d(tag, "MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra)
            MediaPlayer.MEDIA_ERROR_SERVER_DIED -> Log.d(tag, "MEDIA ERROR SERVER DIED " + extra)
            MediaPlayer.MEDIA_ERROR_UNKNOWN -> {
                MediaPlayerUtils.MediaPlayerError.fromErrorCode(extra)?.let {
                    val factory = RegisterActionEventFactory
                    when (it) {
                        MediaPlayerUtils.MediaPlayerError.ERROR_CONNECTION_LOST ->
                            statisticsClient.trackRegisterEvent(factory.youtubeRedirectionFailed(status?.state?.current?.track?.globalId()?.let { SoundsRepository.extractTrackId(it) }.orEmpty()))
                        else -> {
                        }
                    }
                }
                Log.d(tag, "MEDIA ERROR UNKNOWN " + extra)
            }
        }

        // Returning false marks the error as unhandled, so MediaPlayer then calls onCompletion,
        // which reloads the stream.
        return false
    }

    /**
     * On buffering update
     */
    override fun onBufferingUpdate(mp: MediaPlayer?, percent: Int) = Unit

    /**
     * On info
     */
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Returning false marks every info event as unhandled.
        return false
    }

    /**
     * On seek complete
     */
    override fun onSeekComplete(mp: MediaPlayer?) = Unit

    companion object {
        private val tag = Log.makeLogTag(RadioPlayer::class.java)

        /**
         * Asks RadioPlayerService to play a new radio through an Intent with the new-radio action
         * and the radio as extra; a null context does nothing.
         */
        fun startRadioService(context: Context?, radio: SoundsRadio) {
            if (context == null) {
                return
            }

            val intent = Intent(context, RadioPlayerService::class.java)
            intent.action = RadioAction.ACTION_NEW_RADIO.id
            intent.putExtra("extra.radio", radio)
            context.startService(intent)
        }

        fun askRadioForIsRunning(context: Context?) {
            if (context == null) {
                return
            }

            // Same pattern as startRadioService, but with the ask-for-is-running action and no
            // extras.
            val service = Intent(context, RadioPlayerService::class.java)
            service.action = RadioAction.ACTION_ASK_FOR_IS_RUNNING.id
            context.startService(service)
        }

        fun sendCommandBroadcast(context: Context?, command: RadioAction) {
            if (context == null) {
                return
            }

            // Broadcasts only the command's action id, with no extras; a null context sends
            // nothing.
            val i = Intent(command.id)
            context.sendBroadcast(i)
        }
    }
}
