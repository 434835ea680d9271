/*
 * Immutable profile record from the token-swap JSON. Gson maps sound_cloud_id and avatar_url onto
 * soundCloudId and avatarUrl, and because the id is an int it cannot hold a value outside the int
 * range.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

public class SoundsSoundCloudTokenSwap$SoundcloudProfile {
        public final String username;
        public final String permalink;
        @SerializedName("sound_cloud_id")
        public final int soundCloudId;
        @SerializedName("avatar_url")
        public final String avatarUrl;

        public SoundsSoundCloudTokenSwap$SoundcloudProfile(String username, String permalink, int soundCloudId, String avatarUrl) {
            this.username = username;
            this.permalink = permalink;
            this.soundCloudId = soundCloudId;
            this.avatarUrl = avatarUrl;
        }
    }
