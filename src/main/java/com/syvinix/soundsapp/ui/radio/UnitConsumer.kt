/*
 * Discards each Unit result from the track-like chain in bindLikeState.
 */
package com.syvinix.soundsapp.ui.radio

import rx.functions.Action1

internal object UnitConsumer : Action1<Unit> {
    override fun call(aVoid: Unit) {}
}
