package com.syvinix.soundsapp.ui.player.full

import com.syvinix.soundsapp.common.Log

import rx.functions.Action1

/**
 * Util class used to log an occured error during track url generation
 */
internal object TrackUrlErrorLogger : Action1<Throwable> {

    /**
     * Error path of the Instagram share. Nothing is shown to the user; the error is only logged.
     */
    override fun call(e: Throwable) {
        Log.error(FullMusicPlayerFragment.LOG_TAG,
                "Error while getting track url: " + e.message, e)
    }

}
