/*
 * Holds one status entry as Gson reads it from JSON, and passes it between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the same fields in the same
 * order. Callers can check isValid before using the status. toSoundsActivity turns it into a
 * SoundsActivity of type MOOD.
 */
package com.syvinix.soundsapp.data.sounds.keep

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import unnamed.ParcelBooleans
import unnamed.orDefault

class SoundsStatus : Parcelable {

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("text")
    var text: String? = null

    @SerializedName("emoji")
    var emoji: String? = null

    @SerializedName("created_at")
    lateinit var date: String

    @SerializedName("track")
    lateinit var track: SoundsTrack

    @SerializedName("is_liked")
    var isLiked = false

    @SerializedName("like_count")
    var likeCount: Int = 0

    /**
     * Calls orDefault on emoji, passing text as the argument, or an empty string when text is
     * null.
     */
    val caption: String
        get() = emoji.orDefault(text ?: "")

    /**
     * Needs a non-blank emoji and a valid track. Because track is lateinit, reading this before
     * track is set throws.
     */
    val isValid: Boolean
        get() = !emoji.isNullOrBlank() && track.isValid

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, text, emoji, date,
     * track, liked flag, like count.
     */
    constructor(parcel: Parcel) {
        id = parcel.readInt()
        text = parcel.readString()
        emoji = parcel.readString()
        date = parcel.readString()
        track = parcel.readParcelable(SoundsTrack::class.java.classLoader)
        isLiked = ParcelBooleans.readBoolean(parcel)
        likeCount = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(text)
        dest.writeString(emoji)
        dest.writeString(date)
        dest.writeParcelable(track, 0)
        ParcelBooleans.writeBoolean(dest, isLiked)
        dest.writeInt(likeCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toSoundsActivity(): SoundsActivity {
        // Passes emoji rather than caption, so text is not carried into the activity.
        return SoundsActivity(track, date, SoundsActivity.Type.MOOD, emoji, isLiked, likeCount)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SoundsStatus> = object : Parcelable.Creator<SoundsStatus> {
            override fun createFromParcel(source: Parcel): SoundsStatus {
                return SoundsStatus(source)
            }

            override fun newArray(size: Int): Array<SoundsStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
