/*
 * Shows one playlist's tracks in a list and handles opening the player, liking, sharing and
 * deleting a track. onCreate reads the playlist, an id, an owner flag and an unseen count from the
 * arguments. loadData then fetches tracks either by id or for the parcelled playlist, and scroll
 * callbacks page in more through fetchTracks. Results land in the shared playlist object, whose
 * tracks list is edited in place and handed to the adapter by renderTracks. Loads run on the io
 * scheduler and deliver on the main thread, and onPause cancels the current subscription set.
 */
package com.syvinix.soundsapp.ui.playlist.component

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.PopupMenu

import butterknife.BindView
import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.share.users.ShareUserListBottomSheetFragment
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Action2
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

import unnamed.ProfileStore
import unnamed.SoundsPrefs
import unnamed.Navigator
import unnamed.NavigationSource
import unnamed.PlaylistTracksAdapter
import unnamed.SoundsRepository
import unnamed.SoundsLikeManager
import unnamed.SpacingItemDecoration
import unnamed.EventTracker
import unnamed.toArrayList

class PlaylistTracksFragment : RecyclerViewFragment() {
    @BindView(R.id.recycler_view_playlist_tracks_list)
    lateinit var playlistTracksRecyclerView: RecyclerView

    /**
     * Holds every loaded track; loading, paging, refresh and deletion all edit this object's
     * tracks list in place.
     */
    private var playlist: SoundsPlaylist? = null
    private var isOwner: Boolean = false
    private var unseenTrackCount: Int = 0
    private val layoutId: Int
    /**
     * Emits the new track count after loads and deletions; while it is null, no count is emitted.
     */
    private var trackCountSubject: PublishSubject<Int>? = null
    /**
     * A value above -1 means the tracks must be loaded by this id; loadData resets it to -1 after
     * the first successful load.
     */
    private var playlistId: Int = 0

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var playlistTracksAdapter: PlaylistTracksAdapter

    @Inject
    lateinit var likeManager: SoundsLikeManager

    @Inject
    lateinit var statisticsClient: EventTracker

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @Inject
    lateinit var generalPrefs: SoundsPrefs

    init {
        this.layoutId = R.layout.fragment_recycler_circle_progress
        // -1 marks that there is no id to load by until onCreate reads the arguments.
        this.playlistId = -1
    }

    override fun getLayoutResId(): Int {
        return this.layoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        val arguments = arguments
        playlist = arguments?.getParcelable(PLAYLIST_EXTRA)
        // A missing Bundle falls back to the same -1 "no id" value as a missing key.
        playlistId = arguments?.getInt("playlist.id.extra", -1) ?: -1
        isOwner = arguments?.getBoolean(PLAYLIST_IS_OWNER_EXTRA, false) ?: false
        // Passed to the adapter as its pinned count when the tracks are rendered.
        unseenTrackCount = arguments?.getInt(PLAYLIST_UNSEEN_TRACK_COUNT_EXTRA, 0) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)

        recyclerView.addItemDecoration(SpacingItemDecoration(context,
                -1, -1, -1, -1, -1, -1, -1, 80))

