package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.syvinix.soundsapp.domain.music.providers.spotify.SpotifyToken;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores Spotify auth state in the "soundsapp_spotify" preferences file.
 */
@Singleton
public class SpotifyPrefs extends BasePreferences {

    private final SoundsPrefs soundsPrefs;

    @Inject
    public SpotifyPrefs(final Context context, SoundsPrefs soundsPrefs) {
        super(context, "soundsapp_spotify");

        this.soundsPrefs = soundsPrefs;
    }

    /**
     * @return authorization code, given after login
     */
    @Nullable
    public String getAuthCode() {
        return getPrefs().getString("sp.auth_code", null);
    }

    /**
     * Stores the authorization code and clears the stored token and premium state.
     *
     * @param authCode authorization code, given after login
     * @return stored authorization code
     */
    @Nullable
    public String setAuthCode(@Nullable final String authCode) {
        // Setting a new code clears the access token, expiry, refresh token and premium state, so
        // a stored token never outlives its code.
        getPrefs()
                .edit()
                .putString("sp.auth_code", authCode)
                .putString("sp.access_token", null)
                .putLong("sp.expires_ms", 0L)
                .putString("sp.refresh_token", null)
                .putInt("sp.premium", 0)
                .apply();

        // Returns its argument unchanged, including null.
        return authCode == null ? null : authCode;
    }

    /**
     * @return current registered spotify token, null if none
     */
    @Nullable
    public SpotifyToken getToken() {
        final String token = getPrefs().getString("sp.access_token", null);
        if (token == null) {
            return null;
        }

        // A missing expiry reads as 0.
        final long expires = getPrefs().getLong("sp.expires_ms", 0);
        final String refreshToken = getPrefs().getString("sp.refresh_token", null);

        return SpotifyToken.create(token, expires, refreshToken, soundsPrefs.getSpotifyConnectKey());
    }

    /**
     * @param expires expires in seconds
     * @return stored token, null if the access or refresh token is null
     */
    @Nullable
    public SpotifyToken storeToken(@Nullable String accessToken, final int expires, @Nullable final String refreshToken) {
        // Seconds are converted to an absolute epoch time in ms; the long multiply avoids int
        // overflow. For example, expires 3600 gives now + 3,600,000.
        final long expiresMs = System.currentTimeMillis() + (expires * 1000L);

        getPrefs().edit()
                .putString("sp.access_token", accessToken)
                .putLong("sp.expires_ms", expiresMs)
                .putString("sp.refresh_token", refreshToken)
                .putInt("sp.premium", 0)
                .apply();

        // Values are written even when null; a token object is returned only when both tokens are
        // present.
        return accessToken != null && refreshToken != null ? SpotifyToken.create(accessToken, expiresMs, refreshToken, soundsPrefs.getSpotifyConnectKey()) : null;
    }

    /**
     * @return {@code true} once a premium account has been stored, {@code false} for a free one or if not yet stored.
     */
    public Boolean isPremium() {
        // 0 means unknown, 1 means premium and 2 means not premium.
        return getPrefs().getInt("sp.premium", 0) == 1;
    }

    /**
     * @param premium {@code true} if spotify premium user
     */
    public void setPremium(final boolean premium) {
        // Writes 2 rather than 0 for non-premium, so the value stays distinguishable from "not yet
        // stored".
        getPrefs().edit().putInt("sp.premium", premium ? 1 : 2).apply();
    }

}
