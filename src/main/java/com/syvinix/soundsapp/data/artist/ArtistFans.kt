/*
 * Bundles an artist with a list of fan users so the pair can travel through an Android Parcel. The
 * Parcel constructor must read exactly what writeToParcel writes, in the same order: first the
 * artist as a nested parcelable, then the fans as a list.
 */
package com.syvinix.soundsapp.data.artist

import android.os.Parcel
import android.os.Parcelable

import com.syvinix.soundsapp.data.user.SoundsUser

import kotlin.jvm.JvmField

class ArtistFans(val artist: SoundsArtist, val fans: List<SoundsUser>) : Parcelable {
    /**
     * readList fills a fresh ArrayList, and SoundsUser's class loader is what lets it rebuild each
     * fan.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<SoundsArtist>(SoundsArtist::class.java.classLoader),
            ArrayList<SoundsUser>().apply { source.readList(this, SoundsUser::class.java.classLoader) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(artist, flags)
        writeList(fans)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ArtistFans> = object : Parcelable.Creator<ArtistFans> {
            override fun createFromParcel(source: Parcel): ArtistFans = ArtistFans(source)
            override fun newArray(size: Int): Array<ArtistFans?> = arrayOfNulls(size)
        }
    }
}
