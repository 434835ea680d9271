/*
 * Gson-serializable body wrapping a single string under the "text" key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

internal data class CrawlBody(@SerializedName("text") private val text: String)
