/*
 * Shows users near the device's location in a list headed by a map item, or only a
 * location-permission item when location permission is missing. onCreate injects dependencies and
 * reconnects the location client, and onDestroy disconnects it. onResume, swipe-refresh and a
 * permission result each call loadData. loadData publishes the device location, uploads it,
 * fetches the first page of nearby users and rebuilds the list. Scrolling appends later pages. The
 * map item receives the three subjects, so it shares them with this fragment, and item clicks open
 * profiles, toggle follows or request location permission.
 */
package com.syvinix.soundsapp.ui.nearby

import android.location.Location
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsNearbyUser
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.findfriends.FindFriendsBottomSheetFragment
import com.syvinix.soundsapp.ui.findfriends.adapter.FindUserAdapter
import com.syvinix.soundsapp.ui.findfriends.adapter.LocationPermissionViewHolder
import com.syvinix.soundsapp.ui.findfriends.adapter.MapViewHolder
import com.syvinix.soundsapp.ui.user.list.UserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import kotlin.Unit

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

import unnamed.AdapterClickListener
import unnamed.AuthTokenManager
import unnamed.BranchLinkManager
import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.LocationProvider
import unnamed.Navigator
import unnamed.PermissionDialogHelper
import unnamed.PermissionUtils
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SubscriptionBinder

class NearbyFriendsFragment : RecyclerViewFragment() {

    @Inject
    lateinit var generalPrefs: SoundsPrefs
    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var awarenessApi: LocationProvider
    @Inject
    lateinit var branchClient: BranchLinkManager
    @Inject
    lateinit var adapter: FindUserAdapter
    @Inject
    lateinit var soundsAuthManager: AuthTokenManager
    @Inject
    lateinit var statisticsClient: EventTracker
    @Inject
    lateinit var navigator: Navigator

    /**
     * A BehaviorSubject replays the latest location, so a map item built after the location
     * arrived still receives it.
     */
    private val locationSubject = BehaviorSubject.create<Location>()
    /**
     * Receives only the most recently fetched page, not the accumulated list, because paging calls
     * onNext with each new page alone.
     */
    private val nearbyUsersSubject = BehaviorSubject.create<List<SoundsNearbyUser>>()
    /**
     * Handed to every map item this fragment builds.
     */
    private val refreshSubject = PublishSubject.create<Unit>()

