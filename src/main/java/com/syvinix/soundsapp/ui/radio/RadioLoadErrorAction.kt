/*
 * Ignores any failure from loading a radio by id or username.
 */
package com.syvinix.soundsapp.ui.radio

import rx.functions.Action1

internal object RadioLoadErrorAction : Action1<Throwable> {
    override fun call(throwable: Throwable) {}
}
