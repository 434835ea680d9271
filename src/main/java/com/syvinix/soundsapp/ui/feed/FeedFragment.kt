package com.syvinix.soundsapp.ui.feed

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedActivitiesFactory
import com.syvinix.soundsapp.data.feed.IFeedDataTrack
import com.syvinix.soundsapp.data.feed.FeedObject
import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.stories.Story
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.picture.UploadPictureClient
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.empty.EmptyData
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.edit.EditMusicActivity
import com.syvinix.soundsapp.ui.feed.viewholder.FeedItemListener
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment
import com.syvinix.soundsapp.ui.home.HomeContext
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity
import com.syvinix.soundsapp.ui.radio.RadioActivity
import com.syvinix.soundsapp.ui.radio.RadioListActivity
import com.syvinix.soundsapp.ui.share.users.ShareUserListBottomSheetFragment
import com.syvinix.soundsapp.ui.stories.MusicStoryPlayerActivity
import com.syvinix.soundsapp.ui.user.list.UserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2
import rx.schedulers.Schedulers
import unnamed.BranchLinkManager
import unnamed.EventTracker
import unnamed.FeedAdapter
import unnamed.FeedCacheManager
import unnamed.FeedItems
import unnamed.FeedPopulator
import unnamed.FeedRegistry
import unnamed.RemoteConfig
import unnamed.Navigator
import unnamed.Screen
import unnamed.AuthTokenManager
import unnamed.SoundsRepository
import unnamed.TrackLikeManager

/**
 * The feed: what the people the user follows play, like and share, page after page (the next
 * page starts after the last item shown). Its items open the track, playlist, radio or user they
 * show; with nothing to show, a row invites to find friends.
 */
class FeedFragment : RecyclerViewFragment(), FeedItemListener, FeedOptionListener, FeedScrollListener {

    lateinit var navigator: Navigator
    lateinit var soundsClient: SoundsRepository
    lateinit var statisticsClient: EventTracker
    lateinit var homeContext: HomeContext
    lateinit var branchClient: BranchLinkManager
    lateinit var soundsAuthManager: AuthTokenManager
    lateinit var feedAdapter: FeedAdapter
    lateinit var feedContext: FeedRegistry
    lateinit var feedManager: FeedCacheManager
    lateinit var feedActivitiesManager: FeedPopulator
    lateinit var playlistPrefs: PlaylistPrefs
    lateinit var likeManager: TrackLikeManager
    lateinit var uploadPictureClient: UploadPictureClient

    @JvmField var progressBackground: ImageView? = null
    @JvmField var emptyData: EmptyData? = null
    @JvmField var fab: FloatingActionButton? = null

    /** Where the next page starts; null for the first page. */
    private var nextOffset: String? = null
    private var loading = false

    override fun getLayoutResId(): Int = R.layout.fragment_recycler_view_with_fab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        feedAdapter.feedItemListener = this
        feedAdapter.feedOptionListener = this
        feedAdapter.feedScrollListener = this
        // a story card of the stories row opens that user's stories
        feedAdapter.storiesAdapterListener = FeedItems.StoryCallbacks(Action1 { story: Story -> navigator.openStoryById(story.user.intId, Screen.HOME, MusicStoryPlayerActivity.Via.STORY_ITEM) },
                Action2 { _, _ -> }, Action1 { _ -> }, Action1 { _ -> }, Action1 { _ -> }, Action0 {}, Action0 {}, Action0 {})
        // the empty feed's find-friends row opens what the add-friends button opens
        feedAdapter.listener = FeedAdapter.FeedAdapterListener(Action1 { onElementClicked(it) }, Action2 { e, u -> onUserClicked(e, u) },
                Action0 { onAddFriendsClick() }, Action2 { _, _ -> }, Action1 { _ -> }, Action2 { _, _ -> }, Action1 { _ -> })
        // The progress view shows only when the adapter is still empty. Items already in the
        // adapter stay visible while the first page reloads.
        if (!feedAdapter.hasItems()) {
            setVisibilityById(R.id.progress)
        }
        // Every new view reloads from the first page.
        loadPage(null)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = feedAdapter

