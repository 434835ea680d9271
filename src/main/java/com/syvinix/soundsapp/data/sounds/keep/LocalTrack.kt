/*
 * Extends SoundsTrack with a local cover URL and two flags for the track and its picture being
 * downloaded, all mapped by Gson under the given names. The Parcel constructor and writeToParcel
 * append these three values after the parent's own data, so their order must stay the same in
 * both.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.common.Log
import unnamed.ParcelBooleans

open class LocalTrack : SoundsTrack {

    @SerializedName("localCoverUrl") var localCoverUrl: String? = null
    @SerializedName("downloaded") var downloaded: Boolean = false
    @SerializedName("picDownloaded") var picDownloaded: Boolean = false

    constructor(id: String, source: String, title: String, duration: Int,
                artworkURL: String?, bigArtworkURL: String?, streamURL: String?,
                artist: SoundsTrack.Artist?, playCount: Long = 0,
                anonymousListenerCount: Long = 0, connectedListenerCount: Long = 0,
                playlistCount: Long = 0, likeCount: Long = 0, shareCount: Long = 0)
            : super(id, source, title, duration, artworkURL, bigArtworkURL, streamURL, artist,
            playCount, anonymousListenerCount, connectedListenerCount, playlistCount, likeCount,
            shareCount)

    constructor(`in`: Parcel) : super(`in`) {
        localCoverUrl = `in`.readString()
        // ParcelBooleans is used both here and in writeToParcel, so the encoding of each flag
        // matches on both sides.
        downloaded = ParcelBooleans.readBoolean(`in`)
        picDownloaded = ParcelBooleans.readBoolean(`in`)
    }

    /**
     * Picks artwork by priority: a set localCoverUrl is parsed into a Uri, otherwise
     * bigArtworkUri, otherwise artwork, so the result is null only when all three are null.
     */
    override fun getBigOrDefaultArtwork(): Uri? =
        localCoverUrl?.let { Uri.parse(it) } ?: bigArtworkUri ?: artwork

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(localCoverUrl)
        ParcelBooleans.writeBoolean(dest, downloaded)
        ParcelBooleans.writeBoolean(dest, picDownloaded)
    }

    companion object {
        private val TAG = Log.tag(LocalTrack::class.java)

        @JvmField val CREATOR: Parcelable.Creator<LocalTrack> = object : Parcelable.Creator<LocalTrack> {
            override fun createFromParcel(`in`: Parcel): com.syvinix.soundsapp.data.sounds.keep.LocalTrack {
                return com.syvinix.soundsapp.data.sounds.keep.LocalTrack(`in`)
            }

            override fun newArray(size: Int): Array<com.syvinix.soundsapp.data.sounds.keep.LocalTrack?> {
                return arrayOfNulls(size)
            }
        }
    }
}
