/*
 * Plays one SoundsTrack at a time through a single Android MediaPlayer and reports play, pause,
 * stop, completion and errors to the inherited listener. load either fetches a full-track uri on
 * the io scheduler or uses the track's stream, and both paths go through startListening.
 * startListening tears down any previous player, builds a new one and prepares it asynchronously.
 * While the player is unprepared, requested commands are only recorded in status, and the prepared
 * callback replays a PLAYING request through resume. reset is the shared teardown used by stop,
 * release, notifyError and every new load.
 */
package com.syvinix.soundsapp.domain.player.service.player

import android.content.ContentResolver
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.UILifecycleScope
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.MediaPlayerUtils
import com.syvinix.soundsapp.domain.feature.FeatureManager
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject
import rx.Subscription
import rx.schedulers.Schedulers
import unnamed.ErrorReporter
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.isNotNullOrEmpty

@UILifecycleScope
class SoundsPlayer @Inject constructor(
        private val generalPrefs: SoundsPrefs,
        private val soundsClient: SoundsRepository,
        private val featureManager: FeatureManager) : Player() {

    /**
     * Highest buffered position in ms, written by BufferingUpdateListener and set back to 0 by
     * reset; seekTo caps non-file seeks to it.
     */
    internal var loadedUntil: Int = 0
    /**
     * Set only by the prepared callback and cleared by reset; it gates getPosition, getDuration,
     * seekTo and whether changeStatus lets a command reach the player.
     */
    internal var prepared: Boolean = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Error texts from the stream error callback and from failed starts. They are not cleared by
     * reset, so they accumulate across loads; null means none are recorded.
     */
    private var errors: Queue<String>? = null
    /**
     * Requested state, which can run ahead of the media player while it is still preparing.
     */
    private var status: PlayerStatus = PlayerStatus.STOPPED
    private var currentUri: Uri? = null
    /**
     * Pending full-track uri request; it is cancelled by reset or replaced by a newer full-track
     * load.
     */
    private var subscription: Subscription? = null

    /**
     * Unlike stop, it sends no onStop and detaches the listener, so no later callback reaches it.
     */
    fun release() {
        reset()
        listener = null
    }

    /**
     * Returns true on every path; failures are reported later through the listener instead.
     */
    override fun load(track: SoundsTrack): Boolean {
        if (track.sourceType == Source.ITUNES && track.playFullTrack &&
                featureManager.isAvailable(FeatureManager.FEATURE_NAME.FULL_TRACK) &&
                featureManager.isEnabled(FeatureManager.FEATURE_NAME.FULL_TRACK)) {
            // We need a uri of the full track from the music service.
            subscription?.unsubscribe()
            // subscribeOn moves the request to the io scheduler, and no observeOn is applied here.
            subscription = soundsClient.getTrackUri(track).subscribeOn(Schedulers.io()).subscribe(
                    { uri ->
                        Log.debug(TAG, "fullTrackUri: " + uri)

                        // Pass the full track uri to the player
                        startListening(uri)
                    },
                    { e ->
                        Log.error(TAG, "Error while getting full track uri: " + e.message)
                        ErrorReporter.report(e)
                        // A failed uri lookup ends in onStop, not onPlayerError.
                        stop()
                    })
        } else {
            if (track.sourceType === Source.LIBRARY) {
                startListening(track.stream)
            } else {
                startListening(track.stream)
            }
        }
        return true
    }

    override fun resume() {
        // Fails when there is no player, when stopped, when not yet prepared (the status is still
        // recorded), or when the player is already playing.
        if (!changeStatus(PlayerStatus.PLAYING)) {
            return
        }

        Log.info(TAG, "(re)start music player")

        // Any exception becomes notifyError, which resets the player and skips onPlay.
        try {
            mediaPlayer?.start()
        } catch (e: Exception) {
            notifyError(RuntimeException("Error while playing music: $e", e))
            return
        }

        listener?.onPlay()
    }

    override fun pause() {
        if (!changeStatus(PlayerStatus.PAUSED)) {
            return
        }

        Log.info(TAG, "Pause music player")

        try {
            mediaPlayer?.pause()
        } catch (e: Exception) {
            notifyError(RuntimeException("Error while pausing music: $e", e))
            return
        }

        listener?.onPause()
    }

    override fun stop() {
        reset()
        listener?.onStop()
    }

    /**
     * Returns -1 before preparation or when there is no player.
     */
    override fun getPosition(): Int {
        return if (!prepared) {
            -1
        } else mediaPlayer?.currentPosition ?: -1

    }

    override fun getDuration(): Int {
        if (!prepared) {
            return -1
        }

        val duration = mediaPlayer?.duration ?: -1
        // A duration of -1 from MediaPlayer is reported as SoundsTrack.UNKNOWN_DURATION.
        return if (duration != -1) duration else SoundsTrack.UNKNOWN_DURATION
    }

    override fun seekTo(position: Int) {
        // Only the file scheme counts as local; any other scheme is limited by the buffered
        // position.
        val isLocal = currentUri?.scheme == ContentResolver.SCHEME_FILE
        if (mediaPlayer == null || !prepared) {
            // Logs either "no player" or "not prepared".
            Log.warn(TAG, "Nothing to restart because no" + if (mediaPlayer == null) " player" else "t prepared")
            return
        }

        var seekPosition = position

        // Only a local file can be seeked beyond the buffered part
        if (!isLocal && seekPosition > loadedUntil) {
            Log.warn(TAG, "Music not loaded at $seekPosition, we have until $loadedUntil")
            seekPosition = loadedUntil
        }

        try {
            Log.info(TAG, "Seek to $seekPosition with status=$status")
            mediaPlayer?.seekTo(seekPosition)
        } catch (e: Exception) {
            notifyError(RuntimeException("Error while seeking music: $e", e))
        }

    }

    override fun isPlaying(): Boolean {
        if (prepared) {
            return mediaPlayer?.isPlaying ?: false
        } else {
            // Not prepared yet, rely on the requested status
            return status == PlayerStatus.PLAYING
        }
    }

    /**
     * The status is stored before the prepared check, so a command issued during preparation is
     * remembered for the prepared callback.
     */
    private fun changeStatus(newStatus: PlayerStatus): Boolean {
        if (mediaPlayer == null) {
            Log.error(TAG, "Invalid new status, empty player")
            return false
        }

        if (status == PlayerStatus.STOPPED) {
            Log.error(TAG, "Invalid new status, when stopped")
            return false
        }

        status = newStatus

        if (!prepared) {
            Log.info(TAG, "Player not ready, new status=$newStatus")
            return false
        }

        // When prepared and new status is playing, consider also the status of media player
        if (PlayerStatus.PLAYING == status && mediaPlayer != null) {
            if (mediaPlayer?.isPlaying ?: false) {
                Log.warn(TAG, "Considering mp state, invalid new state $newStatus")
                return false
            }
        }

        return true
    }

    private fun startListening(uri: Uri?) {
        // Must run before the assignments below, because reset sets the status to STOPPED and
        // clears currentUri.
        reset()

        // Defaults to PLAYING, so playback starts once prepared unless a pause arrives first.
        status = PlayerStatus.PLAYING
        currentUri = uri

        try {
            // A null list counts as -1 and passes. Once five errors are recorded, the throw lands
            // in the catch, which reports it without retrying and clears the list, so the next
            // load can proceed.
            if ((errors?.size ?: -1) >= 5) {
                throw RuntimeException("Too many errors")
            }

            Log.info(TAG, "Start listening $uri")

            mediaPlayer = MediaPlayer().apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setDataSource(uri?.toString() ?: "")
                setOnCompletionListener {
                    Log.info(TAG, "Music ending")
                    listener?.onCompletion()
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener; the error is counted and reported as onCompletion.
                setOnErrorListener { mp, arg1, arg2 ->
                    val error = "error" + MediaPlayerUtils.describeResult(arg1, arg2)
                    Log.error(TAG, error)
                    if (errors == null) {
                        errors = LinkedList<String>()
                    }
                    errors?.add(error)
                    Log.info(TAG, "Music stream error: $error")
                    listener?.onCompletion()

                    true
                }
                setOnBufferingUpdateListener(BufferingUpdateListener(this, this@SoundsPlayer, uri))
                setOnPreparedListener {
                    prepared = true
                    // resume's changeStatus sets the status back to PLAYING before starting.
                    if (PlayerStatus.PLAYING == status) {
                        // A new status was set before prepared() so we issue it again (if current status == PLAYING)
                        status = PlayerStatus.PAUSED
                        resume()
                    } else {
                        // A pause requested during preparation ends here as onPause.
                        Log.info(TAG, "Music paused after prepare completion, current status: $status")
                        listener?.onPause()
                    }
                }
                // Returns at once; playback starts only from the prepared callback above.
                prepareAsync()
            }
        } catch (e: Exception) {
            // Retries once only when this is the first recorded error: an empty list becomes size
            // 1, so startListening runs again. A second failure makes it size 2, which is reported
            // through notifyError, and the list is cleared. Earlier stream errors prevent any
            // retry.
            reset()
            if (errors == null) {
                errors = LinkedList<String>()
            }

            errors!!.add(e.toString())

            if (errors!!.size < 2 && e !is OutOfMemoryError) {
                Log.error(TAG, e.toString())
                startListening(uri)
                return
            }

            ErrorReporter.report(e)
            Log.error(TAG, "Exception thrown in player: " + e.message, e)
            notifyError(RuntimeException("Errors while trying to listen " + uri +
                    " and token validity=" + isNotNullOrEmpty(generalPrefs.gatewayAccessToken?.token) +
                    ", " + errors))
            errors = null
        } catch (e: OutOfMemoryError) {
            reset()
            if (errors == null) {
                errors = LinkedList<String>()
            }

            errors!!.add(e.toString())

            if (errors!!.size < 2) {
                Log.error(TAG, e.toString())
                startListening(uri)
                return
            }

            ErrorReporter.report(e)
            Log.error(TAG, "Exception thrown in player: " + e.message, e)
            notifyError(RuntimeException("Errors while trying to listen " + uri +
                    " and token validity=" + isNotNullOrEmpty(generalPrefs.gatewayAccessToken?.token) +
                    ", " + errors))
            errors = null
        }

    }

    fun reset() {
        status = PlayerStatus.STOPPED
        loadedUntil = 0
        currentUri = null
        if (mediaPlayer != null) {
            // The field is cleared before stopping, so later calls see no player.
            val localMd = mediaPlayer
            mediaPlayer = null

            // stop is attempted only on a prepared, playing player. release is always attempted,
            // and its exceptions are swallowed.
            if ((prepared) && (localMd?.isPlaying ?: false)) {
                Log.info(TAG, "Stop music player")
                try {
                    localMd?.stop()
                } catch (e: IllegalStateException) {
                    Log.error(TAG, "Error while stopping music", e)
                }

            }

            try {
                localMd?.release()
            } catch (e: Exception) {
                // It's ok if something fails while releasing
            }

        }

        prepared = false
        // Cancelling here stops a pending full-track lookup from starting playback after a stop or
        // a reload.
        if (subscription != null) {
            subscription!!.unsubscribe()
            subscription = null
        }
    }

    private fun notifyError(e: Exception) {
        // Resets first, so the listener is told of the error with the player already torn down.
        reset()
        listener?.onPlayerError(e)
    }

    enum class PlayerStatus {
        STOPPED,
        PLAYING,
        PAUSED
    }

    companion object {
        private val TAG: String = Log.tag(SoundsPlayer::class.java)
    }
}
