/*
 * Flat-map function that wraps a possibly null SoundsProfile in a one-item Observable, applied to
 * the profile upload stream in UploadPictureClient.onActivityResult.
 */
package com.syvinix.soundsapp.domain.picture

import com.syvinix.soundsapp.data.user.SoundsProfile
import rx.Observable
import rx.functions.Func1

internal object ProfileToObservable : Func1<SoundsProfile?, Observable<SoundsProfile>> {
    override fun call(t: SoundsProfile?): Observable<SoundsProfile> {
        return Observable.just(t)
    }
}
