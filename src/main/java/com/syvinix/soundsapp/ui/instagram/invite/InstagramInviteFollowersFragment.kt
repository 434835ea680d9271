/*
 * Lets the user pick Instagram users to invite, then sends each one a direct message and closes
 * the host activity with RESULT_OK. loadData runs two separate requests: a server capping check
 * that sets followersFetchFailed, and a zip of profile, recent recipients and followers that fills
 * the adapter and preselects the first few users. The adapter reads and toggles the selection
 * through the InviteListener methods. updateCtaState enables the continue button from the
 * selection size, the capping flag and the list size. Tapping continue runs sendInvites, which
 * limits the batch, sends the messages, reports to EventTracker and ends every outcome in
 * finishWithResult.
 */
package com.syvinix.soundsapp.ui.instagram.invite

import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.instagram.InstagramUser
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.view.instagram.InstagramButton
import com.syvinix.soundsapp.ui.instagram.adapter.InstagramInviteAdapter

import javax.inject.Inject

import retrofit.client.Response

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func3
import rx.schedulers.Schedulers

import unnamed.CappingState as CappingReason
import unnamed.EmptyStatusResponse
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.InstagramAuthManager
import unnamed.InstagramConfig
import unnamed.InstagramException
import unnamed.LaunchPrefs
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider
import unnamed.bindToLifecycle
import unnamed.originScreen
import unnamed.originVia
import unnamed.pickOne
import unnamed.setOrigin
import unnamed.withArguments

class InstagramInviteFollowersFragment : RecyclerViewFragment(), InstagramInviteAdapter.InviteListener {

    // -------------------------------------------------------------------------------------------------
    // Building blocks
    // -------------------------------------------------------------------------------------------------

    @Inject
    lateinit var inviteAdapter: InstagramInviteAdapter
    @Inject
    lateinit var generalPrefs: SoundsPrefs
    @Inject
    lateinit var appLaunchPrefs: LaunchPrefs
    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var instagramClient: InstagramAuthManager
    @Inject
    lateinit var statisticsClient: EventTracker

    // -------------------------------------------------------------------------------------------------
    // State
    // -------------------------------------------------------------------------------------------------

    private var followersFetchFailed = false
    /**
     * Holds the raw number of followers from the last successful zip, before merging and
     * filtering. It stays 0 until then and goes into every tracking event.
     */
    private var followerCount = 0
    /**
     * A successful load clears this set and refills it from the preselection, so a swipe refresh
     * drops the user's manual picks.
     */
    private val selectedUsers: HashSet<InstagramUser> = HashSet()

    override fun isUserSelected(user: InstagramUser): Boolean {
        return selectedUsers.contains(user)
    }

    override fun onUserClick(user: InstagramUser) {
        // Clicks are ignored while the button shows loading, so the selection cannot change while
        // sendInvites is running.
        if (ctaContinue.isLoading) return
        if (isUserSelected(user)) selectedUsers.remove(user) else selectedUsers.add(user)
        updateCtaState()
    }

