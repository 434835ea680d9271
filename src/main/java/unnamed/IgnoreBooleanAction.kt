/*
 * Boolean callback that discards every value, including null, it receives.
 */
package unnamed

import rx.functions.Action1

internal object IgnoreBooleanAction : Action1<Boolean> {
    override fun call(t: Boolean?) {
        // No-op
    }
}
