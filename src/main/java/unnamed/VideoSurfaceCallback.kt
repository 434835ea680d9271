/*
 * Points the player's video output at the view's surface while it exists, and at a lazily built
 * DummySurface once it is destroyed, reusing that dummy until releaseDummySurface frees it.
 */
package unnamed

import android.content.Context
import android.view.Surface
import android.view.SurfaceHolder

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.DummySurface

class VideoSurfaceCallback(
        private val context: Context,
        private val exoPlayer: SimpleExoPlayer
) : SurfaceHolder.Callback {

    private var dummySurface: DummySurface? = null

    override fun surfaceCreated(holder: SurfaceHolder?) {
        // A null holder or surface leaves the current output unchanged.
        holder?.surface?.let { surface: Surface -> exoPlayer.setVideoSurface(surface) }
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        //... ignored
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        exoPlayer.setVideoSurface(dummySurface ?: DummySurface.newInstanceV17(context, false)
            .also { dummySurface = it })
    }

    fun releaseDummySurface() {
        dummySurface?.release()
        // Cleared so a later surfaceDestroyed builds a new dummy instead of reusing the released
        // one.
        dummySurface = null
    }
}
