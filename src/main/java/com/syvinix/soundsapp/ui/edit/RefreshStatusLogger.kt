/*
 * Success action for the billing refresh: it logs the received Boolean, which may be null, at
 * debug level.
 */
package com.syvinix.soundsapp.ui.edit

import com.syvinix.soundsapp.common.Log

import rx.functions.Action1

object RefreshStatusLogger : Action1<Boolean> {

    override fun call(value: Boolean?) = logRefreshStatus(value)

    fun logRefreshStatus(value: Boolean?) {
        Log.debug(EditMusicFragment.TAG, "Refresh status: $value")
    }
}
