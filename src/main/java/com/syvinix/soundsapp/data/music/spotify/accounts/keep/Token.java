package com.syvinix.soundsapp.data.music.spotify.accounts.keep;

import com.google.gson.annotations.SerializedName;

/**
 * Internal model for the Spotify Accounts token answer; expiresIn is in seconds.
 */
public class Token {

    @SerializedName("access_token")
    public final String accessToken;
    @SerializedName("expires_in")
    public final long expiresIn;

    public Token(String accessToken, long expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
