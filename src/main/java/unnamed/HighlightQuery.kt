/*
 * Wraps a HighlightResult under key query; a string constructor builds both.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class HighlightQuery(
    @SerializedName("query") val result: HighlightResult
) {
    constructor(resultValue: String) : this(HighlightResult(resultValue))
}
