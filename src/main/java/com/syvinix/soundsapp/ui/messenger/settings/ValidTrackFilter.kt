/*
 * Returns a new list keeping only tracks whose isValid is true, in their order.
 */
package com.syvinix.soundsapp.ui.messenger.settings

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.functions.Func1

internal object ValidTrackFilter : Func1<List<SoundsTrack>, List<SoundsTrack>> {
    override fun call(it: List<SoundsTrack>): List<SoundsTrack> {
        return it.filter { it.isValid }
    }

}
