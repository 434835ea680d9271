/*
 * Holds one shared track as Gson reads it, with external_id, artwork_url, big_artwork_url and
 * stream_url mapped onto camel-case fields. isValid checks it and toTrack turns it into a
 * SimpleTrack. toTrack calls source.toUpperCase() with no null check, so a null source throws
 * there, and isValid rejects that case.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.syvinix.soundsapp.data.music.model.SimpleTrack;
import com.syvinix.soundsapp.data.music.model.Source;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;
import unnamed.UriUtils;

public class SoundsProfileShare$SoundsProfileShareTrack {
        @SerializedName("external_id")
        public final String externalId;
        public final String source;
        public final String title;
        public final int duration;
        @SerializedName("artwork_url")
        public final String artworkURL;
        @SerializedName("big_artwork_url")
        public final String bigArtworkURL;
        @SerializedName("stream_url")
        public final String streamURL;
        public final SoundsProfileShare$SoundsProfileShareTrack$Artist artist;

        public SoundsProfileShare$SoundsProfileShareTrack(String externalId,
                                                          String source,
                                                          String title,
                                                          int duration,
                                                          String artworkURL,
                                                          String bigArtworkURL,
                                                          String streamURL,
                                                          SoundsProfileShare$SoundsProfileShareTrack$Artist artist) {
            this.externalId = externalId;
            this.source = source;
            this.title = title;
            this.duration = duration;
            this.artworkURL = artworkURL;
            this.bigArtworkURL = bigArtworkURL;
            this.streamURL = streamURL;
            this.artist = artist;
        }

        /**
         * All must hold: non-empty externalId, title, streamURL and source, a duration above zero,
         * and a non-null Source.valueOf result. The && chain stops at the first false, so a null
         * source returns false before toUpperCase() runs. Example: a duration of 0 gives false
         * whatever the strings hold.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(externalId) &&
                    !TextUtils.isEmpty(title) &&
                    duration > 0 &&
                    !TextUtils.isEmpty(streamURL) &&
                    !TextUtils.isEmpty(source) &&
                    Source.valueOf(source.toUpperCase(), null) != null;
        }

        public SimpleTrack toTrack() {
            // A null artist makes the artist name, avatar and permalink arguments null instead of
            // dereferencing it.
            return new SimpleTrack(externalId, title, artist == null ? null : artist.name,
                    null, duration, UriUtils.parse(artworkURL), UriUtils.parse(bigArtworkURL), UriUtils.parse(streamURL),
                    null, Source.valueOf(source.toUpperCase()), artist == null ? null : UriUtils.parse(artist.avatarURL),
                    artist == null ? null : UriUtils.parse(artist.permalink));
        }
    }