    /**
     * Both the base class's reload and pull-to-refresh restart from the first page.
     */
    override fun loadData() = loadPage(null)

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener =
            SwipeRefreshLayout.OnRefreshListener { loadPage(null) }

    /**
     * Paging runs only while an offset is known. A null nextOffset stops it: no page shown yet, or
     * the last page ended paging.
     */
    override val onScrollAction: Action1<Int>? get() = Action1 { nextOffset?.let { loadPage(it) } }

    private fun loadPage(offset: String?) {
        // Only one request runs at a time. A refresh or scroll during a load is dropped, not
        // queued. The flag is cleared on error and on completion, but not by the page alone.
        if (loading) return
        loading = true
        val subscription = feedManager.getFeed(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ page -> showPage(offset, page ?: emptyList()) }, { e ->
                    loading = false
                    swipeRefreshLayout?.isRefreshing = false
                    Log.d(TAG, "Feed load failed: ${e.message}")
                    // The error view shows only when nothing is on screen. With items already
                    // shown, a failed page is only logged.
                    if (!feedAdapter.hasItems()) setVisibilityById(R.id.error)
                }, { loading = false })
        subscriptions?.add(subscription)
    }

    /**
     * The first page puts the banners at 0, then the feed items, then the find-friends row. Later
     * pages only append feed items.
     */
    private fun showPage(offset: String?, page: List<FeedObject>) {
        swipeRefreshLayout?.isRefreshing = false
        val first = offset == null
        val before = feedAdapter.itemCount
        if (first) {
            feedActivitiesManager.addBanners(feedAdapter, 0)
        }
        // Counted after the banners, so added covers feed items only. Example: 5 items before a
        // later page that adds 10 gives insertAt 5, added 10, start 5. A first page passes start
        // 0.
        val insertAt = feedAdapter.itemCount
        feedActivitiesManager.addFeed(feedAdapter, page)
        val added = feedAdapter.itemCount - insertAt
        feedActivitiesManager.notifyFeedRangeChanged(feedAdapter, added, if (first) 0 else before, page, insertAt)
        if (first) {
            // Added after the range is notified, so the row is not part of added.
            feedActivitiesManager.addFriendsPlaceholder(feedAdapter, this, page)
        }
        // The next page starts after the last IFeedElement of this page. Other objects are
        // skipped, and a page without any element gives null, which ends paging.
        nextOffset = (page.lastOrNull { it is IFeedElement } as? IFeedElement)?.elementId()
        if (page.isEmpty()) {
            nextOffset = null
        }
        // Banners and the find-friends row count as items, so the empty view shows only when the
        // adapter holds nothing.
        setVisibilityById(if (feedAdapter.hasItems()) R.id.recycler_view else R.id.empty)
    }

    /** The find-friends button. */
    fun onAddFriendsClick() {
        navigator.openFindFriendsSheet(Screen.HOME, FindFriendsBottomSheetFragment.Via.FIND_MORE_FRIENDS)
    }

    // Items

    override fun onElementClicked(any: Any) {
        // The first matching branch wins. The narrower card types must stay above FeedActivities
        // and IFeedDataTrack. Wrapped values go back through this method, and unknown types are
        // ignored.
        when (any) {
            is SoundsTrack -> navigator.playTrack(any, Screen.HOME, FullMusicPlayerFragment.Via.FEED_ITEM)
            is SoundsPlaylist -> navigator.openPlaylistFromFragment(this, any, Screen.HOME, PlaylistActivity.Via.FRIENDS_PLAYLISTS)
            is SoundsRadio -> onRadioClicked(any)
            is UniversalUser -> navigator.openUser(any, Screen.HOME, UserProfileActivity.Via.FRIENDS)
            // an activities card's cover: the tapped track of a like/share row, the radio or playlist card's own, else the first track
            is FeedActivities.Companion.FeedActivitiesTrackSet -> navigator.playTrackSet(any.trackSet, any.position, Screen.HOME, FullMusicPlayerFragment.Via.FEED_ITEM)
            is FeedActivitiesFactory.Companion.FeedActivityRadio -> onRadioClicked(any.dataPlaylist as SoundsRadio)
            is FeedActivitiesFactory.Companion.FeedActivityPlaylist -> onElementClicked(any.dataPlaylist)
            is FeedActivities -> any.getFirstTrack()?.let { onElementClicked(it) }
            // a single liked, shared or mood card plays its track
            is IFeedDataTrack -> any.track?.let { onElementClicked(it) }
        }
    }

    override fun onUserClicked(feedElement: IFeedElement, universalUser: UniversalUser) {
        navigator.openUser(universalUser, Screen.HOME, UserProfileActivity.Via.FRIENDS)
    }

    override fun onUserListClicked(feedElement: IFeedElement, users: List<UniversalUser>) {
        navigator.openUserListTitled(users, getString(R.string.friends_playlists), Screen.HOME, UserListActivity.Via.SEE_ALL)
    }

    // Options

    override fun onTrackEditClick(feedElement: IFeedElement, track: SoundsTrack) {
        // After detach there is no context and the tap is ignored.
        val context = context ?: return
        startActivity(EditMusicActivity.createIntent(context, track, Screen.HOME, EditMusicActivity.Via.FEED_ITEM))
    }

    override fun onSharePlaylistLinkClick(feedElement: IFeedElement, playlist: SoundsPlaylist) {
        subscriptions?.add(branchClient.createPlaylistLink(playlist)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ link -> navigator.shareUrl(RemoteConfig.buildPlaylistShareMessage(context, playlist.name, link)) },
                        { e -> Log.d(TAG, "Playlist link failed: ${e.message}") }))
    }

    override fun onTrackShareClick(feedElement: IFeedElement, track: SoundsTrack) {
        navigator.shareTrackWithUsers(track, false, Screen.HOME, ShareUserListBottomSheetFragment.Via.SHARE)
    }

    /** Likes or unlikes the playlist; true as the request is sent. */
    override fun onPlaylistLikeClick(feedElement: IFeedElement, playlist: SoundsPlaylist): Boolean {
        // The request is picked from the state before the flip. The local flag flips at once and
        // stays flipped if the request fails, which is only logged.
        val request = if (playlist.isLiked) soundsClient.unlikePlaylist2(playlist.id) else soundsClient.likePlaylist2(playlist.id)
        playlist.isLiked = !playlist.isLiked
        // There is no observeOn because neither callback touches the UI.
        subscriptions?.add(request.subscribeOn(Schedulers.io()).subscribe({}, { e -> Log.d(TAG, "Playlist like failed: ${e.message}") }))
        return true
    }

    /** Likes or unlikes the track; true as the request is sent (the card's holder flips its liked flag). */
    override fun onTrackLikeClick(feedElement: IFeedElement, track: SoundsTrack): Boolean {
        // This decides from the current flag and leaves track.isLiked unchanged.
        if (track.isLiked) likeManager.unlikeTrack(track) else likeManager.likeTrack(track)
        return true
    }

    override fun onShareRadioLinkClick(feedElement: IFeedElement, radio: SoundsRadio) {
        navigator.shareRadio(radio, Screen.HOME, com.syvinix.soundsapp.ui.radio.ShareRadioFragment.Via.SHARE)
    }

    override fun reportUser(feedElement: IFeedElement, soundsUser: SoundsUser) {
        navigator.reportUser(soundsUser)
    }

    override fun onRadioClicked(radio: SoundsRadio) {
        navigator.openRadio(radio, Screen.HOME, RadioActivity.Via.RADIO)
    }

    override fun onCreateRadio() {
        navigator.openRadioList(Screen.HOME, RadioListActivity.Via.LIVE_RADIO)
    }

    override fun onRadioSeeAllClick() {
        navigator.openRadioList(Screen.HOME, RadioListActivity.Via.SEE_ALL)
    }

    // Scrolling: the add-friends button hides while the list moves.

    override fun listStartScrolling() {
        fab?.hide()
    }

    override fun listStopScrolling() {
        fab?.show()
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedFragment::class.java)

        @JvmStatic
        fun newInstance() = FeedFragment()
    }
}
