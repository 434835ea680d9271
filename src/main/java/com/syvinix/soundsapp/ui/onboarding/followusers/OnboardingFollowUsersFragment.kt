/*
 * Shows an onboarding list of suggested users to follow, then an invite row, then phone contacts
 * when contact permission is granted. onResume triggers loadData when the adapter is empty;
 * loadData rebuilds the adapter items on the main thread and then calls loadContacts to append
 * contacts. The adapter calls back into this fragment through its follow and invite listeners. The
 * fragment keeps its own users and contacts lists, which hold the follow and invite state it
 * reports. Follow changes are applied locally first, and the network results are ignored. The
 * continue button opens the loading screen and finishes the host activity.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers

import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.FollowUserAdapter
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.InviteFriendsViewHolder

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.AppLogger
import unnamed.ProfileStore
import unnamed.ContactsRepository
import unnamed.FragmentArgs
import unnamed.NavigationSource
import unnamed.Navigator
import unnamed.NotificationChannels
import unnamed.PermissionChecker
import unnamed.PermissionDialogHelper
import unnamed.PhonebookInviteManager
import unnamed.SoundsRepository
import unnamed.EventTracker
import unnamed.SubscriptionBinder
import unnamed.ToolbarHelper

class OnboardingFollowUsersFragment :  RecyclerViewFragment(),
        FollowUserAdapter.FollowUserListener, FollowUserAdapter.InviteFriendsListener {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var adapter: FollowUserAdapter
    @BindView(R.id.onboarding_follow_users_cta_continue) lateinit var ctaContinue: TextView

    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var contactRepository: ContactsRepository
    @Inject lateinit var phonebookInviteManager: PhonebookInviteManager

    @BindView(R.id.default_toolbar) lateinit var toolbar: Toolbar

    /**
     * Holds the SoundsUser entries also placed in adapter.items; isUserFollowed and the click
     * handlers match against this list by id, so it is where follow state is kept.
     */
    private val users = ArrayList<SoundsUser>()
    /**
     * Unlike users, this list is not cleared before a load; each successful loadContacts appends
     * what it fetched.
     */
    private val contacts = ArrayList<SoundsContact>()

    override fun getLayoutResId() = R.layout.fragment_onboarding_follow_users

    companion object {

        private val TAG = AppLogger.tagFor(OnboardingFollowUsersFragment::class.java)

        fun getTag(): String = TAG

        /**
         * from and via are stored through FragmentArgs; onResume and onContactClick read them back
         * for tracking.
         */
        fun newInstance(from: NavigationSource, via: Via):
                OnboardingFollowUsersFragment {
            val fragment = OnboardingFollowUsersFragment()
            FragmentArgs.put(fragment, from, via)
            return fragment
        }
    }

    /**
     * Injection must run here, before onViewCreated and onResume touch the injected fields; the
     * cast requires the host activity to implement HasComponent<ActivityComponent>.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The adapter has no other way to reach follow and invite state, so both listeners must be
        // set before rows bind.
        adapter.followListener = this
        adapter.inviteFriendsListener = this

        // The rounded drawable is tinted with an OVERLAY color filter instead of using a fixed
        // color.
        ctaContinue.background = resources.getDrawable(R.drawable.shape_rounded_button)
        ctaContinue.background.setColorFilter(resources.getColor(R.color.spotify), PorterDuff.Mode.OVERLAY)
    }

    override fun onResume() {
        super.onResume()
        // Loading only when the adapter is empty keeps the existing items and the locally toggled
        // follow state when the user returns; pull-to-refresh is the path that reloads.
        if (adapter.items.isEmpty()) loadData()

        statisticsClient.trackScreenView(
                NavigationSource.ONBOARDING_FIND_FRIENDS,
                FragmentArgs.args(this).previousSource,
                FragmentArgs.via(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 56: contacts / phone permission request
        if (56 == requestCode) {
            // Contacts load only when the helper returns true.
            if (PermissionDialogHelper.handlePermissionResult(requestCode, context, statisticsClient)) {
                AppLogger.logInfo(TAG, "SoundsContact permission declined")
                loadContacts()
            }
        }
        // Runs whatever the request code, so rows that depend on permission redraw after any
        // result.
        adapter.notifyDataSetChanged()
    }

    override fun loadData() {
        setVisibilityById(R.id.loading)
        SubscriptionBinder.bind(soundsClient.getRelativeFriends()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    users.clear()
                    // Items are rebuilt in a fixed order: header, users, invite item, and later
                    // contacts. For example, 3 users give 5 items (header, 3 users, invite), and
                    // contacts are appended after index 4.
                    adapter.items.clear()
                    adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.you_may_know),
                            Unit, true, getString(R.string.follow_all)))
                    users.addAll(response)
                    adapter.items.addAll(response)
                    adapter.notifyDataSetChanged()

                    adapter.items.add(InviteFriendsViewHolder.Item())

                    swipeRefreshLayout?.isRefreshing = false

                    // Contacts are requested only after users succeed, so they always land after
                    // the invite item.
                    loadContacts()
                    setVisibilityById(R.id.recycler_view)
                }) { throwable ->
                    AppLogger.logError(TAG, "Error while getting people user may know: " + throwable.message, throwable)
                    // On failure the empty view is shown and the previous users list is left as it
                    // was.
                    setVisibilityById(R.id.empty_view)
                    swipeRefreshLayout?.isRefreshing = false
                }, this)
    }

    private fun loadContacts() {
        if (hasContactPermission()) {
            // first() takes only the first emission from the repository; the empty error handler
            // leaves the list and adapter unchanged on failure.
            contactRepository.getContactsByCountry(NotificationChannels.getSimCountryCode(context))
                    .first()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                contacts.addAll(it)
                                adapter.items.addAll(it)
                                adapter.notifyDataSetChanged()
                            },
                            { })
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? {
        // A refresh reruns loadData, which clears users and adapter.items before refilling them.
        return SwipeRefreshLayout.OnRefreshListener { loadData() }
    }

    override val onScrollAction: Action1<Int>? get() {
        return null
    }

    // region UI
    private fun setupToolbar() {
        ToolbarHelper.setTitle(context, toolbar, getString(R.string.follow_users))
        // Zeroing the top margin overrides any margin the shared toolbar layout defines.
        val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 0

        toolbar.inflateMenu(R.menu.music_preferences_menu)
        toolbar.setBackgroundColor(resources.getColor(R.color.notification_toolbar_background_color))

        // Menu clicks are forwarded to the activity; false is returned when the fragment is
        // detached.
        toolbar.setOnMenuItemClickListener { activity?.onOptionsItemSelected(it) ?: false }
        toolbar.navigationIcon = null
    }

    @OnClick(R.id.onboarding_follow_users_cta_continue)
    internal fun onCtaContinueClick() {
        // Continue does not wait for pending follow requests; it moves on to the loading screen
        // and closes this activity.
        navigator.openFollowUsersLoadingScreen(
                NavigationSource.ONBOARDING_FIND_FRIENDS,
                OnboardingFollowUsersLoadingActivity.Via.NONE)
        activity?.finish()
    }

    // endregion

    // region Follow USERS
    override fun isUserFollowed(user: SoundsUser): Boolean {
        // The lookup uses the fragment's own copy matched by id, so locally toggled state wins
        // over the passed instance; a user not in the list reads as not followed.
        return users.find { it.id == user.id }?.followed ?: false
    }

    override fun onFollowUserClick(user: SoundsUser) {
        // A user whose id is not in users is ignored, with no request and no event.
        users.find { it.id == user.id }?.run {
            // The follow state is updated locally first; request results are ignored
            if (followed) {
                followed = false
                adapter.notifyDataSetChanged()
                soundsClient.unfollowUser2(this.intId)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { })
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory.unfollowUserPerformed(this.intId))
            } else {
                followed = true
                adapter.notifyDataSetChanged()
                soundsClient.followUser2(this.intId)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, { })
                statisticsClient.trackRegisterEvent(
                        RegisterActionEventFactory.followUserPerformed(this.intId))
                // The toast is shown only when following, not when unfollowing.
                Toast.makeText(context, R.string.soundsapp_kept, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun followAllClick() {
        // Collects the ids of users not yet followed and marks them followed in the same pass. For
        // example, followed flags [true, false, false] yield the second and third intIds, send one
        // batch request, and record a count of 2.
        val followedIds = users.map {
            if (!it.followed) {
                it.followed = true
                it.intId
            } else {
                null
            }
        }.filterNotNull()

        // When everyone is already followed, nothing is redrawn, requested or tracked.
        if (followedIds.isEmpty())
            return

        adapter.notifyDataSetChanged()
        soundsClient.followUsers2(followedIds)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        statisticsClient.trackRegisterEvent(
                RegisterActionEventFactory.followAllPerformed(followedIds.size))
    }

    // endregion

    // region INVITE CONTACTS
    override fun hasContactPermission() = PermissionChecker.hasPermissions(context, PermissionChecker.CONTACT_PERMISSIONS)

    override fun isContactInvited(contact: SoundsContact): Boolean {
        // A contact counts as invited when its local invitedCount is above zero; a contact not in
        // the list reads as not invited.
        return (contacts.find { it.id == contact.id }?.invitedCount ?: 0) > 0
    }

    override fun onContactClick(contact: SoundsContact) {
        contacts.find { it.id == contact.id }?.run {
            // The !! operators throw if the fragment is detached or no profile is stored.
            phonebookInviteManager.sendInvite(
                    context!!,
                    navigator,
                    authenticationPrefs.profile?.id!!,
                    authenticationPrefs.profile?.username,
                    "registration",
                    this)
            statisticsClient.trackRegisterEvent(
                    RegisterActionEventFactory.inviteSent(
                            FragmentArgs.args(this@OnboardingFollowUsersFragment).previousSource,
                            InviteSMSActivity.Via.SMS_FREE_PRO_ACCOUNT.id,
                            "sms"))
            // The row is marked invited right after sendInvite is called, without waiting for any
            // outcome, and this changes what isContactInvited returns.
            invitedCount = 1
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPermissionClick() {
        // The permission result comes back through onRequestPermissionsResult, which loads
        // contacts and refreshes the adapter.
        PermissionDialogHelper.ensureContactsPhonePermission(this)
    }

    // endregion

}
