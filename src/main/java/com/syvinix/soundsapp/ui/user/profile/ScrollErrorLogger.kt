/*
 * Rx error action that passes only the message of a scroll-to-top failure to Log.d under
 * FeedFragment.TAG, not the throwable.
 */
package com.syvinix.soundsapp.ui.user.profile

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.feed.FeedFragment
import rx.functions.Action1

private object ScrollErrorLogger : Action1<Throwable> {
    override fun call(error: Throwable) {
        Log.d(FeedFragment.TAG, "Error on scrollToTop: " + error.message)
    }
}
