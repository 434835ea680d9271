/*
 * Shows an artist's fans as a horizontal row under a section header. It starts with eight
 * shimmering placeholder items and replaces them once fans load. The artist ID comes from the
 * fragment arguments in onCreate or from onArtistUserLoaded, and loadData does nothing until one
 * is set. loadData fetches the artist's media, turns it into users off the main thread, and then
 * on the main thread either fills the adapter or hides the row and header. The shimmer stops on
 * both of those paths. The see-all link stays hidden until a non-empty fan list arrives, and it
 * navigates only once the full artist object is known.
 */
package com.syvinix.soundsapp.ui.artist.fragments

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.artist.SoundsArtistUser
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient
import com.syvinix.soundsapp.ui.artist.ArtistLoadedListener
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FanListener
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.FragmentArgs
import unnamed.FanAdapter
import unnamed.Navigator
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SubscriptionBinder
import unnamed.ArtistItems
import unnamed.SpacingItemDecoration

/**
 * UI fragment of a section representing the top fans of an artist. The section contains a
 * recyclerview each element being a [SoundsUser] representing a fan of the artist.
 */

class TopFansFragment : RecyclerViewFragment(), ArtistLoadedListener, FanListener {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var adapter: FanAdapter

    @Inject
    lateinit var soundsClient: SoundsRepository

    /**
     * Shimmer runs from onViewCreated until a load succeeds or fails.
     */
    @BindView(R.id.container)
    lateinit var container: ShimmerConstraintLayout

    @Inject
    lateinit var soundsMediaClient: SoundsMediasClient

    @BindView(R.id.headerSectionView)
    lateinit var headerSectionView: HeaderSectionView

    /** Artist whose top fans we want to display */
    private var artist: SoundsArtistUser? = null
    /**
     * Stays null when the fragment is built without an ID, until onArtistUserLoaded supplies one.
     */
    private var artistId: String? = null

    override fun getLayoutResId(): Int =
        R.layout.fragment_top_fans

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? =
        null

    override val onScrollAction: Action1<Int>?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        artistId = arguments?.getString(ARTIST_ID_KEY)
        adapter.viewListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.addItemDecoration(SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1))
        // Horizontal, not reversed, so fans scroll sideways in adapter order.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Display the title for this section
        headerSectionView.title.text     = getString(R.string.top_fans_header)
        headerSectionView.seeAll.setOnClickListener {
            // artist is set only by onArtistUserLoaded, so with just an argument ID a tap on
            // see-all does nothing.
            artist?.let {
                navigator.openArtistFans(it, Screen.PROFILE, SoundsUserListActivity.Via.SEE_ALL)
            }
        }
        // Hidden here and shown only after a non-empty result.
        headerSectionView.seeAll.visibility = View.GONE
        headerSectionView.visibility = View.VISIBLE

        container.startShimmer()
        // Load loading placeholders
        adapter.items += ArtistItems.createEmpty(8)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {

        super.onResume()
        // Runs on every resume, so returning to the fragment fetches the fans again.
        loadData()
    }

    override fun loadData() {

        // Returning early leaves the placeholders shimmering until an ID arrives through
        // onArtistUserLoaded.
        val artistId = this.artistId ?: return

        SubscriptionBinder.bind(
                soundsMediaClient
                        .getArtistMedias(artistId)
                        .flatMap { soundsClient.getUsers(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ fans ->

                            if (fans.isEmpty()) {
                                recyclerView.visibility = View.GONE
                                headerSectionView.visibility = View.GONE
                            } else {
                                // Clearing first removes the placeholders and any earlier result,
                                // so overlapping loads from onResume and onArtistUserLoaded do not
                                // duplicate fans.
                                adapter.items.clear()
                                adapter.items += ArtistItems.wrapAll(fans)
                                adapter.notifyDataSetChanged()

                                recyclerView.visibility = View.VISIBLE
                                headerSectionView.visibility = View.VISIBLE
                                headerSectionView.seeAll.visibility = View.VISIBLE
                            }

                            container.stopShimmer()
                        }, {
                            // An error hides the section exactly as an empty list does.
                            recyclerView.visibility = View.GONE
                            headerSectionView.visibility = View.GONE
                            container.stopShimmer()
                        }),
                this)
    }

    override fun onFanClick(fan: SoundsUser) {
        navigator.openUserProfile(fan, Screen.PROFILE, UserProfileActivity.Via.TOP_FAN)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    override fun onArtistUserLoaded(artist: SoundsArtistUser) {
        this.artist = artist
        this.artistId = artist.artistId
        // Loads immediately with the new ID, even if a load from onResume is already running.
        loadData()
    }

    companion object {

        @Suppress("unused")
        private val TAG = Log.tag(TopFansFragment::class.java)

        /** Key used to store the ID of the artist */
        private val ARTIST_ID_KEY = "extra_artist_id"

        /**
         * Root constructor to create the fragment given the artist ID
         * @return a new fragment instance with parameters packed into bundle
         */
        fun newInstance(artistId: String? = null): TopFansFragment {
            // With the default null ID the fragment shows placeholders until onArtistUserLoaded
            // provides an artist.
            return TopFansFragment().also {
                FragmentArgs.withArgs(it) {
                    putString(ARTIST_ID_KEY, artistId)
                }
            }
        }
    }
}
