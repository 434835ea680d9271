package unnamed;

import android.content.Context;

import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.music.spotify.api.SpotifyToken;

/**
 * The Spotify sign-in state under the older Spotify fragment's names: kept by the app's
 * SpotifyPrefs (whose tokens carry the app's Spotify connect key as client id), handed out as the
 * older token type.
 */
public class SpotifyAuthStore {

    private final SpotifyPrefs prefs;

    public SpotifyAuthStore(Context context, String clientId) {
        // Backed by the general prefs reached through the SoundsApp singleton, so the app instance
        // must exist before this is built.
        prefs = new SpotifyPrefs(context, SoundsApp.getInstance().generalPrefs);
    }

    public String getAuthCode() {
        return prefs.getAuthCode();
    }

    public SpotifyToken getToken() {
        return older(prefs.getToken());
    }

    /** Whether the account is premium, null while unknown. */
    public Boolean getPremium() {
        // 0 means never stored and gives null; 1 is premium, any other stored value is not.
        int premium = prefs.getPrefs().getInt("sp.premium", 0);
        return premium == 0 ? null : premium == 1;
    }

    public String saveAuthCode(String authCode) {
        return prefs.setAuthCode(authCode);
    }

    public SpotifyToken saveToken(String accessToken, int expiresIn, String refreshToken) {
        return older(prefs.storeToken(accessToken, expiresIn, refreshToken));
    }

    public void savePremium(boolean premium) {
        prefs.setPremium(premium);
    }

    private static SpotifyToken older(com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken token) {
        // A null token stays null; otherwise its four fields are copied one by one into the older
        // type.
        return token == null ? null
                : SpotifyToken.create(token.accessToken, token.expireMs, token.refreshToken, token.applicationId);
    }
}
