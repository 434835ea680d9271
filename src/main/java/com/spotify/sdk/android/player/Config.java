package com.spotify.sdk.android.player;

import android.content.Context;

/** What a Spotify player is created with: the context, the user's access token and the client id. */
public class Config {

    public final Context context;
    public final String oauthToken;
    public final String clientId;

    /**
     * Stores the values as given; none of them is checked for null here.
     */
    public Config(Context context, String oauthToken, String clientId) {
        this.context = context;
        this.oauthToken = oauthToken;
        this.clientId = clientId;
    }
}
