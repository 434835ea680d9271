/*
 * Factory objects whose static create captures a DiscoverFragment and returns a callback
 * forwarding its arguments to one fragment method. The callbacks are RxJava actions and functions,
 * Android listeners, and an ItemAction. Because each callback holds the fragment, a subscription
 * or listener that outlives the fragment keeps it reachable. PlaylistResult carries a loaded
 * playlist's three values from the loads that DiscoverPlaylistLoader starts by key to
 * DiscoverPlaylistUpdateAction, which applies them.
 */
package unnamed

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.util.SparseArray
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsSlideShow
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.home.DiscoverFragment
import rx.Observable
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2
import rx.functions.Func1

// The callbacks the discover screen hands its adapter, toolbar, refresh and loads: each calls the
// fragment member of its name.

object DiscoverPlayTrackSetAction {
    @JvmStatic fun create(f: DiscoverFragment) = Action2<TrackSet, String> { set, origin -> f.playTrackSet(set, origin) }
}

object DiscoverPlayTrackSetAtAction {
    /**
     * Unlike the action above, the second argument is an Int index into the set, not an origin
     * string.
     */
    @JvmStatic fun create(f: DiscoverFragment) = Action2<TrackSet, Int> { set, index -> f.playTrackSetAt(set, index) }
}

object DiscoverOpenUserAction {
    @JvmStatic fun create(f: DiscoverFragment) = Action1<SoundsUser> { f.openUser(it) }
}

object DiscoverOpenSlideShowAction {
    /**
     * Written as an object expression because ItemAction is implemented explicitly here rather
     * than by lambda conversion.
     */
    @JvmStatic fun create(f: DiscoverFragment): ItemAction<SoundsSlideShow> = object : ItemAction<SoundsSlideShow> {
        override fun call(slideShow: SoundsSlideShow) = f.openSlideShow(slideShow)
    }
}

object DiscoverRenderSectionsAction {
    @JvmStatic fun create(f: DiscoverFragment) = Action1<List<SoundsHomeSection>> { f.renderSections(it) }
}

object DiscoverHomeErrorAction {
    @JvmStatic fun create(f: DiscoverFragment) = Action1<Throwable> { f.onHomeError(it) }
}

object DiscoverStopRefreshingAction {
    @JvmStatic fun create(f: DiscoverFragment) = Action0 { f.stopRefreshing() }
}

object DiscoverPlaylistLoader {
    /**
     * The key selects a section in the SparseArray. The cast to Observable<PlaylistResult> is
     * unchecked because of erasure, so a wrong element type shows up only where the items are
     * used.
     */
    @JvmStatic fun create(f: DiscoverFragment, sections: SparseArray<SoundsHomeSection.SpotifyPlaylistSection>) =
            Func1<Int, Observable<PlaylistResult>> { key -> f.loadSpotifyPlaylist(sections, key) as Observable<PlaylistResult> }
}

object DiscoverPlaylistUpdateAction {
    @JvmStatic fun create(f: DiscoverFragment) = Action1<PlaylistResult> { f.updatePlaylistItem(it) }
}

object DiscoverPlaylistErrorAction {
    /**
     * Needs no fragment, because the logging it calls is a static member of DiscoverFragment.
     */
    @JvmStatic fun create() = Action1<Throwable> { DiscoverFragment.logPlaylistError(it) }
}

object DiscoverRefreshListener {
    @JvmStatic fun create(f: DiscoverFragment) = SwipeRefreshLayout.OnRefreshListener { f.onRefresh() }
}

object DiscoverMenuListener {
    /**
     * Returns whatever onMenuItemClicked returns, which the Toolbar takes as whether the click was
     * handled.
     */
    @JvmStatic fun create(f: DiscoverFragment) = Toolbar.OnMenuItemClickListener { f.onMenuItemClicked(it) }
}

/** A loaded Spotify playlist: its section, its track set and the position of its row. */
class PlaylistResult(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?) {
    companion object {
        /**
         * A static factory equal to the constructor. The values are untyped and unchecked, so
         * readers must cast each one, and null is accepted for all three.
         */
        @JvmStatic fun of(first: Any?, second: Any?, third: Any?) = PlaylistResult(first, second, third)
    }
}
