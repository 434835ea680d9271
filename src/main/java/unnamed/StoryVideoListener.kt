/*
 * Passes ExoPlayer's first-rendered-frame event on to the story view and ignores video size
 * changes.
 */
package unnamed

import com.google.android.exoplayer2.video.VideoListener
import com.syvinix.soundsapp.domain.stories.IStoryPlayerView

class StoryVideoListener(private val view: IStoryPlayerView) : VideoListener {
    override fun onRenderedFirstFrame() {
        view.onRenderedFirstFrame()
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {

    }
}
