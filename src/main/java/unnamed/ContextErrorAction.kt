/*
 * Error callback that silently swallows any failure from the background context refresh.
 */
package unnamed

import rx.functions.Action1

object ContextErrorAction : Action1<Throwable> {
    override fun call(e: Throwable?) {
        onContextError(e)
    }

    fun onContextError(e: Throwable?) {
        //no op
    }
}
