/*
 * Wraps an Rx Subscription so it can be registered as a lifecycle observer and cancelled when the
 * owner reaches the pause, stop or destroy event named by step. The create, start and resume
 * callbacks are handed to LifecycleBinder along with this object and the owner. Unsubscribe state
 * and calls are forwarded straight to the wrapped subscription.
 */
package com.syvinix.soundsapp.extensions

import android.arch.lifecycle.DefaultLifecycleObserver
import android.arch.lifecycle.LifecycleOwner

import rx.Subscription

import unnamed.LifecycleBinder
import unnamed.LifecycleEvent

/**
 * Subscription that unsubscribes itself when the observed lifecycle reaches the given step.
 */
class LifecycleDisposable(private val obj: Subscription,
                          private val step: LifecycleEvent) : DefaultLifecycleObserver, Subscription {

    override fun onCreate(owner: LifecycleOwner) {
        LifecycleBinder.onCreate(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        // Each teardown callback checks for its own event, so with a fixed step at most one of the
        // three ever cancels the subscription.
        if (step === LifecycleEvent.ON_PAUSE) {
            unsubscribe()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        LifecycleBinder.onResume(this, owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        LifecycleBinder.onStart(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        if (step === LifecycleEvent.ON_STOP) {
            unsubscribe()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (step === LifecycleEvent.ON_DESTROY) {
            unsubscribe()
        }
    }

    override fun isUnsubscribed(): Boolean {
        return obj.isUnsubscribed
    }

    override fun unsubscribe() {
        obj.unsubscribe()
    }
}
