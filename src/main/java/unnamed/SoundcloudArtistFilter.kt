/*
 * Drops a track whose artist is on the SoundCloud banned list and passes every other track through
 * unchanged, as a share converter.
 */
package unnamed

import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SoundcloudArtistFilter @Inject constructor(
        private val artistManager: BannedArtistsStore) : SoundsTrackSetProvider.ShareConverter {

    override fun convert(soundsTrack: SoundsTrack): SoundsTrack? {
        val source = Source.SOUNDCLOUD
        val bannedArtists = artistManager.getBannedArtists(source)
        // Throws if the track has no artist, because the artist is force-unwrapped.
        val id = soundsTrack.artist!!.id
        return if (bannedArtists.contains(id)) null else soundsTrack
    }
}
