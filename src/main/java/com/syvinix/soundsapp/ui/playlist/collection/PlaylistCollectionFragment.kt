/*
 * Shows a list of playlists, either for a playlist collection section or for a single track, and
 * loads pages of them into a RecyclerView. newInstance stores the section or track id as
 * arguments, and onViewCreated reads them back and wires the adapter. onResume calls loadData,
 * which replaces the first page. Scroll callbacks call updateLayoutForView, which appends later
 * pages. Both loaders fill the same items list that the adapter was given and share the
 * subscriptions field, which onPause clears. The screen-change subscription runs from onCreate to
 * onDestroy and needs injection to have happened first.
 */
package com.syvinix.soundsapp.ui.playlist.collection

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.feed.viewholder.FindFriendsItemViewHolder
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment
import com.syvinix.soundsapp.ui.home.HomeActivity
import com.syvinix.soundsapp.ui.home.HomeContext
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity
import com.syvinix.soundsapp.ui.search.SearchActivity

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import unnamed.PlaylistAdapter
import unnamed.PlaylistCollection
import unnamed.Navigator
import unnamed.Screen
import unnamed.SoundsApiClient
import unnamed.SoundsRepository
import unnamed.Tuple
import unnamed.isTrue

class PlaylistCollectionFragment : RecyclerViewFragment() {

    @BindView(R.id.add_playlist_fab)
    lateinit var addPlaylistFab: FloatingActionButton

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var soundsEndpointClient: SoundsApiClient

    @Inject
    lateinit var playlistCollectionAdapter: PlaylistAdapter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var homeContext: HomeContext

    @BindView(R.id.recycler_view)
    lateinit var playlistTracksRecyclerView: RecyclerView

    // Data fields
    private var trackId: String? = null

    /**
     * Read from the arguments in onViewCreated. When it is set, its endpoint drives loading, and
     * it alone decides whether the add button is visible.
     */
    private var playlistSection: SoundsPlaylistCollectionSection? = null

    /**
     * Handed to the adapter through setItems. loadData replaces its contents, updateLayoutForView
     * appends to it, and both then notify the adapter.
     */
    private val items: ArrayList<Any> = ArrayList()

    private var refreshEnabled = true

    /**
     * Exposed as scrollToTopSubject. loadData emits the collection's playlistCount on it.
     */
    private var pageLoadedSubject = PublishSubject.create<Int>()

    val scrollToTopSubject: PublishSubject<Int>
        get() = pageLoadedSubject

    /**
     * updateUnseenCount emits (section id, unseen sum) here. Because the call is null-safe,
     * nothing is emitted while this is null.
     */
    private var countSubject: BehaviorSubject<Tuple<Int, Int>>? = null

    /**
     * Lets the find-friends row be appended at most once. loadData resets it whenever a non-empty
     * first page arrives.
     */
    private var addFriendsShown = false

    /**
     * Built once and kept, so later calls to onViewCreated reuse the same dialog rather than
     * creating another.
     */
    private var addPlaylistDialog: NewPlaylistDialogFragment? = null

    private var screenChangesSubscription: Subscription? = null

