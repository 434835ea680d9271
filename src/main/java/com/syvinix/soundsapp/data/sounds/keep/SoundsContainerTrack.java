/*
 * Wraps one track with its object type and creation time string, mapped from the object_type,
 * track and created_at JSON keys.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;

/**
 * ContainerTrack Model Data Class
 *
 */
public class SoundsContainerTrack {

    @SerializedName("object_type")
    public String objectType;

    @SerializedName("track")
    public SoundsTrack track;

    @SerializedName("created_at")
    public String creadtedAt;
}
