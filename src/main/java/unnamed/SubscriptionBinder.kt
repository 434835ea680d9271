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
