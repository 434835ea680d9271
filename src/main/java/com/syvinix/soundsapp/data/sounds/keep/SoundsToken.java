/*
 * Immutable pair of an access token and its expires_in value, filled from the access_token and
 * expires_in JSON keys.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

/**
 * Token Model Data Class
 */
public class SoundsToken {
    @SerializedName("access_token")
    public final String accessToken;
    @SerializedName("expires_in")
    public final long expiresIn;

    public SoundsToken(String accessToken, long expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
