package unnamed

import com.google.gson.Gson
import org.json.JSONObject

/**
 * One shared Gson serves every call.
 */
private val hitsGson = Gson()

/** The hits of all results of a multiple-queries answer, in order, read as the given type. */
internal fun <T> algoliaHits(json: JSONObject, type: Class<T>): List<T> {
    val items = ArrayList<T>()
    // No "results" array gives an empty list. A result without "hits", or a hit that reads as
    // null, is skipped.
    val results = json.optJSONArray("results") ?: return items
    for (i in 0 until results.length()) {
        val hits = results.optJSONObject(i)?.optJSONArray("hits") ?: continue
        for (j in 0 until hits.length()) {
            hits.optJSONObject(j)?.let { hit -> hitsGson.fromJson(hit.toString(), type)?.let { items.add(it) } }
        }
    }
    return items
}
