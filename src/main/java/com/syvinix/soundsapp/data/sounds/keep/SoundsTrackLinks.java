/*
 * Immutable pair of links that Gson reads from short_url and long_url. Both values decide equality
 * and the hash.
 */
package com.syvinix.soundsapp.data.sounds.keep;

import com.google.gson.annotations.SerializedName;
import com.syvinix.soundsapp.common.ObjectsHelper;

import java.util.Arrays;

public class SoundsTrackLinks {
    @SerializedName("short_url")
    public final String shortUrl;
    @SerializedName("long_url")
    public final String longUrl;

    public SoundsTrackLinks(String shortUrl, String longUrl) {
        this.shortUrl = shortUrl;
        this.longUrl = longUrl;
    }

    @Override
    public String toString() {
        return new ObjectsHelper.ToStringer(getClass())
                .add("shortUrl", shortUrl)
                .add("longUrl", longUrl)
                .toString();
    }

    /**
     * Compares both URLs; hashCode is overridden alongside, so equal instances hash the same.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SoundsTrackLinks
                && ObjectsHelper.equal(this.shortUrl, ((SoundsTrackLinks) o).shortUrl)
                && ObjectsHelper.equal(this.longUrl, ((SoundsTrackLinks) o).longUrl);
    }

    /**
     * Arrays.hashCode counts a null element as 0, so both URLs may be null. With both null the
     * result is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {shortUrl, longUrl});
    }
}
