package unnamed;

import com.syvinix.soundsapp.data.music.spotify.api.SpotifyToken;

/**
 * The Spotify token the player may stream with (a premium account's, or null), posted on the bus.
 */
public class SpotifyPlayerTokenEvent {

    /**
     * Null when the account is not premium or is signed out.
     */
    public final SpotifyToken token;

    public SpotifyPlayerTokenEvent(SpotifyToken token) {
        this.token = token;
    }
}
