/*
 * Status is a Gson-mapped status entry tied to a track, with defaults for view count, filter and
 * like flag.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

data class Status (
        @SerializedName("id") val id: Int,
        @SerializedName("text") val text: String?,
        @SerializedName("emoji") val emoji: String?,
        @SerializedName("track") val track: SoundsTrack,
        @SerializedName("view_count") val viewCount: Int = 0,
        @SerializedName("filter") val filter: String = "",
        @SerializedName("is_liked") val isLiked: Boolean = false
) {
    /**
     * This is recomputed on each access. It passes text, or an empty string when text is null, as
     * the fallback to orDefault on emoji.
     */
    val label: String
        get() = emoji.orDefault(text ?: "")

}
