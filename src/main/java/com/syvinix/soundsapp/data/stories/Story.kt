/*
 * Story holds one user's story as read from JSON by Gson, using the serialized names on each
 * field, and passes the media and thumbnail URLs up to VideoData as its url and pic. It also
 * travels between Android components as a Parcelable. The Parcel constructor must read fields in
 * exactly the order that writeToParcel writes them, so a field added to one must be added at the
 * same position in the other.
 */
package com.syvinix.soundsapp.data.stories

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.common.VideoData
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.user.SoundsUser
import unnamed.ParcelBooleans
import java.util.Date

/**
 * Data representing a users story
 */
data class Story(
        @SerializedName("id")
        val id: Int?,
        /** Number of video views. */
        @SerializedName("view_count")
        val viewCount: Int,
        @SerializedName("created_at")
        var createdAt: Date? = null,
        @SerializedName("media")
        val media: SoundsUserMedia?,
        @SerializedName("thumbnail")
        val thumbnail: SoundsUserMedia?,
        @SerializedName("user")
        val user: SoundsUser,
        @SerializedName("track")
        val track: SoundsTrack?,
        /** Indicator whether the story was seen by the current user. */
        @SerializedName("is_viewed")
        val isViewed: Boolean
) : VideoData(media?.url?: "", thumbnail?.url), Parcelable {

    /**
     * Reads the fields back in the same order writeToParcel wrote them. The id comes back as 0,
     * not null, when it was written from a null id.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readSerializable() as Date?,
            source.readParcelable<SoundsUserMedia>(SoundsUserMedia::class.java.classLoader),
            source.readParcelable<SoundsUserMedia>(SoundsUserMedia::class.java.classLoader),
            source.readParcelable<SoundsUser>(SoundsUser::class.java.classLoader),
            source.readParcelable<SoundsTrack>(SoundsTrack::class.java.classLoader),
            ParcelBooleans.readBoolean(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null id is written as 0, so a Story without an id reads back from the Parcel with id
        // 0.
        writeInt(id?: 0)
        writeInt(viewCount)
        writeSerializable(createdAt)
        writeParcelable(media, 0)
        writeParcelable(thumbnail, 0)
        writeParcelable(user, 0)
        writeParcelable(track, 0)
        // isViewed goes through ParcelBooleans in both directions so that writing and reading stay
        // symmetric.
        ParcelBooleans.writeBoolean(dest, isViewed)
    }

    /**
     * Sets url and pic again from the current media and thumbnail, using an empty string when
     * either is missing. The constructor differs here, because it passes a null thumbnail URL to
     * VideoData unchanged.
     */
    fun updateUrl() {
        url = media?.url ?: ""
        pic = thumbnail?.url ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Story> = object : Parcelable.Creator<Story> {
            override fun createFromParcel(source: Parcel): Story = Story(source)
            override fun newArray(size: Int): Array<Story?> = arrayOfNulls(size)
        }
    }
}
