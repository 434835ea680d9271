package com.syvinix.soundsapp.data.music.spotify.api.keep;

import java.util.List;

/**
 * Internal model for Spotify API: one page of a list endpoint.
 */
public class SpotifyPaging<T> {

    public final List<T> items;

    public SpotifyPaging(List<T> items) {
        this.items = items;
    }
}