    // -------------------------------------------------------------------------------------------------
    // Views
    // -------------------------------------------------------------------------------------------------

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.instagram_invite_cta_continue)
    lateinit var ctaContinue: InstagramButton

    @OnClick(R.id.instagram_invite_cta_continue)
    internal fun onCtaContinueClick() {
        // Putting the button into its loading state also blocks onUserClick until the activity
        // finishes.
        ctaContinue.showLoading()
        sendInvites()
    }

    // --------------------------------------------------------------------------------------------
    // Fragment creation
    // --------------------------------------------------------------------------------------------

    companion object {
        val LOG_TAG = Log.tag(InstagramInviteFollowersFragment::class.java)

        /**
         * Argument key that the isOnboarding getter reads back.
         */
        private const val EXTRA_IS_ONBOARDING = "extra_is_onboarding"

        /**
         * Generates a fragment which displays the UI to invite Instagram
         * followers to use Sounds.
         *
         * @param isOnboarding   If true, these invites come from onboarding.
         * @param via            Previous screen that started this fragment.
         * @param from           From reference where this fragment was generated.
         * @return Fragment
         */
        fun newInstance(
                isOnboarding: Boolean,
                from: Screen,
                via: InstagramInviteFollowersActivity.Via): InstagramInviteFollowersFragment {
            val fragment = InstagramInviteFollowersFragment()
            // The origin set here is what onResume reads back through originScreen and originVia
            // for screen tracking.
            fragment.setOrigin(from, via)
            fragment.withArguments { putBoolean(EXTRA_IS_ONBOARDING, isOnboarding) }
            return fragment
        }
    }

    /**
     * Injection has to happen here, before onViewCreated uses inviteAdapter and the other injected
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inviteAdapter.setInviteListener(this)
        setupToolbar()
        setVisibilityById(R.id.progress)
        loadData()
        // The button stays disabled until a successful load calls updateCtaState.
        ctaContinue.disableButton()
    }

    /**
     * While this fragment is visible, we use it to track screen views.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        statisticsClient.trackScreenView(
                Screen.INVITE_INSTAGRAM_FRIENDS,
                originScreen().trackingName, originVia())
    }

    override fun createAdapter() = inviteAdapter
    override val onScrollAction: Action1<Int>? get() = null
    /**
     * A swipe refresh reruns all of loadData, including the capping request.
     */
    override fun getOnRefreshListener() = SwipeRefreshLayout.OnRefreshListener {
        loadData()
    }

    override fun loadData() {
        // The result only sets the flag. It does not call updateCtaState, so if it finishes after
        // the list, the button is only rechecked on the next selection change.
        soundsClient.getCappingInstagramInvites2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    followersFetchFailed = false
                }, {
                    followersFetchFailed = true
                })

        val getProfile = instagramClient.fetchCurrentProfile()
        val getUsedRecipients = instagramClient.recentUsers
        val getFollowers = instagramClient.followersWithInfo

        // zip emits once all three sources have emitted. union keeps recent recipients first, then
        // followers, and drops equal users. For example, recent [A, B] and followers [B, C] give
        // {A, B, C}.
        val getFriends = Observable.zip(getProfile, getUsedRecipients, getFollowers,
                Func3<InstagramUser, List<InstagramUser>, List<Pair<InstagramUser, Boolean>>, Set<InstagramUser>> {
                    profile, recentlyUsed, followers ->
                    followerCount = followers.size
                    recentlyUsed.union(followers.map({ pair -> pair.first }))
                })
                .flatMapIterable {
                    it -> it
                }
                .filter(InvitableUserFilter)
                .toList()

        val sub = getFriends
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The preselection count comes from the onboarding or regular config and is 0
                    // when the config is absent.
                    val preSelect = if (isOnboarding) {
                        InstagramConfig.onboardingPreSelectedCount?.value() ?: 0
                    } else {
                        InstagramConfig.instagramPreSelectedCount?.value() ?: 0
                    }

                    selectedUsers.clear()
                    // Recent recipients come first, so they are preselected first. With preSelect
                    // 3 and 10 users, the first 3 are picked; with a preSelect larger than the
                    // list, everyone is picked.
                    selectedUsers.addAll(it.take(preSelect))
                    inviteAdapter.users.clear()
                    inviteAdapter.users.addAll(it)
                    inviteAdapter.notifyDataSetChanged()
                    setVisibilityById(R.id.rv_content)
                    swipeRefreshLayout?.isRefreshing = false
                    // Recomputes the button state now that both the selection and itemCount have
                    // changed.
                    updateCtaState()
                }, {
                    Log.d(LOG_TAG, "Error while getting followers: ${it.message}")
                    // A load failure is tracked with 0 sent and 0 selected, plus whatever
                    // followerCount held.
                    statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.instagramInviteError(
                            "Get Followers", it, 0, 0, followerCount))
                    // An InstagramException logs the user out and hands control to the activity;
                    // any other error shows the error view.
                    if (it is InstagramException) {
                        Log.d(LOG_TAG, "Instagram exception: ${it.error?.message}")
                        logoutAndFinish()
                    } else {
                        setVisibilityById(R.id.tv_error)
                        swipeRefreshLayout?.isRefreshing = false
                    }
                })

        // Ties the subscription to the fragment lifecycle, so results are not delivered after the
        // fragment is gone.
        sub.bindToLifecycle(this)
    }

    private fun sendInvites() {
        // Tracked before any capping check, so the selection is recorded even when nothing is
        // sent.
        statisticsClient.trackRegisterEvent(
                RegisterActionEventFactory.instagramInvitesSelected(
                followerCount, selectedUsers.size, inviteAdapter.itemCount))

        // The server capping request failed: nothing is sent and the event reports 0 invites.
        if (followersFetchFailed) {
            statisticsClient.trackRegisterEvent(
                    RegisterActionEventFactory.inviteSentViaInstagram(
                            selectedUsers.toList(), 0, getInviteUrl(), followerCount,
                            CappingReason.CAPPING_SERVER_REACHED))
            finishWithResult()
            return
        }

        var defaultAmount = selectedUsers.size.toLong()

        // Only send as many invites as the limit leaves room for after recent ones
        val recentlyUsed = instagramClient.recentlyRecordedUserIds
        // The limit covers recently recorded recipients plus this batch, with a default of 100.
        // With 95 recent and 10 selected, 105 > 100, so only 5 are sent.
        val maximumCount = InstagramConfig.inviteLimitCount?.value() ?: 100L
        if (recentlyUsed.size + defaultAmount > maximumCount) {
            defaultAmount = maximumCount - recentlyUsed.size
        }

        // Reached once recent recipients already fill the limit, for example 100 or more of them
        // with the default limit.
        if (defaultAmount <= 0) {
            statisticsClient.trackRegisterEvent(
                    RegisterActionEventFactory.inviteSentViaInstagram(
                            selectedUsers.toList(), 0, getInviteUrl(), followerCount,
                            CappingReason.CAPPING_CLIENT_REACHED))
            finishWithResult()
            return
        }

        val sentRecipients = ArrayList<Long>()

        // take follows HashSet iteration order, so when the batch is cut, which selected users are
        // dropped does not follow the on-screen order.
        val sendInvites: rx.Observable<Int> = Observable.from(selectedUsers.take(defaultAmount.toInt()))
                .flatMap { user ->
                    instagramClient.sendMessage(buildInviteMessage(user), user.pk, getInviteUrl())
                            .filter(OkResultFilter)
                            .map {
                                sentRecipients.add(user.pk)
                                it
                            }
                }
                .count()
                .map {
                    // Reports the sent count to the server as a side effect. Its response and any
                    // error are discarded, and the count passes through unchanged.
                    soundsClient.sendInstagramInviteCount2(it)
                            .subscribeOn(Schedulers.io())
                            .subscribe(ResponseIgnorer, ErrorIgnorer)
                    it
                }

        val sub = sendInvites
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Records the pks of the successful sends with instagramClient before tracking
                    // and closing.
                    instagramClient.recordUserTimestamps(sentRecipients)
                    statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.inviteSentViaInstagram(
                            selectedUsers.toList(), it, getInviteUrl(), followerCount,
                                    CappingReason.CAPPING_NOT_REACHED))
                    finishWithResult()
                }, {
                    // On error the sends that already succeeded are still recorded, and their
                    // number is tracked next to the selection size.
                    instagramClient.recordUserTimestamps(sentRecipients)
                    statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.instagramInviteError(
                                    "Send Message", it, sentRecipients.size,
                                    selectedUsers.size, followerCount))
                    Log.d(LOG_TAG, "Error while sending message: ${it.message}")
                    ErrorReporter.report(it)
                    ctaContinue.enableButton()
                    // The screen also closes with RESULT_OK after a send error.
                    finishWithResult()
                })

        sub.bindToLifecycle(this)
    }

    // --------------------------------------------------------------------------------------------
    // Toolbar
    // --------------------------------------------------------------------------------------------
    private fun setupToolbar() {
        ToolbarHelper.setup(context, toolbar, getString(R.string.invite).capitalize())
        toolbar.inflateMenu(R.menu.menu_help)
        // Menu clicks are forwarded to the activity; the listener returns false when the fragment
        // is detached.
        toolbar.setOnMenuItemClickListener { item: MenuItem -> (activity?.onOptionsItemSelected(item)) ?: false }
        toolbar.setNavigationIcon(ToolbarIconProvider.backIcon(context))
        toolbar.setNavigationOnClickListener({ activity?.onBackPressed() })
    }

    override fun getLayoutResId() = R.layout.fragment_recycler_with_one_cta

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // --------------------------------------------------------------------------------------------
    // Helpers
    // --------------------------------------------------------------------------------------------

    private val isOnboarding: Boolean
        get() = arguments?.getBoolean(EXTRA_IS_ONBOARDING) == true

    /**
     * The button is enabled if any of these holds: the selection meets the required count, the
     * capping request failed, or every listed user is selected. With 5 required and only 3 users,
     * selecting all 3 enables it. An empty list enables it at once, since 0 >= 0.
     */
    private fun updateCtaState() {
        val selectedCount = selectedUsers.size
        val requiredCount = if (isOnboarding) {
            InstagramConfig.onboardingRequiredSelectedCount?.value() ?: 0
        } else {
            InstagramConfig.instagramRequiredSelectedCount?.value() ?: 0
        }

        if (selectedCount >= requiredCount || followersFetchFailed
                || selectedCount >= inviteAdapter.itemCount) {
            ctaContinue.enableButton()
        } else {
            ctaContinue.disableButton()
        }
    }

    private fun buildInviteMessage(user: InstagramUser): String {
        // The config holds several templates separated by semicolons. One is chosen through
        // pickOne and {name} is replaced with the user's displayName.
        val configMessage = InstagramConfig.onboardingMessages?.value() ?:
                "Hey {name}, follow me on Sounds \uD83D\uDC8C"
        val randomMessage = configMessage.split(";").pickOne<String>()
        return randomMessage.replace("{name}", user.displayName)
    }

    private fun getInviteUrl(): String {
        // Links are also separated by semicolons. Each call splits and picks again, so the link
        // sent in a message and the one tracked are chosen by separate calls.
        val configLink= InstagramConfig.onboardingLinks?.value() ?: "https://get.app.example"
        return configLink.split(";").pickOne<String>()
    }

    private fun finishWithResult() {
        if (isOnboarding) {
            // The onboarding flag in the launch preferences is only set when this screen was
            // opened from onboarding.
            appLaunchPrefs.isInstagramInviteSent = true
        }

        // The toast depends on the selection, not on how many messages were actually sent, so it
        // also appears when capping sent none.
        if (selectedUsers.isNotEmpty()) {
            Toast.makeText(context, R.string.instagram_invites_sent, Toast.LENGTH_SHORT).show()
        }

        // Every path through here unlocks invitations and returns RESULT_OK to the caller.
        generalPrefs.isInvitationUnlocked = true
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun logoutAndFinish() {
        // Logs out first, then lets the activity react; the cast expects the host to be
        // InstagramInviteFollowersActivity.
        instagramClient.logout()
        (activity as InstagramInviteFollowersActivity).onInstagramLoggedOut()
    }

    // --------------------------------------------------------------------------------------------
    // Rx callbacks and filters
    // --------------------------------------------------------------------------------------------

    private object ResponseIgnorer : Action1<Response> {
        /**
         * Empty callback that discards the response of the invite-count report.
         */
        override fun call(t: Response?) { }
    }

    private object ErrorIgnorer : Action1<Throwable> {
        /**
         * Empty error callback, so a failed count report never reaches the send subscription.
         */
        override fun call(t: Throwable?) { }
    }

    private object OkResultFilter : Func1<EmptyStatusResponse, Boolean> {
        override fun call(t: EmptyStatusResponse): Boolean {
            // A response counts as a successful send only when its status equals "ok".
            return t.status == "ok"
        }
    }

    private object InvitableUserFilter : Func1<InstagramUser, Boolean> {
        override fun call(t: InstagramUser): Boolean {
            // Business and verified users are dropped unless their config flag is explicitly
            // false. A missing config counts as filtering, because null != false.
            if (t.isBusiness && (InstagramConfig.filterTargetIsPrivate?.value() != false)) return false
            if (t.isVerified && (InstagramConfig.filterTargetIsVerified?.value() != false)) return false
            return true
        }
    }
}
