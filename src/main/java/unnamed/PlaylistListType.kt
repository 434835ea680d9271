package unnamed

import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist

/**
 * [TypeToken] for a list of [SoundsPlaylist]
 */
internal class PlaylistListType : TypeToken<List<SoundsPlaylist>>()
