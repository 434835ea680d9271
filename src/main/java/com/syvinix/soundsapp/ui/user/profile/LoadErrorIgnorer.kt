/*
 * Rx error action for loads that swallows the Throwable and does nothing.
 */
package com.syvinix.soundsapp.ui.user.profile

import rx.functions.Action1

private object LoadErrorIgnorer : Action1<Throwable> {
    override fun call(t: Throwable) {
        // Empty.
    }
}
