/*
 * Shows a horizontal row of the most popular artists for the stored profile as an explore section.
 * onCreate injects dependencies and registers the fragment as the adapter's click listener.
 * onViewCreated sets up the list and header, starts the shimmer and fills the adapter with four
 * empty placeholder items. Each onResume calls loadData, which fetches artists on the io scheduler
 * and handles the result on the main thread, replacing the placeholders or hiding the section.
 */
package com.syvinix.soundsapp.ui.explore.fragments

import android.os.Bundle
import android.support.design.R
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView

import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient
import com.syvinix.soundsapp.ui.artist.ArtistsActivity
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout
import com.syvinix.soundsapp.ui.common.recyclerview.listener.ArtistListener
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView
import com.syvinix.soundsapp.ui.explore.BaseExploreSectionFragment
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.ArtistAdapter
import unnamed.ArtistItems
import unnamed.ProfileStore
import unnamed.Navigator
import unnamed.Screen
import unnamed.SpacingItemDecoration
import unnamed.bind

class TopArtistsFragment : BaseExploreSectionFragment(), ArtistListener {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var adapter: ArtistAdapter

    @Inject
    lateinit var soundsMediasClient: SoundsMediasClient

    @BindView(R.id.container)
    lateinit var container: ShimmerConstraintLayout

    @Inject
    lateinit var authenticationPrefs: ProfileStore

    @BindView(R.id.headerSection)
    lateinit var headerSectionView: HeaderSectionView

    override fun getLayoutResId(): Int {
        return R.layout.fragment_top_artists
    }

    companion object Factory {
        fun newInstance(): TopArtistsFragment {
            return TopArtistsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        // Artist taps in the adapter are routed to onArtistClick.
        adapter.viewListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemDecoration = SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1)
        recyclerView.addItemDecoration(itemDecoration)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)

        headerSectionView.title.text = getString(R.string.top_artists_title)
        // The "see all" action opens the full artists screen only when a profile is stored;
        // otherwise the tap does nothing.
        headerSectionView.seeAll.setOnClickListener {
            authenticationPrefs.profile?.let { profile ->
                navigator.openArtists(profile, Screen.EXPLORE, ArtistsActivity.Via.TOP_ARTISTS, true)
            }
        }
        headerSectionView.seeAll.visibility = View.GONE

        headerSectionView.visibility = View.VISIBLE

        container.startShimmer()
        // These four empty entries stand in for artists while the shimmer runs, until loadData
        // replaces them.
        adapter.items.addAll(ArtistItems.createEmpty(4))
    }

    override fun onResume() {
        super.onResume()
        // Data is fetched again on every resume, not only on first display.
        loadData()
    }

    override fun loadData() {
        // With no stored profile, the list is hidden and the shimmer stopped, but the header stays
        // visible.
        val profile = authenticationPrefs.profile ?: run {
            recyclerView.visibility = View.GONE
            container.stopShimmer()
            return
        }

        val subscription = soundsMediasClient
                .mostPopularArtists(profile.intId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ artists ->
                    if (artists.isEmpty()) {
                        recyclerView.visibility = View.GONE
                        headerSectionView.visibility = View.GONE
                    } else {
                        // Clearing first drops the placeholders; without it, the four empty items
                        // would stay in front of the real artists.
                        adapter.items.clear()
                        adapter.items.addAll(ArtistItems.wrapAll(artists))
                        adapter.notifyDataSetChanged()

                        recyclerView.visibility = View.VISIBLE
                        headerSectionView.visibility = View.VISIBLE
                    }
                    // The shimmer stops in both the empty and the filled case.
                    container.stopShimmer()
                }, { error ->
                    recyclerView.visibility = View.GONE
                    headerSectionView.visibility = View.GONE
                    container.stopShimmer()
                })
        subscription.bind(this)
    }

    override fun onArtistClick(artist: SoundsArtist) {
        navigator.openArtistProfile(artist, Screen.EXPLORE, UserProfileActivity.Via.TOP_ARTISTS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> = adapter

    /**
     * Returning null leaves this section without pull-to-refresh.
     */
    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? = null

    override val onScrollAction: Action1<Int>? get() = null
}
