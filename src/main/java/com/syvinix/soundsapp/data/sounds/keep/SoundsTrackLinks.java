package com.syvinix.soundsapp.data.sounds.keep;

import unnamed.aml;
import unnamed.bbl;
import unnamed.bbm;

/**
 * Short and long forms of a track link.
 */
public class SoundsTrackLinks {
    @aml(a = "short_url")
    public final String shortUrl;
    @aml(a = "long_url")
    public final String longUrl;

    public SoundsTrackLinks(String shortUrl, String longUrl) {
        this.shortUrl = shortUrl;
        this.longUrl = longUrl;
    }

    @Override
    public String toString() {
        return new bbm(getClass())
                .a("shortUrl", shortUrl)
                .a("longUrl", longUrl)
                .toString();
    }

    /**
     * Compares both URLs; hashCode is not overridden alongside, so equal instances may hash
     * differently.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SoundsTrackLinks
                && bbl.a(this.shortUrl, ((SoundsTrackLinks) o).shortUrl)
                && bbl.a(this.longUrl, ((SoundsTrackLinks) o).longUrl);
    }
}
