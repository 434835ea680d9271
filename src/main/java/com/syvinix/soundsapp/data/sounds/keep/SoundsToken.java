package com.syvinix.soundsapp.data.sounds.keep;

import unnamed.bss;

/**
 * Token Model Data Class
 */
public class SoundsToken {
    /**
     * expiresIn is kept as received with no conversion.
     */
    @bss(a = "access_token")
    public final String accessToken;
    @bss(a = "expires_in")
    public final long expiresIn;

    public SoundsToken(String accessToken, long expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
