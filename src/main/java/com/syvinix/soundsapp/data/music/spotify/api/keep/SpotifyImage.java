package com.syvinix.soundsapp.data.music.spotify.api.keep;

/**
 * Internal model for Spotify API: one size of a cover image.
 */
public class SpotifyImage {

    public final String url;
    public final int width;
    public final int height;

    public SpotifyImage(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
