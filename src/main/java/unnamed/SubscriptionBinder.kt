package unnamed

import android.arch.lifecycle.LifecycleOwner
import com.syvinix.soundsapp.extensions.LifecycleDisposable
import rx.Subscription

/**
 * Each call adds another lifecycle observer; the same subscription is returned so calls can chain.
 */
fun Subscription.disposeOnPause(owner: LifecycleOwner): Subscription {
    owner.lifecycle.addObserver(LifecycleDisposable(this, LifecycleEvent.ON_PAUSE))
    return this
}

fun Subscription.disposeOnDestroy(owner: LifecycleOwner): Subscription {
    owner.lifecycle.addObserver(LifecycleDisposable(this, LifecycleEvent.ON_DESTROY))
    return this
}

fun Subscription.disposeOnStop(owner: LifecycleOwner): Subscription {
    owner.lifecycle.addObserver(LifecycleDisposable(this, LifecycleEvent.ON_STOP))
    return this
}

/**
 * Holds the binders above for callers that name them as `SubscriptionBinder.x(subscription, owner)`.
 * `bind` is called from resume-driven loads, so it ends the subscription on pause; `bindTo` and
 * `bindToLifecycle` keep it for the owner's whole life.
 */
object SubscriptionBinder {
    @JvmStatic
    fun bind(subscription: Subscription, owner: LifecycleOwner): Subscription = subscription.disposeOnPause(owner)

    @JvmStatic
    fun bindTo(subscription: Subscription, owner: LifecycleOwner): Subscription = subscription.disposeOnDestroy(owner)

    @JvmStatic
    fun bindToLifecycle(subscription: Subscription, owner: LifecycleOwner): Subscription = subscription.disposeOnDestroy(owner)

    @JvmStatic
    fun disposeOnPause(subscription: Subscription, owner: LifecycleOwner): Subscription = subscription.disposeOnPause(owner)
}
