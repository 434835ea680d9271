/*
 * Shows the signed-in user's notifications in a bottom sheet and lets the user act on them.
 * onResume creates a fresh CompositeSubscription, resets the lastFeedId cursor and starts a load.
 * Each load runs on an IO thread and hands the result to onLoaded on the main thread, which fills
 * the adapter and picks one of four views to show. onPause cancels pending work and nulls the
 * subscription holder. Until the next resume, calls wrapped in subscriptions?.add are never built
 * or subscribed. Adapter callbacks open profiles, open playlists, toggle follows or open the
 * find-friends sheet.
 */
package com.syvinix.soundsapp.ui.notification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedActivitiesFactory
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.feed.FeedDataType
import com.syvinix.soundsapp.data.feed.FeedObject
import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.data.feed.IFeedNotification
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.feed.viewholder.FindFriendsItemViewHolder
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment
import com.syvinix.soundsapp.ui.home.HomeContext
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity
import com.syvinix.soundsapp.ui.user.list.SoundsUserListFragment
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.AdapterCallbacks
import unnamed.BadgeCountUpdater
import unnamed.ErrorReporter
import unnamed.EndlessScrollListener
import unnamed.FeedCacheManager
import unnamed.FragmentArgs
import unnamed.NotificationsAdapter
import unnamed.ProfilePrefs
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider

class NotificationsFragment : BaseBottomSheetDialogFragment() {
  @BindView(R.id.recyclerview) internal lateinit var recyclerView: RecyclerView
  @BindView(R.id.empty) internal lateinit var empty: TextView
  @BindView(R.id.error_view) internal lateinit var error: View
  @BindView(R.id.view_progress) internal lateinit var progress: View
  @BindView(R.id.tool_bar) internal lateinit var toolbar: Toolbar
  @BindView(R.id.error_retry) internal lateinit var errorRetry: View

  @Inject lateinit var adapter: NotificationsAdapter
  @Inject lateinit var soundsClient: SoundsRepository
  @Inject lateinit var homeContext: HomeContext
  @Inject lateinit var profilePrefs: ProfilePrefs
  @Inject lateinit var desktopBadgeHelper: BadgeCountUpdater
  @Inject lateinit var authenticationPrefs: ProfileStore

  /**
   * Null between onPause and onResume. Because the add uses a safe call, a load or follow request
   * issued while paused is never subscribed.
   */
  private var subscriptions: CompositeSubscription? = null
  private var scrollListener: EndlessScrollListener? = null
  /**
   * The four views that setVisibleView switches between. Exactly one of them is visible after each
   * call.
   */
  private var visibleViews: MutableSet<View> = hashSetOf()

  /**
   * The element id of the last feed element from the previous response, passed to the next
   * request. onResume clears it, and so does any response with no feed element.
   */
  private var lastFeedId: String = ""

  override fun getFragmentLayoutId(): Int = R.layout.fragment_notifications
  override fun getSourcePlatform(): Screen = Screen.NOTIFICATIONS

  /**
   * Injection has to happen here, before setupDialog touches adapter, soundsClient or the other
   * injected fields.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (activity as HasComponent<ActivityComponent>).component().inject(this)
  }

  /**
   * The views have to be registered in visibleViews before setVisibleView runs, or the progress
   * view would not be shown.
   */
  override fun setupDialog(dialog: Dialog, style: Int) {
    super.setupDialog(dialog, style)

    visibleViews.run {
      add(recyclerView)
      add(progress)
      add(error)
      add(empty)
    }

    setupToolbar()
    setupRecyclerView()
    setVisibleView(R.id.view_progress)
  }

  /**
   * Checks if this is a type we support
   *
   * @param type the type to check
   *
   * @return true if we support it, false otherwise
   */
  private fun isFeedTypeSupported(type: String) =
      type == FeedDataType.USER_FOLLOWED.typeVerb ||
          type == FeedDataType.PLAYLIST_LIKED.typeVerb ||
          type == FeedDataType.PROFILE_VIEWED.typeVerb ||
          type == FeedDataType.STATUS_LIKED.typeVerb

  private fun isProfileViewedType(type: String) =
      type == FeedDataType.PROFILE_VIEWED.typeVerb

  /**
   * False for null or invalid objects. Only valid FeedActivities instances pass, so the cast in
   * onLoaded cannot fail.
   */
  private fun isFeedActivity(obj: FeedObject?) =
      obj?.isValid() == true && obj is FeedActivities

  /**
   * Closing the sheet, including through the toolbar's navigation button, resets the home context.
   */
  override fun onDismiss(dialog: DialogInterface?) {
    super.onDismiss(dialog)
    homeContext.resetHome()
  }

