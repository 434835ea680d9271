/*
 * Pairs a track with its short and long URLs, read from JSON by Gson. It also gives value
 * equality, hashing and a readable string over all three fields, so two instances match only when
 * the track and both URLs match.
 */
package com.syvinix.soundsapp.data.sounds.keep

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.common.ObjectsHelper

data class SoundsFullTrack (
        val track: SoundsTrack,
        @SerializedName("short_url") val shortUrl: String,
        @SerializedName("long_url") private val longUrl: String) {

    override fun toString(): String {
        return ObjectsHelper.ToStringer(javaClass)
                .add("track", track)
                .add("shortUrl", shortUrl)
                .add("longUrl", longUrl)
                .toString()
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SoundsFullTrack) {
            ObjectsHelper.equal(track, other.track) && ObjectsHelper.equal(shortUrl, other.shortUrl) &&
                    ObjectsHelper.equal(longUrl, other.longUrl)
        } else false
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 * result + its hash, so equal instances get equal hashes
        // as equals requires.
        var result = track.hashCode()
        result = 31 * result + shortUrl.hashCode()
        result = 31 * result + longUrl.hashCode()
        return result
    }
}
