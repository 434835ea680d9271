/*
 * Serves as the error handler of the maintenance subscription in BaseActivity, logging the failure
 * message under that class's tag.
 */
package com.syvinix.soundsapp.ui.common

import rx.functions.Action1

import unnamed.Logger

internal object MaintenanceErrorLogger : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        logMaintenanceError(throwable)
    }

    private fun logMaintenanceError(error: Throwable) {
        Logger.error(BaseActivity.TAG, "Error on maintenanceSubject: " + error.message)
    }
}
