/*
 * Gson models that mirror the nesting of the SongKick search JSON: resultsPage wraps results,
 * which wraps an array of artists.
 */
package com.syvinix.soundsapp.data.songkick;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SongKickModel {

    public static class ResultsPage<T> {

        @SerializedName("resultsPage")
        public T resultsPage;
    }

    public static class Results<T> {

        @SerializedName("results")
        public T results;
    }

    public static class ArtistResults {

        /**
         * The JSON key is the singular artist, yet it holds the whole list of matching artists.
         */
        @SerializedName("artist")
        public List<SongKickArtist> artists;
    }

    public static class SongKickArtist {

        @SerializedName("uri")
        public String uri;

        @SerializedName("displayName")
        public String displayName;
    }
}
