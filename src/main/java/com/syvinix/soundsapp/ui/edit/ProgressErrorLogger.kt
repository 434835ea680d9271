/*
 * Error action for the playback position poller: it logs the failure under the edit fragment's tag
 * and does nothing else.
 */
package com.syvinix.soundsapp.ui.edit

import com.syvinix.soundsapp.common.Log

import rx.functions.Action1

object ProgressErrorLogger : Action1<Throwable> {

    override fun call(error: Throwable) = logError(error)

    fun logError(error: Throwable) {
        Log.error(EditMusicFragment.TAG, "Error when sending media player progress updates: ${error.message}", error)
    }
}
