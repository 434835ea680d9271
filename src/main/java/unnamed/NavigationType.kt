package unnamed

/**
 * Navigation type
 */
enum class NavigationType(val id: String) {

    PROFILE("profile"),
    MUSIC_LIBRARY("music_library"),
    RECENT("recent");

    companion object {

        /**
         * Find and return Type from id, or null if the id fails lookup
         */
        fun fromId(id: String?): NavigationType? {
            // The match is exact and case-sensitive. A null or unknown id returns null.
            return NavigationType.values().firstOrNull { it.id == id }
        }

    }

}
