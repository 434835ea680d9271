package com.syvinix.soundsapp.ui.views

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.protrial.ProTrialActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.UserViewItem
import unnamed.ViewsPresenter

/**
 * Who viewed the user's profile: the view counts and the list of viewers; a viewer opens their
 * profile. Without PROFILE_VIEWS the views show as anonymous rows and the VIP-only row, whose
 * button opens the free trial.
 */
class UserViewsFragment : BaseFragment() {

    @Inject lateinit var soundsRepository: SoundsRepository
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var profileStore: ProfileStore
    @Inject lateinit var eventTracker: EventTracker
    @Inject lateinit var viewsPresenter: ViewsPresenter
    @Inject lateinit var featureManager: FeatureManager
    @Inject lateinit var generalPrefs: SoundsPrefs

    private lateinit var list: RecyclerView
    private lateinit var progress: View
    private lateinit var empty: TextView
    private lateinit var count: TextView

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede onViewCreated, which uses the presenter and the repository.
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_user_views, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list = view.findViewById(R.id.recycler_view)
        progress = view.findViewById(R.id.progress)
        empty = view.findViewById(R.id.empty)
        count = view.findViewById(R.id.title)
        // The array order matters. Slot 0 takes the user and opens their profile, ignoring null;
        // slot 1 opens the pro trial. The listener is set before the adapter is attached.
        viewsPresenter.listener = object : IAdapterListener {
            override fun getCallbackForView(position: Int): Array<Action> =
                    arrayOf(Action1<SoundsUser?> { user -> user?.let { openUser(it) } },
                            Action0 { activity?.let { startActivity(ProTrialActivity.createIntent(it)) } })
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = viewsPresenter
        load()
    }

    private fun load() {
        progress.visibility = View.VISIBLE
        empty.visibility = View.GONE
        // Always asks for page 0, and nothing here loads further pages.
        subscription = soundsRepository.getProfileViews2(0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    progress.visibility = View.GONE
                    // The string takes the total and then the week count, while Header below takes
                    // the week count first. Keep the two orders apart.
                    count.text = getString(R.string.user_views_count, it.profileViewCount, it.profileViewWeekCount)
                    // The header, then each viewer for those with PROFILE_VIEWS (VIP), or else an
                    // anonymous row per view and the VIP-only row.
                    val rows = arrayListOf<Any>(UserViewItem.Header(it.profileViewWeekCount, it.profileViewCount))
                    // The list content depends on this check. Without the feature, no viewer
                    // object reaches the adapter.
                    if (featureManager.isScopeUnlocked(FeatureManager.FEATURE_NAME.PROFILE_VIEWS)) {
                        rows.addAll(it.views)
                    } else {
                        // Each view becomes an anonymous row that keeps only its time, so N views
                        // give N anonymous rows plus one VIP-only row.
                        it.views.mapTo(rows) { view -> UserViewItem.Anonymous(view.viewedAt) }
                        rows.add(UserViewItem.ProOnly())
                    }
                    viewsPresenter.items = rows
                    viewsPresenter.notifyDataSetChanged()
                    // The empty state follows the views, not the rows, so the header (and the
                    // VIP-only row) still show beneath it.
                    empty.visibility = if (it.views.isEmpty()) View.VISIBLE else View.GONE
                }, {
                    Log.error(TAG, "Error while loading profile views: ${it.message}", it)
                    progress.visibility = View.GONE
                    // On error the empty message shows, and the list keeps whatever items it
                    // already had.
                    empty.visibility = View.VISIBLE
                })
    }

    private fun openUser(user: SoundsUser) {
        navigator.openUser(user, Screen.PROFILE, UserProfileActivity.Via.NONE)
    }


    override fun onDestroyView() {
        // Stops the load with the view so callbacks never touch destroyed views; nulled so a later
        // load starts clean.
        subscription?.unsubscribe()
        subscription = null
        super.onDestroyView()
    }

    companion object {
        private val TAG = Log.tag(UserViewsFragment::class.java)

        @JvmStatic
        fun newInstance(): UserViewsFragment = UserViewsFragment()
    }
}
