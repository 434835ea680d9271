package com.syvinix.soundsapp.data.sounds.keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * {@link SoundsFollowInfo} holds the source and creation time of a follow.
 */
class SoundsFollowInfo (
        @SerializedName ("source") var source: String = "",
        @SerializedName ("created_at") var createdAt: String = ""
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SoundsFollowInfo> = object : Parcelable.Creator<SoundsFollowInfo> {
            override fun createFromParcel(source: Parcel): SoundsFollowInfo = SoundsFollowInfo(source)
            override fun newArray(size: Int): Array<SoundsFollowInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a null string becomes empty so the
     * non-null properties hold.
     */
    constructor (parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    /**
     * Determines whether the follow comes from Facebook.
     * @return true if [SoundsFollowInfo] represents Facebook follow
     */
    fun fromFacebook(): Boolean = source.equals("facebook", ignoreCase = true)

    /**
     * {@inheritDoc}
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no special content flags apply.
        return 0
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the Parcel constructor: source first, then createdAt.
        dest.writeString(source)
        dest.writeString(createdAt)
    }
}
