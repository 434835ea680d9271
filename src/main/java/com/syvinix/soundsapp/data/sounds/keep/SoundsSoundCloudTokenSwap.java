/*
 * Immutable token-swap result. The access_token field keeps its JSON name, and soundcloud_profile
 * maps to a nested SoundsSoundCloudTokenSwap$SoundcloudProfile.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

public class SoundsSoundCloudTokenSwap {

    @SerializedName("access_token")
    public final String access_token;
    @SerializedName("soundcloud_profile")
    public final SoundsSoundCloudTokenSwap$SoundcloudProfile soundcloudProfile;

    public SoundsSoundCloudTokenSwap(String access_token, SoundsSoundCloudTokenSwap$SoundcloudProfile soundcloudProfile) {
        this.access_token = access_token;
        this.soundcloudProfile = soundcloudProfile;
    }

}
