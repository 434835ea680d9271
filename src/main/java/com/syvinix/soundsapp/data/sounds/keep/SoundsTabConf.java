/*
 * Value object with two strings. Equality, hashing and the string form all use both fields through
 * ObjectsHelper.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.syvinix.soundsapp.common.ObjectsHelper;

/**
 * Json class for the sounds tab configuration: watermark
 * and caption.
 */
public class SoundsTabConf {

    public final String watermark;
    public final String caption;

    public SoundsTabConf(String watermark, String caption) {
        this.watermark = watermark;
        this.caption = caption;
    }

    /**
     * Final, so every subclass prints through toStringer; a subclass extends the output by
     * overriding toStringer and adding its own fields.
     */
    @Override
    public final String toString() {
        return toStringer().toString();
    }

    public ObjectsHelper.ToStringer toStringer() {
        return new ObjectsHelper.ToStringer(getClass())
                .add("watermark", watermark)
                .add("caption", caption);
    }

    /**
     * Because the check uses instanceof, a subclass instance compares equal when both strings
     * match. hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object that) {
        return that instanceof SoundsTabConf
                && ObjectsHelper.equal(this.watermark, ((SoundsTabConf) that).watermark)
                && ObjectsHelper.equal(this.caption, ((SoundsTabConf) that).caption);
    }

    @Override
    public int hashCode() {
        return ObjectsHelper.hash(this.watermark, this.caption);
    }
}