        playlistTracksRecyclerView.adapter = playlistTracksAdapter
        // Wires row callbacks to open the player, show the track menu, toggle the like, and a
        // fourth action that ignores its value.
        playlistTracksAdapter.setListener(PlaylistTracksAdapter.PlaylistTracksAdapterListener(
                Action1 { this@PlaylistTracksFragment.openPlayer(it) },
                Action2 { soundsTrack, v -> onTrackClicked(soundsTrack, v) },
                Action1 { this@PlaylistTracksFragment.toggleLike(it) },
                Action1<Int> { }
        ))
    }

    override fun onPause() {
        super.onPause()
        // Nulling the set makes the delete action in showTrackMenu build a fresh one before it
        // adds its request.
        this.subscriptions?.unsubscribe()
        this.subscriptions = null
    }

    override fun loadData() {
        // Skips loading while tracks are already present, so the refresh listener clears the list
        // before calling this.
        if (this.playlist?.tracks?.isNotEmpty() == true) {
            return
        }

        this.subscriptions?.unsubscribe()

        setVisibilityById(R.id.progress_2)
        if (this.playlistId > -1) {
            // Example: playlistId 42 requests "42" at offset 0 and wraps the result in a new
            // SoundsPlaylist.
            this.subscriptions = CompositeSubscription(soundsClient.getPlaylistTracks(this.playlistId.toString(), 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { tracks ->
                                playlist = SoundsPlaylist(tracks)
                                if (playlist != null) {
                                    // Copies the id onto the new playlist so later pages requested
                                    // through fetchTracks use it.
                                    playlist!!.id = playlistId
                                }
                                // From now on loadData takes the playlist branch, since the id has
                                // been consumed.
                                playlistId = -1
                                renderTracks()
                            },
                            { e ->
                                Log.e(TAG, "Error while getting playlist tracks: " + e.message, e)
                                setVisibilityById(R.id.error_layout)
                            },
                            { swipeRefreshLayout?.isRefreshing = false }))
        } else if (this@PlaylistTracksFragment.playlist != null) {
            fetchTracks(0)
            // The refresh indicator is cleared at once here, while fetchTracks also clears it when
            // its request completes.
            swipeRefreshLayout?.isRefreshing = false
        } else {
            Log.d(TAG, "Error: not playlist found")
            setVisibilityById(R.id.error_layout)
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Turns a scroll position into a page request: the value is used directly as the fetch offset.
     */
    private fun updateLayoutForView(firstVisibleItem: Int) {
        val p = this.playlist
        if (p == null) {
            setVisibilityById(R.id.error_layout)
            return
        }

        // The first page is only fetched when no tracks are loaded yet
        if (firstVisibleItem == 0 && !p.tracks.isEmpty()) {
            return
        }

        fetchTracks(firstVisibleItem)
    }

    private fun fetchTracks(offset: Int) {
        val playlist = this.playlist
            ?: run {
                setVisibilityById(R.id.error_layout)
                return
            }

        // Assigns a new subscription set for this request; onPause cancels whichever set is
        // current.
        this.subscriptions = CompositeSubscription(soundsClient.getPlaylistTracks(playlist.id.toString(), offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { tracks ->
                            if (offset > 0) {
                                appendTracks(tracks)
                            } else {
                                playlist.tracks = toArrayList<SoundsTrack>(tracks)
                                renderTracks()
                            }
                        },
                        { e ->
                            Log.e(TAG, "Error while getting tracks for the playlist: " + e.message, e)
                            setVisibilityById(R.id.error_layout)
                        },
                        { swipeRefreshLayout?.isRefreshing = false }))
    }

    private fun renderTracks() {
        val p = this.playlist
            ?: run {
                setVisibilityById(R.id.error_layout)
                return
            }

        // Reports the count before the adapter is refilled.
        notifyTrackCountChanged()

        // Dragging follows the playlist object's own owner flag rather than the isOwner argument.
        playlistTracksAdapter.setDraggable(p.isOwner)
        playlistTracksAdapter.setPinnedCount(this.unseenTrackCount)
        playlistTracksAdapter.setTracks(p.tracks)
        playlistTracksAdapter.notifyDataSetChanged()
        setVisibilityById(R.id.recycler_view_playlist_tracks_list)
    }

    private fun appendTracks(tracks: List<SoundsTrack>) {
        val p = this.playlist ?: return

        // Taken before adding, so it is the index of the first new row.
        val lastSize = p.tracks.size

        p.tracks.addAll(tracks)
        notifyTrackCountChanged()

        // Example: 20 rows plus 10 new ones inserts positions 20 to 29.
        playlistTracksAdapter.notifyItemRangeInserted(lastSize, tracks.size)
        if (lastSize > 0) {
            // Also rebinds the row that was last before the append, index 19 in that example.
            playlistTracksAdapter.notifyItemChanged(lastSize - 1)
        }

        setVisibilityById(R.id.recycler_view_playlist_tracks_list)
    }

    private fun notifyTrackCountChanged() {
        val s = trackCountSubject ?: return
        val p = playlist ?: return

        // Sends the count only when someone is listening.
        if (s.hasObservers()) {
            s.onNext(p.tracks.size)
        }
    }

    private fun openPlayer(track: SoundsTrack?) {
        val p = playlist ?: return

        if (track == null || p.tracks.isEmpty()) {
            return
        }

        // Finds the start position by equality in the current list; a track no longer in the list
        // opens nothing.
        val start = p.tracks.indexOf(track)
        if (start < 0) {
            return
        }

        // Identifies the queue as a Sounds playlist keyed by the playlist id as text.
        val trackSetId = TrackSetId.create(TrackSetId.TrackSetType.PLAYLIST, Source.SOUNDS, p.id.toString())
        val trackSet = TrackSet(trackSetId, p.tracks)
        navigator.playTrackSetFrom(trackSet, start, p.id, p.name,
                NavigationSource.PLAYLIST, FullMusicPlayerFragment.Via.TRACK_ITEM)
    }

    private fun onTrackClicked(track: SoundsTrack, v: View) {
        showTrackMenu(track, v)
    }

    private fun toggleLike(track: SoundsTrack) {
        // User can't like a track if not logged in
        if (authenticationPrefs.getProfile() == null) {
            navigator.showUserRequired(NavigationSource.PLAYLIST, UserRequiredFragment.Via.LIKING_TRACK,
                    UserRequiredFragment.Which.MUSIC_IDENTITY)
            return
        }

        // Chooses the call from the track's current isLiked flag.
        if (track.isLiked) {
            likeManager.unlikeTrack(track)
        } else {
            likeManager.likeTrack(track)
        }
    }

    private fun showTrackMenu(track: SoundsTrack?, v: View) {
        val popup = PopupMenu(this.activity, v)
        popup.menuInflater.inflate(R.menu.menu_track_item, popup.menu)

        // Reads the playlist at click time, not at menu creation, so it sees any reload done in
        // between.
        popup.setOnMenuItemClickListener { item ->
            val p = this@PlaylistTracksFragment.playlist

            if (track == null || p == null) {
                return@setOnMenuItemClickListener false
            }

            when (item.itemId) {
                R.id.action_track_delete_playlist -> {
                    // Subscribe to delete the track
                    val currentSubjects = trackCountSubject
                    // onPause nulls subscriptions, so a new subscription set is made here when
                    // none exists. The row below is removed from the list either way.
                    if (subscriptions == null) {
                        subscriptions = CompositeSubscription()
                    }
                    if (subscriptions != null) {
                        // The server delete runs on the io scheduler; a failure is only logged and
                        // nothing is restored.
                        subscriptions!!.add(soundsClient
                                .deleteTrackFromPlaylist2(p.id, track.globalId() ?: "")
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { response ->
                                            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.playlistTrackDeleted(p, track.globalId(), p.trackCount - 1))
                                        },
                                        { e -> Log.d(TAG, "Error deleting track: " + e.message) }
                                ))
                    }

                    // Delete the item from the track list
                    if (playlistTracksAdapter.hasTracks()) {
                        // Example: a track at index 3 in a playlist of 10 becomes removed row 3,
                        // and trackCount drops to 9.
                        val position = p.tracks.indexOf(track)
                        if (position >= 0) {
                            p.trackCount = p.trackCount - 1
                            p.tracks.removeAt(position)
                            playlistTracksAdapter.notifyItemRemoved(position)

                            if (currentSubjects != null && currentSubjects.hasObservers()) {
                                // Notify of the track count modification
                                currentSubjects.onNext(p.tracks.size)
                            }
                        }
                    }
                    return@setOnMenuItemClickListener true
                }
                R.id.action_track_show_user_list -> {
                    // Open bottom sheet to share the track
                    navigator.shareTrackWithUsers(track, true, NavigationSource.PLAYLIST, ShareUserListBottomSheetFragment.Via.SHARE)
                    return@setOnMenuItemClickListener true
                }
                R.id.action_track_like -> {
                    likeManager.likeTrack(track)
                    return@setOnMenuItemClickListener true
                }
                R.id.action_track_unlike -> {
                    likeManager.unlikeTrack(track)
                    return@setOnMenuItemClickListener true
                }
            }

            // Any item id not handled above reports the click as unconsumed.
            false
        }

        popup.show()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return this.playlistTracksAdapter
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        // Clearing the tracks first lets loadData pass its early return; with no playlist, the
        // swipe does nothing.
        return SwipeRefreshLayout.OnRefreshListener {
            val p = this@PlaylistTracksFragment.playlist
            if (p != null) {
                p.tracks.clear()
                playlistTracksAdapter.notifyDataSetChanged()
                this@PlaylistTracksFragment.loadData()
            }
        }
    }

    /**
     * Returns a new action on each read, forwarding the scroll value to updateLayoutForView.
     */
    override val onScrollAction: Action1<Int>? get() {
        return Action1 { this@PlaylistTracksFragment.updateLayoutForView(it) }
    }

    override fun updateState() {
        // Reloads through loadData, which does nothing while tracks are already loaded.
        loadData()
    }

    companion object {
        @JvmField
        val PLAYLIST_EXTRA = "playlist_extra"
        @JvmField
        val PLAYLIST_IS_OWNER_EXTRA = "playlist_is_owner_extra"
        @JvmField
        val PLAYLIST_UNSEEN_TRACK_COUNT_EXTRA = "playlist_unseen_track_count_extra"

        @JvmField
        val TAG: String = Log.tag(PlaylistTracksFragment::class.java)

        @JvmStatic
        fun newInstance(playlist: SoundsPlaylist?): PlaylistTracksFragment {
            val fragment = PlaylistTracksFragment()
            val args = Bundle()
            args.putParcelable(PLAYLIST_EXTRA, playlist)
            args.putInt("playlist.id.extra", -1)
            // A null playlist yields owner false and an unseen count of 0.
            args.putBoolean(PLAYLIST_IS_OWNER_EXTRA, playlist != null && playlist.isOwner)
            args.putInt(PLAYLIST_UNSEEN_TRACK_COUNT_EXTRA, if (playlist != null) playlist.unseenTrackCount else 0)
            fragment.arguments = args
            return fragment
        }
    }
}
