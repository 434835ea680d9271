package com.syvinix.soundsapp.data.music.spotify.api.keep;

import java.util.List;

/**
 * Internal model for Spotify API.
 *
 * Used for endpoints returning multiple {@link SpotifyTrack tracks}.
 */
public class SpotifyTracks {

    /**
     * Mirrors the response shape where tracks arrive as a list under a tracks field.
     */
    public final List<SpotifyTrack> tracks;

    public SpotifyTracks(List<SpotifyTrack> tracks) {
        this.tracks = tracks;
    }
}
