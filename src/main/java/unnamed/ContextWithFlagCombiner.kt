/*
 * Combines a context with a Boolean by returning the context unchanged; the Boolean is ignored.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsContext
import rx.functions.Func2

internal object ContextWithFlagCombiner: Func2<SoundsContext, Boolean, SoundsContext> {

    override fun call(context: SoundsContext, `val`: Boolean): SoundsContext {
        return context
    }

}
