package unnamed

/** Booleans as the bytes a Parcel stores: 1 for true, 0 for false. */
fun Boolean.booleanToByte(): Byte = if (this) 1 else 0

/**
 * Any non-zero byte reads as true, not only 1.
 */
fun Byte.byteToBoolean(): Boolean = this != 0.toByte()
