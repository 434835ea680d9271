package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist

/** One page of playlists with the total count of playlists: the playlists holding a track. */
class PlaylistCollection {
    /**
     * This is null, not empty, when the response has no playlists field.
     */
    @SerializedName("playlists")
    var playlists: List<SoundsPlaylist>? = null

    /**
     * The total over all pages; it stays 0 when absent.
     */
    @SerializedName("count")
    var playlistCount: Int = 0
}
