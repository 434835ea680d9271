/*
 * Lists the home screen sections, each with two flags and its own getFragment override. One flag
 * says whether a profile is required; the other says whether the picker is enabled. Several
 * sections reuse HorizontalTracksFragment and differ only in the Type they pass. fromName resolves
 * a name regardless of case and gives null for unknown names.
 */
package unnamed

import android.support.v4.app.Fragment
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalPlaylistsFragment
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalTracksFragment
import com.syvinix.soundsapp.ui.explore.fragments.PopularMoodsFragment
import com.syvinix.soundsapp.ui.explore.fragments.TopArtistsFragment
import java.util.Locale

/**
 * Home section
 */
enum class HomeSection(val isProfileRequired: Boolean, val pickerEnabled: Boolean) {

    /**
     * TOP_ARTISTS and FRIENDS_PLAYLISTS are the only sections with the picker disabled, and both
     * require a profile.
     */
    TOP_ARTISTS(isProfileRequired = true, pickerEnabled = false) {
        override fun getFragment(): Fragment {
            return TopArtistsFragment.newInstance()
        }
    },
    POPULAR_MOODS(isProfileRequired = false, pickerEnabled = true) {
        override fun getFragment(): Fragment {
            return PopularMoodsFragment.newInstance()
        }
    },
    /**
     * DAILY, POPULAR_MOODS and TOP_50 are the only sections that do not need a profile.
     */
    DAILY(isProfileRequired = false, pickerEnabled = true) {
        override fun getFragment(): Fragment {
            return HorizontalTracksFragment.newInstance(HorizontalTracksFragment.Type.DAILY)
        }
    },
    /**
     * TRACK_SUGGESTIONS, FRIENDS_LIKES, DAILY and TOP_50 all reuse HorizontalTracksFragment, each
     * with a different Type.
     */
    TRACK_SUGGESTIONS(isProfileRequired = true, pickerEnabled = true) {
        override fun getFragment(): Fragment {
            return HorizontalTracksFragment.newInstance(HorizontalTracksFragment.Type.SUGGESTIONS)
        }
    },
    FRIENDS_LIKES(isProfileRequired = true, pickerEnabled = true) {
        override fun getFragment(): Fragment {
            return HorizontalTracksFragment.newInstance(HorizontalTracksFragment.Type.FOLLOWING_LIKES)
        }
    },
    FRIENDS_PLAYLISTS(isProfileRequired = true, pickerEnabled = false) {
        override fun getFragment(): Fragment {
            return HorizontalPlaylistsFragment.newInstance(HorizontalPlaylistsFragment.Type.FOLLOWING_PLAYLISTS)
        }
    },
    TOP_50(isProfileRequired = false, pickerEnabled = true) {
        override fun getFragment(): Fragment {
            return HorizontalTracksFragment.newInstance(HorizontalTracksFragment.Type.TOP_50)
        }
    };

    /**
     * Returns the associated fragment
     */
    abstract fun getFragment(): Fragment

    companion object {

        /**
         * Returns the home section matching specified name
         */
        fun fromName(name: String?): HomeSection? {
            // This scans values() with firstOrNull, so an unknown name gives null instead of
            // throwing as FeedSection.fromName does. For example, "top_50" upper-cases to "TOP_50"
            // and matches, while "unknown" gives null. A null name returns null before any scan.
            return name?.toUpperCase(Locale.US)?.let { n ->
                HomeSection.values().firstOrNull { it.name == n }
            }
        }
    }

}