    override fun getLayoutResId(): Int = R.layout.fragment_recycler_view_with_fab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // Scrolls to top whenever the home screen switches to the playlist collection or music
        // screen. Errors are only logged.
        screenChangesSubscription = homeContext.screenChanges.subscribe(
                {
                    when (it) {
                        Screen.PLAYLIST_COLLECTION, Screen.MUSIC -> scrollToTop()
                        else -> {} // Do nothing
                    }
                },
                { throwable ->
                    Log.d(logTag, "Error on scrollToTop: " + throwable.message)
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        // These keys must match EXTRA_PLAYLIST_SECTION and EXTRA_TRACK_ID in the companion.
        playlistSection = arguments?.getParcelable("extra_playlist_section")
        trackId = arguments?.getString("extra_track_id")

        // The Elvis branch on trackId runs only when no section was passed.
        playlistSection?.let { section ->
            addPlaylistFab.visibility = View.VISIBLE

            //Is there anything from the start?
            if (!section.items.isEmpty()) {
                // Any items bundled inside the section are shown straight away, before the network
                // load finishes.
                items.clear()
                items.addAll(section.items)

                //Get rid of the empty view
                setVisibilityById(R.id.recycler_view)
            }
        } ?:
        //We hide the 'add' button if the playlists are for tracks.
        trackId?.let {
            addPlaylistFab.visibility = View.GONE
        }

        addPlaylistFab.visibility = View.VISIBLE

        if (refreshEnabled) {
            setupSwipeRefresh()
        }

        swipeRefreshLayout?.isEnabled = refreshEnabled

        //Update the adapter
        playlistCollectionAdapter.setItems(items)
        playlistCollectionAdapter.notifyDataSetChanged()
        // The first action casts the clicked item to SoundsPlaylist, so passing any other type
        // throws ClassCastException. The second action opens the find-friends sheet.
        playlistCollectionAdapter.setListener(PlaylistAdapter.PlaylistAdapterListener(
                Action1 {
                    openPlaylist(it as SoundsPlaylist)
                },
                Action0 {
                    navigator.openFindFriendsSheet(
                            Screen.PLAYLIST_COLLECTION,
                            FindFriendsBottomSheetFragment.Via.FIND_MORE_FRIENDS)
                }
        ))

        // The progress bar stays up until a load callback switches to the list, the empty view or
        // the error message.
        setVisibilityById(R.id.progress_bar)

        if(addPlaylistDialog == null) {
            addPlaylistDialog = NewPlaylistDialogFragment.newInstance(
                    null,
                    false,
                    Screen.PLAYLIST_COLLECTION,
                    NewPlaylistDialogFragment.Via.FAB
            )
            // The target fragment makes the dialog's result arrive in this fragment's
            // onActivityResult.
            addPlaylistDialog?.setTargetFragment(this, NewPlaylistDialogFragment.RESULT_CREATED)
        }

        // This is the last write, so it wins over earlier lines: the button shows only for a
        // section-backed fragment.
        addPlaylistFab.visibility = if (playlistSection != null) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        //Load playlist data.
        loadData()
    }

    override fun onPause() {
        super.onPause()

        // Unsubscribing stops callbacks from touching views after the pause. loadData rebuilds the
        // subscriptions on resume.
        subscriptions?.unsubscribe()
        subscriptions = null
    }

    override fun onDestroy() {
        screenChangesSubscription?.unsubscribe()
        screenChangesSubscription = null
        super.onDestroy()
    }

    override fun loadData() {
        //Load the data
        val data: Observable<*> = if (!TextUtils.isEmpty(playlistSection?.endpoint))
            soundsEndpointClient.fetchPlaylists(playlistSection?.endpoint ?: "", 0)
        else
            soundsClient.getPlaylistedTrack(trackId ?: "")

        // The emitted value may be a PlaylistCollection or a bare List, so both shapes are
        // checked.
        subscriptions = CompositeSubscription(data.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Action1<Any?> out@ { data ->
                    //Are there items?
                    var playlists: List<SoundsPlaylist>? = null
                    if (data is PlaylistCollection)
                        playlists = data.playlists
                    if (playlists == null && data is List<*>)
                        playlists = data as List<SoundsPlaylist>

                    (data as? PlaylistCollection)?.let {
                        // The count is emitted before the null check, so it is sent even when
                        // playlists is null.
                        val count = it.playlistCount
                        scrollToTopSubject.onNext(count)
                    }

                    if (playlists == null) {
                        setVisibilityById(R.id.empty_view)
                        swipeRefreshLayout?.isRefreshing = false
                        return@out
                    }

                    // An empty page keeps the previous items. For example, 5 items shown and an
                    // empty refresh still leave the 5 visible, since the next check looks at
                    // items.
                    if (!playlists.isEmpty()) {
                        addFriendsShown = false

                        items.clear()
                        items.addAll(playlists)

                        updateUnseenCount(playlists)

                        playlistCollectionAdapter.setItems(items)
                        playlistCollectionAdapter.notifyDataSetChanged()
                    }

                    setVisibilityById(if (!items.isEmpty()) R.id.recycler_view else R.id.empty_view)

                    swipeRefreshLayout?.isRefreshing = false
                },
                Action1<Throwable> { throwable ->
                    Log.e(logTag,
                            "Error while getting data for the playlist collection: " +
                                    throwable.message, throwable)
                    setVisibilityById(R.id.playlist_problem_msg_tv)
                }))
    }

    override fun updateState() {
        //Do nothing
    }

