/*
 * Error callback that ignores whatever error it receives.
 */
package com.syvinix.soundsapp.ui.messenger.settings

import rx.functions.Action1

internal object EmptyErrorAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
        //Do Nothing
    }
}
