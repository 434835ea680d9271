/*
 * Picks one track from a search result list by loose, case-insensitive artist-name matching, and
 * works as an Rx mapping function.
 */
package unnamed

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import rx.functions.Func1

class ArtistTrackMatcher(private val artist: String) : Func1<MutableList<SoundsTrack>, SoundsTrack?> {

    override fun call(t: MutableList<SoundsTrack>): SoundsTrack? = findMatchingTrack(t)

    fun findMatchingTrack(tracks: MutableList<SoundsTrack>): SoundsTrack? {
        // Tracks are checked in list order and the first match wins. Containment is tested both
        // ways, so "Daft Punk" matches "daft punk live". Tracks with a null artist name are
        // skipped.
        for (track in tracks) {
            track.artistName?.let {
                val loweredArtistName = it.toLowerCase()
                val loweredSearchArtist = artist.toLowerCase()
                // The search artist is lowercased here too, so the match ignores case.
                if (loweredArtistName.contains(loweredSearchArtist) || loweredSearchArtist.contains(loweredArtistName)) {
                    return track
                }
            }
        }
        // With no match it falls back to the first track, and an empty list gives null.
        if (tracks.size > 0) {
            return tracks[0]
        }
        return null
    }
}
