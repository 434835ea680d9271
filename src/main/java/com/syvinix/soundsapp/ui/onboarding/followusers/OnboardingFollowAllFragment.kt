/*
 * Shows the fans passed in the hosting activity's intent as a list, with every fan preselected.
 * The user can toggle each fan, and tapping continue follows whoever is still selected. loadData
 * fills the adapter and the shared selectedUsers set. onFollowUserClick and isUserFollowed let the
 * adapter change and read that set, and onCtaContinueClick turns the set into parallel follow
 * requests. An empty list, the close button and the end of the follows all lead to closeScreen,
 * which routes onboarding users onward, marks onboarding preferences and finishes the activity.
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
import com.syvinix.soundsapp.ui.search.SearchActivity

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.Logger
import unnamed.Screen
import unnamed.RemoteConfig
import unnamed.OnboardingFeature
import unnamed.EventTracker
import unnamed.ProfileStore
import unnamed.Navigator
import unnamed.NotificationActionProvider
import unnamed.SoundsPrefs
import unnamed.OnboardingPrefs
import unnamed.SoundsRepository
import unnamed.FragmentArgs
import unnamed.ToolbarHelper
import unnamed.SpacingItemDecoration

class OnboardingFollowAllFragment : RecyclerViewFragment(), FollowUserAdapter.FollowUserListener {
    override fun getLayoutResId(): Int = R.layout.fragment_onboarding_follow_all

    @Inject
    lateinit var adapter: FollowUserAdapter

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var statisticsClient: EventTracker

    @Inject
    lateinit var onboardingPrefs: OnboardingPrefs

    @Inject
    lateinit var soundsPrefs: SoundsPrefs

    @Inject
    lateinit var onboardingConfig: NotificationActionProvider

    @BindView(R.id.cta_continue)
    lateinit var ctaContinue: TextView

    @BindView(R.id.loading)
    lateinit var buttonLoading: View

    /**
     * Fan users selected to be followed when continuing.
     */
    private val selectedUsers = HashSet<SoundsUser>()

    /**
     * Injection runs here, before onViewCreated uses the adapter. The host activity must implement
     * HasComponent<ActivityComponent>, or the unchecked cast throws a ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter calls back into this fragment for follow state and clicks, so the listener
        // has to be set before rows are bound.
        adapter.followListener = this
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(SpacingItemDecoration(
            0, 0, 0, 0, 0, 0, 0,
            ToolbarHelper.dpToPx(context, 80)
        ))
    }

    override fun onResume() {
        super.onResume()

        /*
            Track
         */
        statisticsClient.trackScreenView(Screen.ONBOARDING_FANS,
                from = FragmentArgs.from(this).source,
                via = FragmentArgs.via(this))

        // Loads only when the list is empty, so returning to the screen keeps the current rows and
        // the user's selection instead of resetting them.
        if (adapter.items.isEmpty()) {
            loadData()
        }
    }

    override fun loadData() {
        setVisibilityById(R.id.progress)

        // A null or empty extra leaves the adapter empty, which ends in closeScreen below.
        val fanList = activity?.intent?.getParcelableArrayListExtra<ArtistFans>("extra_fans")
        adapter.items.clear()
        if (fanList != null && fanList.isNotEmpty()) {
            adapter.items.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.slider_on_boarding_friends), Unit, false))
            // One header is followed by each group's fans, and every fan is added to the
            // selection. For example, two groups of 3 and 2 fans give 6 items and 5 selected
            // users. selectedUsers is not cleared here, so a refresh selects every listed fan
            // again.
            fanList.forEach { fans ->
                    adapter.items.addAll(fans.fans.map { FanUserViewHolder.FanUserItem(it) })
                    selectedUsers.addAll(fans.fans)
            }
        }

        adapter.notifyDataSetChanged()

        // Stops the pull-to-refresh spinner, since a refresh also ends up in this method through
        // getOnRefreshListener.
        swipeRefreshLayout?.isRefreshing = false
        setVisibilityById(R.id.recycler_view)

        // If the adapter is empty, close this screen as there is nothing to show.
        if (adapter.items.isEmpty()) {
            closeScreen()
        }
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? {
        return SwipeRefreshLayout.OnRefreshListener { loadData() }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    @OnClick(R.id.button_close)
    fun onCloseClick() {
        closeScreen()
    }

    @OnClick(R.id.cta_continue)
    internal fun onCtaContinueClick() {
        // With nothing selected, no request is made and the screen closes at once.
        if (selectedUsers.isEmpty()) {
            closeScreen()
        } else {
            // Blanking the label and showing the loading view marks the button as busy until
            // closeScreen runs.
            ctaContinue.text = ""
            buttonLoading.visibility = View.VISIBLE
            // Follows run in parallel on the io scheduler. subscribe closes only on completion or
            // error, and a failed follow ends alone, so the screen closes after every follow has
            // ended and one failure does not cancel the others.
            Observable.from(selectedUsers).flatMap { followUser(it).onErrorResumeNext(Observable.empty<Unit>()) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { closeScreen() }, { closeScreen() })
        }
    }

    override fun isUserFollowed(user: SoundsUser): Boolean {
        return selectedUsers.contains(user)
    }

    /**
     * Toggles membership in the set that onCtaContinueClick later follows and that isUserFollowed
     * reports back to the adapter.
     */
    override fun onFollowUserClick(user: SoundsUser) {
        if (selectedUsers.contains(user)) {
            selectedUsers.remove(user)
        } else {
            selectedUsers.add(user)
        }
    }

    private fun followUser(user: SoundsUser): Observable<Unit> {
        // The tracking event is recorded once for each item that followUser2 emits, so a request
        // that fails before emitting records nothing.
        return soundsClient.followUser2(user.intId).map {
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.followUserPerformed(user.intId))
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    private fun closeScreen() {
        // The argument defaults to false, so a fragment created without newInstance skips all
        // onboarding routing and only finishes the activity.
        if (arguments?.getBoolean(EXTRA_IS_ONBOARDING, false) == true) {
            // Continue to the song search when the configured flow ends with picking a song then editing.
            val onboardingFlows: String = RemoteConfig.getOnboardingFlows().stringValue()
            // Only the last two entries, split on comma and space, matter. "follow, pick-song,
            // edit" gives [pick-song, edit] and opens the onboarding edit screen, while a single
            // entry such as "follow" gives a list of size 1 and opens home.
            val lastFlows = onboardingFlows.split(", ").takeLast(2)
            if (lastFlows.size < 2) {
                navigator.openHome(HomeActivity.defaultTab(), null)
            } else if (lastFlows[0] == "pick-song" && lastFlows[1] == "edit") {
                navigator.openOnboardingEdit(OnboardingFeature.LAST_ONE, Screen.ONBOARDING_FIND_FRIENDS, SearchActivity.Via.TOP_ARTISTS)
            } else {
                navigator.openHome(HomeActivity.defaultTab(), null)
            }

            // Both features are marked as set on every onboarding close, whichever screen the
            // routing above opened.
            onboardingPrefs.setPrefSet(OnboardingFeature.FOLLOW_USERS, true)
            onboardingPrefs.setPrefSet(OnboardingFeature.EDIT_INSTAGRAM, true)

            val followFlag = OnboardingFeature.FOLLOW_USERS

            // Only the first feature action option is checked. The chain yields it when the follow
            // feature is enabled for it and its own flag is not yet set; otherwise it yields null
            // and no promo opens.
            val anyFeatureTriggered = onboardingConfig.actions
                    .filterIsInstance<NotificationActionProvider.ActionOption.FeatureActionOption>()
                    .firstOrNull()
                    ?.takeIf { followFlag.isEnabledFor(it) }
                    ?.takeIf { !it.isLeanplumFlagSet }

            if (anyFeatureTriggered != null) {
                navigator.openMonetizationPromo(OnboardingFeature.FOLLOW_USERS)
            }
        }

        // The activity can be closed even if the onboarding is not finished successfully.
        activity?.finish()
    }

    override val onScrollAction: Action1<Int>? get() {
        return null
    }

    override fun followAllClick() {}

    companion object {
        private val TAG = Logger.tag(OnboardingFollowAllFragment::class.java)

        /**
         * Key telling whether the screen is shown as part of the onboarding.
         */
        const val EXTRA_IS_ONBOARDING = "extra_is_onboarding"

        /**
         * The isEditProfile argument is stored as the EXTRA_IS_ONBOARDING flag that closeScreen
         * reads back. It is saved together with the source and via that onResume tracks.
         */
        fun newInstance(isEditProfile: Boolean, from: Screen, via: Via): OnboardingFollowAllFragment {
            return OnboardingFollowAllFragment().apply {
                FragmentArgs.putSourceAndVia(this, from, via)
                FragmentArgs.editArguments(this) {
                    putBoolean(EXTRA_IS_ONBOARDING, isEditProfile)
                }
            }
        }
    }
}
