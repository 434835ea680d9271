/*
 * Track model parsed from Spotify responses that carries its album, artists, duration and preview
 * URL. It does not override equals, so two instances compare by identity.
 */
package com.syvinix.soundsapp.data.music.spotify.api.keep;

import java.util.List;

public class SpotifyTrack {

    public final String id;
    public final String name;
    public final SpotifyAlbum album;
    public final List<SpotifyArtist> artists;
    public final int duration;
    public final String previewUrl;

    public SpotifyTrack(String id, String name, SpotifyAlbum album,
                        List<SpotifyArtist> artists, int duration, String previewUrl) {
        this.id = id;
        this.name = name;
        this.album = album;
        this.artists = artists;
        this.duration = duration;
        this.previewUrl = previewUrl;
    }
}
