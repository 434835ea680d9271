/*
 * Maps share-target names to enum constants, for Gson through the SerializedName values and for
 * code lookups through fromString.
 */
package com.syvinix.soundsapp.data.player

import com.google.gson.annotations.SerializedName

enum class ShareOptionType(val optionType: String) {

    @SerializedName("")
    NONE(""),
    @SerializedName("snapchat")
    SNAPCHAT("snapchat"),
    @SerializedName("instagram")
    INSTAGRAM("instagram");

    companion object {

        @JvmStatic
        fun fromString(string: String) : ShareOptionType {

            // Matches ignoring case; any string that matches no constant's optionType resolves to
            // NONE.
            return values().firstOrNull { it.optionType.equals(string, ignoreCase = true) } ?: NONE
        }
    }
}
