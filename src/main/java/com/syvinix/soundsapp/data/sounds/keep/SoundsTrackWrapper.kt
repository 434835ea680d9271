/*
 * Wraps a track together with its object type and user as Gson reads them. Two wrappers count as
 * equal whenever their tracks are equal, whatever their type and user.
 */
package com.syvinix.soundsapp.data.sounds.keep

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.data.user.SoundsUser

class SoundsTrackWrapper {

    @SerializedName("track")
    lateinit var track: SoundsTrack

    @SerializedName("object_type")
    var type: TrackType? = null

    @SerializedName("user")
    var user: SoundsUser? = null

    enum class TrackType {

        @SerializedName("like")
        LIKE
    }

    override fun equals(other: Any?): Boolean {
        // Only track is compared, so wrappers for the same track with different users are equal.
        return other is SoundsTrackWrapper && ObjectsHelper.equal(track, other.track)
    }

    /**
     * Returns the hash of the track, consistent with equals.
     */
    override fun hashCode(): Int {
        return track.hashCode()
    }

    /**
     * Reports invalid if track was never set.
     */
    val isValid: Boolean
        get() = ::track.isInitialized && track.isValid && user != null
}
