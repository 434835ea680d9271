/*
 * Shows the tracks of one track set as a list, and either starts playback or returns a picked
 * track to the calling activity. onViewCreated works out which set to show from the arguments,
 * falling back to the set cached in TracksPrefs. It also chooses a requirement check by source,
 * wires the adapter, swipe refresh and toolbar, and calls loadData. loadData either reuses the
 * cached set or asks TrackSetRepository for the first page; later pages are appended as the list
 * scrolls. One shared subscription carries both kinds of load, so starting either cancels the
 * other, while a separate subscription to home screen changes lasts until onDestroyView.
 */
package com.syvinix.soundsapp.ui.tracks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import butterknife.BindView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents
import com.syvinix.soundsapp.domain.tracks.RequirementsValider
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.home.HomeContext
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.AuthTokenManager
import unnamed.EventBus
import unnamed.EventTracker
import unnamed.Navigator
import unnamed.PermissionDialogHelper
import unnamed.PermissionUtils
import unnamed.Screen
import unnamed.SpotifyAuthManager
import unnamed.SpotifyTokenRequirement
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider
import unnamed.TrackSetRepository
import unnamed.TracksAdapter
import unnamed.TracksPrefs

class TracksFragment : RecyclerViewFragment() {

    /**
     * When true, tapping a track returns it to the calling activity as a result instead of playing
     * it.
     */
    private var pickMode: Boolean = false

    @Inject lateinit var bus: EventBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var tracksAdapter: TracksAdapter
    @Inject lateinit var trackSetResolver: TrackSetRepository
    @Inject lateinit var soundsAuthManager: AuthTokenManager
    @Inject lateinit var spotifyAuthManager: SpotifyAuthManager
    @Inject lateinit var homeContext: HomeContext
    @Inject lateinit var trackPrefs: TracksPrefs

    @BindView(R.id.app_bar_layout) internal lateinit var appBarLayout: AppBarLayout
    @BindView(R.id.toolbar) internal lateinit var toolbar: Toolbar

    /**
     * Shared by fetchTracks and updateLayoutForView; each unsubscribes the previous load before
     * replacing it.
     */
    private var subscription: Subscription? = null
    private var screenChangesSubscription: Subscription? = null

    private var trackSetId: TrackSetId? = null
    /**
     * Starts as the set last stored in prefs, so it may belong to a different id than trackSetId
     * until fetchTracks replaces it.
     */
    private var trackSet: TrackSet? = null

