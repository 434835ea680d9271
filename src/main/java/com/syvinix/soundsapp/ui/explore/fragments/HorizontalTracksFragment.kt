/*
 * Shows one horizontally scrolling section of tracks on the explore screen, chosen by a Type whose
 * ordinal is passed in the fragment arguments. onCreate injects dependencies and reads the type,
 * and onViewCreated sets up the horizontal list, the header and shimmering placeholders. loadData
 * runs on every resume and whenever an artist is delivered. It fetches the track set for the type
 * off the main thread, then either swaps the placeholders for the real tracks or hides the
 * section. The type alone decides the title, track set id, origin screen and via values used by
 * the "see all" button and by track clicks, which both read the shared tracks list.
 */
package com.syvinix.soundsapp.ui.explore.fragments

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents
import com.syvinix.soundsapp.ui.artist.ArtistLoadedListener
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout
import com.syvinix.soundsapp.ui.common.recyclerview.listener.TracksListener
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView
import com.syvinix.soundsapp.ui.explore.BaseExploreSectionFragment
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.search.SearchActivity
import com.syvinix.soundsapp.ui.tracks.TracksActivity

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.ArtistItems
import unnamed.EventBus
import unnamed.FragmentArgs
import unnamed.HorizontalTrackAdapter
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SpacingItemDecoration
import unnamed.SubscriptionBinder
import unnamed.TrackSetRepository

class HorizontalTracksFragment : BaseExploreSectionFragment(), ArtistLoadedListener, TracksListener {

    @Inject

    lateinit var bus: EventBus

    @Inject

    lateinit var navigator: Navigator

    @Inject

    lateinit var adapter: HorizontalTrackAdapter

    @BindView(R.id.container)
    lateinit var container: ShimmerConstraintLayout

    @Inject

    lateinit var trackSetResolver: TrackSetRepository

    @Inject

    lateinit var authenticationPrefs: ProfileStore

    @BindView(R.id.header_section_view)
    lateinit var headerSectionView: HeaderSectionView

    /**
     * Set in onCreate and read by every resolve method, so none of them may run before onCreate.
     */
    private lateinit var type: Type

    /**
     * Stays null until onArtistUserLoaded; while it is null, ARTIST_TOP_TRACKS builds its id from
     * an empty string.
     */
    private var artistId: String? = null

    /**
     * Holds the last non-empty load result and stays empty until the first such result arrives. A
     * load that returns no tracks leaves the earlier value in place.
     */
    private var tracks: List<SoundsTrack> = emptyList()

    enum class Type {

        SUGGESTIONS,

        FOLLOWING_LIKES,

        TOP_50,

        ARTIST_TOP_TRACKS,

        DAILY;

        companion object {

            /**
             * Picks the entry with that ordinal and falls back to SUGGESTIONS for null or
             * out-of-range input, so 2 gives TOP_50 and 7 gives SUGGESTIONS.
             */
            fun fromOrdinal(ordinal: Int?): Type {
                return values().firstOrNull { it.ordinal == ordinal } ?: SUGGESTIONS
            }
        }


    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_horizontal_tracks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as HasComponent<ActivityComponent>).component().inject(this)

