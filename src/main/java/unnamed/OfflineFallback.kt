/*
 * Replaces any error with one presence result: not active, last online zero.
 */
package unnamed

import android.support.v4.util.Pair
import rx.Observable
import rx.functions.Func1

internal object OfflineFallback : Func1<Throwable, Observable<Pair<Boolean, Long>>> {
    override fun call(throwable: Throwable?) = Observable.just(Pair.create(false, 0L))
}
