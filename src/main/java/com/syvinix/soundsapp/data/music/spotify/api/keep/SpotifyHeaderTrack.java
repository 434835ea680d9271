package com.syvinix.soundsapp.data.music.spotify.api.keep;

/**
 * Internal model for Spotify API.
 *
 * Used for endpoints returning {@link SpotifyPaging} of wrapped {@link SpotifyTrack tracks}.
 */
public class SpotifyHeaderTrack {

    /**
     * The wrapping object exists because paged track endpoints nest each track under this field.
     */
    public final SpotifyTrack track;

    public SpotifyHeaderTrack(SpotifyTrack track) {
        this.track = track;
    }
}
