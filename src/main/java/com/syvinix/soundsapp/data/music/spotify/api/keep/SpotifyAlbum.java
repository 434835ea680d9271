/*
 * Holds the id, name and image list of a Spotify album, such as the album nested in each parsed
 * track.
 */
package com.syvinix.soundsapp.data.music.spotify.api.keep;

import java.util.List;

public class SpotifyAlbum {

    public final String id;
    public final String name;
    public final List<SpotifyImage> images;

    public SpotifyAlbum(String id, String name, List<SpotifyImage> images) {
        this.id = id;
        this.name = name;
        this.images = images;
    }
}
