/*
 * Replaces any upstream error with one -1 value, after which the stream completes.
 */
package com.syvinix.soundsapp.ui.edit.views

import rx.Observable
import rx.functions.Func1

internal object ErrorFallback : Func1<Throwable, Observable<Int>> {
    override fun call(t: Throwable) = Observable.just(-1)
}
