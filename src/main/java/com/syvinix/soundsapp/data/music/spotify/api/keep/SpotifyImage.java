package com.syvinix.soundsapp.data.music.spotify.api.keep;

/**
 * Internal model for Spotify API: one image of an album or artist, in pixels.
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
