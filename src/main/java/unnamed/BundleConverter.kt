package unnamed

import android.os.Bundle
import org.json.JSONObject

/** Conversions of event properties and picture addresses. */
object BundleConverter {

    /** The properties as a bundle of strings, numbers and booleans; nested values as their JSON text. */
    @JvmStatic
    fun toBundle(props: JSONObject?): Bundle {
        val bundle = Bundle()
        props ?: return bundle
        val keys = props.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Int and Long both go in as long and other numbers as double. Arrays and nested
            // objects go in as their JSON text.
            when (val value = props.opt(key)) {
                // JSON null and missing values are left out of the bundle rather than stored as
                // null.
                null, JSONObject.NULL -> Unit
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Number -> bundle.putDouble(key, value.toDouble())
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    /** An address without scheme and query, so the same picture compares equal however served. */
    @JvmStatic
    fun normalizeUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return url.substringAfter("://").substringBefore('?').trimEnd('/')
    }
}
