/*
 * Error action for the track picker in onTrackReset: it logs the failure under the edit fragment's
 * tag and reports it through reportError.
 */
package com.syvinix.soundsapp.ui.edit

import com.syvinix.soundsapp.common.Log

import rx.functions.Action1

import unnamed.reportError

object TrackPickErrorLogger : Action1<Throwable> {

    override fun call(error: Throwable) = logPickError(error)

    fun logPickError(error: Throwable) {
        Log.error(EditMusicFragment.TAG, "Error while picking track: ${error.message}", error)
        reportError(error)
    }
}
