/*
 * Shows a list of suggested users to follow, either as a capped block embedded in another screen
 * (the "extra.included" argument) or as a standalone list that loads more pages as it scrolls.
 * Each resume clears state and loads page 0 from the repository, keeping only users not yet
 * followed. In standalone mode pages are appended straight to the adapter, while included mode
 * queues them in pendingUsers and moves users into suggestedUsers up to maxSuggestions. Following
 * a user flips its local flag at once and starts a one-second timer that swaps its row for the
 * next queued user, refetching when the queue runs low.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife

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
import com.syvinix.soundsapp.ui.suggestions.adapter.UserSuggestionViewHolder
import com.syvinix.soundsapp.ui.suggestions.adapter.UserSuggestionViewHolder.UserSuggestion
import com.syvinix.soundsapp.ui.user.list.UserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import java.util.ArrayDeque
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EndlessScrollListener
import unnamed.FragmentArgs
import unnamed.NavigationSource
import unnamed.Navigator
import unnamed.SectionsConfig
import unnamed.SoundsRepository
import unnamed.EventTracker
import unnamed.SubscriptionBinder
import unnamed.UsersSuggestionsPresenter
import unnamed.toVisibility

class SectionUsersSuggestionsFragment : Fragment(), UserListener {

    /**
     * Casts to UniversalUser, so any other SoundsUser implementation passed here throws
     * ClassCastException.
     */
    override fun onUserClick(soundsUser: SoundsUser) {
        navigator.openUser(soundsUser as UniversalUser, NavigationSource.HOME, UserProfileActivity.Via.SUGGESTION)
    }

    override fun onLikeStatusClicked(soundsUser: SoundsUser, isLiked: Boolean) {
    }

    /**
     * Toggles follow state for a user found in suggestedUsers by id. Clicks for users not in that
     * list, such as placeholder rows, do nothing. The local flag changes before the network call,
     * so the row updates immediately.
     */
    override fun onFollowUserClick(soundsUser: SoundsUser) {
        val suggestedUser = suggestedUsers
                .firstOrNull { it.id == soundsUser.id }

        suggestedUser?.run {
            if (followed) {
                // Cancels a replacement timer still pending from an earlier follow, so a user
                // unfollowed within the second keeps its row instead of being swapped out.
                followSubscriptions[suggestedUser.id]?.unsubscribe()


                suggestedUser.followed = false

                adapter.notifyDataSetChanged()

                // The network result is ignored. The local followed flag has already been
                // flipped and drives the UI.
                soundsClient.unfollowUser2(suggestedUser.intId)
                        .subscribeOn(Schedulers.io())
                        .subscribe(Action1 { }, Action1<Throwable> { })

                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.unfollowUserPerformed(suggestedUser.intId))
            } else {
                // Set before scheduling the replacement, so the row renders as followed during the
                // one-second wait.
                suggestedUser.followed = true



                scheduleReplacement(suggestedUser)

                adapter.notifyDataSetChanged()

                soundsClient.followUser2(suggestedUser.intId)
                        .subscribeOn(Schedulers.io())
                        .subscribe(Action1 { }, Action1<Throwable> { })

                statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.followUserPerformed(suggestedUser.intId))
                Toast.makeText(context, R.string.discovery_suggested_friends_follow_messages, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onTrackUserClick(soundsUser: SoundsUser, soundsTrack: SoundsTrack) {
    }

    /**
     * Matches by intId rather than id; users absent from suggestedUsers report false.
     */
    override fun isUserFollowed(soundsUser: SoundsUser): Boolean {
        return suggestedUsers.firstOrNull { it.intId == soundsUser.intId }
                ?.followed ?: false
    }
    
    /**
     * Users currently shown as real rows. In included mode, flushPendingUsers caps this list at
     * maxSuggestions, and scheduleReplacement uses its indexes to find the row to swap.
     */
    private val suggestedUsers = arrayListOf<SoundsUser>()

    /**
     * Fetched users waiting for a free slot, taken from the head with pop. Only the included
     * branch of loadPage adds to it, so follow replacements only happen in included mode.
     */
    private val pendingUsers = ArrayDeque<SoundsUser>()
    
    @Inject
    lateinit var adapter: UsersSuggestionsPresenter

    @BindView(R.id.userSuggestionsList)
    lateinit var list: RecyclerView

    @BindView(R.id.userSuggestionsContainer)
    lateinit var container: ShimmerConstraintLayout

    @BindView(R.id.viewAllSuggestions)
    lateinit var seeAll: MFontTextView

    @BindView(R.id.suggestions_header_title)
    lateinit var headerTitle: MFontTextView

    @BindView(R.id.discovery_shredder)
    lateinit var headerSectionLayout: View

    private var viewCache: HashMap<Any, Any>? = null

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var statisticsClient: EventTracker

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var navigator: Navigator

    private lateinit var endlessRecyclerOnScrollListener: EndlessScrollListener
    /**
     * Replacement timers keyed by user id. onStop cancels and clears them all, so a follow made
     * just before leaving the screen keeps its row.
     */
    private val followSubscriptions = hashMapOf<String, Subscription>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.discovery_tab_users_section, container, false)

    override fun onStop() {
        super.onStop()

        followSubscriptions.values.forEach { it.unsubscribe() }
        followSubscriptions.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // Header and see-all link visibility both follow the included flag through toVisibility.
        headerSectionLayout.visibility = isIncluded().toVisibility()
        seeAll.visibility = isIncluded().toVisibility()

        seeAll.setOnClickListener {
            navigator.openUserList(NavigationSource.HOME, UserListActivity.Via.SEE_ALL)
        }

        headerTitle.text = getString(R.string.suggestions_title)

        showSkeleton()

        // Seeds the adapter with getPageSize() entries before any data arrives; the first loaded
        // page clears them.
        adapter.items.addAll(UserSuggestionViewHolder.UserSuggestion.createSuggestions(getPageSize()))
        adapter.userListener = this

        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false)

        // Make sure that this list render without problems in scroll view
        list.isNestedScrollingEnabled = false


        setupEndlessScroll()
    }

    override fun onResume() {
        super.onResume()

        // Each resume discards both user lists and reloads from page 0, so users followed
        // elsewhere in the meantime drop out. Screen views are tracked only for the standalone
        // screen.
        resetSuggestions()
        if (!isIncluded()) {
            statisticsClient.trackScreenView(
                    NavigationSource.SUGGESTED_FRIENDS,
                    FragmentArgs.sourceOf(this).label,
                    FragmentArgs.viaOf(this))
        }
    }

    private fun resetSuggestions() {
        showSkeleton()

        pendingUsers.clear()
        suggestedUsers.clear()

        loadPage(0)
    }

    /**
     * Fetches one page, drops users already followed and delivers the result on the main thread.
     * Errors are only logged.
     */
    private fun loadPage(page: Int) {
        SubscriptionBinder.bind(soundsClient
                .getDiscoverySuggestions(page)
                .flatMapIterable { it }
                .filter { !it.followed }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { users ->
                    if (!isIncluded()) {
                        // Standalone mode records the new users for follow lookups, then appends
                        // the page to the adapter.
                        suggestedUsers += users.filter { !it.followed }.filter { !suggestedUsers.contains(it) }
                        showSuggestions(page, users)
                    } else {
                        // Included mode skips users already queued or shown, so repeated page-0
                        // reloads after follows don't duplicate rows.
                        val usersForPending = users.filter {
                            !it.followed &&
                                    !pendingUsers.contains(it) &&
                                    !suggestedUsers.contains(it)
                        }

                        pendingUsers.addAll(usersForPending)
                        flushPendingUsers()
                    }
                }, Action1<Throwable> {
                    Log.d(TAG, "Error while getting user suggestions: ${it.message}")
                }), this)
    }

    private fun showSuggestions(page: Int, users: List<SoundsUser>) {
        // Drop the skeleton placeholders on the first page
        if (page == 0) {
            hideSkeleton()
            adapter.items.clear()
        }

        // And add new elements
        adapter.items.addAll(users.map { UserSuggestion.createUserSuggestion(it) })

        adapter.notifyDataSetChanged()
    }

    /**
     * Moves queued users into suggestedUsers until the included cap is reached, then rebuilds the
     * adapter from suggestedUsers. Iterating a snapshot keeps the deque from being mutated
     * mid-loop. Because suggestedUsers only grows here, once the cap is hit every later entry is
     * skipped and stays queued. Example: cap 3, two shown, queue [a, b, c] gives three shown with
     * b and c still pending.
     */
    private fun flushPendingUsers() {
        for (suggestion in pendingUsers.toList()) {
            if (isIncluded() && suggestedUsers.size >= maxSuggestions) {
                adapter.notifyDataSetChanged()
                continue
            } else {
                suggestedUsers.add(pendingUsers.pop())
            }
        }

        // Replaces all adapter items, placeholders included, with the current users.
        val usersToShow = suggestedUsers.map { UserSuggestion.createUserSuggestion(it) }
        hideSkeleton()
        adapter.items.clear()
        adapter.items.addAll(usersToShow)
        adapter.notifyDataSetChanged()
    }

    // After a second, swap the followed user for the next pending one
    private fun scheduleReplacement(userToRemove: SoundsUser) {
        // Drops any earlier timer for the same user, so only one swap is pending per id.
        followSubscriptions[userToRemove.id]?.unsubscribe()

        val subscription = Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(Action1 {
                    // When the timer fires, it gives up if the queue is empty or the user is no
                    // longer in suggestedUsers or the adapter, for example after a resume reset
                    // the lists.
                    if (pendingUsers.size <= 0) return@Action1

                    val suggestionsIndex = suggestedUsers.indexOf(userToRemove)
                    if (suggestionsIndex < 0) return@Action1

                    val index = adapter.items.indexOfFirst { (it is UserSuggestion.UserData) && it.user == userToRemove }

                    if (index < 0) return@Action1

                    val replacement = pendingUsers.pop()

                    if (replacement != null) {
                        // Refetches page 0 once the queue holds no more than maxSuggestions users.
                        // The fetch is asynchronous, so the swap below finishes first, and the
                        // later rebuild in flushPendingUsers already sees the replacement.
                        if (pendingUsers.size <= maxSuggestions)
                            loadPage(0)

                        val suggestion = adapter.items[index] as UserSuggestion.UserData

                        // Updates both the backing list and the adapter's row object at the same
                        // position. Notifying a removal and then an insertion at one index
                        // animates the swap.
                        suggestedUsers[suggestionsIndex] = replacement
                        suggestion.user = replacement

                        adapter.notifyItemRemoved(index)
                        adapter.notifyItemInserted(index)
                    } else {
                        loadPage(0)
                    }
                }, Action1<Throwable> { })

        // Stored by id so a later unfollow or onStop can cancel it.
        followSubscriptions.put(userToRemove.id, SubscriptionBinder.bind(subscription, this))
    }

    /**
     * Starts the shimmer and puts the header texts into skeleton mode; hideSkeleton undoes both.
     */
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

    /**
     * Missing arguments or a missing key count as standalone.
     */
    private fun isIncluded(): Boolean =
            arguments?.getBoolean("extra.included") ?: false

    /**
     * Number of initial entries seeded into the adapter.
     */
    private fun getPageSize(): Int =
            if (isIncluded()) maxSuggestions else 20

    /**
     * Only the standalone list loads more pages. EndlessScrollListener supplies the page number
     * passed to loadPage.
     */
    private fun setupEndlessScroll() {
        if (isIncluded()) return
        val layoutManager = list.layoutManager

        endlessRecyclerOnScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int) {
                loadPage(page)
            }
        }
        list.addOnScrollListener(endlessRecyclerOnScrollListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    companion object {
        private val TAG = Log.makeTag(SectionUsersSuggestionsFragment::class.java)
        /**
         * Read once when the companion object is initialized, so later config changes are not
         * picked up.
         */
        private val maxSuggestions = SectionsConfig.getUsersSuggestionsDisplayCount()

        /**
         * Builds the fragment with source and via for screen tracking, plus the included flag read
         * by isIncluded.
         */
        fun newInstance(isIncluded: Boolean, from: NavigationSource, via: UserListActivity.Via): SectionUsersSuggestionsFragment {
            val fragment = SectionUsersSuggestionsFragment()

            FragmentArgs.setFromAndVia(fragment, from, via)
            FragmentArgs.putArguments(fragment) {
                putBoolean("extra.included", isIncluded)
            }

            return fragment
        }
    }
}
