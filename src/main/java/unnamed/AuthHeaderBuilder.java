/*
 * Every build() returns a new HashMap of two headers, made from the consumer key and the token
 * given to the constructor.
 */
package unnamed;

import android.net.Uri;

import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import java.util.HashMap;
import java.util.Map;

/**
 * The OAuth echo headers of a Digits session: where the server verifies the credentials
 * (X-Auth-Service-Provider) and the OAuth authorization it verifies them with
 * (X-Verify-Credentials-Authorization).
 */
public class AuthHeaderBuilder {
    private static final String VERIFY_URL = "https://api.digits.com/1.1/sdk/account.json";

    private final TwitterAuthConfig authConfig;
    private final TwitterAuthToken authToken;

    public AuthHeaderBuilder(TwitterAuthConfig authConfig, TwitterAuthToken authToken) {
        this.authConfig = authConfig;
        this.authToken = authToken;
    }

    public Map<String, String> build() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Auth-Service-Provider", VERIFY_URL);
        // The consumer key and token are percent-encoded with Uri.encode and quoted, then joined
        // with version 1.0 into one OAuth header value.
        headers.put("X-Verify-Credentials-Authorization", "OAuth oauth_consumer_key=\"" + Uri.encode(authConfig.getConsumerKey())
                + "\", oauth_token=\"" + Uri.encode(authToken.token) + "\", oauth_version=\"1.0\"");
        return headers;
    }
}
