/*
 * Swallows any error from the track-like chain started in bindLikeState.
 */
package com.syvinix.soundsapp.ui.radio

import rx.functions.Action1

internal object LikeErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {}
}
