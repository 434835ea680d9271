/*
 * Immutable artist record read through Gson, with avatar_url mapped onto avatarURL. When an artist
 * is present, SoundsProfileShare$SoundsProfileShareTrack.toTrack reads all three fields.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

public class SoundsProfileShare$SoundsProfileShareTrack$Artist {
        public final String name;
        @SerializedName("avatar_url")
        public final String avatarURL;
        public final String permalink;

        public SoundsProfileShare$SoundsProfileShareTrack$Artist(String name, String avatarURL, String permalink) {
            this.name = name;
            this.avatarURL = avatarURL;
            this.permalink = permalink;
        }


    }
