/*
 * Shows a bottom sheet for finding friends: three action buttons (SMS invite, Facebook, share),
 * then a map or a location-permission prompt, then nearby users once they arrive. refreshList is
 * the main path, run on every resume and again after a permission result when location is granted;
 * it rebuilds the fixed cells and starts the nearby-user and location requests. Location fixes and
 * nearby users are pushed into BehaviorSubjects that the map cell receives, and onPause cancels
 * the nearby-user request and signals pauseSubject. The location client is reconnected in onCreate
 * and disconnected in onDestroy.
 */
package com.syvinix.soundsapp.ui.findfriends

import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.ViewGroup

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsNearbyUser
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.findfriends.adapter.FindUserAdapter
import com.syvinix.soundsapp.ui.findfriends.adapter.LocationPermissionViewHolder
import com.syvinix.soundsapp.ui.findfriends.adapter.MapViewHolder
import com.syvinix.soundsapp.ui.findfriends.adapter.OnClickListener
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.text.Regex

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

import unnamed.AdapterClickListener
import unnamed.AuthTokenManager
import unnamed.BranchLinkManager
import unnamed.ButtonCell
import unnamed.LocationProvider
import unnamed.Permissions
import unnamed.PermissionDialogHelper
import unnamed.RegistrationConfig
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.ShareApp
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider
import unnamed.getFrom
import unnamed.getVia
import unnamed.initArgs
import unnamed.trackScreenView