  /**
   * Sets the endless-scroll page to half the number of objects received. For example, 10 objects
   * gives page 5. An empty response resets it to INITIAL_PAGE.
   */
  private fun loadMore(size: Int) {
    scrollListener?.currentPage =
        if (size > 0) size / 2 else EndlessScrollListener.INITIAL_PAGE
  }

  /**
   * Loads notifications from the service.
   */
  private fun loadNotifications(page: Int = 0) {
    // The spinner replaces the list only when nothing is shown yet. Later pages load while the
    // existing rows stay visible.
    if (adapter.itemCount == 0) {
      setVisibleView(R.id.view_progress)
    }

    // The page number is passed through to onLoaded so that it can tell a fresh load (page 0) from
    // an appended one.
    subscriptions?.add(
        soundsClient.getNotifications2(lastFeedId)
            .map { FeedCacheManager.buildFeedFromResponse(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onLoaded(it, page) }, { onError(it) })
    )
  }

  private fun onLoaded(list: List<FeedObject?>?, page: Int) {
    // Any successful load counts as having seen the notifications, so the stored count is zeroed
    // and the badge is refreshed.
    profilePrefs.notificationsCount = 0
    desktopBadgeHelper.updateBadge()

    val size = list?.size ?: 0

    if (size > 0) {
      // The cursor comes from the last IFeedElement in the list, not from the last item. If the
      // list has objects but none is an IFeedElement, the cursor is cleared.
      val newFeedId = list?.lastOrNull { it is IFeedElement } as? IFeedElement
      lastFeedId = newFeedId?.elementId() ?: ""
    }

    loadMore(size)

    // Refresh screen
    if (page == 0) adapter.selectionMap.clear()

    // An aggregated PROFILE_VIEWED activity becomes one row. Any other activity is expanded into
    // its valid, supported feedData entries. For example, a non-aggregated USER_FOLLOWED activity
    // holding two entries adds two rows.
    list?.asSequence()
        ?.filter { isFeedActivity(it) }
        ?.map { it as FeedActivities }
        ?.forEach {
          if (it.isAggregated() && isProfileViewedType(it.type)) {
            adapter.addItem(it)
          } else {
            it.feedActivities
                .asSequence()
                .mapNotNull { it?.feedData }
                .filter { it.isValid() && isFeedTypeSupported(it.type) }
                .forEach { adapter.addItem(it) }
          }
        }

    // An empty response appends a find-friends prompt row.
    if (size == 0) {
      adapter.addItem(
          FindFriendsItemViewHolder.Companion.FindFriendsItem(getString(R.string.find_friends_title_list_empty_state)))
    }

    adapter.notifyDataSetChanged()

    // Update visibility
    setVisibleView(if (adapter.selectionMap.isEmpty()) R.id.empty else R.id.recyclerview)
  }

  /**
   * Shows the error view, whose retry button reloads from page 0.
   */
  private fun onError(e: Throwable) {
    setVisibleView(R.id.error_view)
    Log.d(TAG, "Error on get notifications: " + e.message)
    ErrorReporter.report(e)
  }

  /**
   * Handles shown event
   */
  override fun onResume() {
    super.onResume()
    // The from and via values come from the arguments set in newInstance.
    statisticsClient.trackScreenView(
        Screen.NOTIFICATIONS,
        arguments?.getString(BaseActivity.extraFrom),
        arguments?.getString(BaseActivity.extraVia)
    )
    // A new holder is needed on every resume because onPause unsubscribed the previous one.
    subscriptions = CompositeSubscription()
    lastFeedId = ""

    // Page 0 is moved to the listener's starting page so that paging starts from the same point as
    // loadMore uses.
    if (scrollListener?.currentPage == 0) {
      scrollListener?.currentPage = EndlessScrollListener.INITIAL_PAGE
    }

    loadNotifications()
  }

  /**
   * Handles pause event
   */
  override fun onPause() {
    super.onPause()
    // Cancels any in-flight load or follow request so that no results reach the views while
    // paused.
    subscriptions?.unsubscribe()
    subscriptions = null
  }

  /**
   * The user must be a UniversalUser at runtime, or the cast throws.
   */
  private fun openUserProfile(user: SoundsUser) {
    navigator.openUser(
        user as UniversalUser, Screen.NOTIFICATIONS, UserProfileActivity.Via.NONE)
  }

  /**
   * The clicked item is not used. The target comes only from the profile store.
   */
  private fun openProfileViewed(item: FeedActivitiesFactory.Companion.FeedActivitiesProfileViewed) {
    // Opens the views list of the signed-in user from the profile store; nothing happens when no
    // user is stored.
    authenticationPrefs.getUser()?.let { navigator.openUserViews(it.intId) }
  }

