package com.syvinix.soundsapp.data.sounds.keep;

import butterknife.Optional;

import unnamed.bss;

/**
 * Artist Model Data Class
 *
 */

public class SoundsArtist {

    /**
     * Only the artist name is sent and read under the key "artist_name"; the field name itself is
     * not the key.
     */
    @bss(a = "artist_name")
    public String name;

    @bss(a = "artist_picture")
    @Optional
    public String picture;
}
