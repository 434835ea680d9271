/*
 * Retry handler that turns each error into a timer of the group-chat polling delay, in seconds, so
 * resubscription waits that long.
 */
package unnamed

import rx.Observable
import rx.functions.Func1
import java.util.concurrent.TimeUnit

internal object RetryDelayFunc: Func1<Observable<out Throwable>, Observable<Long>> {

    override fun call(observable: Observable<out Throwable>): Observable<Long> {
        // Read once per call, so a config change does not alter an already built retry stream.
        val delay = RemoteConfig.getGroupChatPollingDelay()
        return observable.flatMap { Observable.timer(delay, TimeUnit.SECONDS) }
    }

}
