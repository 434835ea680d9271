package unnamed

/**
 * The ids of found tracks as one request parameter: comma separated, tracks without id left out;
 * empty when none has an id.
 */
object TrackIdsFormatter {

    /**
     * Tracks with ids "5", none and "7" give "5,7"; no ids give "".
     */
    @JvmStatic
    fun format(tracks: List<ExternalTrack>): String = tracks.mapNotNull { it.id }.joinToString(",")
}
