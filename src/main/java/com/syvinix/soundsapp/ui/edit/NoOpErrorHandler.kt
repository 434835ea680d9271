/*
 * Error action that discards every Throwable; used for the pause listener in startPlaybackPolling.
 */
package com.syvinix.soundsapp.ui.edit

import rx.functions.Action1

object NoOpErrorHandler : Action1<Throwable> {

    override fun call(original: Throwable) = ignoreError(original)

    fun ignoreError(original: Throwable) {
        // Do nothing.
    }
}
