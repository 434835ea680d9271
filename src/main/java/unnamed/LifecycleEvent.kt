/*
 * The lifecycle points that the subscription binders pass to LifecycleDisposable.
 */
package unnamed

enum class LifecycleEvent {
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY
}