class FindFriendsBottomSheetFragment : BaseBottomSheetDialogFragment(),
        OnClickListener<Any> {

    @Inject lateinit var generalPrefs: SoundsPrefs
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var awarenessApi: LocationProvider
    @Inject lateinit var branchClient: BranchLinkManager

    @Inject lateinit var adapter: FindUserAdapter
    @Inject lateinit var authTokenManager: AuthTokenManager

    private var usersSubscription: Subscription? = null
    private var locationSubscription: Subscription? = null
    /**
     * BehaviorSubject replays its latest value, so a subscriber reached through the map cell after
     * a fix has arrived still gets that fix at once.
     */
    private val locationSubject: BehaviorSubject<Location> = BehaviorSubject.create()
    private val nearbyUsersSubject: BehaviorSubject<List<SoundsNearbyUser>> = BehaviorSubject.create()
    /**
     * Emits only from onPause and keeps no value, so only subscribers present at that moment see
     * the pause.
     */
    private val pauseSubject: PublishSubject<Unit> = PublishSubject.create()

    @BindView(R.id.recycler_view) lateinit var recyclerView: RecyclerView
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    /**
     * Wires the recycler view and toolbar once per dialog setup; the adapter is only filled later,
     * by refreshList from onResume.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        setupRecyclerView()
        setupToolbar()
    }

    override fun getFragmentLayoutId() = R.layout.dialog_find_friends

    override fun getSourcePlatform(): Screen = Screen.FIND_FRIENDS

    override fun onInviteClick (t: Any) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        awarenessApi.reconnectLocationClient()
    }

    override fun onResume() {
        super.onResume()
        statisticsClient.trackScreenView(sourcePlatform,
                getFrom().id, getVia())
        refreshList()
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending requests so their callbacks don't add rows to the adapter while the
        // sheet is paused; onResume starts fresh ones.
        usersSubscription?.unsubscribe()
        usersSubscription = null
        locationSubscription?.unsubscribe()
        pauseSubject.onNext(Unit)
    }

    override fun onDestroy(){
        super.onDestroy()
        awarenessApi.disconnectLocationClient()
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the current permission state rather than grantResults, so a result for any
        // request code refreshes the list if location is now granted.
        if (Permissions.hasPermissions(context, Permissions.LOCATION_PERMISSIONS)) {
            refreshList()
        }
    }

    private fun refreshList() {
        // Items are cleared and rebuilt in a fixed order: SMS, Facebook, Share, then the map or
        // permission cell, giving four rows before any nearby users.
        adapter.items.clear()
        buildMenuItems()
        // Drops any earlier nearby-user request so a late response can't append a second header
        // and user block.
        usersSubscription?.unsubscribe()

        if (Permissions.hasPermissions(context, Permissions.LOCATION_PERMISSIONS)) {
            // Get nearby users
            usersSubscription = soundsClient.getNearbyUsers2()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ nearbyUsers ->
                        val positionStart = adapter.items.size
                        // Worked example: with the four fixed rows and 3 users, positionStart is 4
                        // and the insert covers positions 4 to 7, which is the header plus the 3
                        // users.
                        nearbyUsersSubject.onNext(nearbyUsers)
                        adapter.items += HeaderSectionViewHolder.HeaderSection<Any>(getString(R.string.nearby_friends))
                        adapter.items.addAll(nearbyUsers)
                        adapter.notifyItemRangeInserted(positionStart, nearbyUsers.size + 1)
                    }, { err -> Log.d(TAG, "Error while getting featured users") })
        }
        // Announces the rebuilt fixed rows; the nearby users are announced separately with the
        // range insert above.
        adapter.notifyDataSetChanged()
        // Reassigned on every refresh; it routes adapter row clicks to the profile, follow and
        // permission-settings handlers.
        adapter.listener = AdapterClickListener<Any>(
                Action1<Any> { this.onSoundsUserClick(it) },
                Action1<Any> { this.onFollowUserClick(it) },
                Action0 { this.openPermissionSettings() }
        )

        //Get user location
        loadUserLocation()
    }

    private fun loadUserLocation() {
        if (Permissions.hasPermissions(context, Permissions.LOCATION_PERMISSIONS)){
            // Each fix is forwarded to the map through locationSubject and also uploaded to the
            // server.
            locationSubscription = awarenessApi.location
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {latlon ->
                                locationSubject.onNext(latlon)
                                // The upload result is ignored; the empty error handler keeps a
                                // failed upload from raising OnErrorNotImplementedException.
                                soundsClient.updateLocation2(latlon)
                                        .subscribeOn(Schedulers.io())
                                        .subscribe({}, {})
                            },
                            {e ->
                                Log.a(TAG, "Error when requesting user's location: " + e.message)
                            })
        }
    }

    private fun buildMenuItems() {
        val facebookText = getString(R.string.find_friends_on_facebook)
        // The last argument comes from isFindFriendsBadgeShown; the share and SMS cells pass false
        // in that place.
        val buttonFacebook = ButtonCell(
                ShareApp.FACEBOOK, R.drawable.facebook_logo, facebookText, {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.findFriendsButtonTapped("facebook"))
            navigator.connectFacebookFriends()
        },
                generalPrefs.isFindFriendsBadgeShown())

        val shareText = getString(R.string.invite)
        val buttonShare = ButtonCell(null, R.drawable.ic_share, shareText, {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.findFriendsButtonTapped("share"))
            navigator.shareUrl(buildShareText())
        }, false)

        // pro_account is upper-cased with the default locale before being formatted into the SMS
        // label.
        val smsText = getString(R.string.find_friends_actions_invite_phonebook, getString(R.string.pro_account).toUpperCase())
        val buttonSms = ButtonCell(null, 0, smsText, {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.findFriendsButtonTapped("share"))
            navigator.inviteFriends(
                    sourcePlatform,
                    InviteSMSActivity.Via.FIND_FRIENDS)}, false, optionalDrawable = ToolbarIconProvider.getTintedDrawable(context, R.drawable.message_black_gradient, R.color.white))

        adapter.items += buttonSms
        adapter.items += buttonFacebook
        adapter.items += buttonShare

        // Add map item if location permission is granted
        if (Permissions.hasPermissions(context, Permissions.LOCATION_PERMISSIONS)) {
            // The map cell gets all three subjects, so it can follow later location fixes, later
            // nearby-user lists and pauses.
            adapter.items += MapViewHolder.DataMap(locationSubject, nearbyUsersSubject, pauseSubject)
        } else {
            adapter.items += LocationPermissionViewHolder.LocationPermissionItem()
        }
    }

    private fun buildShareText(): String {
        // A fixed fallback link is used when no invitations link is configured.
        val link = RegistrationConfig.invitationsLink?.value() ?: "http://dl.example"
        // Fills the template in order: blank {name}, insert the link, strip any other {..}
        // placeholder, then collapse double spaces once. For example, "Join {link} {x} now"
        // becomes "Join L  now" and then "Join L now"; a run of three spaces only shrinks to two.
        return RemoteConfig.getFacebookMessengerMessage()
                .replace("{name}", "")
                .replace("{link}", link)
                .replace(Regex("\\{(.+?)\\}"), "")
                .replace("  ", " ")
    }

    /**
     * The tap is tracked before the type check, so it is counted even when the item is ignored.
     * UniversalUser uses its own id; SoundsNearbyUser uses its inner user's id and returns if that
     * user is null.
     */
    override fun onSoundsUserClick(user: Any) {
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.findFriendsProfileTapped(""))
        val soundsId: Int
        when (user) {
            is UniversalUser -> soundsId = user.intId
            is SoundsNearbyUser -> soundsId = user.soundsUser?.intId ?: return
            else -> return
        }
        navigator.openUserById(soundsId, Screen.FIND_FRIENDS, UserProfileActivity.Via.NONE)
    }

    override fun onFollowUserClick(obj: Any) {
        val soundsUser: SoundsUser
        when (obj) {
            is SoundsUser -> soundsUser = obj
            is SoundsNearbyUser -> soundsUser = obj.soundsUser ?: return
            else -> return
        }
        // The flag is flipped locally before the request. The error handler below only logs, so
        // the new flag value stays either way.
        soundsUser.followed = !soundsUser.followed
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.findFriendsFollowButtonTapped("", soundsUser.followed))
        statisticsClient.trackRegisterEvent(
                if (soundsUser.followed)
                    RegisterActionEventFactory.followUserPerformed(soundsUser.intId)
                else
                    RegisterActionEventFactory.unfollowUserPerformed(soundsUser.intId))

        // The request follows the new flag: true sends follow, false sends unfollow.
        val soundsFollow = if (soundsUser.followed)
            soundsClient.followUser2(soundsUser.intId)
        else
            soundsClient.unfollowUser2(soundsUser.intId)

        // Not stored in usersSubscription, so a running follow request outlives refreshList and
        // onPause and does not replace the nearby users request.
        soundsFollow
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Log.a(TAG, "User follow of unfollow: $response")
                }, { e ->
                    Log.a(TAG, "Error while following user: ${e.message}", e)
                })
    }

    /**
     * Called from the location-permission row through the adapter listener.
     */
    private fun openPermissionSettings() {
        PermissionDialogHelper.ensureLocationPermission(this)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
    }

    private fun setupToolbar() {
        ToolbarHelper.setup(context, toolbar, getString(R.string.find_friends_toolbar_title))
        (toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0

        toolbar.inflateMenu(R.menu.menu_close)
        // Menu clicks go to the host activity; if the fragment is detached, the click is reported
        // as not handled.
        toolbar.setOnMenuItemClickListener { item -> activity?.onOptionsItemSelected(item) ?: false }
        //Close button
        toolbar.navigationIcon = ToolbarIconProvider.getNavigationIcon(context)
        // The navigation button closes the sheet. The tinted close icon set next replaces the icon
        // assigned just above.
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.setNavigationIcon(ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_close_24dp, android.R.color.white))
    }

    /**
     * Each constant's label is what it exposes as id.
     */
    enum class Via(private val label: String) : com.syvinix.soundsapp.data.common.Via {
        SEE_ALL("see all"),
        FAB("fab"),
        TOP_BAR("top bar"),
        FIND_MORE_FRIENDS("find more friends"),
        EMPTY_DATA("empty data"),
        DEEPLINK("deeplink"),
        PROFILE_LOCALIZATION("localization"),
        INVITE("invite"),
        MESSENGER("messenger");

        override val id: String get() = label
    }

    companion object {
        @JvmField val TAG: String = Log.a(FindFriendsBottomSheetFragment::class.java)

        @JvmStatic
        fun newInstance(from: Screen, via: Via) : FindFriendsBottomSheetFragment {
            val instance = FindFriendsBottomSheetFragment()
            instance.initArgs(from, via)
            return instance
        }
    }

}
