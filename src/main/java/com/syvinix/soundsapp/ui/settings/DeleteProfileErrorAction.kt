/*
 * Failure handler for profile deletion: cancels the progress dialog it was given, then logs the
 * error under the settings tag.
 */
package com.syvinix.soundsapp.ui.settings

import android.app.ProgressDialog

import com.syvinix.soundsapp.common.Log

import rx.functions.Action1

internal class DeleteProfileErrorAction(private val dialog: ProgressDialog) : Action1<Throwable> {
    override fun call(t: Throwable?) {
        this.dialog.cancel()
        Log.e(SettingsFragment.TAG, "Error on delete profile: " + t?.message, t)
    }
}
