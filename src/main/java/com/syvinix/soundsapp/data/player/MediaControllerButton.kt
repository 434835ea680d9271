package com.syvinix.soundsapp.data.player

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

/**
 * A button of the media controller and how it is displayed
 */
data class MediaControllerButton(
        @SerializedName ("id")
        var type: MediaControllerType? = null,

        @SerializedName ("size")
        var size : MediaControllerSizeType? = MediaControllerSizeType.SMALL,

        @SerializedName ("visual")
        var image: MediaControllerImageType? = null,

        @SerializedName ("coachmark")
        var coachmark: MediaControllerCoachmark? = null)

{
    /**
     * Returns false when the track or the type is missing, or the type is NONE.
     */
    fun canDisplay(track: SoundsTrack?) : Boolean {
        if (track == null || type == null)
            return false

        when (type!!) {
            MediaControllerType.NONE -> return false
            else -> {}
        }

        // A local track only shows the buttons that isLocalSongController accepts; a streamed
        // track shows every type except NONE.
        return if (track.isLocal() && type!!.isLocalSongController())
            // Display the about local song button
            true
        else if(track.isLocal())
            // We can't display this button of the local song
            false
        else
            true


    }
}
