package unnamed

/** Joins the Sounds ids of search hits into the comma-separated ids parameter of the tracks API. */
object TrackIdFormatter {

    /** Empty when no hit carries an id. */
    @JvmStatic
    fun formatTrackIds(tracks: List<ExternalTrack>): String = tracks.mapNotNull { it.id }.joinToString(",")
}
