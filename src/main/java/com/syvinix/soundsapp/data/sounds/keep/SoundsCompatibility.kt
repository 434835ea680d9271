/*
 * Holds a common like count and a score, mapped by Gson from the given names and passed through a
 * Parcel as two ints.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SoundsCompatibility(
        @SerializedName("common_like_count")
        var commonLikeCount: Int = 0,
        @SerializedName("score")
        var score: Int = 0) : Parcelable {

    /**
     * Kotlin evaluates the arguments left to right, so the first int read becomes commonLikeCount
     * and the second score, matching the order in which writeToParcel writes them.
     */
    constructor(`in`: Parcel) : this(`in`.readInt(), `in`.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commonLikeCount)
        dest.writeInt(score)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SoundsCompatibility> = object : Parcelable.Creator<SoundsCompatibility> {
            override fun createFromParcel(`in`: Parcel): com.syvinix.soundsapp.data.sounds.keep.SoundsCompatibility {
                return com.syvinix.soundsapp.data.sounds.keep.SoundsCompatibility(`in`)
            }

            override fun newArray(size: Int): Array<com.syvinix.soundsapp.data.sounds.keep.SoundsCompatibility?> {
                return arrayOfNulls(size)
            }
        }
    }

}
