/*
 * Parcelable Gson model for a group chat's title, member list and metadata, where the metadata
 * wraps an optional image made of icon and colour strings. Each of the three classes writes its
 * fields to a Parcel in a fixed order and has a matching Parcel constructor and CREATOR. The
 * nested objects travel through writeParcelable and readParcelable. Metadata can also be built
 * from GroupChatIconData, which turns its int colour into a string through ColorFormatter.
 */
package com.syvinix.soundsapp.data.groupchat

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import unnamed.ColorFormatter

data class GroupChatMetadata(
    @SerializedName("title")
    val title: String,
    @SerializedName("users")
    val users: List<String>,
    @SerializedName("metadata")
    val metadata: Metadata
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeStringList(users)
        // writeParcelable records the nested object's class name, so reading it back needs a class
        // loader that can find Metadata.
        writeParcelable(metadata, 0)
    }

    override fun describeContents() = 0

    /**
     * Both fields are nullable because Metadata built from a null GroupChatIconData passes a null
     * icon.
     */
    data class MetadataImage(
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("color")
        val color: String?
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(icon)
            writeString(color)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MetadataImage> = object : Parcelable.Creator<MetadataImage> {
                override fun createFromParcel(source: Parcel): MetadataImage = MetadataImage(source)
                override fun newArray(size: Int): Array<MetadataImage?> = arrayOfNulls(size)
            }
        }

        constructor(source: Parcel) : this(
            source.readString(),
            source.readString()
        )
    }

    data class Metadata(
        @SerializedName("image")
        val image: MetadataImage?
    ) : Parcelable {
        /**
         * Always creates an image, even when iconData is null. In that case the icon is null, and
         * the colour is whatever ColorFormatter.toHexColor returns for null.
         */
        constructor(iconData: GroupChatIconData?) : this(
            image = MetadataImage(
                icon = iconData?.emoji,
                color = ColorFormatter.toHexColor(iconData?.color)
            )
        )

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeParcelable(image, 0)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Metadata> = object : Parcelable.Creator<Metadata> {
                override fun createFromParcel(source: Parcel): Metadata = Metadata(source)
                override fun newArray(size: Int): Array<Metadata?> = arrayOfNulls(size)
            }
        }

        constructor(source: Parcel) : this(
            source.readParcelable<MetadataImage>(MetadataImage::class.java.classLoader)
        )
    }

    /**
     * Reads title, list, then metadata, matching writeToParcel. createStringArrayList pairs with
     * writeStringList.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.createStringArrayList(),
        source.readParcelable<Metadata>(Metadata::class.java.classLoader)
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupChatMetadata> = object : Parcelable.Creator<GroupChatMetadata> {
            override fun createFromParcel(source: Parcel): GroupChatMetadata = GroupChatMetadata(source)
            override fun newArray(size: Int): Array<GroupChatMetadata?> = arrayOfNulls(size)
        }
    }
}
