/*
 * Holds the token that Gson reads from the layer_token JSON key; two instances are equal exactly
 * when their tokens are equal.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import unnamed.EqualityUtils;

public class SoundsMessengerAuthenticate {
    @SerializedName(value = "layer_token")
    public final String layerToken;

    public SoundsMessengerAuthenticate(String layerToken) {
        this.layerToken = layerToken;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SoundsMessengerAuthenticate &&
                EqualityUtils.equal(layerToken, ((SoundsMessengerAuthenticate)obj).layerToken);
    }
}
