/*
 * Logs, at debug level, the message of an error raised while creating a playlist share link.
 */
package com.syvinix.soundsapp.ui.messenger.settings

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistFragment
import rx.functions.Action1

internal object BranchLinkErrorLogger : Action1<Throwable> {
    override fun call(it: Throwable?) {
        Log.d(PlaylistFragment.LOG_TAG, "Error on getting playlist branch link: ${it?.message}")
    }
}
