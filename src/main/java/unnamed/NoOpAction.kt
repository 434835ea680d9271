/*
 * Parameterless callback that does nothing, used as an ignored completion handler.
 */
package unnamed

import rx.functions.Action0

internal object NoOpAction : Action0 {
    override fun call() {
        // No-op
    }
}
