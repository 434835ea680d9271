/*
 * Holds a client id and secret with the latest access token, and turns the token into a Bearer
 * header until it expires.
 */
package unnamed;

import android.support.annotation.Nullable;

import com.syvinix.soundsapp.data.music.spotify.accounts.keep.Token;

public class SpotifyTokenCache {
    public final String clientId;
    public final String clientSecret;
    private String token;
    /**
     * -1 means no expiry is recorded; the token, if any, is then returned without a time check.
     */
    private long expiresAt = -1;

    public SpotifyTokenCache(String clientId, String clientSecret){
        this.clientId = clientId;
        this.clientSecret = clientSecret;

    }

    @Nullable
    public String getAuthHeader() {
        if(expiresAt!=-1)
        {
            if (System.currentTimeMillis() > expiresAt) {
                expiresAt = -1;
                token = null;
                return null;
            }
        }

        return token != null ? "Bearer " + token : null;
    }

    public void updateToken(Token freshToken) {
        token = freshToken.accessToken;
        // expiresIn is in seconds: 3600 gives the current time plus 3,600,000 ms.
        expiresAt = freshToken.expiresIn * 1000 + System.currentTimeMillis();

    }
}
