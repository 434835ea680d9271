package com.syvinix.soundsapp.data.music.spotify.api.keep;

/**
 * Internal model for Spotify API.
 *
 * Holds the page of {@link SpotifyTrack tracks} returned by a track search.
 */
public class SpotifySearch {

    /**
     * Search results nest the track page under a tracks field, so this wrapper mirrors that shape.
     */
    public final SpotifyPaging<SpotifyTrack> tracks;

    public SpotifySearch(SpotifyPaging<SpotifyTrack> tracks) {
        this.tracks = tracks;
    }
}
