package com.syvinix.soundsapp.data.sounds.keep;

import unnamed.bbl;
import unnamed.bbm;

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
     * Final so the text always comes from toStringer.
     */
    @Override
    public final String toString() {
        return toStringer().toString();
    }

    public bbm toStringer() {
        return new bbm(getClass())
                .a("watermark", watermark)
                .a("caption", caption);
    }

    /**
     * Equal when both watermark and caption match; hashCode uses the same two fields so the two
     * stay consistent.
     */
    @Override
    public boolean equals(Object that) {
        return that instanceof SoundsTabConf
                && bbl
                .a(this.watermark, ((SoundsTabConf) that).watermark)
                && bbl
                .a(this.caption, ((SoundsTabConf) that).caption);
    }

    @Override
    public int hashCode() {
        return bbl
                .a(new Object[]{this.watermark, this.caption});
    }
}
