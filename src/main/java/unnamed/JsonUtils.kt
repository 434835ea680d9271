/*
 * Converts org.json objects and arrays into plain Kotlin maps and lists, recursing into nested
 * values. A null receiver yields an empty collection.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun JSONObject?.toMap(): Map<String, Any?> {
    if (this == null) {
        return HashMap<String, Any?>()
    }

    val map = HashMap<String, Any?>()

    keys().forEach {
        // Other values, JSONObject.NULL included, are stored unchanged.
        var value = this[it.toString()]
        if (value is JSONArray) {
            value = value.toList()
        } else if (value is JSONObject) {
            value = value.toMap()
        }

        map.put(it.toString(), value)
    }

    return map
}

@Throws(JSONException::class)
fun JSONArray?.toList(): List<Any?> {
    if (this == null) {
        return ArrayList<Any>()
    }

    val list = ArrayList<Any?>()

    // A length of 0 makes the range empty, so an empty list is returned.
    for (i in 0..length() - 1) {
        var value = this[i]
        if (value is JSONArray) {
            value = value.toList()
        } else if (value is JSONObject) {
            value = value.toMap()
        }
        list.add(value)
    }
    return list
}
