package unnamed;

import com.syvinix.soundsapp.data.music.spotify.api.SpotifyToken;

/**
 * The current Spotify token (null when signed out), posted on the bus.
 */
public class SpotifyTokenEvent {

    /**
     * May be null; a null token is the signed-out state, not an error.
     */
    public final SpotifyToken token;

    public SpotifyTokenEvent(SpotifyToken token) {
        this.token = token;
    }
}
