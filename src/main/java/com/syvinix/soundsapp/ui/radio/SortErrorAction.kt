/*
 * Ignores errors from the sorted listener stream, leaving the adapter list unchanged.
 */
package com.syvinix.soundsapp.ui.radio

import rx.functions.Action1

internal object SortErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {}
}
