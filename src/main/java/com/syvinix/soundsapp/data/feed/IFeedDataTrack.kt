/*
 * Feed data that may carry a single track, which can be null.
 */
package com.syvinix.soundsapp.data.feed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

interface IFeedDataTrack {

    val track: SoundsTrack?

}
