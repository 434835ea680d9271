package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsSpotifyToken;

/**
 * The answer to a SpotifyRefreshRequest: the backend's new token (with the refresh token it was
 * asked with), or the error.
 */
public class SpotifyRefreshResult {

    public final SoundsSpotifyToken response;
    /**
     * Set even when response is null, so a failed result can still be matched with its request.
     */
    public final String refreshToken;
    public final Throwable error;

    public SpotifyRefreshResult(SoundsSpotifyToken response, String refreshToken, Throwable error) {
        this.response = response;
        this.refreshToken = refreshToken;
        this.error = error;
    }
}
