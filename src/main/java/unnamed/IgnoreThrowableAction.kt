/*
 * Error callback that discards the throwable it receives, doing nothing.
 */
package unnamed

import rx.functions.Action1

internal object IgnoreThrowableAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
        // No-op
    }
}
