/*
 * Shows friends who have a recent activity, either as a short section inside another screen or as
 * a full scrolling list, depending on the included argument. When the view is created it binds the
 * views, injects dependencies, starts the shimmer skeleton, fills the adapter with placeholder
 * rows and attaches the list. Each resume loads page 0, which hides the skeleton and replaces the
 * placeholders; only in full mode does an endless scroll listener append later pages. Loaded users
 * build up in a set that the see-all action hands to the user list, while adapter row callbacks
 * lead to navigation, like requests and tracking.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UserListener
import com.syvinix.soundsapp.ui.moods.adapter.UserMoodViewHolder
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.user.list.UserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import unnamed.EndlessScrollListener
import unnamed.EventTracker
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SectionsConfig
import unnamed.SoundsRepository
import unnamed.UserMoodAdapter
import unnamed.bindToLifecycle
import unnamed.bindToLifecycleOnce
import unnamed.fragmentTag
import unnamed.putArguments
import unnamed.setNavigationArgs
import unnamed.sourcePlatform
import unnamed.toVisibility

class SectionFriendsFragment : Fragment(), UserListener {

    companion object Factory {

        private val TAG = Log.tagOf(SectionFriendsFragment::class.java)
        /**
         * Key for the included flag; isIncluded reads it and falls back to false when there are no
         * arguments.
         */
        private const val ARG_INCLUDED = "extra.included"

        fun newInstance(included: Boolean, from: Screen,
                        via: UserListActivity.Via): SectionFriendsFragment =
                SectionFriendsFragment().apply {
                    setNavigationArgs(from, via)
                    putArguments {
                        putBoolean(ARG_INCLUDED, included)
                    }
                }

        /**
         * Read once when the companion is initialized, so every instance in included mode shares
         * this size.
         */
        private val includedPageSize = SectionsConfig.getFriendsSectionDisplayCount()
    }

    /**
     * Keeps each user that passes the activity filter before the page limit ends the stream, for
     * every page and every reload. It is never cleared, so the set only ever grows, and equal
     * users are kept once.
     */
    private val loadedUsers: HashSet<SoundsUser> = HashSet(20)

    // Injections

    @Inject lateinit var soundsClient: SoundsRepository

    @Inject lateinit var userRepository: ProfileStore

    @Inject lateinit var adapter: UserMoodAdapter

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var picasso: Picasso

    @Inject lateinit var statisticsClient: EventTracker

    // Views

    @BindView(R.id.recyclerViewFriends) lateinit var list: RecyclerView
    @BindView(R.id.layoutContainer) lateinit var container: ShimmerConstraintLayout
    @BindView(R.id.textViewHeader) lateinit var headerTitle: MFontTextView
    @BindView(R.id.textViewSeeAll) lateinit var seeAll: MFontTextView
    @BindView(R.id.layoutSectionHeader) lateinit var headerSectionLayout: View

    private lateinit var endlessRecyclerOnScrollListener: EndlessScrollListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View?
            = inflater.inflate(R.layout.fragment_friends_section, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // Update the visibility
        headerSectionLayout.visibility = isIncluded().toVisibility()
        seeAll.visibility = View.VISIBLE
        headerTitle.text = getString(R.string.explore_friends_pick)

        // Skeleton
        showSkeleton()

        adapter.userListener = this
        // As many placeholders as a real page holds, for example 20 in full mode, so the list
        // keeps its size until page 0 arrives.
        adapter.items.addAll(UserMoodViewHolder.MoodItem.createPlaceholders(getPageSize()))

        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        list.isNestedScrollingEnabled = false

        setupEndlessScroll()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen fetches again and page 0 replaces
        // what was shown.
        loadPage(page = 0)

        if (!isIncluded()) {
            statisticsClient.trackScreenView(Screen.FRIENDS_ACTIVITIES, sourcePlatform().trackingName,
                    fragmentTag())
        }
    }

    // Loading

    private fun loadPage(page: Int) {
        // Users without a lastActivity are dropped, and only the first getPageSize survivors are
        // kept. For example, 25 fetched users with 3 lacking activity and a page size of 20 give
        // 20 rows. The work runs on the io scheduler and the result is applied on the main thread.
        val subscription = soundsClient.getDiscoveryFriends(page)
                .flatMapIterable { it }
                .filter { it.lastActivity != null }
                .doOnNext { loadedUsers.add(it) }                     // Save references
                .limit(getPageSize())
                .map { UserMoodViewHolder.MoodItem.createUserItem(it) }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only page 0 clears the items, which removes the placeholders and any earlier
                    // pages. Later pages are appended.
                    if (page == 0) {
                        hideSkeleton()
                        adapter.items.clear()
                    }
                    adapter.items.addAll(it)
                    adapter.notifyDataSetChanged()
                }, { Log.d(TAG, "Error while getting friends: ${it.message}") })
        // Ties the subscription to this fragment's lifecycle, so a result that arrives late is not
        // applied to dead views.
        subscription bindToLifecycle this
    }

    // Skeleton

    private fun showSkeleton() {
        container.startShimmer()
        headerTitle.skeletonModeEnabled(true, false)
        seeAll.skeletonModeEnabled(true, false)
    }

    private fun hideSkeleton() {
        container.stopShimmer()
        headerTitle.skeletonModeEnabled(false, false)
        seeAll.skeletonModeEnabled(false, false)
    }

    // Clicks

    @OnClick(R.id.textViewSeeAll) internal fun onSeeAllClick() {
        // Passes the users in hash-set order, which may differ from the order on screen.
        navigator.openUserListOf(loadedUsers.toList(), Screen.HOME, UserListActivity.Via.SEE_ALL)
    }

    override fun onUserClick(soundsUser: SoundsUser) {
        // Throws if the user is not a UniversalUser.
        navigator.openUser(soundsUser as UniversalUser, Screen.HOME, UserProfileActivity.Via.MOOD)
    }

    override fun onFollowUserClick(soundsUser: SoundsUser) {
    }

    override fun onLikeStatusClicked(soundsUser: SoundsUser, doLike: Boolean) {
        // Nothing happens for a user without a last status.
        soundsUser.lastStatus?.let {
            val response = when {
                doLike -> soundsClient.getLikeStatus(soundsUser.lastStatus!!.id)
                else -> soundsClient.getUnlikeStatus(soundsUser.lastStatus!!.id)
            }

            // Builds the liked event first and swaps it for the unliked one when doLike is false.
            // It is tracked before the request runs, so it is recorded even if the request fails.
            var event = RegisterActionEventFactory.moodLiked(soundsUser.lastStatusEmoji, soundsUser.id,
                    sourcePlatform().trackingName, soundsUser.lastStatus?.track?.id)
            if (!doLike) {
                event = RegisterActionEventFactory.moodUnliked(soundsUser.lastStatusEmoji, soundsUser.id,
                        sourcePlatform().trackingName, soundsUser.lastStatus?.track?.id)
            }
            statisticsClient.trackRegisterEvent(event)

            val subscription = response
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ soundsUser.lastStatus?.isLiked = doLike },
                            { Log.e(TAG, "Error on like status: ${it.message}", it) })
            subscription bindToLifecycleOnce this
        }
    }

    override fun onTrackUserClick(soundsUser: SoundsUser, soundsTrack: SoundsTrack) {
        navigator.playTrack(soundsTrack, Screen.HOME, FullMusicPlayerFragment.Via.MOOD)
    }

    /**
     * Reports every user as followed.
     */
    override fun isUserFollowed(soundsUser: SoundsUser) = true

    private fun isIncluded() = arguments?.getBoolean(ARG_INCLUDED) ?: false

    /**
     * Full mode always uses pages of 20 rows.
     */
    private fun getPageSize() = when {
        isIncluded() -> includedPageSize
        else -> 20
    }

    // Endless scroll

    private fun setupEndlessScroll() {
        // Included mode gets no scroll listener, so it never shows more than its first page.
        if (isIncluded()) return

        val layoutManager = list.layoutManager
        // The page number from onLoadMore goes straight to loadPage. Any page other than 0 is
        // appended to the list rather than replacing it.
        endlessRecyclerOnScrollListener = object : EndlessScrollListener(layoutManager) {

            override fun onLoadMore(page: Int) {
                loadPage(page)
            }
        }
        list.addOnScrollListener(endlessRecyclerOnScrollListener)
    }
}
