/*
 * Models a radio as a playlist with an owner, built from a parcel, a copy of an existing playlist,
 * or a context plus an optional owner. The context constructor passes a RADIO-typed playlist info
 * carrying the localized radio label and marks the instance as owned. Artwork and display name are
 * derived on demand, with the owner's name used only when the playlist name is empty.
 */
package com.syvinix.soundsapp.data.radio

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistInfo
import com.syvinix.soundsapp.data.user.SoundsUser

/**
 * Radio holding the radio creator.
 */
class SoundsRadio : SoundsPlaylist {
    constructor(source: Parcel) : super(source)
    constructor(context: Context, owner: SoundsUser? = null) : super(
            SoundsPlaylistInfo(0, context.getString(R.string.radio), 0, SoundsPlaylistInfo.Type.RADIO)) {
        this.owner = owner
        isOwner = true
    }

    constructor(playlist: SoundsPlaylist) : super(playlist)

    /**
     * The current track's artwork comes first; otherwise the first stored artwork, where ifEmpty
     * turns an empty list into null so get(0) never runs on it.
     */
    fun findArtworkUrl() = currentTrack?.artworkURL ?: lastTrackArtworks?.ifEmpty { null }?.get(0)

    override fun getDisplayName(context: Context?): String {
        // The owner-based name is used only when the name is empty, a context is given and an
        // owner is set; otherwise the parent's naming applies.
        if (TextUtils.isEmpty(name) && context != null) {
            owner?.let { return context.getString(R.string.radio_creator_name, it.displayName) }
        }
        return super.getDisplayName(context)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable machinery looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SoundsRadio> = object : Parcelable.Creator<SoundsRadio> {
            override fun createFromParcel(source: Parcel): SoundsRadio {
                return SoundsRadio(source)
            }

            override fun newArray(size: Int): Array<SoundsRadio?> {
                return arrayOfNulls(size)
            }
        }
    }
}
