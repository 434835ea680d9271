package unnamed

import android.arch.lifecycle.LifecycleOwner
import rx.Subscription

/*
 * Ties a subscription to a screen: it is dropped when the owner is destroyed, so no result
 * reaches a screen that is gone.
 */

infix fun Subscription.bind(owner: LifecycleOwner): Subscription = disposeOnDestroy(owner)

/**
 * All four binders do the same thing: each hands the subscription to disposeOnDestroy and returns
 * what it gives.
 */
infix fun Subscription.bindTo(owner: LifecycleOwner): Subscription = disposeOnDestroy(owner)

infix fun Subscription.bindToLifecycle(owner: LifecycleOwner): Subscription = disposeOnDestroy(owner)

/** For one-shot requests: dropped at the latest when the owner is destroyed. */
infix fun Subscription.bindToLifecycleOnce(owner: LifecycleOwner): Subscription = disposeOnDestroy(owner)
