package unnamed;

import com.syvinix.soundsapp.data.sounds.keep.SoundsSpotifySwap;

/**
 * The answer to a SpotifyConnectRequest: the backend's swap, or the error.
 */
public class SpotifyConnectResult {

    public final SoundsSpotifySwap response;
    /**
     * Callers check this first; the constructor does not stop both fields being set.
     */
    public final Throwable error;

    public SpotifyConnectResult(SoundsSpotifySwap response, Throwable error) {
        this.response = response;
        this.error = error;
    }
}
