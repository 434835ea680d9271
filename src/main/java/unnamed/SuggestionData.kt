package unnamed

import com.google.gson.annotations.SerializedName

data class SuggestionData(
    @SerializedName("query") val query: String?,
    @SerializedName("_highlightResult") val highlightQuery: HighlightQuery?,
    var isLastSuggestion: Boolean = false,
    @Transient var searchType: SearchType = SearchType.DEFAULT
)
