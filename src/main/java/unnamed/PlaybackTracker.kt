package unnamed

import android.content.Context
import android.util.Log
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs
import com.syvinix.soundsapp.domain.profile.ProfileClient
import rx.schedulers.Schedulers
import javax.inject.Inject

/**
 * Records what the user does with a track beyond the player: a share is sent to the analytics
 * trackers and registered on the Sounds backend (which counts shares per track).
 */
class PlaybackTracker @Inject constructor(
        private val prefs: SoundsPrefs,
        private val profileClient: ProfileClient,
        private val soundsRepository: SoundsRepository,
        private val eventTracker: EventTracker,
        private val reviewDialogPrefs: ReviewDialogPrefs,
        private val playlistPrefs: PlaylistPrefs) {

    /**
     * The analytics event is sent before the backend call, so it is recorded even when registering
     * the share fails.
     */
    fun shareTrack(track: SoundsTrack, app: ShareApp, event: AnalyticsEvent) {
        eventTracker.trackRegisterEvent(event)
        // This is fire and forget: the subscription is not kept, so it cannot be cancelled. Errors
        // go to the crash reporter and are not retried.
        soundsRepository.shareTrack(track.sourceType, track.id, app, 1)
                .subscribeOn(Schedulers.io())
                .subscribe({ id -> Log.d(TAG, "Share registered: $id") },
                        { e -> CrashReporter.report(e) })
    }

    /** Registers a play of the track on the Sounds backend (which counts plays per track). */
    fun play(track: SoundsTrack, context: Context) {
        // There is no main-thread step because the result is only logged. The source is sent by
        // its name, and failures go to the crash reporter.
        soundsRepository.playMusic(track.id, track.sourceType.sourceName)
                .subscribeOn(Schedulers.io())
                .subscribe({ Log.d(TAG, "Play registered: ${track.id}") },
                        { e -> CrashReporter.report(e) })
    }

    companion object {
        private const val TAG = "PlaybackTracker"
    }
}
