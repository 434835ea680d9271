/*
 * Pairs a playlist list with the count reported alongside it in the JSON.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist

data class PlaylistCollectionData(
    @SerializedName("playlist_count") var playlistCount: Int,
    @SerializedName("playlists") var playlists: List<SoundsPlaylist>
)
