/*
 * Error callback that swallows every error, so failures pass silently.
 */
package com.syvinix.soundsapp.ui.settings

import rx.functions.Action1

internal object IgnoreErrorAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
        // Ignored
    }
}
