/*
 * Observable source that forces a Leanplum content update and lets a LeanplumVariablesListener
 * emit to the subscriber.
 */
package unnamed

import com.leanplum.Leanplum
import rx.Observable
import rx.Subscriber

internal object LeanplumContentUpdate: Observable.OnSubscribe<Boolean> {

    override fun call(subscriber: Subscriber<in Boolean>) {
        Leanplum.forceContentUpdate(LeanplumVariablesListener(subscriber))
    }

}
