/*
 * Builds the side navigation panel as one flat list in the injected HomeAdapter: menu sections
 * filtered by login state, a profile entry, then a header and a list of tracks. The tracks are the
 * user's recent plays, or the daily top list when logged out, loaded with RxJava. The list is
 * rebuilt on every resume. Tracks from the last load are shown at once and replaced when the
 * request returns a different list. The adapter's tap callbacks turn a section, profile or track
 * into Navigator calls. The track tap reads the tracks and trackSetId fields that loadData last
 * wrote.
 */
package com.syvinix.soundsapp.ui.home

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity
import com.syvinix.soundsapp.ui.radio.RadioListActivity
import com.syvinix.soundsapp.ui.tracks.TracksActivity
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.ErrorReporter
import unnamed.HomeAdapter
import unnamed.NavigationSection
import unnamed.NavigationType
import unnamed.ProfileStore
import unnamed.Navigator
import unnamed.Screen
import unnamed.SectionsConfig
import unnamed.SoundsRepository
import unnamed.toArrayList

class NavigationFragment : RecyclerViewFragment() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var homeContext: HomeContext

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var navigationAdapter: HomeAdapter

    /**
     * Identifies the track set currently listed, set only by loadData when a RECENT section
     * exists; a track tap before that would throw because this is lateinit.
     */
    private lateinit var trackSetId: TrackSetId

    /**
     * Tracks shown after the header; they are replaced only when a load returns a non-empty list
     * whose first track differs.
     */
    private var tracks: List<SoundsTrack> = ArrayList()

    /**
     * The set id that tracks belongs to, compared with trackSetId so cached tracks are reused only
     * for the same set.
     */
    private var tracksSetId: TrackSetId? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getActivity() as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapterListeners()
        // Pull-to-refresh stays off, matching the null refresh listener; reloading happens in
        // onResume instead.
        swipeRefreshLayout?.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun updateState() {}

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return navigationAdapter
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on each resume means a login or logout made on another screen changes the
        // visible sections when the user comes back.
        loadData()
    }

    private fun setupAdapterListeners() {
        // The actions are passed to HomeAdapterListener by position. All but the last are handed
        // to homeContext.registerCallback; the like action calls navigator directly.
        navigationAdapter.listener = HomeAdapter.HomeAdapterListener(
                Action0 {
                    homeContext.registerCallback({
                        navigator.showUserRequired(
                                Screen.NAVIGATION_PANEL,
                                UserRequiredFragment.Via.SIGN_UP,
                                UserRequiredFragment.Which.MUSIC_IDENTITY)
                    })
                },
                Action1 { profile ->
                    homeContext.registerCallback({
                        // Tapping the profile entry returns the home stack to its root screen.
                        homeContext.popToRoot()
                    })
                },
                Action1 { section ->
                    homeContext.registerCallback({
                        showNavigationItem(section)
                    })
                },
                Action1 { position ->
                    // Number of adapter items (sections, headers) placed before the tracks
                    val sectionsCount = navigationAdapter.itemCount - tracks.size
                    // The set is built from the fields at tap time, so it matches the tracks
                    // currently listed.
                    val set = TrackSet(trackSetId, tracks)
                    homeContext.registerCallback({
                        // Example: 9 sections and header plus 5 tracks give itemCount 14 and
                        // sectionsCount 9, so tapping position 11 starts track index 2.
                        navigator.playTrackSet(
                                set,
                                position - sectionsCount,
                                Screen.NAVIGATION_PANEL,
                                FullMusicPlayerFragment.Via.TRACK_ITEM)
                    })
                },
                Action1 { track ->
                    navigator.showUserRequired(
                            Screen.NAVIGATION_PANEL,
                            UserRequiredFragment.Via.LIKING_TRACK,
                            UserRequiredFragment.Which.MUSIC_IDENTITY)
                })
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? {
        return null
    }

    override val onScrollAction: Action1<Int>? get() {
        return null
    }

    override fun loadData() {
        // The list is rebuilt from scratch in menu order, so the items added first are the ones
        // counted before the tracks in a track tap.
        navigationAdapter.items.clear()
        val isLoggedIn = authenticationPrefs.isLoggedIn()

        val sections = SectionsConfig.getSideMenuItems()
        for (item in sections) {
            val itemSections = item.sections
            if (itemSections != null && !itemSections.isEmpty()) {
                val subSections = itemSections
                for (subSection in subSections) {
                    var skip = false
                    // These entries need an account and are left out when logged out; every other
                    // sub-section is always added.
                    if (subSection == NavigationSection.TOP_CHARTS
                            || subSection == NavigationSection.FRIENDS_LIKES
                            || subSection == NavigationSection.FRIENDS_PLAYLISTS
                            || subSection == NavigationSection.MY_LIKES
                            || subSection == NavigationSection.MY_PLAYLISTS
                            || subSection == NavigationSection.RADIOS
                            || subSection == NavigationSection.REFERRAL) {
                        skip = !isLoggedIn
                    }
                    if (!skip) {
                        navigationAdapter.items.add(subSection)
                    }
                }
            } else if (item.type == NavigationType.PROFILE) {
                val profile = authenticationPrefs.profile
                if (profile != null) {
                    navigationAdapter.items.add(profile)
                } else {
                    navigationAdapter.items.add(item)
                }
            }
        }

        // Tracks are loaded only if the menu config contains a RECENT item; only the first one
        // found counts.
        val recentlyPlayed = sections
                .filter { section -> section.type == NavigationType.RECENT }
                .firstOrNull()
        if (recentlyPlayed != null) {
            val observable: Observable<List<SoundsTrack>>
            if (authenticationPrefs.isLoggedIn()) {
                navigationAdapter.items.add(HeaderSectionViewHolder.HeaderSection<Any>(getString(R.string.profile_plays_recent)))
                val profile = authenticationPrefs.profile
                // Assumes a logged-in user always has a stored profile; a null profile here
                // throws.
                trackSetId = TrackSetId.newPlays(profile!!.id)
                observable = soundsClient.getProfilePlays2(0)
            } else {
                navigationAdapter.items.add(HeaderSectionViewHolder.HeaderSection<Any>(getString(R.string.top)))
                // Logged-out users get the daily top list under a generic header, keyed by its
                // endpoint path.
                trackSetId = TrackSetId.newEndpoint(Source.SOUNDS, "/tracks/daily-top")
                observable = soundsClient.getDailyTop()
            }
            // Tracks from the previous load of the same track set are shown at once after the
            // header, so the list does not flash empty while the request runs.
            if (tracksSetId != trackSetId) {
                tracks = ArrayList()
                tracksSetId = trackSetId
            }
            navigationAdapter.items.addAll(tracks)
            navigationAdapter.notifyDataSetChanged()

            // With no subscription holder nothing is requested, and the list keeps whatever cached
            // tracks were added above.
            val subscription = subscriptions
            if (subscription != null) {
                // The request runs on the io scheduler and results come back on the main thread,
                // where the adapter may be changed.
                subscription.add(observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ plays ->
                            if (!plays.isEmpty() && (tracks.isEmpty() || plays[0] != tracks[0])) {
                                tracks = plays
                                // Drop the previously shown tracks, keep sections and headers
                                val copy: MutableList<Any> = mutableListOf()
                                for (item in navigationAdapter.items) {
                                    if (item !is SoundsTrack) {
                                        copy.add(item)
                                    }
                                }
                                // Only SoundsTrack items are removed, so sections, profile and
                                // header keep their order ahead of the new tracks.
                                navigationAdapter.items = copy.toArrayList()
                                navigationAdapter.items.addAll(plays)
                                navigationAdapter.notifyDataSetChanged()
                            }
                        }, { e -> ErrorReporter.report(e) }))
            }
        }
    }

    /**
     * Maps a tapped section to a Navigator call; a section not listed below does nothing.
     */
    private fun showNavigationItem(section: NavigationSection) {
        when (section) {
            NavigationSection.TOP_CHARTS -> {
                navigator.openSoundsChart(Screen.NAVIGATION_PANEL, TracksActivity.Via.TOP_CHARTS)
            }
            NavigationSection.FRIENDS_LIKES -> {
                navigator.openSoundsTracks(Screen.NAVIGATION_PANEL, TracksActivity.Via.FRIENDS_LIKES)
            }
            NavigationSection.FRIENDS_PLAYLISTS -> {
                navigator.openPlaylistCollectionDefault(Screen.NAVIGATION_PANEL, PlaylistCollectionActivity.Via.FRIENDS_PLAYLIST)
            }
            NavigationSection.DAILY -> {
                // The daily list opens the playlist whose id comes from SectionsConfig.
                navigator.openDefaultTracks(SectionsConfig.getDailyPlaylistId(),
                        Screen.NAVIGATION_PANEL, TracksActivity.Via.DAILY)
            }
            NavigationSection.MY_LIKES -> {
                val profile = authenticationPrefs.profile
                // The personal entries do nothing when no profile is stored, even though loadData
                // shows them only to logged-in users.
                if (profile != null) {
                    navigator.openUserLikes(profile.id, Screen.NAVIGATION_PANEL, TracksActivity.Via.LIKES)
                }
            }
            NavigationSection.MY_PLAYLISTS -> {
                val profile = authenticationPrefs.profile
                if (profile != null) {
                    navigator.openPlaylistCollectionAlt(Screen.NAVIGATION_PANEL, PlaylistCollectionActivity.Via.PLAYLISTS)
                }
            }
            NavigationSection.MY_PHONE_LIBRARY -> {
                navigator.openLibrary(Screen.NAVIGATION_PANEL, TracksActivity.Via.PHONE_LIBRARY)
            }
            NavigationSection.RADIOS -> {
                navigator.openRadioList(Screen.NAVIGATION_PANEL, RadioListActivity.Via.LIVE_RADIO)
            }
            NavigationSection.REFERRAL -> {
                navigator.inviteFriends(Screen.NAVIGATION_PANEL, InviteSMSActivity.Via.NONE)
            }
        }
    }
}
