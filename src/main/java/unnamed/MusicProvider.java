package unnamed;

import android.net.Uri;

import com.syvinix.soundsapp.data.music.model.Track;

import javax.inject.Inject;

/**
 * Where the player cards find a track's pictures: its artwork, else none.
 */
public class MusicProvider {

    @Inject
    public MusicProvider() {
    }

    /**
     * Passes the track's artwork through unchanged; a null track throws NullPointerException.
     */
    public Uri getArtworkUri(Track track) {
        return track.getArtwork();
    }
}
