/*
 * Shows a paged list of users, either followers, followings or featured users of a user, or a
 * section fetched from an endpoint. The user can open a profile or toggle a follow from the list.
 * The factory methods write the list type, user id and section into the fragment arguments, and
 * onViewCreated reads them back and loads page 0. onCreate must inject dependencies before any of
 * this runs. Scroll and pull-to-refresh callbacks request further pages, and every Rx call is
 * added to the shared subscriptions container and delivers its results on the main thread. Each
 * user's follow flag is kept in the adapter's follow-state map.
 */
package com.syvinix.soundsapp.ui.user.list

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection.UserListSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity.Type
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.AdapterClickListener
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.Screen.USER_LIST
import unnamed.SoundsApiClient
import unnamed.SoundsRepository
import unnamed.UserListAdapter

class SoundsUserListFragment : RecyclerViewFragment() {

    companion object {
        private val TAG = Log.tag(SoundsUserListFragment::class.java)
        fun getTag(): String {
            return TAG
        }

        @JvmStatic
        fun newUserListInstance(userId: Int, type: Type, from: Screen, via: SoundsUserListActivity.Via): SoundsUserListFragment {
            return SoundsUserListFragment().also {
                FragmentArgs.putScreen(it, from, via)
                FragmentArgs.putArguments(it) {
                    putInt("extra.user_id", userId)
                    putString("extra.list_type", type.name)
                }
            }
        }

        @JvmStatic
        fun newSectionInstance(section: UserListSection, from: Screen, via: SoundsUserListActivity.Via): SoundsUserListFragment {
            return SoundsUserListFragment().also {
                FragmentArgs.putScreen(it, from, via)
                FragmentArgs.putArguments(it) {
                    putString("extra.list_type", Type.DYNAMIC.name)
                    putParcelable("extra.section", section)
                }
            }
        }
    }

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var soundsEndpointClient: SoundsApiClient
    @Inject lateinit var adapter: UserListAdapter
    @Inject lateinit var statisticsClient: EventTracker

    private var userId: Int = 0
    private lateinit var type: Type
    private var section: UserListSection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An unchecked cast: the hosting activity must implement HasComponent<ActivityComponent>,
        // or this throws ClassCastException. The injected fields are used from onViewCreated
        // onward, so injection has to happen here first.
        val i = activity as HasComponent<ActivityComponent>
        i.component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first action opens a profile and the second toggles a follow. Both receive the
        // clicked item as Any.
        adapter.listener = AdapterClickListener<Any>(Action1 { this@SoundsUserListFragment.openProfile(it) }, Action1 { updateFollow(it) }, null)
        // Fails with an exception when the arguments or the list type are missing, or when the
        // stored name matches no Type constant.
        type = Type.valueOf(arguments!!.getString("extra.list_type"))
        userId = arguments?.getInt("extra.user_id", 0) ?: 0
        // The section is read only while the field is still null, so a recreated view reuses the
        // value already held by this fragment instance.
        if (section == null) {
            section = arguments?.getParcelable("extra.section")
        }

