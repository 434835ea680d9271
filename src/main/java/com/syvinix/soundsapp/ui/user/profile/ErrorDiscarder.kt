/*
 * Rx error action that accepts any Throwable and does nothing with it.
 */
package com.syvinix.soundsapp.ui.user.profile

import rx.functions.Action1

private object ErrorDiscarder : Action1<Throwable> {
    override fun call(error: Throwable) {
        // Empty.
    }
}
