package com.syvinix.soundsapp.data.sounds.keep;

import unnamed.aml;

/**
 * Token swap response: an access token plus the linked SoundCloud profile.
 */
public class SoundsSoundCloudTokenSwap {

    @aml(a = "access_token")
    public final String access_token;
    @aml(a = "soundcloud_profile")
    public final SoundsSoundCloudTokenSwap$SoundcloudProfile soundcloudProfile;

    public SoundsSoundCloudTokenSwap(String access_token, SoundsSoundCloudTokenSwap$SoundcloudProfile soundcloudProfile) {
        this.access_token = access_token;
        this.soundcloudProfile = soundcloudProfile;
    }

}
