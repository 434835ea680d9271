/*
 * Lists the kinds of message content as constants, each pairing a MIME-style string with a flag
 * that separates system events (conversation created, user left, users kicked or added, renamed,
 * image changed) from user content such as text, images, music and artist events. A constant is
 * parcelled as its string alone, and CREATOR rebuilds it by finding the constant with that string,
 * so the strings must stay distinct.
 */
package com.ralderio.messenger.data.sounds

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class SoundsMimeType(val value: String, @get:JvmName("isSystem") val isSystem: Boolean) : Parcelable {
    TEXT("text/plain", false),
    TEXT_MARKDOWN("text/markdown", false),
    IMAGE("image/jpeg", false),
    MUSIC("application/sounds+music", false),
    PLAYLIST_TRACK_ADDED("application/sounds+add-track-to-playlist", false),
    VIDEO("application/sounds+video", false),
    MUSIC_STORY("application/sounds+music-story", false),
    EVENT_YOUTUBE_VIDEO("application/sounds+artist-event+youtubevideo", false),
    EVENT_RELEASE("application/sounds+artist-event+release", false),
    EVENT_CONVERT("application/sounds+artist-event+concert", false),
    EVENT_FESTIVAL("application/sounds+artist-event+festival", false),
    CONVERSATION_GROUP_CREATED("application/sounds+system+conversation-created", true),
    CONVERSATION_ONE_TO_ONE_CREATED("application/sounds+system+conversation-created-implicit", true),
    USER_LEFT("application/sounds+system+user-left", true),
    CONVERSATION_IMAGE_CHANGED("application/sounds+system+conversation-image-changed", true),
    CONVERSATION_USERS_KICKED("application/sounds+system+conversation-users-kicked", true),
    CONVERSATION_USERS_ADDED("application/sounds+system+conversation-users-added", true),
    CONVERSATION_RENAMED("application/sounds+system+conversation-renamed", true);

    /**
     * Only the string is written; the matching read is in CREATOR.createFromParcel, which looks
     * the constant up again by this string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SoundsMimeType> = object : Parcelable.Creator<SoundsMimeType> {

            override fun newArray(size: Int): Array<SoundsMimeType?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): SoundsMimeType {
                // The !! throws a NullPointerException when the string read matches no constant,
                // so a parcel holding an unknown type fails here.
                return findByValueOrNull(source.readString())!!
            }
        }

        /**
         * Scans every constant in declaration order and returns the first whose value equals the
         * argument; for example "text/plain" gives TEXT, while "text/html" gives null.
         */
        fun findByValueOrNull(value: String) = values()
                .firstOrNull { it.value == value }
    }
}
