package unnamed;

/**
 * Asks, on the bus, for a new Spotify access token from the refresh token.
 */
public class SpotifyRefreshRequest {

    /**
     * Sent as is; the result echoes it back in SpotifyRefreshResult.refreshToken.
     */
    public final String refreshToken;

    public SpotifyRefreshRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
