/*
 * Serves as a base for Gson-mapped entities that carry a JSON id and type. It parcels those two
 * strings so subclasses can write their own fields after them.
 */
package com.syvinix.soundsapp.data.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

open class MetaEntity : Parcelable {
    @SerializedName("id")
    lateinit var metaId: String
    @SerializedName("type")
    lateinit var metaType: String

    constructor()

    constructor(source: Parcel) {
        metaId = source.readString()
        metaType = source.readString()
    }

    /**
     * Subclasses call this first, so id and type always lead the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(metaId)
        dest.writeString(metaType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaEntity> = object : Parcelable.Creator<MetaEntity> {
            override fun createFromParcel(source: Parcel): MetaEntity = MetaEntity(source)
            override fun newArray(size: Int): Array<MetaEntity?> = arrayOfNulls(size)
        }
    }
}
