/*
 * Model for an artist's name and picture, parsed by Gson from the artist_name and artist_picture
 * keys and passed between components as a Parcelable that writes and reads name, then picture.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SoundsProfileInfoArtist : Parcelable {

    /**
     * The name is lateinit, so reading it before Gson or the Parcel constructor sets it throws
     * UninitializedPropertyAccessException, and writeToParcel would throw for an artist built with
     * the empty constructor.
     */
    @SerializedName("artist_name")
    lateinit var name: String

    @SerializedName("artist_picture")
    var picture: String? = null

    constructor()

    constructor(`in`: Parcel) {
        this.name = `in`.readString()
        this.picture = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeString(this.picture)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SoundsProfileInfoArtist> = object : Parcelable.Creator<SoundsProfileInfoArtist> {
            override fun createFromParcel(`in`: Parcel): SoundsProfileInfoArtist {
                return SoundsProfileInfoArtist(`in`)
            }

            override fun newArray(size: Int): Array<SoundsProfileInfoArtist?> {
                return arrayOfNulls(size)
            }
        }
    }
}
