/*
 * Identifies one share of a track by pairing a SoundsTrack with the time the id was made, in
 * milliseconds. Because the constructor is private, ids come only from create, which stamps the
 * current time, or from a Parcel. Two ids for the same track are therefore equal only when they
 * were made in the same millisecond.
 */
package com.syvinix.soundsapp.data.multimedia

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.syvinix.soundsapp.common.ObjectsHelper
import com.syvinix.soundsapp.data.music.model.SimpleTrack
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.Track
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import java.lang.System.currentTimeMillis

/**
 * Identifies shared songs.
 */
data class ShareId private constructor(val track: SoundsTrack, private val time: Long): Parcelable {

    /**
     * Reads the track with SoundsTrack's class loader, then the time, mirroring writeToParcel.
     */
    private constructor(`in`: Parcel) :
            this(`in`.readParcelable(SoundsTrack::class.java.classLoader), `in`.readLong())

    companion object {

        @JvmStatic
        fun create(track: SoundsTrack) = ShareId(track, currentTimeMillis())

        /** The id of a share of a track of the older model, kept as a SoundsTrack. */
        @JvmStatic
        fun from(track: Track) = create(SoundsTrack(track.id, track.title, track.artistId, track.artist,
                track.albumId, track.album, track.duration, track.artwork, track.stream ?: Uri.EMPTY,
                track.genre, track.source ?: Source.NONE, track.avatar, track.permalink, track.playCount,
                track.anonymousListenerCount, track.connectedListenerCount, 0, track.likeCount, 0, null,
                false, false, 0))

        // Goes through from, so the copy is built from the SimpleTrack's Track fields and gets a
        // fresh timestamp.
        @JvmStatic
        fun fromTrack(track: SimpleTrack) = from(track)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareId> {
            override fun createFromParcel(source: Parcel) = ShareId(source)
            override fun newArray(size: Int) = arrayOfNulls<ShareId>(size)
        }
    }

    override fun toString(): String = "ShareId{time=$time,track=$track}"

    /**
     * Both the track and the time must match; hashCode uses the same two fields.
     */
    override fun equals(other: Any?): Boolean =
            other is ShareId && track == other.track && time == other.time

    override fun hashCode(): Int =
            ObjectsHelper.hash(track, time)

    override fun writeToParcel(dest: Parcel, flags: Int)
            = with(dest) {
        // The track is written before the time, the order the Parcel constructor reads them back
        // in.
        writeParcelable(track, 0)
        writeLong(time)
    }

    override fun describeContents() = 0
}