        // The loading view stays up until the first result or error arrives.
        setVisibilityById(R.id.loading_view)
        loadData()
    }

    override fun onResume() {
        super.onResume()

        statisticsClient.trackScreenView(USER_LIST,
                FragmentArgs.getFrom(this).trackingName, FragmentArgs.getViaLabel(this))
    }

    override fun updateState() {

    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener {
        // A refresh reloads from page 0, which clears the existing follow states.
        return SwipeRefreshLayout.OnRefreshListener { this.loadData() }
    }

    /**
     * The scroll action receives a page number and loads that page.
     */
    override val onScrollAction: Action1<Int>? get() {
        return Action1 {
            this.updateLayoutForView(it)
        }
    }

    override fun loadData() {
        updateLayoutForView(0)
    }

    private fun updateLayoutForView(page: Int) {
        // The subscriptions container is created lazily, since loads can start from onViewCreated,
        // a refresh or a scroll.
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }

        val observable = fetchUsers(page)

        // fetchUsers returns null for a DYNAMIC list with no section or endpoint. Nothing is
        // subscribed then, and the loading view stays visible.
        if (observable != null) {
            subscriptions?.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1 { users ->

                        if (page == 0) {
                            // Page 0 replaces the list, while later pages add to it. For example,
                            // a refresh after pages 0 to 2 clears them all before page 0's users
                            // are added again.
                            adapter.getFollowStates().clear()
                        }

                        // The current user is left out of the map. Each user's value is their
                        // followed flag, and a user who appears twice keeps the later flag.
                        users
                                .filter { !it.isCurrentUser }
                                .forEach { adapter.getFollowStates().put(it, it.followed) }
                        adapter.notifyDataSetChanged()

                        setVisibilityById(R.id.recycler_view)
                        swipeRefreshLayout?.isRefreshing = false
                    }, Action1 { throwable ->
                        ErrorReporter.report(throwable)
                        // Every error, whatever its cause, shows the no_connection view.
                        setVisibilityById(R.id.no_connection)
                        swipeRefreshLayout?.isRefreshing = false
                    }))
        }
    }

    private fun fetchUsers(page: Int): Observable<List<SoundsUser>>? {
        var observable: Observable<List<SoundsUser>>? = null

        // FOLLOWER, FOLLOWING and DYNAMIC lists are marked endless, and FEATURED is not.
        when (type) {
            Type.FOLLOWER -> {
                adapter.setEndless(true)
                observable = soundsClient.getFollowers(userId, page)
            }
            Type.FOLLOWING -> {
                adapter.setEndless(true)
                observable = soundsClient.getFollowingSorted(userId, page)
            }
            Type.FEATURED -> {
                adapter.setEndless(false)
                observable = soundsClient.getFeaturedUsers(page)
            }
            Type.DYNAMIC -> {
                adapter.setEndless(true)
                // Both the section and its endpoint must be non-null, or the observable stays
                // null.
                section?.let {
                    it.endpoint?.let {
                        observable = soundsEndpointClient.fetchUsers(it, page)
                    }
                }
            }
            else -> {
                // Do nothing.
            }
        }

        return observable
    }

    /**
     * Takes Any because the adapter listener is typed that way. Items that are not SoundsUser are
     * ignored.
     */
    fun openProfile(soundsUser: Any) {
        if (soundsUser is SoundsUser) {
            navigator.openUserProfile(soundsUser, USER_LIST, UserProfileActivity.Via.NONE)
        }
    }

    private fun updateFollow(item: Any) {
        // A user without a profile is shown the user-required screen instead, and nothing is
        // toggled.
        if (authenticationPrefs.profile == null) {
            navigator.showUserRequired(USER_LIST, UserRequiredFragment.Via.FOLLOWING,
                    UserRequiredFragment.Which.MUSIC_IDENTITY)

            return
        }

        if (item is SoundsUser) {
            if (subscriptions == null) {
                subscriptions = CompositeSubscription()
            }

            // The flag is flipped before the request, so the branch below reads the new state. A
            // user who was followed now has followed false and gets unfollowUser2. The adapter's
            // map and the list are not refreshed here.
            item.followed = !item.followed
            subscriptions?.add(
                    (if (!item.followed)
                        soundsClient.unfollowUser2(item.intId)
                    else
                        soundsClient.followUser2(item.intId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(SoundsUserListFragment.FollowSuccessAction, FollowErrorAction))
        }
    }

    /**
     * Declared as a singleton object with no reference to the fragment, so it can only log the
     * response.
     */
    private object FollowSuccessAction : Action1<SoundsResponse> {
        override fun call(response: SoundsResponse) {
            logResponse(response)
        }

        private fun logResponse(response: SoundsResponse) {
            Log.log(getTag(), "User follow of unfollow: $response")
        }
    }

    /**
     * Only logs the failure. The caller has already flipped the flag, and this action does not
     * change it back.
     */
    private object FollowErrorAction : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            Log.log(getTag(), "Error while following user: " + throwable.message, throwable)
        }
    }
}
