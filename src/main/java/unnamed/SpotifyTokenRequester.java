/*
 * Requests an app access token from the Spotify accounts API with the client credentials grant.
 */
package unnamed;

import android.util.Base64;

import com.syvinix.soundsapp.common.Log;
import com.syvinix.soundsapp.data.music.spotify.accounts.SpotifyAccounts;
import com.syvinix.soundsapp.data.music.spotify.accounts.keep.Token;

import javax.inject.Inject;

import rx.Observable;

public class SpotifyTokenRequester {
    private static final String tag = Log.makeTag(SpotifyTokenRequester.class);


    private SpotifyAccounts accounts;

    @Inject
    public SpotifyTokenRequester(SpotifyAccounts accounts){
        this.accounts = accounts;
    }

    public Observable<Token> requestToken(String clientId, String clientSecret){
        Log.debug(tag,"New token request");
        // HTTP Basic credentials: the id and secret joined by a colon and Base64-encoded with
        // NO_WRAP, so no line break ends up in the header.
        String auth = "Basic "+ Base64.encodeToString((clientId+":"+clientSecret).getBytes(), Base64.NO_WRAP);
        return accounts.token(auth,"client_credentials");
    }

}
