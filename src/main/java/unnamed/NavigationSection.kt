package unnamed

/**
 * Navigation section
 */
enum class NavigationSection(val id: String) {

    /**
     * Lookup uses these lowercase ids, not the constant names, so an id must stay unique.
     */
    TOP_CHARTS("top_charts"),
    FRIENDS_LIKES("friends_likes"),
    FRIENDS_PLAYLISTS("friends_playlists"),
    DAILY("daily"),
    MY_LIKES("my_likes"),
    MY_PLAYLISTS("my_playlists"),
    MY_PHONE_LIBRARY("my_phone_library"),
    RADIOS("radios"),
    REFERRAL("referral");

    companion object {

        /**
         * Find the navigation section for this id or null if invalid
         */
        fun fromId(id: String?): NavigationSection? {
            // The match is exact and case-sensitive, and a null id matches nothing.
            return NavigationSection.values().firstOrNull { it.id == id }
        }

    }

}
