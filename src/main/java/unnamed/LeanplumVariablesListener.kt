/*
 * Bridges Leanplum's variables-changed callback to an Rx subscriber, emitting one true then
 * completion, then unregistering itself from Leanplum.
 */
package unnamed

import com.leanplum.Leanplum
import com.leanplum.callbacks.VariablesChangedCallback
import rx.Subscriber

class LeanplumVariablesListener(private val subscriber: Subscriber<in Boolean>) : VariablesChangedCallback() {

    override fun variablesChanged() {
        subscriber.onNext(true)
        subscriber.onCompleted()
        Leanplum.removeVariablesChangedHandler(this)
    }

}
