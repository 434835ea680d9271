/*
 * Ignores any error that ends the throttled like-tap subscription.
 */
package com.syvinix.soundsapp.ui.radio

import rx.functions.Action1

internal object ThrottleErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {}
}
