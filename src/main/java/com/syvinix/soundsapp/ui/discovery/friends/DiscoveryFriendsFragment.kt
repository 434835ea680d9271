/*
 * Builds the home discovery screen: a vertical stack of section fragments taken from
 * SectionsConfig, plus a floating button that opens the track editor. Injection runs in onCreate,
 * and views are bound in onViewCreated before the sections are attached. While the fragment is
 * resumed, it listens to two HomeContext streams. Screen changes either scroll back to the top or
 * open search. Screen history shows or hides a coach mark on the button, but only until the button
 * has been tapped once, which sets a ProfilePrefs flag. Both subscriptions are held in one
 * CompositeSubscription that onPause empties.
 */
package com.syvinix.soundsapp.ui.discovery.friends

import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.ui.common.coachmark.CoachMark
import com.syvinix.soundsapp.ui.edit.EditMusicActivity
import com.syvinix.soundsapp.ui.feed.FeedFragment
import com.syvinix.soundsapp.ui.home.HomeContext

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

import unnamed.CoachMarkBuilder
import unnamed.Navigator
import unnamed.ProfilePrefs
import unnamed.Screen
import unnamed.SectionsConfig
import unnamed.bind
import unnamed.toVisibility

class DiscoveryFriendsFragment : Fragment() {
    /**
     * Used only for the screen-changes stream. It logs the message under FeedFragment's tag, and
     * in RxJava an error ends that subscription until the next onResume subscribes again.
     */
    private object ScrollToTopErrorHandler : Action1<Throwable> {
        override fun call(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            Log.d(FeedFragment.TAG, "Error on scrollToTop: ${e.message}")
        }
    }

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var homeContext: HomeContext

    @Inject
    lateinit var profilePrefs: ProfilePrefs

    @Inject
    lateinit var featureManager: FeatureManager

    @BindView(R.id.fab)
    lateinit var fab: FloatingActionButton

    @BindView(R.id.scroll_view)
    lateinit var scrollView: NestedScrollView

    @BindView(R.id.container)
    lateinit var container: LinearLayout

    private var coachMark: CoachMark? = null

    private val resumeSubscriptions = CompositeSubscription()

    companion object {
        fun newInstance() = DiscoveryFriendsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discovery_friends, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        val childFragmentManager = childFragmentManager
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The container's views are cleared first. The lookup below then adds the sections only
        // when no child fragment is already attached to the container, so a fragment manager that
        // still holds the children does not get a second copy.
        container.removeAllViews()
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            // Each configured section is added in config order within one transaction. map is used
            // only for its side effect. The commit on the next line runs even when nothing was
            // added.
            SectionsConfig.getDiscoveryFriendsSections().map { fragmentTransaction.add(R.id.container, it.getFragment()) }
        }
        fragmentTransaction.commit()
        // The button is shown or hidden from a config flag, not from user state.
        fab.visibility = SectionsConfig.isShowEditShortcut().toVisibility()
    }

    override fun onResume() {
        super.onResume()
        resumeSubscriptions.add(homeContext.screenChanges
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only HOME is acted on. For example, with scrollY at 350 the view jumps to 0.
                    // A second HOME at scrollY 0 then opens search instead.
                    if (it == Screen.HOME) {
                        if (scrollView.scrollY != 0) {
                            scrollView.scrollTo(0, 0)
                        } else {
                            homeContext.openSearch()
                        }
                    }
                }, ScrollToTopErrorHandler).bind(this))
        resumeSubscriptions.add(homeContext.screenHistory
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The coach mark appears only on the home screen and only while
                    // shareMusicOnInstagram is false. Once onFabClick sets it to true, this branch
                    // always hides instead. A new CoachMark is built for each qualifying emission,
                    // and coachMark holds the latest one.
                    if (homeContext.isOnHomeScreen() && !profilePrefs.shareMusicOnInstagram) {
                        coachMark = CoachMarkBuilder.Builder(context, fab,
                                getString(R.string.discovery_friends_text))
                                .setDismissible(true)
                                .setDelay(-1)
                                .setLayout(2131034136)
                                .setBackground(android.R.color.white)
                                .build()
                        coachMark?.show()
                    } else {
                        coachMark?.hide()
                    }
                }, {
                    // An error on the history stream hides any visible coach mark instead of
                    // logging it.
                    coachMark?.hide()
                }).bind(this))
    }

    override fun onPause() {
        // Both streams are taken again on each resume, so they are dropped here.
        resumeSubscriptions.clear()
        super.onPause()
    }

    @OnClick(R.id.fab)
    internal fun onFabClick() {
        // The editor is opened with no track, tagged as coming from the home screen through the
        // button. The flag is set afterwards so that the coach mark is not shown again.
        navigator.editTrack(null, Screen.HOME, EditMusicActivity.Via.FAB)
        profilePrefs.shareMusicOnInstagram = true
    }

}
