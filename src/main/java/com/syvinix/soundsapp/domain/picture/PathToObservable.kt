/*
 * Flat-map function that wraps a possibly null path string in a one-item Observable.
 */
package com.syvinix.soundsapp.domain.picture

import rx.Observable
import rx.functions.Func1

internal object PathToObservable : Func1<String?, Observable<String>> {
    override fun call(t: String?): Observable<String> {
        return Observable.just(t)
    }
}