    /**
     * i comes from onScrollAction. The endpoint is fetched only when a section with a non-empty
     * endpoint exists and either i is nonzero or the list is empty. For example, i=0 with 10 items
     * falls to the track path, which returns at once if trackId is empty.
     */
    private fun updateLayoutForView(i: Int) {
        // Clears the refresh spinner before any new page arrives.
        swipeRefreshLayout?.isRefreshing = false

        val section = playlistSection
        val data: Observable<*> = if (section != null && (i != 0 || items.size <= 0) && section.endpoint.length != 0) {
            soundsEndpointClient.fetchPlaylists(playlistSection?.endpoint ?: "", i)
        } else {
            if (TextUtils.isEmpty(trackId)) {
                return
            }
            soundsClient.getPlaylistedTrack(trackId ?: "", i)
        }

        subscriptions = CompositeSubscription(
                data.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Action1<Any?> {
                            var playlists: List<SoundsPlaylist>?
                            if (it is PlaylistCollection) {
                                playlists = it.playlists
                            } else {
                                playlists = it as? List<SoundsPlaylist>
                            }

                            // Only inside HomeActivity, and only for section mode, a null or empty
                            // page appends one find-friends row. The return then skips counting
                            // and appending. Later empty pages fall through and add nothing.
                            if (activity is HomeActivity && (playlists == null || playlists!!.isEmpty())) {
                                if (!addFriendsShown && trackId == null) {
                                    addFriendsShown = true
                                    items.add(FindFriendsItemViewHolder.Companion.FindFriendsItem(getString(R.string.playlists_add_friends_msg)))
                                    playlistCollectionAdapter.notifyDataSetChanged()
                                    return@Action1
                                }
                            }

                            updateUnseenCount(playlists)

                            // New rows start at the old size. For example, with 10 items and a
                            // page of 5, the call is notifyItemRangeInserted(10, 5). A null page
                            // gives a count of 0.
                            val resumeCount = items.size
                            if (playlists != null) {
                                items.addAll(playlists!!)
                            }

                            // Every inserted position of the page is announced.
                            playlistCollectionAdapter.notifyItemRangeInserted(resumeCount, playlists?.size ?: 0)
                        },
                        Action1<Throwable> { throwable ->
                            Log.e(logTag, "Error while getting data for the playlist collection: " + throwable.message, throwable)
                            setVisibilityById(R.id.playlist_problem_msg_tv)
                        }
                )
        )
    }

    /**
     * The injected adapter is the one used for the RecyclerView, so setItems in onViewCreated
     * affects what is shown.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> = playlistCollectionAdapter

    /**
     * Pull-to-refresh reloads the first page and replaces the items.
     */
    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener = SwipeRefreshLayout.OnRefreshListener { loadData() }

    /**
     * The base class passes an Int to this action, and it becomes the page argument of
     * updateLayoutForView.
     */
    override val onScrollAction: Action1<Int>? get() = Action1 { updateLayoutForView(it) }

    /**
     * Emits only when both the list and the section are non-null. For example, unseen counts 2, 0
     * and 3 give (section.id, 5).
     */
    private fun updateUnseenCount(playlists: List<SoundsPlaylist>?) {
        val section = playlistSection

        if(playlists != null && section != null) {
            //Sum up the unseen tracks of each playlist
            var count = 0

            (0..playlists.size-1).forEach {
                count += playlists[it].unseenTrackCount
            }

            countSubject?.onNext(Tuple.of(section.id, count))
        }
    }

    private fun openPlaylist(playlist: SoundsPlaylist?) {
        playlist?.let {
            navigator.openPlaylistFromFragment(this, it, Screen.PLAYLIST_COLLECTION, PlaylistActivity.Via.NONE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode == PlaylistActivity.REQUEST_CODE) {
            // These two result codes clear the list and return without calling super. loadData in
            // the following onResume fills it again.
            if(resultCode == 101 || resultCode == 102) {
                items.clear()
                playlistCollectionAdapter.notifyDataSetChanged()
                return
            }
        } else if(requestCode == NewPlaylistDialogFragment.REQUEST_CODE
                && resultCode == NewPlaylistDialogFragment.RESULT_CREATED) {
            //Let's open the search activity with the create on the top
            navigator.openSearch(null, true, Screen.PLAYLIST_COLLECTION,
                    SearchActivity.Via.CREATE_PLAYLIST)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    @OnClick(R.id.add_playlist_fab)
    fun onAddPlaylistClick() {
        // Shows the dialog only while it is not already added, so a second tap does not show the
        // same fragment twice.
        if (!addPlaylistDialog?.isAdded.isTrue) {
            addPlaylistDialog?.show(fragmentManager, NewPlaylistDialogFragment.TAG)
        }
    }

    companion object {

        private val logTag = Log.tag(PlaylistCollectionFragment::class.java)

        /**
         * These keys must match the strings read in onViewCreated.
         */
        private const val EXTRA_PLAYLIST_SECTION = "extra_playlist_section"
        private const val EXTRA_TRACK_ID = "extra_track_id"

        @JvmStatic
        fun newInstance(playlistSection: SoundsPlaylistCollectionSection): PlaylistCollectionFragment {
            val playlistCollectionFragment = PlaylistCollectionFragment()
            val args = Bundle().apply {
                putParcelable(EXTRA_PLAYLIST_SECTION, playlistSection)
            }
            playlistCollectionFragment.arguments = args
            return playlistCollectionFragment
        }

        @JvmStatic
        fun newInstance(trackId: String): PlaylistCollectionFragment {
            val playlistCollectionFragment = PlaylistCollectionFragment()
            val args = Bundle().apply {
                putString(EXTRA_TRACK_ID, trackId)
            }
            playlistCollectionFragment.arguments = args
            return playlistCollectionFragment
        }
    }
}
