/*
 * Rx error action that hands a failed block request's message and throwable to Log.a under
 * UserProfileFragment.TAG.
 */
package com.syvinix.soundsapp.ui.user.profile

import com.syvinix.soundsapp.common.Log
import rx.functions.Action1

private object BlockErrorLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        Log.a(UserProfileFragment.TAG, "Error while sending block request: " + t.message, t)
    }
}
