/*
 * Swallows errors from the radio like-count subscription without logging them.
 */
package com.syvinix.soundsapp.ui.radio

import rx.functions.Action1

internal object LikeCountErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {}
}
