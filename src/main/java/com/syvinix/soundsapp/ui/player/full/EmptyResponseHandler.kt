/*
 * Success callback that ignores its SoundsResponse; the player passes it for fire-and-forget dance
 * requests.
 */
package com.syvinix.soundsapp.ui.player.full

import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse

import rx.functions.Action1

internal object EmptyResponseHandler : Action1<SoundsResponse> {

    override fun call(response: SoundsResponse) {

    }

}
