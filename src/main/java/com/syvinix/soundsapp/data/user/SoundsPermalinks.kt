/*
 * Holds three optional link strings (radio, story and fan club) that Gson reads from the keys
 * named on the constructor parameters. They default to null and can be parcelled. Values are read
 * back by position, so the Parcel constructor and writeToParcel must keep the same order.
 */
package com.syvinix.soundsapp.data.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class SoundsPermalinks(@SerializedName("radio") val radio: String? = null,
                       @SerializedName("story") val story: String? = null,
                       @SerializedName("fan_club") val fanClub: String? = null
) : Parcelable {
    /**
     * The three reads map by position onto radio, story and fanClub, matching the order in
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Nulls are written as they are, and the Parcel constructor reads them back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(radio)
        dest.writeString(story)
        dest.writeString(fanClub)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundsPermalinks> {
            override fun createFromParcel(parcel: Parcel): SoundsPermalinks {
                return SoundsPermalinks(parcel)
            }

            override fun newArray(size: Int): Array<SoundsPermalinks?> {
                return arrayOfNulls(size)
            }
        }
    }
}
