/*
 * Shows a pull-to-refresh, scroll-paged list of users linked to one artist. It first fetches a
 * page of user ids for the artist, then fetches the users for those ids. onCreate injects
 * dependencies and reads the artist id from the arguments, which must happen before onViewCreated
 * wires the adapter's listener and starts the first load. Every load goes through loadUsersPage,
 * which fetches on the io scheduler, updates the adapter's item list on the main thread and binds
 * the subscription to the fragment lifecycle. A follow tap flips the matching item's followed flag
 * and redraws, then sends the request and logs a statistics event.
 */
package com.syvinix.soundsapp.ui.user.list

import android.arch.lifecycle.LifecycleOwner
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UserListener
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SoundsUserListAdapter
import unnamed.SubscriptionBinder

class SoundsMediaUserListFragment : RecyclerViewFragment(), UserListener {
    companion object {
        private val TAG = Log.tag(SoundsMediaUserListFragment::class.java)

        /**
         * Stores the origin screen and via through FragmentArgs, and stores the artist id under
         * ARTIST_ID_KEY, where onCreate reads it back.
         */
        @JvmStatic
        fun newInstance(artistId: String, from: Screen, via: SoundsUserListActivity.Via): SoundsMediaUserListFragment =
                SoundsMediaUserListFragment().apply {
                    FragmentArgs.putFrom(this, from, via)
                    FragmentArgs.putArguments(this) {
                        putString(SoundsUserListActivity.ARTIST_ID_KEY, artistId)
                    }
                }
    }

    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var soundsMediasClient: SoundsMediasClient
    @Inject
    lateinit var sessionStore: ProfileStore
    @Inject
    lateinit var adapter: SoundsUserListAdapter
    @Inject
    lateinit var statisticsClient: EventTracker

    /**
     * Stays null when the arguments lack the key; loadUsersPage then does nothing, so the progress
     * view stays shown.
     */
    private var artistId: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getActivity() as HasComponent<ActivityComponent>).component().inject(this);

        val args = getArguments();
        artistId = args?.getString(SoundsUserListActivity.ARTIST_ID_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.userListener = this
        // The progress view stays up until the first page either succeeds or fails.
        setVisibilityById(R.id.progress)
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        statisticsClient.trackScreenView(Screen.USER_LIST, FragmentArgs.getFrom(this).value, FragmentArgs.getVia(this))
    }

    override fun updateState() {
    }

    override fun loadData() {
        loadUsersPage(0)
    }

    /**
     * offset is an item offset into the artist's user ids: 0 reloads from the start, and the
     * adapter's current size appends the next page.
     */
    private fun loadUsersPage(offset: Int) {
        artistId?.let {
            val subscription = soundsMediasClient.artistUserIds(it, offset)
                    .flatMap {
                        if (it.isNotEmpty()) {
                            soundsClient.getUsers(it)
                        } else {
                            Observable.just(listOf<SoundsUser>())
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The first page replaces the current list
                                if (offset == 0) {
                                    // For example, a pull-to-refresh with 40 users shown calls
                                    // offset 0, clears all 40 and then adds the fresh page.
                                    adapter.items.clear();
                                }

                                // Later pages append, and notifyDataSetChanged redraws the whole
                                // list, not only the added range.
                                adapter.items.addAll(it)
                                adapter.notifyDataSetChanged()
                                setVisibilityById(R.id.recycler_view);
                                swipeRefreshLayout?.isRefreshing = false
                            },
                            { ex ->
                                setVisibilityById(R.id.error);
                                swipeRefreshLayout?.isRefreshing = false
                            }
                    )

            // Ties the subscription to this fragment's lifecycle through SubscriptionBinder.
            SubscriptionBinder.bind(subscription, this as LifecycleOwner)
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        // Pull-to-refresh restarts paging from offset 0.
        return SwipeRefreshLayout.OnRefreshListener { loadData() }
    }

    /**
     * For example, with 20 users listed, the next scroll calls loadUsersPage(20).
     */
    override val onScrollAction: Action1<Int>? get() {
        // The scroll callback's integer is a page number; the fans call takes an item offset, so
        // the next page starts after the fans already listed.
        return Action1 { loadUsersPage(adapter.items.size) }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onUserClick(soundsUser: SoundsUser) {
        // Opens the profile with USER_LIST as the origin; the user must also be a UniversalUser,
        // or the cast throws.
        navigator.openUser(soundsUser as UniversalUser, Screen.USER_LIST, UserProfileActivity.Via.NONE)
    }

    override fun onFollowUserClick(soundsUser: SoundsUser) {
        // Finds the adapter's own item by id, so the flag that changes is the one the list shows;
        // an id not in the list does nothing.
        val user = adapter.items.firstOrNull { it.id == soundsUser.id }
        user?.let {
            it.apply {
                // The flag flips and the list redraws before the request is sent, so the button
                // changes at once.
                if (followed) {
                    followed = false
                    adapter.notifyDataSetChanged()

                    // Unlike the page load, this subscription is not passed to SubscriptionBinder.
                    soundsClient.unfollowUser2(intId)
                            .subscribeOn(Schedulers.io())
                            .subscribe(UnfollowSuccessAction, UnfollowErrorAction)

                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.unfollowUserPerformed(intId))
                } else {
                    followed = true
                    adapter.notifyDataSetChanged()

                    soundsClient.followUser2(intId)
                            .subscribeOn(Schedulers.io())
                            .subscribe(FollowSuccessAction, FollowErrorAction)

                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.followUserPerformed(intId))
                }
            }
        }
    }

    override fun isUserFollowed(soundsUser: SoundsUser): Boolean {
        // Returns false both when the user is not in the list and when the flag is false.
        return adapter.items.firstOrNull { it.id == soundsUser.id }?.followed == true
    }

    override fun onTrackUserClick(soundsUser: SoundsUser, soundsTrack: SoundsTrack) {
    }

    override fun onLikeStatusClicked(soundsUser: SoundsUser, isLiked: Boolean) {
    }

    /**
     * A stateless singleton used as the follow request's success handler; call forwards the
     * response to handleResponse.
     */
    object FollowSuccessAction : Action1<SoundsResponse> {
        override fun call(response: SoundsResponse) {
            handleResponse(response)
        }

        fun handleResponse(track: SoundsResponse): Unit {
        }
    }

    /**
     * A stateless singleton used as the follow request's error handler; call forwards to
     * handleError.
     */
    object FollowErrorAction : Action1<Throwable> {
        override fun call(error: Throwable) {
            handleError(error)
        }

        fun handleError(error: Throwable): Unit {
        }

    }

    /**
     * The success handler for unfollow requests; call forwards to handleResponse.
     */
    object UnfollowSuccessAction : Action1<SoundsResponse> {
        override fun call(response: SoundsResponse) {
            handleResponse(response)
        }

        fun handleResponse(track: SoundsResponse): Unit {
        }
    }

    /**
     * The error handler for unfollow requests; call forwards to handleError.
     */
    object UnfollowErrorAction : Action1<Throwable> {
        override fun call(error: Throwable) {
            handleError(error)
        }

        fun handleError(error: Throwable): Unit {
        }

    }
}
