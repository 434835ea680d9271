/*
 * Shows a horizontal row of featured users, with a header and a "see all" link to the full
 * featured list. When the view is created, the fragment injects its dependencies, starts a shimmer
 * skeleton and fills the adapter with eight empty placeholder items. Each onResume fetches the
 * featured users on the IO scheduler and, on the main thread, replaces the placeholders and stops
 * the skeleton. Tapping a user in the adapter calls back into this fragment, which opens that
 * user's profile. A failed fetch is only logged, so the skeleton and placeholders stay on screen.
 */
package com.syvinix.soundsapp.ui.discovery.friends.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.ArtistItems
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.UserAdapter
import unnamed.bind

class SectionFeaturedFragment : Fragment(), UniversalUserListener {
    /**
     * Logs under this fragment's private tag, which the nested object can reach from the
     * companion. hideSkeleton is not called on this path, so the shimmer keeps running after an
     * error.
     */
    object RadiosErrorHandler : Action1<Throwable> {
        override fun call(e: Throwable) {
            logError(e)
        }

        private fun logError(e: Throwable) {
            Log.d(SectionFeaturedFragment.Companion.logTag, "Error while getting radios: ${e.message}")
        }
    }

    @Inject
    lateinit var soundsClient: SoundsRepository

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var userRepository: ProfileStore

    @Inject
    lateinit var adapter: UserAdapter

    @Inject
    lateinit var picasso: Picasso

    @BindView(R.id.container)
    lateinit var container: ShimmerConstraintLayout

    @BindView(R.id.header_section_layout)
    lateinit var headerSectionLayout: View

    @BindView(R.id.header)
    lateinit var headerTitle: MFontTextView

    @BindView(R.id.see_all)
    lateinit var seeAll: MFontTextView

    @BindView(R.id.list)
    lateinit var list: RecyclerView

    companion object {
        private val logTag = Log.tag(SectionFeaturedFragment::class.java)

        fun newInstance() = SectionFeaturedFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_section_featured, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        headerSectionLayout.visibility = View.VISIBLE
        seeAll.visibility = View.VISIBLE
        headerTitle.text = getString(R.string.header_title)
        seeAll.setOnClickListener {
            navigator.openFeaturedUsers(Screen.HOME, SoundsUserListActivity.Via.SEE_ALL)
        }
        // The skeleton starts before any data exists. Only the success path in onResume calls
        // hideSkeleton.
        showSkeleton()
        adapter.compact = false
        // Setting the listener routes item taps to onUniversalUserClick below.
        adapter.userListener = this
        // Eight empty items fill the row as placeholders until the first fetch succeeds.
        adapter.items.addAll(ArtistItems.createEmpty<Any>(8))
        list.adapter = adapter
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.addItemDecoration(SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1))
    }

    override fun onResume() {
        super.onResume()
        // The fetch is repeated on every resume, so returning to the screen reloads the row. The
        // repository call runs on the IO scheduler, and the results are applied on the main
        // thread.
        soundsClient.getFeaturedUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideSkeleton()
                    // The list is cleared before the fetched users are added, so the placeholders
                    // are dropped. For example, 8 placeholders and 5 fetched users leave 5 items.
                    // notifyDataSetChanged then redraws the whole list.
                    adapter.items.clear()
                    adapter.items.addAll(ArtistItems.wrapAll(it))
                    adapter.notifyDataSetChanged()
                }, RadiosErrorHandler).bind(this)

    }

    override fun onUniversalUserClick(user: UniversalUser) {
        // The profile is opened as a visit from the home screen through the featured row.
        navigator.openUser(user, Screen.HOME, UserProfileActivity.Via.FEATURED)
    }

    /**
     * The mirror of hideSkeleton: the container shimmer and the header skeleton mode switch
     * together. The second argument is false in both.
     */
    private fun showSkeleton() {
        container.startShimmer()
        headerTitle.skeletonModeEnabled(true, false)
        seeAll.skeletonModeEnabled(true, false)
    }

    private fun hideSkeleton() {
        container.stopShimmer()
        headerTitle.skeletonModeEnabled(false, false)
        seeAll.skeletonModeEnabled(false, false)
    }

}
