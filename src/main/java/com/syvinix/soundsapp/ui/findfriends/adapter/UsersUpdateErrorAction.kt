/*
 * Error handler for the user-list stream: sends the message to Log.d, then the throwable to
 * ErrorReporter.report.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter

import com.syvinix.soundsapp.common.Log
import rx.functions.Action1
import unnamed.ErrorReporter

object UsersUpdateErrorAction: Action1<Throwable> {
  override fun call(t: Throwable) {
    Log.d(MapViewHolder.logTag, "Error while receiving users update: ${t.message}")
    ErrorReporter.report(t)
  }
}
