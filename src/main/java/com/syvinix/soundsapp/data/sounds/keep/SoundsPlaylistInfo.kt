/*
 * Base model for a collection such as a playlist or radio: id, name, track count and a type
 * string, read from JSON by Gson. Its Parcel constructor and writeToParcel handle id, name,
 * trackCount and type in that order. SoundsPlaylist calls both before handling its own fields, so
 * this order fixes the start of every parceled playlist too.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A generic collection entity, such as a playlist or a radio.
 * @see [SoundsPlaylist]
 */
open class SoundsPlaylistInfo : Parcelable {

    @SerializedName("id")
    var id: Int

    @SerializedName("name")
    var name: String = ""

    @SerializedName("track_count")
    var trackCount: Int

    /**
     * This holds the raw type string, which may be any value the server sends, not only the ids
     * listed in Type.
     */
    @SerializedName("type")
    var type: String? = null

    /**
     * Sets id to 0 before each constructor body runs; every constructor then assigns its own id
     * anyway.
     */
    init {
        id = 0
    }

    constructor(id: Int, name: String, trackCount: Int, type: Type) {
        this.id = id
        this.name = name
        this.trackCount = trackCount
        this.type = type.id
    }

    constructor(`in`: Parcel) {
        id = `in`.readInt()
        name = `in`.readString()
        trackCount = `in`.readInt()
        type = `in`.readString()
    }

    constructor(playlistInfo: com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo) {
        this.id = playlistInfo.id
        this.name = playlistInfo.name
        this.trackCount = playlistInfo.trackCount
        this.type = playlistInfo.type
    }

    /**
     * The id string of each constant is what gets stored in type.
     */
    enum class Type(val id: kotlin.String) {
        PLAYLIST("playlist"),
        RADIO("radio")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(trackCount)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The context is unused here; subclasses may override this to build a different label.
     */
    open fun getDisplayName(context: Context?): String = name

    /**
     * Compares against the RADIO id text, so a type of "playlist" or null gives false.
     */
    fun isRadio(): Boolean = type == "radio"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SoundsPlaylistInfo> = object : Parcelable.Creator<SoundsPlaylistInfo> {
            override fun createFromParcel(`in`: Parcel): SoundsPlaylistInfo = SoundsPlaylistInfo(`in`)

            override fun newArray(size: Int): Array<SoundsPlaylistInfo?> = arrayOfNulls(size)
        }
    }
}
