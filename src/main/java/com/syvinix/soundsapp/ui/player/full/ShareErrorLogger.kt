/*
 * Error callback for the copy-link request: dismisses the progress dialog it was given, then logs
 * the failure under the player's tag.
 */
package com.syvinix.soundsapp.ui.player.full

import android.app.ProgressDialog

import com.syvinix.soundsapp.common.Log

import rx.functions.Action1

internal class ShareErrorLogger(private val dialog: ProgressDialog) : Action1<Throwable> {

    override fun call(e: Throwable) {
        this.dialog.dismiss()
        Log.error(FullMusicPlayerFragment.LOG_TAG,
                "Error while getting track url: " + e.message, e)
    }

}
