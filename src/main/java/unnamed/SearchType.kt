package unnamed

/**
 * How a search was started: typed in the search bar, or picked from the recent searches.
 */
enum class SearchType {
    DEFAULT,
    RECENT_SEARCH
}
