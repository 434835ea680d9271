/*
 * Shows the fans of artists handed over in the hosting activity's intent as a sectioned list, lets
 * the user choose whom to follow, and follows them before leaving. loadData fills the injected
 * adapter with one header per artist followed by that artist's fans, and preselects some of them.
 * The adapter reads and changes the shared selectedUsers set through isUserFollowed and
 * onFollowUserClick. Continuing, closing or having nothing to show all lead to finishOnboarding,
 * which in the onboarding flow also opens home and marks onboarding preferences. Injection happens
 * in onCreate, so the fields are ready before onViewCreated sets the adapter listener.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.artist.ArtistFans
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.home.HomeActivity
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.FanUserViewHolder
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.FollowUserAdapter

import java.util.HashSet

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.Logger
import unnamed.Navigator
import unnamed.NotificationActionProvider
import unnamed.OnboardingFeature
import unnamed.OnboardingPrefs
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.bindToLifecycle
import unnamed.dpToPx
import unnamed.fromScreenArg
import unnamed.putScreenArgs
import unnamed.updateArguments
import unnamed.viaArg

class OnboardingFollowFansFragment : RecyclerViewFragment(), FollowUserAdapter.FollowUserListener {

    override fun getLayoutResId() = layoutId

    @Inject
    internal lateinit var soundsClient: SoundsRepository

    @Inject
    internal lateinit var sessionManager: ProfileStore

    @Inject
    internal lateinit var adapter: FollowUserAdapter

    @Inject
    internal lateinit var statisticsClient: EventTracker

    @Inject
    internal lateinit var onboardingPrefs: OnboardingPrefs

    @Inject
    internal lateinit var artistRepository: SoundsPrefs

    @Inject
    internal lateinit var onboardingConfig: NotificationActionProvider

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.followListener = this

        // Only the last of the eight spacing values is nonzero: 80 dp converted to pixels for this
        // context.
        view.findViewById<RecyclerView>(R.id.list)
                .addItemDecoration(SpacingItemDecoration(0, 0, 0, 0, 0, 0, 0, context.dpToPx(80)))
    }

    override fun onResume() {
        super.onResume()

        statisticsClient.trackScreenView(Screen.ONBOARDING_FANS, fromScreenArg().trackingName, viaArg())

        // Load data only if was not loaded before
        if (adapter.items.isEmpty()) {
            loadData()
        }
    }

    override fun loadData() {
        setVisibilityById(R.id.containerProgressBar)

        // This is null when the fragment has no activity or the extra is absent. In that case
        // nothing is added, the list stays empty and the step finishes at once.
        val fans = activity?.intent?.getParcelableArrayListExtra<ArtistFans>("extra_fans")

        // Clearing first keeps a pull-to-refresh from appending duplicate sections.
        adapter.items.clear()
        // Used only for its side effects. For example, two artists with 3 and 1 fans give 6 items
        // (header, 3 fans, header, 1 fan) and add 3 users to the selection (2 plus 1).
        fans?.map { artistFan ->
            adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.user_fans_header,
                    artistFan.artist.name), Unit, false))
            adapter.items.addAll(artistFan.fans.map { FanUserViewHolder.FanUserItem(it) })
            // The first two fans of each artist are preselected
            selectedUsers.addAll(artistFan.fans.take(2))
        }

        adapter.notifyDataSetChanged()

        swipeRefreshLayout?.isRefreshing = false
        setVisibilityById(R.id.fragmentRecyclerView)

        // With no fans to show, the follow step is skipped entirely.
        if (adapter.items.isEmpty()) {
            finishOnboarding()
        }
    }

    override val onScrollAction: Action1<Int>? get() = null

    override fun createAdapter() = adapter

    override fun followAllClick() {
        // No use for this
    }

    override fun getOnRefreshListener() =
            SwipeRefreshLayout.OnRefreshListener { loadData() }

    @OnClick(R.id.closeButton)
    internal fun onCloseClick() {
        finishOnboarding()
    }

    @BindView(R.id.buttonLoading)
    lateinit internal var buttonLoading: View

    @BindView(R.id.ctaContinue)
    lateinit internal var ctaContinue: TextView

    @OnClick(R.id.ctaContinue)
    internal fun onCtaContinueClick() {

        // With nothing selected, no requests are made.
        if (selectedUsers.isEmpty()) {
            finishOnboarding()

        } else {

            // Shows the loading state in place of the button label. It is not restored, because
            // every completion path finishes the screen.
            ctaContinue.text = ""
            buttonLoading.visibility = View.VISIBLE

            // onErrorResumeNext turns each failed follow into an empty stream, so one failure does
            // not cancel the others. toList waits for all of them, and both the success and error
            // callbacks finish the step.
            Observable.from(selectedUsers)
                    .flatMap { followUser(it).onErrorResumeNext(Observable.empty<Unit>()) }
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ finishOnboardingStep() }, { finishOnboardingStep() })
                    .bindToLifecycle(this)
        }
    }

    /**
     * Membership depends on the equals and hashCode of SoundsUser, since selectedUsers is a
     * HashSet.
     */
    override fun isUserFollowed(user: SoundsUser) = selectedUsers.contains(user)

    /**
     * Toggles the selection. Nothing is sent to the server until Continue is pressed.
     */
    override fun onFollowUserClick(user: SoundsUser) {
        if (selectedUsers.contains(user)) {
            selectedUsers.remove(user)
        } else {
            selectedUsers.add(user)
        }
    }

    companion object {

        private val TAG: String = Logger.tag(OnboardingFollowFansFragment::class.java)

        /**
         * Stores the screen arguments and the onboarding flag that finishOnboarding reads later.
         */
        fun newInstance(isOnboarding: Boolean, from: Screen, via: Via): OnboardingFollowFansFragment {
            return OnboardingFollowFansFragment().apply {
                putScreenArgs(from, via)
                updateArguments { putBoolean("extra_is_onboarding", isOnboarding) }
            }
        }
    }

    /**
     * The tracking event is recorded only for each value emitted by the follow request, so a
     * request that fails before emitting records nothing.
     */
    private fun followUser(user: SoundsUser): Observable<Unit> {
        return soundsClient.followUser2(user.intId)
                .map {
                    statisticsClient.trackRegisterEvent(
                            RegisterActionEventFactory.followUserPerformed(user.intId))
                }
                .subscribeOn(Schedulers.io())
    }

    private val layoutId = R.layout.content_recyclerview_with_swiperefresh

    private val selectedUsers = HashSet<SoundsUser>()

    private fun finishOnboardingStep() {
        finishOnboarding()
    }

    private fun finishOnboarding() {
        // Outside the onboarding flow, the only effect is finishing the activity.
        if (arguments?.getBoolean("extra_is_onboarding", false) == true) {
            navigator.openHome(HomeActivity.defaultTab(), null)

            onboardingPrefs.setPrefSet(OnboardingFeature.FOLLOW_USERS, true)
            onboardingPrefs.setPrefSet(OnboardingFeature.EDIT_INSTAGRAM, true)

            // Takes the first feature action option, and keeps it only when FOLLOW_USERS is
            // enabled for it.
            val action = onboardingConfig.actions
                    .filterIsInstance<NotificationActionProvider.ActionOption.FeatureActionOption>()
                    .firstOrNull()
                    ?.takeIf { OnboardingFeature.FOLLOW_USERS.isEnabledFor(it) }

            // The promo opens only when an option matched and its flag is not yet set.
            if (action != null && !action.isLeanplumFlagSet) {
                navigator.openMonetizationPromo(OnboardingFeature.FOLLOW_USERS)
            }
        }

        // activity can be null if the fragment is detached, in which case nothing is finished.
        activity?.finish()
    }
}
