package unnamed

/** The same conversions as BooleanBytes.kt, called as plain functions. */
fun booleanToByte(value: Boolean): Byte = value.booleanToByte()

/**
 * Any non-zero byte is true, the same as Byte.byteToBoolean.
 */
fun byteToBoolean(value: Byte): Boolean = value.byteToBoolean()