    companion object {

        // The attached screen and via values are read back in onCreate for trackScreenView.
        fun newInstance(from: Screen, via: UserListActivity.Via) = NearbyFriendsFragment().apply {
            FragmentArgs.attach(this, from, via)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assumes the host activity implements HasComponent<ActivityComponent>; any other host
        // makes this cast throw. Injection must come before awarenessApi is used on the next line.
        val activityComponent = (activity as HasComponent<ActivityComponent>).component()
        activityComponent.inject(this)
        // Paired with disconnectLocationClient in onDestroy.
        awarenessApi.reconnectLocationClient()

        statisticsClient.trackScreenView(
                Screen.NEARBY_FRIENDS, FragmentArgs.args(this).sourceName(), FragmentArgs.viaName(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The actions are, in order, the profile-tap handler, the follow-tap handler and the
        // permission-item handler. The listener is set again whenever the view is recreated.
        adapter.listener = AdapterClickListener(
                Action1<Any> { openProfile(it) },
                Action1<Any> { toggleFollow(it) },
                Action0 { openSettings() })
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume picks up a permission the user granted in system settings
        // while the fragment was paused.
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()

        awarenessApi.disconnectLocationClient()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // requestCode is not checked, so any permission result reloads once all location
        // permissions are held.
        if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
            loadData()
        }
    }

    override fun loadData() {
        if (PermissionUtils.hasPermissions(context, PermissionUtils.LOCATION_PERMISSIONS)) {
            // Update current location
            updateLocation()

            // The map item alone is shown before the network call returns, so the map appears
            // while users load.
            adapter.items.clear()
            adapter.items.add(MapViewHolder.DataMap(locationSubject, nearbyUsersSubject, refreshSubject))
            adapter.notifyDataSetChanged()

            // Page 0 is fetched on the io scheduler and delivered on the main thread, where the
            // adapter is changed.
            val subs = soundsClient.getNearbyUsers2(0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        users ->
                        nearbyUsersSubject.onNext(users)

                        // The list is rebuilt rather than appended, so a refresh drops earlier
                        // pages. Five users yield seven items: map, header, then the five users.
                        adapter.items.clear()
                        adapter.items.add(MapViewHolder.DataMap(locationSubject, nearbyUsersSubject, refreshSubject))
                        adapter.items.add(HeaderSectionViewHolder.HeaderSection<Any>(getString(R.string.nearby_friends)))
                        adapter.items.addAll(users)
                        adapter.notifyDataSetChanged()
                        // Both the success and error paths stop the refresh spinner; the safe call
                        // skips this when no layout is present.
                        swipeRefreshLayout?.isRefreshing = false
                    }, {
                        e ->
                        Log.d(FindFriendsBottomSheetFragment.TAG, "Error while getting featured users")
                        swipeRefreshLayout?.isRefreshing = false
                    })

            SubscriptionBinder.bindTo(subs, this)
        } else {
            // Without permission the list holds only the permission item, whose click reaches
            // openSettings.
            adapter.items.clear()
            adapter.items.add(LocationPermissionViewHolder.LocationPermissionItem())
            adapter.notifyDataSetChanged()
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? = SwipeRefreshLayout.OnRefreshListener { loadData() }

    /**
     * The scroll callback passes a page number to updateLayoutForView.
     */
    override val onScrollAction: Action1<Int>? get() = Action1 { updateLayoutForView(it) }

    private fun updateLayoutForView(page: Int) {
        // Page 0 is skipped because loadData already fetched it.
        if (page == 0) {
            return
        }

        val subs = soundsClient.getNearbyUsers2(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    users ->
                    val oldSize = adapter.itemCount
                    nearbyUsersSubject.onNext(users)
                    adapter.items.addAll(users)
                    adapter.notifyItemRangeInserted(oldSize, users.size)
                }, {
                    // Later-page errors are only logged, and the list keeps what it had.
                    Log.d(FindFriendsBottomSheetFragment.TAG, "Error while getting featured users")
                })
        SubscriptionBinder.bindTo(subs, this)
    }

    private fun updateLocation() {
        // Update current location
        val subs = awarenessApi.location
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    location ->
                    locationSubject.onNext(location)

                    // Send location to server
                    soundsClient.updateLocation2(location)
                            .subscribeOn(Schedulers.io())
                            .subscribe({}, {})
                }, {
                    e ->
                    Log.a(FindFriendsBottomSheetFragment.TAG,
                            "Error when requesting user's location: ${e.message}")
                })
        SubscriptionBinder.bindTo(subs, this)
    }

    private fun openSettings() {
        PermissionDialogHelper.ensureLocationPermission(this)
    }

    private fun openProfile(item: Any) {
        // Tracked on every tap, before the item type is checked.
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.findFriendsProfileTapped(""))

        // A SoundsNearbyUser with a null soundsUser, or any other item type, opens nothing. A
        // UniversalUser is opened by its id.
        when (item) {
            is SoundsNearbyUser -> item.soundsUser?.let {
                navigator.openUserProfile(
                        it,
                        Screen.FIND_FRIENDS,
                        UserProfileActivity.Via.NONE
                )
            }
            is UniversalUser -> navigator.openUserById(
                    item.intId,
                    Screen.FIND_FRIENDS,
                    UserProfileActivity.Via.NONE
            )
        }
    }

    private fun toggleFollow(item: Any) {
        // Items that are not users, or nearby users without a soundsUser, return before any state
        // change or tracking.
        val user = when (item) {
            is SoundsUser -> item
            is SoundsNearbyUser -> item.soundsUser ?: return
            else -> return
        }

        // Toggle follow state
        user.followed = !user.followed

        // The flag was flipped before the request, and this new value chooses the events and the
        // call. For example, false becomes true, which tracks followUserPerformed and calls
        // followUser2. The flag is not restored if the request fails.
        val followed: Boolean = user.followed
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.findFriendsFollowButtonTapped("", followed))
        if (followed) {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.followUserPerformed(user.intId))
        } else {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.unfollowUserPerformed(user.intId))
        }

        val call = if (!user.followed) {
            soundsClient.unfollowUser2(user.intId)
        } else {
            soundsClient.followUser2(user.intId)
        }
        // The result is only logged, and this subscription is not passed to SubscriptionBinder.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { value -> Log.a(FindFriendsBottomSheetFragment.TAG, "User follow of unfollow: $value") },
                        { e -> Log.a(FindFriendsBottomSheetFragment.TAG, "Error while following user: ${e.message}", e) }
                )
    }

}
