/*
 * Contract for feed items that expose one or more tracks, dropping duplicates unless asked to keep
 * them.
 */
package com.syvinix.soundsapp.data.feed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

interface IFeedActivitiesTrack {

    fun getAllTracks(includeDuplicated: Boolean = false): List<SoundsTrack>

    fun isSingleTrack(): Boolean

    fun getFirstTrack(): SoundsTrack?

}
