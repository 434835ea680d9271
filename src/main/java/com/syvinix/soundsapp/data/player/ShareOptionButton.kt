package com.syvinix.soundsapp.data.player

import com.google.gson.annotations.SerializedName

/**
 * A share option button, identified by its type
 */
data class ShareOptionButton(
        @SerializedName("id")
        var type: ShareOptionType)
