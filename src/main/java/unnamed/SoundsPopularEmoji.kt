package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Sounds class to read the popular emoji data.
 */
internal data class SoundsPopularEmoji(
        @field:SerializedName("emoji")
        var emoji: String,
        @field:SerializedName("status_count")
        private var statusCount: Int)
