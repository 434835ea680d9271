package unnamed

/**
 * A tab of an artist's profile, under the id the remote config lists it by.
 */
enum class ArtistTab(val id: String) {
    TOP_FANS("top_fans"),
    TOP_TRACKS("top_tracks");

    companion object {
        /** The tab of that id, or null for an id this version does not know. */
        @JvmStatic
        fun fromId(id: String): ArtistTab? = values().firstOrNull { it.id == id }
    }
}
