/*
 * Success callback that ignores the loaded context, which has already been saved to preferences
 * before it arrives.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsContext
import rx.functions.Action1

object ContextLoadedAction : Action1<SoundsContext> {
    override fun call(it: SoundsContext?) {
        onContextLoaded(it)
    }

    fun onContextLoaded(it: SoundsContext?) {
        // no op
    }
}
