/*
 * Error callback that silently ignores every Throwable passed to it.
 */
package com.syvinix.soundsapp.ui.player.full

import rx.functions.Action1

internal object EmptyErrorHandler : Action1<Throwable> {

    override fun call(e: Throwable) {

    }

}
