/*
 * Gives each controller button size a dimension resource, read by Gson from "size" or looked up by
 * fromString.
 */
package com.syvinix.soundsapp.data.player

import android.support.annotation.DimenRes
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.R

/**
 * An enum to represent the sizes of a media controller button
 */
enum class MediaControllerSizeType(val typeSizeName: String, @DimenRes val typeSizeDimens: Int) {
    @SerializedName("small")
    SMALL(typeSizeName = "small", typeSizeDimens = R.dimen.media_player_small_size),
    @SerializedName("normal")
    NORMAL(typeSizeName = "normal", typeSizeDimens = R.dimen.media_player_normal_size),
    @SerializedName("big")
    BIG(typeSizeName = "big", typeSizeDimens = R.dimen.media_player_large_size);

    companion object {
        /**
         * The lookup ignores case, and unknown text yields NORMAL, unlike the SMALL default a
         * MediaControllerButton has when no size is given.
         */
        @JvmStatic
        fun fromString(type: String): MediaControllerSizeType {
            return MediaControllerSizeType.values()
                    .firstOrNull { it.typeSizeName.equals(type, true) }
                    ?: MediaControllerSizeType.NORMAL
        }
    }

}
