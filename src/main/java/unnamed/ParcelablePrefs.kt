package unnamed

import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

/** Stores a Parcelable as its marshalled bytes (Base64); null removes the key. */
internal fun SharedPreferences.Editor.putParcelable(key: String, value: Parcelable?): SharedPreferences.Editor {
    if (value == null) {
        return remove(key)
    }
    val parcel = Parcel.obtain()
    try {
        // The value's class name is written with it, so reading needs that class to be loadable.
        parcel.writeParcelable(value, 0)
        return putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
    } finally {
        // Recycled even when writing throws, so the pooled parcel goes back.
        parcel.recycle()
    }
}

/** The Parcelable stored under the key, null when none. */
internal fun <T : Parcelable> SharedPreferences.getParcelable(key: String, type: Class<T>): T? {
    val encoded = getString(key, null) ?: return null
    val bytes = Base64.decode(encoded, Base64.NO_WRAP)
    val parcel = Parcel.obtain()
    try {
        parcel.unmarshall(bytes, 0, bytes.size)
        // unmarshall leaves the position at the end; it must be rewound before reading.
        parcel.setDataPosition(0)
        return type.cast(parcel.readParcelable<T>(type.classLoader))
    } finally {
        parcel.recycle()
    }
}
