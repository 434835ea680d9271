/*
 * RxJava error handler that discards every error it receives without logging.
 */
package unnamed

import rx.functions.Action1

internal object ErrorIgnoringCallback : Action1<Throwable> {
    override fun call(error: Throwable?) {}
}
