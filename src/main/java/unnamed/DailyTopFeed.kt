/*
 * A feed object that pairs a playlist with its tracks and is built from a JsonElement by Gson. It
 * uses a private type token to give Gson the full type to read. The object counts as valid only
 * when it holds at least one track.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.data.feed.FeedObject
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

data class DailyTopFeed(

    @SerializedName("playlist")
    val playlist: SoundsPlaylist,

    @SerializedName("tracks")
    val tracks: List<SoundsTrack>

) : FeedObject() {

    /**
     * A list of one or more tracks makes the feed valid; an empty list makes it invalid.
     */
    override fun isValid(): Boolean {
        return tracks.size > 0
    }

    override fun toString(): String {
        return "DailyTopFeedData(playlist=$playlist, tracks=$tracks)"
    }

    /**
     * The anonymous-style subclass captures DailyTopFeed as a reflective Type that Gson can read.
     */
    private class DailyTopFeedTypeToken : TypeToken<DailyTopFeed>() { }

    companion object {

        /**
         * Process json parse
         * @param json
         */
        fun fromJson(json: JsonElement): DailyTopFeed? {
            // A null parse result passes through as null.
            return Gson().fromJson<DailyTopFeed?>(json, DailyTopFeedTypeToken().type)
        }

    }

}
