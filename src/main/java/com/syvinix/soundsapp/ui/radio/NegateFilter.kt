/*
 * Inverts a Boolean so bindLikeState continues only for unliked tracks; null throws.
 */
package com.syvinix.soundsapp.ui.radio

import rx.functions.Func1

internal object NegateFilter : Func1<Boolean, Boolean> {
    override fun call(aBoolean: Boolean?): Boolean? {
        return !aBoolean!!
    }
}
