package com.syvinix.soundsapp.data.sounds.keep;

import unnamed.bss;

/**
 * ContainerTrack Model Data Class
 *
 */
public class SoundsContainerTrack {

    /**
     * Keys follow the snake_case names given in the annotations.
     */
    @bss(a = "object_type")
    public String objectType;

    @bss(a = "track")
    public SoundsTrack track;

    @bss(a = "created_at")
    public String creadtedAt;
}
