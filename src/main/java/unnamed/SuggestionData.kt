/*
 * Search suggestion from Gson; Gson skips the transient searchType, so it keeps its default.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class SuggestionData(
    @SerializedName("query") val query: String? = null,
    @SerializedName("_highlightResult") val highlightQuery: HighlightQuery? = null,
    var isLastSuggestion: Boolean = false,
    @Transient var searchType: SearchType = SearchType.DEFAULT
)
