/*
 * Forwards ExoPlayer playback state changes to the story view: buffering, ready and ended each
 * call their own view method with the current playWhenReady flag. Every other Player.EventListener
 * callback has an empty body, so timeline, track, error and seek events never reach the view.
 */
package unnamed

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.syvinix.soundsapp.domain.stories.IStoryPlayerView

class StoryPlayerEventListener(private val view: IStoryPlayerView) : Player.EventListener {

    override fun onTimelineChanged(timeline: Timeline?, manifest: Any?, reason: Int) {

    }

    override fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) {

    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // STATE_IDLE and any other value fall into the empty branch, so the view is told nothing
        // when the player goes idle.
        when (playbackState) {
            Player.STATE_BUFFERING -> view.onPlayerBuffering(playWhenReady)
            Player.STATE_READY -> view.onPlayerReady(playWhenReady)
            Player.STATE_ENDED -> view.onPlayerEnded(playWhenReady)
            else -> {
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onPlayerError(error: ExoPlaybackException?) {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

    }

    override fun onSeekProcessed() {

    }
}
