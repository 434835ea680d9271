package com.syvinix.soundsapp.data.sounds.keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.user.SoundsUser
import java.lang.reflect.Type as JavaType

/**
 * {@link SoundsHomeSection} is a representation of a generic home screen section. Each instance
 * contains data specific to the section and base meta-data (id and name) identifying the section.
 */
abstract class SoundsHomeSection {
    var id: Int = 0
    @JvmField var name: String = ""
    /** The kind of section, as the server's "type" names it. */
    @JvmField var type: Type? = null

    enum class Type {
        @SerializedName("track_list") TRACK_LIST,
        @SerializedName("user_list") USER_LIST,
        @SerializedName("slideshow") SLIDESHOW,
        @SerializedName("spotify_playlist") SPOTIFY_PLAYLIST,
        @SerializedName("recent_activity") RECENT_ACTIVITY
    }

    /** A section read from the server becomes the class of its type. */
    object Deserializer : JsonDeserializer<SoundsHomeSection> {
        override fun deserialize(json: JsonElement, typeOfT: JavaType, context: JsonDeserializationContext): SoundsHomeSection? {
            val type = json.asJsonObject.get("type")?.asString
            val cls = when (type) {
                "track_list" -> TrackListSection::class.java
                "user_list" -> UserListSection::class.java
                "slideshow" -> SlideshowSection::class.java
                "spotify_playlist" -> SpotifyPlaylistSection::class.java
                "recent_activity" -> RecentActivitySection::class.java
                else -> return null
            }
            return context.deserialize(json, cls)
        }
    }

    /** Tracks, and the endpoint that lists them in full. */
    class TrackListSection : SoundsHomeSection() {
        @JvmField var items: MutableList<SoundsTrack> = ArrayList()
        @JvmField var endpoint: String = ""
    }

    class SlideshowSection : SoundsHomeSection() {
        @JvmField var items: MutableList<SoundsSlideShow> = ArrayList()
    }

    /** A Spotify playlist, loaded on its own by its owner's username and its id. */
    class SpotifyPlaylistSection : SoundsHomeSection() {
        @JvmField var spotifyPlaylistUsername: String = ""
        @JvmField var spotifyPlaylistId: String = ""
    }

    /** The signed-in user's recent tracks. */
    class RecentActivitySection : SoundsHomeSection() {
        @JvmField var items: MutableList<SoundsTrack> = ArrayList()
    }

    constructor ()

    /**
     * Subclass parcel constructors must call this first, since id and name lead the parcel.
     */
    constructor (parcel: Parcel) {
        id = parcel.readInt()
        name = parcel.readString()
    }

    /**
     * Subclasses override this and call super first so base fields precede their own, matching the
     * read order.
     */
    open fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    /**
     * {@link UserListSection} represents a home section holding a list of users and the endpoint
     * they are loaded from.
     */
    class UserListSection : SoundsHomeSection, Parcelable {
        /**
         * Android finds this creator through the static CREATOR field.
         */
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<UserListSection> = object : Parcelable.Creator<UserListSection> {
                override fun createFromParcel(source: Parcel): UserListSection = UserListSection(source)
                override fun newArray(size: Int): Array<out UserListSection?> = arrayOfNulls(size)
            }
        }

        /**
         * Starts as an empty ArrayList so readList in the parcel constructor has a list to fill.
         */
        @JvmField var items: List<SoundsUser> = ArrayList()
        var endpoint: String = ""

        constructor (endpoint: String) : super() {
            this.endpoint = endpoint
        }

        /**
         * Reads base fields via super, then items, then endpoint, the order writeToParcel writes
         * them.
         */
        constructor (parcel: Parcel) : super(parcel) {
            parcel.readList(items, SoundsUser::class.java.classLoader)
            endpoint = parcel.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // Each SoundsUser must be writable by Parcel.writeList, and is read back with the
            // SoundsUser class loader.
            dest.writeList(items)
            dest.writeString(endpoint)
        }
    }
}
