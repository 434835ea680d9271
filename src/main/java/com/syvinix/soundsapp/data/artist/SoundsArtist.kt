/*
 * Models an artist with a name, an optional image URI and an optional URI list, on top of
 * MetaEntity's id and type. Gson maps it to JSON and it is passed around as a Parcelable. In the
 * Parcel, the parent's id and type come first, then name, imageUri and uris, and the Parcel
 * constructor mirrors that order.
 */
package com.syvinix.soundsapp.data.artist

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.common.MetaEntity

import kotlin.jvm.JvmField

class SoundsArtist : MetaEntity {
    @SerializedName("name")
    val name: String
    @SerializedName("imageURI")
    val imageUri: String?
    @SerializedName("uris")
    private val uris: List<String>?

    constructor(
            name: String,
            imageURI: String?,
            uris: List<String>?
    ) : super() {
        this.name = name
        this.imageUri = imageURI
        this.uris = uris
    }

    constructor(
            source: Parcel
    ) : super(source) {
        // super(source) has already consumed id and type, so reading resumes here at name.
        name = source.readString()
        imageUri = source.readString()
        // createStringArrayList pairs with writeStringList below, and a null list written there
        // comes back as null.
        uris = source.createStringArrayList()
    }

    /**
     * Reads the inherited lateinit metaId, so this throws if the id was never assigned.
     */
    fun getId(): String {
        return super.metaId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(imageUri)
        dest.writeStringList(uris)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoundsArtist> = object : Parcelable.Creator<SoundsArtist> {
            override fun createFromParcel(source: Parcel): SoundsArtist = SoundsArtist(source)

            override fun newArray(size: Int): Array<SoundsArtist?> = arrayOfNulls(size)
        }

        /**
         * Sets both lateinit fields to empty strings, so getId and writeToParcel work on this
         * placeholder without an uninitialized-property error.
         */
        fun createEmpty(): SoundsArtist {
            val artist = SoundsArtist("", null, null)
            artist.metaId = ""
            artist.metaType = ""
            return artist
        }
    }
}
