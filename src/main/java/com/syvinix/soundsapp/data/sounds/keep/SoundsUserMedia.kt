/*
 * Describes one media item of a user, mapped from JSON by Gson and passed on as a Parcelable. The
 * MIME type goes through the parcel as its string, and fromString maps it back, so a type that
 * cannot be matched comes back as NONE. newPicture builds a JPEG item for a given URL.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class SoundsUserMedia : Parcelable {

    @SerializedName("mime_type")
    var mimeType: MimeType? = MimeType.NONE

    @SerializedName("url")
    var url: String = ""

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("created_at")
    var createdAt: String? = null

    val isImage: Boolean
        get() = mimeType != MimeType.NONE

    constructor()

    constructor(parcel: Parcel) {
        id = parcel.readInt()
        // Reads in the order writeToParcel writes: id, MIME string, createdAt, url.
        mimeType = SoundsUserMedia.MimeType.fromString(parcel.readString())
        createdAt = parcel.readString()
        url = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // A null mimeType is written as the empty string of NONE, which fromString reads back as
        // NONE.
        dest.writeString(mimeType?.mime ?: MimeType.NONE.mime)
        dest.writeString(createdAt)
        dest.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class MimeType(val mime: String) {

        NONE(""), @SerializedName("image/jpeg")
        IMAGE_JPG("image/jpeg"), @SerializedName("image/png")
        IMAGE_PNG("image/png");

        companion object {

            @JvmStatic
            fun fromString(s: String): MimeType {
                // Matches ignoring case: IMAGE/PNG gives IMAGE_PNG, while image/gif gives NONE.
                return values().find { it.mime.equals(s, true) } ?: NONE
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SoundsUserMedia> =
                object : Parcelable.Creator<SoundsUserMedia> {
                    override fun createFromParcel(source: Parcel): SoundsUserMedia {
                        return SoundsUserMedia(source)
                    }

                    override fun newArray(size: Int): Array<SoundsUserMedia?> {
                        return arrayOfNulls(size)
                    }
                }

        fun newPicture(url: String): SoundsUserMedia {
            val picture = SoundsUserMedia()
            picture.url = url
            // The type is set to JPEG whatever the URL ends with.
            picture.mimeType = MimeType.IMAGE_JPG
            return picture
        }
    }
}
