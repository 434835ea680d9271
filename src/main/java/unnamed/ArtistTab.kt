package unnamed

import android.support.v4.app.Fragment
import com.syvinix.soundsapp.ui.artist.fragments.TopFansFragment
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalTracksFragment

/**
 * A tab of an artist's profile, under the id the remote config lists it by.
 */
enum class ArtistTab(val id: String) {
    /**
     * Ids must match the remote config's; an id with no match gives null from fromId.
     */
    TOP_FANS("top_fans"),
    TOP_TRACKS("top_tracks");

    /** The fragment showing this tab; it gets the artist through ArtistLoadedListener. */
    fun createFragment(): Fragment = when (this) {
        TOP_FANS -> TopFansFragment.newInstance()
        TOP_TRACKS -> HorizontalTracksFragment.newInstance(HorizontalTracksFragment.Type.ARTIST_TOP_TRACKS)
    }

    /**
     * Linear search over the values; if two ids were equal, the first would win.
     */
    companion object {
        /** The tab of that id, or null for an id this version does not know. */
        @JvmStatic
        fun fromId(id: String): ArtistTab? = values().firstOrNull { it.id == id }
    }
}
