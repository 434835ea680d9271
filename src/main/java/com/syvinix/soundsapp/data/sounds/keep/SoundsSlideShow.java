/*
 * Holds one slideshow entry, its numeric id, media URL and deep link, mapped from the id,
 * media_url and deep_link JSON keys.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

/**
 * SlideShow Model Data Class
 *
 */
public class SoundsSlideShow {

    @SerializedName("id")
    public int id;

    @SerializedName("media_url")
    public String mediaUrl;

    @SerializedName("deep_link")
    public String deepLink;
}
