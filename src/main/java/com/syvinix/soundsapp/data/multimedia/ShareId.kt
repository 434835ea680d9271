package com.syvinix.soundsapp.data.multimedia

import android.os.Parcel
import android.os.Parcelable
import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import java.lang.System.currentTimeMillis

/**
 * Identifies shared songs.
 */
data class ShareId private constructor(val track: SoundsTrack, private val time: Long): Parcelable {

    /**
     * Reads the track and then the time, matching the order written by writeToParcel.
     */
    private constructor(`in`: Parcel) :
            this(`in`.readParcelable(SoundsTrack::class.java.classLoader), `in`.readLong())

    companion object {

        // The creation time in milliseconds is part of identity, so sharing the same track twice
        // yields two distinct ids unless both calls land in the same millisecond.
        @JvmStatic
        fun create(track: SoundsTrack) = ShareId(track, currentTimeMillis())

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareId> {
            override fun createFromParcel(source: Parcel) = ShareId(source)
            override fun newArray(size: Int) = arrayOfNulls<ShareId>(size)
        }
    }

    override fun toString(): String = "ShareId{time=$time,track=$track}"

    /**
     * Equality needs both the same track and the same creation time.
     */
    override fun equals(other: Any?): Boolean =
            other is ShareId && track == other.track && time == other.time

    override fun hashCode(): Int =
            ObjectsHelper.hash(track, time)

    override fun writeToParcel(dest: Parcel, flags: Int)
            = with(dest) {
        writeParcelable(track, 0)
        writeLong(time)
    }

    override fun describeContents() = 0
}
