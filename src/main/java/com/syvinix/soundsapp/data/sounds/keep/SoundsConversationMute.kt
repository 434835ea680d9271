/*
 * Holds a conversation's mute flag and status string, read from JSON by Gson.
 */
package com.syvinix.soundsapp.data.sounds.keep

import com.google.gson.annotations.SerializedName

data class SoundsConversationMute (
        @SerializedName("status") val status: String,
        @SerializedName("mute") val mute: Boolean)
