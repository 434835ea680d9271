/*
 * Holds a user's profile data as Gson maps it from one JSON object, and leaves each list null when
 * its key is absent. Section names the parts of the profile. Its lowercase string form and
 * valueOfLeanplum convert between a section and its text name. handledSections returns the
 * sections configured by ProfileTabsConfig.
 */
package com.syvinix.soundsapp.data.sounds.keep

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.user.SoundsUser

import java.util.Locale

import unnamed.ProfileTabsConfig

class SoundsUserData {

    @SerializedName("user")
    lateinit var user: SoundsUser

    @SerializedName("medias")
    var userMedias: List<SoundsUserMedia>? = null

    @SerializedName("playlists")
    var playlists: List<SoundsPlaylist>? = null

    /**
     * Filled from the JSON key statuses.
     */
    @SerializedName("statuses")
    var moods: List<SoundsStatus>? = null

    @SerializedName("likes")
    var likes: List<PlaylistItem>? = null

    @SerializedName("plays")
    var plays: List<PlaylistItem>? = null

    @SerializedName("shares")
    var shares: List<PlaylistItem>? = null

    @SerializedName("tracksets")
    var tracksets: List<SoundsPlaylist>? = null

    @SerializedName("radio")
    var radio: SoundsRadio? = null

    @SerializedName("friends")
    var friends: List<SoundsUser>? = null

    @SerializedName("artists")
    var artists: List<SoundsProfileInfoArtist>? = null

    enum class Section {

        ARTISTS,
        FRIENDS,
        MEDIAS,
        STATUSES,
        LIBRARY,
        LIKES,
        PLAYS,
        SHARES,
        PLAYLISTS,
        TRACKSETS,
        PHONE_LIBRARY,
        RADIO;

        override fun toString(): String {
            // Locale.US keeps the lowercase name independent of the device locale, so LIKES always
            // becomes likes.
            return super.toString().toLowerCase(Locale.US)
        }

        companion object {

            /**
             * Reverses toString: likes gives LIKES. A name with no matching constant makes valueOf
             * throw, and this returns null instead.
             */
            fun valueOfLeanplum(value: String): Section? {
                return try {
                    Section.valueOf(value.toUpperCase(Locale.US))
                } catch (exception: Exception) {
                    null
                }
            }

            fun handledSections(): List<Section> {
                return ProfileTabsConfig.profileSections
            }
        }
    }

    inner class PlaylistItem {

        @SerializedName("track")
        var track: SoundsTrack? = null

        @SerializedName("type")
        var type: String? = null
    }
}
