/*
 * Rx action that takes the SoundsResponse of a save and ignores it.
 */
package com.syvinix.soundsapp.ui.user.profile

import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import rx.functions.Action1

private object SaveResponseIgnorer : Action1<SoundsResponse> {
    override fun call(t: SoundsResponse) {
    }
}
