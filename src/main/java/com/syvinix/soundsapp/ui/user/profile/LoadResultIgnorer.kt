/*
 * Rx action that accepts a FacebookAuth.FacebookProfile result, null included, and does nothing
 * with it.
 */
package com.syvinix.soundsapp.ui.user.profile

import rx.functions.Action1
import unnamed.FacebookAuth

private object LoadResultIgnorer : Action1<FacebookAuth.FacebookProfile> {
    override fun call(result: FacebookAuth.FacebookProfile?) {
        // Empty.
    }
}
