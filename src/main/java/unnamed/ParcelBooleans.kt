/*
 * Parcel booleans as one byte, 1 or 0; any non-zero byte reads true.
 */
package unnamed

import android.os.Parcel

fun Parcel.writeBoolean(value: Boolean) {
    this.writeByte(if (value) 1.toByte() else 0.toByte())
}

fun Parcel.readBoolean(): Boolean =
        this.readByte().toInt() != 0
