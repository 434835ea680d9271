package com.syvinix.soundsapp.data.sounds.keep;

import unnamed.aml;

/**
 * SoundCloud profile sent with the token swap; the id is an int, so larger ids do not fit.
 */
public class SoundsSoundCloudTokenSwap$SoundcloudProfile {
        public final String username;
        public final String permalink;
        @aml(a = "sound_cloud_id")
        public final int soundCloudId;
        @aml(a = "avatar_url")
        public final String avatarUrl;

        public SoundsSoundCloudTokenSwap$SoundcloudProfile(String username, String permalink, int soundCloudId, String avatarUrl) {
            this.username = username;
            this.permalink = permalink;
            this.soundCloudId = soundCloudId;
            this.avatarUrl = avatarUrl;
        }
    }
