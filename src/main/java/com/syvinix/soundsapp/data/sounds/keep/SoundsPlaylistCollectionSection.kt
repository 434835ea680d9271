/*
 * Model for one named group of playlists, with an id, an endpoint and an unseen-track count,
 * filled from JSON by Gson or built locally with id 0. It is Parcelable, and the Parcel
 * constructor reads the fields in the same order writeToParcel writes them: id, name, items,
 * endpoint, unseen count, then the add flag.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import unnamed.ParcelBooleans

/**
 * Represents sections that we have in the server.
 */
class SoundsPlaylistCollectionSection : Parcelable {

    @SerializedName("id")
    var id: Int

    @SerializedName("name")
    var name: String

    @SerializedName("items")
    var items: ArrayList<SoundsPlaylist> = ArrayList()

    @SerializedName("endpoint")
    var endpoint: String = ""

    @SerializedName("unseen_track_count")
    var unseenTrackCount: Int = 0

    var canAddPlaylist: Boolean = false

    /**
     * Constructor with a given name, endpoint and empty items list
     */
    constructor(name: String, endpoint: String) {
        this.id = 0
        this.name = name
        this.endpoint = endpoint
    }


    /**
     * Constructor with a given name and items list
     */
    constructor(name: String, items: List<SoundsPlaylist>? = null, canAddPlaylist: Boolean = false) {
        this.id = 0
        this.name = name
        // A null list leaves items empty. The elements are copied into this section's own list, so
        // later changes to the caller's list do not reach it.
        items?.forEach { this.items.add(it) }
        this.canAddPlaylist = canAddPlaylist
    }


    constructor(`in`: Parcel) {
        this.id = `in`.readInt()
        this.name = `in`.readString()
        // A new list is needed before readList because readList adds into the list passed to it.
        this.items = java.util.ArrayList<SoundsPlaylist>()
        `in`.readList(items, SoundsPlaylist::class.java.classLoader)
        this.endpoint = `in`.readString()
        this.unseenTrackCount = `in`.readInt()
        // Must stay paired with the ParcelBooleans.writeBoolean call at the end of writeToParcel,
        // since the two have to agree on how the flag is stored.
        this.canAddPlaylist = ParcelBooleans.readBoolean(`in`)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
        dest.writeList(this.items)
        dest.writeString(this.endpoint)
        dest.writeInt(this.unseenTrackCount)
        ParcelBooleans.writeBoolean(dest, canAddPlaylist)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SoundsPlaylistCollectionSection> = object : Parcelable.Creator<SoundsPlaylistCollectionSection> {
            override fun createFromParcel(`in`: Parcel): SoundsPlaylistCollectionSection {
                return SoundsPlaylistCollectionSection(`in`)
            }

            override fun newArray(size: Int): Array<SoundsPlaylistCollectionSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
