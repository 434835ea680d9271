package unnamed;

/**
 * Asks, on the bus, to swap a Spotify authorization code for a token and the premium flag.
 */
public class SpotifyConnectRequest {

    /**
     * The code from Spotify's sign-in, sent to the backend to swap.
     */
    public final String authCode;

    public SpotifyConnectRequest(String authCode) {
        this.authCode = authCode;
    }
}
