/*
 * Holds one activity on a track, with its date, a type of play, like, share or mood, optional
 * data, a liked flag and a count, for Gson and for passing through a Parcel. Gson reads the type
 * from lowercase JSON names, while the Parcel stores the enum's constant name.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SoundsActivity : Parcelable {

    @SerializedName("track") var track: SoundsTrack
    @SerializedName("date") var date: String
    @SerializedName("type") var type: Type?
    var data: String? = null
    var isLiked = false
    var count = 0

    /**
     * Reads mirror writeToParcel field by field. A null stored type name reads back as a null type.
     */
    constructor(`in`: Parcel) {
        track = `in`.readParcelable(SoundsTrack::class.java.classLoader)
        date = `in`.readString()
        // Type.valueOf throws IllegalArgumentException if the stored name matches no constant, so
        // the constant names written by writeToParcel must match the enum exactly.
        type = `in`.readString()?.let { Type.valueOf(it) }
        data = `in`.readString()
        isLiked = `in`.readInt() == 1
        count = `in`.readInt()
    }

    constructor(track: SoundsTrack, date: String, type: Type?,
                data: String? = null,
                isLiked: Boolean = false,
                count: Int = 0) {
        this.track = track
        this.date = date
        this.type = type
        this.data = data
        this.isLiked = isLiked
        this.count = count
    }

    /**
     * Validity comes only from the track; date, type and the other fields are not checked.
     */
    fun isValid(): Boolean {
        return track.isValid
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable also records the class name, which the constructor's readParcelable
        // resolves with SoundsTrack's class loader.
        dest.writeParcelable(track, 0)
        dest.writeString(date)
        dest.writeString(type?.name)
        dest.writeString(data)
        dest.writeInt(if (isLiked) 1 else 0)
        dest.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Type {
        @SerializedName("play") PLAY,
        @SerializedName("like") LIKE,
        @SerializedName("share") SHARE,
        @SerializedName("mood") MOOD
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SoundsActivity> = object : Parcelable.Creator<SoundsActivity> {
            override fun createFromParcel(`in`: Parcel): com.syvinix.soundsapp.data.sounds.keep.SoundsActivity {
                return com.syvinix.soundsapp.data.sounds.keep.SoundsActivity(`in`)
            }

            override fun newArray(size: Int): Array<com.syvinix.soundsapp.data.sounds.keep.SoundsActivity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
