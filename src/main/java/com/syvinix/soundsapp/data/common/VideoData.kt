/*
 * Holds a video URL and an optional picture, written to a Parcel as two strings in url-then-pic
 * order. It counts as valid when its URL is non-empty.
 */
package com.syvinix.soundsapp.data.common

import android.os.Parcel
import android.os.Parcelable

import com.syvinix.soundsapp.domain.common.IValidity

import kotlin.jvm.JvmField

open class VideoData(
        var url: String,
        var pic: String?
) : Parcelable, IValidity {
    /**
     * Reads url then pic, mirroring the order used in writeToParcel.
     */
    constructor(
            source: Parcel
    ) : this(
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(pic)
    }

    override fun describeContents(): Int = 0

    /**
     * Only url is checked, so a non-empty URL with a null pic is still valid, while an empty URL
     * fails.
     */
    override val isValid: Boolean
        get() {
        return url.isNotEmpty()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoData> = object : Parcelable.Creator<VideoData> {
            override fun createFromParcel(source: Parcel): VideoData = VideoData(source)

            override fun newArray(size: Int): Array<VideoData?> = arrayOfNulls(size)
        }
    }
}