  /**
   * Follow items toggle the follow state and playlist-like items open the playlist. Any other type
   * is ignored.
   */
  private fun handleFeedItemClick(item: Any?) {
    when (item) {
      is FeedData.Companion.FeedUserFollowed -> item.user?.let { toggleFollow(it) }
      is FeedData.Companion.FeedPlaylistLiked -> navigator.openPlaylistFromFragment(
          this, item.feedPlaylist, Screen.NOTIFICATIONS, PlaylistActivity.Via.NONE)
    }
  }

  /**
   * Flips followed locally before the request is sent, so the row reflects the new state at once.
   * The server response is only logged.
   */
  private fun toggleFollow(user: SoundsUser) {
    user.followed = !user.followed
    val following = user.followed
    val status: Observable<SoundsResponse>

    // Branches on the new state: false sends an unfollow request, true sends a follow request.
    // Each branch records a matching statistics event.
    if (!following)
      run {
        status = soundsClient.unfollowUser2(user.intId)

        statisticsClient.trackRegisterEvent(
            RegisterActionEventFactory.instance.unfollowUserPerformed(user.intId))
      }
    else
      run {
        status = soundsClient.followUser2(user.intId)

        statisticsClient.trackRegisterEvent(
            RegisterActionEventFactory.instance.followUserPerformed(user.intId))
      }

    subscriptions?.add(status
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ Log.i(SoundsUserListFragment.getTag(), "User follow of unfollow: " + it) },
            { Log.e(SoundsUserListFragment.getTag(), "Error while following user: " + it.message, it) })
    )
  }

  /**
   * Sets the currently visible view
   *
   * @param id id of view resource
   */
  private fun setVisibleView(id: Int) {
    // Visibility is matched by view id. An id outside the set hides all four views.
    for (v in visibleViews) {
      v.visibility = if (v.id == id) View.VISIBLE else View.GONE
    }
  }

  private fun setupRecyclerView() {
    // The first callback opens the feed user of IFeedNotification items. The second routes by item
    // type to a profile, a playlist or the views list. The third goes to handleFeedItemClick. The
    // fourth opens the find-friends sheet.
    adapter.listener = (AdapterCallbacks(
        {
          if (it is IFeedNotification) {
            it.feedUser?.let { openUserProfile(it) }
          }
        },
        {
          when (it) {
            is FeedData.Companion.FeedUserFollowed -> it.user?.let { openUserProfile(it) }
            is FeedData.Companion.FeedPlaylistLiked -> handleFeedItemClick(it)
            is FeedActivitiesFactory.Companion.FeedActivitiesProfileViewed -> openProfileViewed(it)
          }
        }, {
      handleFeedItemClick(it)
    }, {
      navigator.openFindFriendsSheet(getSourcePlatform(), FindFriendsBottomSheetFragment.Via.FIND_MORE_FRIENDS)
    }))

    // Setup recycler view layout
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    // Scrolling near the end loads a later page. A nonzero page keeps selectionMap and appends
    // rows.
    scrollListener = object : EndlessScrollListener(layoutManager) {
      override fun onLoadMore(page: Int) {
        loadNotifications(page)
      }
    }
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = adapter
    recyclerView.isNestedScrollingEnabled = true
    recyclerView.addOnScrollListener(scrollListener)

    // Retry passes page 0, so onLoaded treats it as a fresh load.
    errorRetry.setOnClickListener { loadNotifications(0) }
  }

  private fun setupToolbar() {
    ToolbarHelper.setup(context, toolbar, getString(R.string.profile_navigation_notification))

    // Update top margin
    (toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0

    toolbar.inflateMenu(R.menu.fragment_notifications_menu)
    // Menu item clicks are forwarded to the fragment's own onOptionsItemSelected.
    toolbar
        .setOnMenuItemClickListener { item -> this@NotificationsFragment.onOptionsItemSelected(item) }
    toolbar.setNavigationOnClickListener { dismiss() }
    toolbar.navigationIcon = ToolbarIconProvider.getIcon(
        context, R.drawable.ic_docked_collapse, android.R.color.white)
  }

  /**
   * The id is stored as the via argument and reported when the screen view is tracked.
   */
  enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
    FAB("fab"),
    TOOLBAR("toolbar")
  }

  companion object {
    @JvmField val TAG: String = Log.tag(NotificationsFragment::class.java)

    @JvmStatic
    fun newInstance(from: Screen, via: Via): NotificationsFragment {
      val fragment = NotificationsFragment()
      FragmentArgs.populate(fragment) {
        putString(BaseActivity.extraFrom, from.trackingName)
        putString(BaseActivity.extraVia, via.id)
      }
      return fragment
    }
  }
}
