/*
 * Lists the button kinds a media controller can show, parsed by Gson from "id" or by fromString,
 * and tells which kinds may appear on local songs.
 */
package com.syvinix.soundsapp.data.player

import com.google.gson.annotations.SerializedName

/**
 * An enum to represent a specific button type
 */
enum class MediaControllerType(val controllerType: String) {
    /**
     * MediaControllerButton.canDisplay never shows a button of this type.
     */
    @SerializedName ("")
    NONE(""),
    @SerializedName ("add_to_playlist")
    ADD_TO_PLAYLIST("add_to_playlist"),
    @SerializedName ("like")
    LIKE("like"),
    @SerializedName ("share")
    SHARE("share"),
    @SerializedName ("edit")
    EDIT("edit"),
    @SerializedName ("edit_instagram")
    EDIT_INSTAGRAM("edit_instagram"),
    @SerializedName ("instagram")
    INSTAGRAM("instagram"),
    @SerializedName ("snapchat")
    SNAPCHAT("snapchat"),
    @SerializedName ("quick_share")
    QUICK_SHARE("quick_share"),
    @SerializedName("mood")
    MOOD("mood");

    companion object {
        /**
         * The match ignores case, and any unmatched string returns NONE.
         */
        @JvmStatic
        fun fromString(type: String): MediaControllerType {
            return MediaControllerType.values()
                    .firstOrNull { it.controllerType.equals(type, true) }
                    ?: NONE
        }
    }

    /**
     * Looks the constant up again by its own key, which gives itself back; canDisplay shows only
     * these four types on local tracks.
     */
    fun isLocalSongController() = when (fromString(controllerType))
    {
        EDIT -> true
        INSTAGRAM -> true
        SNAPCHAT -> true
        QUICK_SHARE -> true
        else -> false
    }
}
