package com.syvinix.soundsapp.data.player

import com.google.gson.annotations.SerializedName

/**
 * A coachmark text shown for a media controller button, with its priority
 */
data class MediaControllerCoachmark(
        @SerializedName("text")
        val text: String?,
        @SerializedName("priority")
        val priority: Int)
