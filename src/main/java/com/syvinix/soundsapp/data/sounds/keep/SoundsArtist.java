/*
 * Holds an artist's name and picture, mapped from the artist_name and artist_picture JSON keys;
 * the picture may be absent.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import butterknife.Optional;

import com.google.gson.annotations.SerializedName;

/**
 * Artist Model Data Class
 *
 */

public class SoundsArtist {

    @SerializedName("artist_name")
    public String name;

    @SerializedName("artist_picture")
    @Optional
    public String picture;
}
