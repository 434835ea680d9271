/*
 * Identity mapper that returns the list unchanged, so flatMapIterable in subscribeListeners can
 * emit users one by one.
 */
package com.syvinix.soundsapp.ui.radio

import com.syvinix.soundsapp.data.user.SoundsUser

import rx.functions.Func1

internal object ListCaster : Func1<List<SoundsUser>, List<SoundsUser>> {
    override fun call(soundsUsers: List<SoundsUser>): List<SoundsUser> {
        return soundsUsers
    }
}
