package com.spotify.sdk.android.player;

import android.content.Context;

/**
 * Settings the player is created and initialized with: the user's OAuth access token and the
 * application's client id.
 */
public class Config {

    public final Context context;
    public final String oauthToken;
    public final String clientId;

    public Config(Context context, String oauthToken, String clientId) {
        this.context = context;
        this.oauthToken = oauthToken;
        this.clientId = clientId;
    }
}
