/*
 * Carries a maintenance flag, a URL, a status code and a method string between Android components
 * as a Parcelable, and the Parcel constructor and writeToParcel must handle the four fields in the
 * same order: boolean, string, int, string.
 */
package com.syvinix.soundsapp.data.maintenance

import android.os.Parcel
import android.os.Parcelable
import unnamed.ParcelBooleans

/**
 * Parcelable object representing maintenance status
 */
data class MaintenanceData(
        var isMaintenance: Boolean,
        var url: String?,
        var status: Int,
        val method: String? = ""
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<MaintenanceData> {
            override fun createFromParcel(source: Parcel) = MaintenanceData(source)
            override fun newArray(size: Int) = arrayOfNulls<MaintenanceData>(size)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would shift every later value.
     */
    constructor(source: Parcel) : this(
            ParcelBooleans.readBoolean(source),
            source.readString(),
            source.readInt(),
            source.readString())


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The boolean goes through ParcelBooleans, not Parcel, so the constructor must read it
        // back with the matching ParcelBooleans.readBoolean.
        ParcelBooleans.writeBoolean(dest, isMaintenance)
        writeString(url)
        writeInt(status)
        writeString(method)
    }

    override fun toString(): String {
        return "MaintenanceData: isMaintenance = $isMaintenance, " +
                "url = $url, status = $status, method = $method"
    }
}
