/*
 * Passes only users whose isCurrentUser is false, dropping the signed-in user from listener
 * results.
 */
package com.syvinix.soundsapp.ui.radio

import com.syvinix.soundsapp.data.user.SoundsUser

import rx.functions.Func1

internal object NotOwnerFilter : Func1<SoundsUser, Boolean> {
    override fun call(soundsUser: SoundsUser): Boolean {
        return !soundsUser.isCurrentUser
    }
}
