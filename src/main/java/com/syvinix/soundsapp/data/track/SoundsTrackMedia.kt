/*
 * A track media record that Gson fills from the JSON keys named on its fields and that can travel
 * through an Android Parcel. The outer class adds names, duration, isrc, artists and a list of
 * nested File entries to what MetaEntity holds. Each File carries a url and a preview flag and is
 * parcelled on its own through its own CREATOR. The Parcel constructors read values back in
 * exactly the order writeToParcel writes them, so both sides must change together.
 */
package com.syvinix.soundsapp.data.track

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.common.MetaEntity

import kotlin.jvm.JvmField

/**
 * Sounds service track media entity implementation.
 *
 */

class SoundsTrackMedia : MetaEntity, Parcelable {

    @SerializedName("name")
    lateinit var name: String

    @SerializedName("nameNF")
    lateinit var nameNF: String

    @SerializedName("duration")
    private var duration: Int = 0

    @SerializedName("isrc")
    private var isrc: String? = null

    @SerializedName("artists")
    var artists: List<String>? = null

    @SerializedName("files")
    private var files: List<File>? = null

    constructor() : super()

    /**
     * The MetaEntity part is read first, then name, nameNF, duration, isrc, artists and files, the
     * same order writeToParcel uses; moving one read shifts every later value onto the wrong
     * field.
     */
    constructor(source: Parcel) : super(source) {
        name = source.readString()
        nameNF = source.readString()
        duration = source.readInt()
        isrc = source.readString()
        @Suppress("UNCHECKED_CAST")
        artists = ArrayList()
        source.readList(artists, String::class.java.classLoader)
        @Suppress("UNCHECKED_CAST")
        files = ArrayList()
        // The class loader is File's, so entries that were written as File objects can be rebuilt
        // through File.CREATOR.
        source.readList(files, File::class.java.classLoader)
    }

    /**
     * The superclass data goes first because the Parcel constructor calls super(source) before
     * reading this class's fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(nameNF)
        dest.writeInt(duration)
        dest.writeString(isrc)
        dest.writeList(artists)
        dest.writeList(files)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Sounds service file entity implementation.
     *
     */

    class File : Parcelable {
        @SerializedName("url")
        lateinit var url: String

        @SerializedName("preview")
        private var preview: Boolean = true

        /**
         * The url is read before the flag, matching writeToParcel.
         */
        constructor(source: Parcel) {
            url = source.readString()
            // preview travels as an int: writeToParcel writes 1 or 0, and any nonzero value reads
            // back as true.
            preview = (source.readInt() != 0)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeInt(if (preview) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<File> {
                override fun createFromParcel(parcel: Parcel): File {
                    return File(parcel)
                }

                override fun newArray(size: Int): Array<File?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * Android uses this creator to rebuild SoundsTrackMedia objects from a Parcel and to size
         * typed arrays.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoundsTrackMedia> {
            override fun createFromParcel(parcel: Parcel): SoundsTrackMedia {
                return SoundsTrackMedia(parcel)
            }

            override fun newArray(size: Int): Array<SoundsTrackMedia?> {
                return arrayOfNulls(size)
            }
        }
    }

}
