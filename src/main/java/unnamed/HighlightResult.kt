/*
 * Carries the single highlighted text value from a search response.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class HighlightResult(
    @SerializedName("value") val value: String
)