    companion object {
        @JvmField
        val TAG: String = Log.tag(TracksFragment::class.java)

        @JvmStatic
        fun newInstance(bundle: Bundle): TracksFragment {
            val fragment = TracksFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the hosting activity to implement HasComponent<ActivityComponent>, otherwise
        // the cast throws; injection must finish before onViewCreated reads the injected fields.
        val activityComponent = (activity as HasComponent<ActivityComponent>).component()

        activityComponent.inject(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackSet = trackPrefs.lastTrackSet
        // An id passed in the arguments wins; without one the cached set's own id is used, so the
        // last shown set reappears.
        trackSetId = arguments?.getParcelable<TrackSetId>(TracksActivity.extras.trackSetIdKey()) ?: trackSet?.id
        pickMode = arguments?.getBoolean(TracksActivity.extras.pickModeKey()) ?: false

        // Spotify sets get a requirement check built from both auth managers; every other source
        // gets a plain RequirementsValider, stored in the inherited field.
        val requirementsValider = when (trackSetId?.source) {
            Source.SPOTIFY -> SpotifyTokenRequirement(spotifyAuthManager, soundsAuthManager)
            else -> RequirementsValider()
        }
        this.requirementsValider = requirementsValider

        // Switching the home screen to the playlist collection or music screen scrolls this list
        // back to the top; stream errors are only logged.
        screenChangesSubscription = homeContext.screenChanges.subscribe({
            when (it) {
                Screen.PLAYLIST_COLLECTION,
                Screen.MUSIC -> scrollToTop()

                else -> {
                }
            }
        }, {
            Log.d(TAG, "Error on scrollToTop: ${it.message}")
        })

        setupAdapterListeners()
        setupSwipeRefresh()
        setupToolbar()
        // Runs last so the adapter listener and toolbar are in place before any tracks arrive.
        loadData()
    }


    override fun onResume() {
        super.onResume()

        val source = arguments?.getString(TracksActivity.extras.sourceKey())
        val sourceId = arguments?.getString(TracksActivity.extras.sourceIdKey())

        // source and sourceId are null when the arguments lack them.
        statisticsClient.trackScreenView(Screen.TRACK_LIST, source, sourceId)
    }

    override fun onPause() {
        super.onPause()
        // Drops any in-flight load; nothing in onResume restarts it.
        subscription?.unsubscribe()
        subscription = null
    }

    override fun loadData() {
        // A network load is needed when the cached set is for another id or has no tracks: cached
        // id A with requested B gives true, while the same id with 12 tracks gives false and the
        // cached set is reused.
        val trackSetIsEmpty = trackSet?.id != trackSetId || (trackSet?.tracks?.size ?: 0) <= 0
        fetchTracks(trackSetIsEmpty)
    }

    private fun fetchTracks(networkCall: Boolean) {
        // Cancelling before the early returns means even a call that loads nothing stops the
        // previous load.
        subscription?.unsubscribe()

        if (trackSetId == null) return

        // For a library set without storage permission, the dialog is shown and loading waits for
        // onRequestPermissionsResult.
        if (requestLibraryPermissionIfNeeded(trackSetId!!)) return

        // The loading view only replaces an empty list; a refresh keeps existing rows visible.
        if (tracksAdapter.itemCount == 0)
            setVisibilityById(R.id.loading)

        val source = if (networkCall) {
            // Offset 0 requests the first page.
            trackSetResolver.loadTrackSets(trackSetId!!, 0)
        } else
            Observable.just(trackSet)

        subscription = source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ trackSet ->

                    if (trackSet == null) {
                        setVisibilityById(R.id.empty)
                    } else {
                        // Later appends and item taps index into this field, so it must hold the
                        // set that fills the adapter.
                        this.trackSet = trackSet
                        // The adapter keeps its own list, filled with the same tracks, so its
                        // positions line up with trackSet.tracks.
                        tracksAdapter.items.clear()
                        tracksAdapter.items.addAll(trackSet.tracks)
                        tracksAdapter.notifyDataSetChanged()
                        setVisibilityById(if (trackSet.tracks.isEmpty()) R.id.empty else R.id.recycler_view)
                        swipeRefreshLayout?.isRefreshing = false
                    }
                }, {
                    Log.d(TAG, "An error occurred during $trackSetId resolution, $it")
                    setVisibilityById(R.id.error)
                    swipeRefreshLayout?.isRefreshing = false
                })
    }

