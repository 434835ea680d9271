package unnamed

import android.os.Parcel
import unnamed.readBoolean as readBooleanByte
import unnamed.writeBoolean as writeBooleanByte

/**
 * The one-byte parcel booleans of ParcelBooleans.kt for callers that name them through
 * ParcelBooleans (the framework's own Parcel.readBoolean stores an int instead).
 */
object ParcelBooleans {

    /**
     * Reads and writes must use this pair together; mixing it with Parcel's own boolean methods
     * misaligns the data.
     */
    @JvmStatic
    fun readBoolean(parcel: Parcel): Boolean = parcel.readBooleanByte()

    @JvmStatic
    fun writeBoolean(parcel: Parcel, value: Boolean) = parcel.writeBooleanByte(value)
}