        this.type = Type.fromOrdinal(arguments?.getInt(ARG_TYPE))
        // Clicks on adapter items come back to onTrackClick through TracksListener.
        adapter.viewListener = this
        adapter.type = type
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set item spacing decoration
        recyclerView.addItemDecoration(
                SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1))

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false)
        // Allowed because the list's own size does not depend on how many items the adapter holds.
        recyclerView.setHasFixedSize(true)
        // Set header section view
        headerSectionView.title.text = resolveTitle()
        headerSectionView.seeAll.setOnClickListener {
            // Built at click time, so it carries whatever tracks the latest successful load
            // stored.
            val trackSet = TrackSet(resolveTrackSetId(), tracks)
            navigator.openTrackSet(trackSet,
                    resolveTitle(),
                    buildSettingsIntent(),
                    resolveOrigin(),
                    resolveVia())
        }
        // Start container shimmer animation
        container.startShimmer()
        // Add placeholder items until the tracks are loaded
        adapter.items.addAll(ArtistItems.createEmpty<Any>(3))
    }

    /**
     * No scroll action is supplied for this section.
     */
    override val onScrollAction: Action1<Int>? get() {
        return null
    }

    /**
     * No refresh listener is supplied, so this section offers no pull-to-refresh.
     */
    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? {
        return null
    }

    override fun onResume() {
        super.onResume()

        // Reloading on each resume refreshes the strip whenever the user returns to it.
        loadData()
    }

    override fun loadData() {
        // The load runs on the IO scheduler, and results are observed on the main thread because
        // the handlers change views.
        val subscription = resolveTracksObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty result hides the header and list but keeps the previous tracks
                    // value.
                    if (it.isEmpty()) {
                        recyclerView.visibility = View.GONE
                        headerSectionView.visibility = View.GONE
                    } else {
                        tracks = it
                        adapter.items.clear()
                        adapter.items.addAll(ArtistItems.wrapAll(it))
                        adapter.notifyDataSetChanged()
                        recyclerView.visibility = View.VISIBLE
                        headerSectionView.visibility = View.VISIBLE
                    }
                    // The shimmer stops on success, on empty results and on error alike.
                    container.stopShimmer()
                }, {
                    recyclerView.visibility = View.GONE
                    headerSectionView.visibility = View.GONE
                    container.stopShimmer()
                })
        SubscriptionBinder.bind(subscription, this)
    }

    private fun resolveTracksObservable(): Observable<List<SoundsTrack>> {
        // Only the track list of the loaded set is passed on.
        return trackSetResolver.loadTrackSets(resolveTrackSetId(), 0)
                .map({ it.tracks })
    }

    private fun resolveTitle(): String {
        // DAILY is reached through else here and in the other resolve methods.
        return when (type) {
            Type.SUGGESTIONS -> getString(R.string.for_you)
            Type.FOLLOWING_LIKES -> getString(R.string.friends_likes)
            Type.TOP_50 -> getString(R.string.top_50)
            Type.ARTIST_TOP_TRACKS -> getString(R.string.top_tracks)
            else -> getString(R.string.daily)
        }
    }

    private fun resolveTrackSetId(): TrackSetId {
        return when (type) {
            Type.SUGGESTIONS -> TrackSetId.newSuggestions()
            Type.FOLLOWING_LIKES -> TrackSetId.newFollowingLikes()
            Type.TOP_50 -> TrackSetId.newTop50Itunes()
            Type.ARTIST_TOP_TRACKS -> TrackSetId.newArtistTopTracks(artistId ?: "")
            else -> TrackSetId.newPlaylist(Source.SOUNDS, "1")
        }
    }

    private fun resolveVia(): TracksActivity.Via {
        return when (type) {
            Type.SUGGESTIONS -> TracksActivity.Via.SUGGESTIONS
            Type.FOLLOWING_LIKES -> TracksActivity.Via.FOLLOWING_LIKES
            Type.TOP_50 -> TracksActivity.Via.TOP_50
            Type.ARTIST_TOP_TRACKS -> TracksActivity.Via.ARTIST_TOP_TRACKS
            else -> TracksActivity.Via.DAILY
        }
    }

    private fun resolvePlayerVia(): FullMusicPlayerFragment.Via {
        return when (type) {
            Type.SUGGESTIONS -> FullMusicPlayerFragment.Via.FOR_YOU
            Type.FOLLOWING_LIKES -> FullMusicPlayerFragment.Via.FOLLOWING_LIKES
            // TOP_50 maps to TOP_COUNTRY for the player, unlike resolveVia, which keeps TOP_50.
            Type.TOP_50 -> FullMusicPlayerFragment.Via.TOP_COUNTRY
            Type.ARTIST_TOP_TRACKS -> FullMusicPlayerFragment.Via.ARTIST_TOP_TRACKS
            else -> FullMusicPlayerFragment.Via.DAILY
        }
    }

    private fun resolveOrigin(): Screen {
        return when (type) {
            // Only artist top tracks report the profile screen as their origin.
            Type.ARTIST_TOP_TRACKS -> Screen.PROFILE
            else -> Screen.EXPLORE
        }
    }

    override fun onTrackClick(track: SoundsTrack) {
        // When this returns true, only the host's playTrack is called, and only if the host is a
        // SearchActivity; otherwise the set is played through the bus and navigator.
        if (buildSettingsIntent()) {
            (activity as? SearchActivity)?.playTrack(track)
        } else {
            val trackSet = TrackSet(resolveTrackSetId(), tracks)

            // indexOf gives the clicked track's position, or -1 if it is not in tracks; the play
            // request is posted before the player opens.
            bus.post(RouterFromClientEvents.PlayTracksRequest(trackSet, tracks.indexOf(track)))
            // Open player
            navigator.playTrackSetFromStart(trackSet, resolveOrigin(), resolvePlayerVia())
        }
    }

    override fun onArtistUserLoaded(artist: SoundsArtistUser) {
        // Reloads at once; for types other than ARTIST_TOP_TRACKS the id ignores artistId, so the
        // same set is fetched again.
        artistId = artist.id

        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The argument stores Type.ordinal, so reordering the enum entries changes which type
         * existing arguments decode to.
         */
        private const val ARG_TYPE = "extra_type"

        fun newInstance(type: Type): HorizontalTracksFragment {
            val fragment = HorizontalTracksFragment()
            FragmentArgs.withArguments(fragment, {
                putInt(ARG_TYPE, type.ordinal)
            })
            return fragment
        }
    }
}
