package com.syvinix.soundsapp.data.sounds.keep;

import unnamed.bss;

/**
 * SlideShow Model Data Class
 *
 */
public class SoundsSlideShow {

    /**
     * Banner item holding an image and the deep link it opens.
     */
    @bss(a = "id")
    public int id;

    @bss(a = "media_url")
    public String mediaUrl;

    @bss(a = "deep_link")
    public String deepLink;
}