    /**
     * Loads the page at the offset given by the scroll callback and appends it to both the field
     * and the adapter.
     */
    private fun updateLayoutForView(visibleItems: Int) {
        if (trackSetId == null) return

        subscription?.unsubscribe()
        subscription = trackSetResolver.loadTrackSets(trackSetId!!, visibleItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({ trackSet ->
                    if (trackSet == null || trackSet.tracks.isEmpty()) return@subscribe
                    // The start is read before adding, so the inserted range begins at the old
                    // end: 20 shown plus 10 new gives notifyItemRangeInserted(20, 10).
                    if (this.trackSet != null) {
                        val start = this.trackSet!!.tracks.size
                        this.trackSet!!.tracks.addAll(trackSet.tracks)
                        tracksAdapter.items.addAll(trackSet.tracks)
                        tracksAdapter.notifyItemRangeInserted(start, trackSet.tracks.size)
                    }
                }, {
                    Log.d(TAG, "An error occurred during $trackSetId resolution, $it")
                    // A failed page load swaps the whole list for the error view.
                    setVisibilityById(R.id.error)
                } )
    }

    /**
     * Returns true when loading must wait for permission; only LIBRARY sources are checked.
     */
    private fun requestLibraryPermissionIfNeeded(trackSetId: TrackSetId): Boolean {
        when (trackSetId.source) {
            Source.LIBRARY -> {
                val libraryGranted: Boolean =
                        PermissionUtils.hasPermissions(context, PermissionUtils.libraryPermissions)
                if (!libraryGranted) {
                    PermissionDialogHelper.ensureStorageAltPermission(this)
                }
                return !libraryGranted
            }
            else -> return false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The permission is checked again whatever requestCode came back; if granted, the normal
        // load runs.
        if (PermissionUtils.hasPermissions(context, PermissionUtils.libraryPermissions)) {
            loadData()
        } else {
            setVisibilityById(R.id.error)
            // The error view is reused to explain the denied permission, with its retry button
            // relabelled.
            errorMessage?.text = getString(R.string.read_music_rationale)
            errorRetryButton?.text = getString(R.string.permission_allow)
        }
    }

    override fun updateState() {

    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return tracksAdapter
    }

    /**
     * Pull-to-refresh always reloads the first page from the repository, ignoring the cache.
     */
    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener { fetchTracks(true) }

    override val onScrollAction: Action1<Int>?
        get() = Action1<Int> { track ->  updateLayoutForView(track)}

    override fun showRequirement() {
        super.showRequirement()

        if (trackSetId != null) {
            val messageId: String
            val buttonId: String
            // Library sets ask for permission; SOUNDS sets ask for a Sounds login; every other
            // source gets the Spotify login text.
            if (Source.LIBRARY == trackSetId!!.source) {
                messageId = getString(R.string.read_music_rationale)
                buttonId = getString(R.string.permission_allow)
            } else {
                val tempId = if (Source.SOUNDS == trackSetId!!.source) R.string.tracks_sounds_login_required else R.string.tracks_spotify_login_required
                messageId = getString(tempId)
                buttonId = getString(R.string.tracks_login_required_action)
            }
            requirementDescription?.text = messageId
            requirementButton?.text = buttonId
            requirementButton?.setOnClickListener {
                // Retrying through loadData checks the permission or requirement again before
                // loading.
                loadData()
            }
        }
    }

    private fun setupAdapterListeners() {
        // The first callback receives a tapped row position; the second receives a SoundsTrack and
        // opens the user-required screen for liking.
        tracksAdapter.listener = TracksAdapter.TracksAdapterCallbacks(
                Action1<Int> { itemPosition ->
                    if (pickMode) {
                        // Return the picked track to the calling activity
                        val resultIntent = Intent()
                        // The position indexes trackSet.tracks, which matches the adapter rows
                        // because both are filled together.
                        val track = trackSet?.tracks?.get(itemPosition)
                        // The calling activity reads the picked track under this extra key.
                        resultIntent.putExtra("sounds.intent.extra.TRACK_PICKED", track)
                        activity?.setResult(Activity.RESULT_OK, resultIntent)
                        activity?.finish()
                    } else {
                        trackSet?.let {
                            // Asks the player router to play from the tapped position, then opens
                            // the full player.
                            bus.post(RouterFromClientEvents.PlayTracksRequest(it, itemPosition))
                            navigator.playTrackSetFromStart(trackSet, Screen.TRACK_LIST, FullMusicPlayerFragment.Via.TRACK_ITEM)
                        }
                    }
                },
                Action1<SoundsTrack> {
                    navigator.showUserRequired(Screen.TRACK_LIST, UserRequiredFragment.Via.LIKING_TRACK, UserRequiredFragment.Which.MUSIC_IDENTITY)
                }
        )
    }

    private fun setupToolbar() {

        var title: String? = arguments?.getString(TracksActivity.extras.titleKey())

        appBarLayout.visibility = View.VISIBLE

        // Both a missing and an empty title fall back to the default toolbar title.
        if (TextUtils.isEmpty(title))
            title = getString(R.string.activity_tracks_toolbar_title)

        ToolbarHelper.setupTitle(context, toolbar, title)
        toolbar.inflateMenu(R.menu.menu_tracks)
        // Menu clicks go to the activity; false is returned when the fragment is detached.
        toolbar.setOnMenuItemClickListener { activity?.onOptionsItemSelected(it) ?: false }
        toolbar.navigationIcon = ToolbarIconProvider.provide(context)
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Stops the scroll-to-top stream before the base class tears down the view it would
        // scroll.
        screenChangesSubscription?.unsubscribe()
        screenChangesSubscription = null
        super.onDestroyView()
    }
}
