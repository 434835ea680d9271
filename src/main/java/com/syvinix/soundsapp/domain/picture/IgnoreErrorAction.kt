/*
 * Error callback that discards any Throwable, so the progress ticker fails silently.
 */
package com.syvinix.soundsapp.domain.picture

import rx.functions.Action1

internal object IgnoreErrorAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
    }
}
