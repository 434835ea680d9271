/*
 * Shows one horizontal row of playlists on the explore screen, with a header and a "see all" link,
 * for the section kind chosen by Type. newInstance stores the kind's ordinal in the arguments, and
 * onCreate injects dependencies, reads the kind back and makes itself the adapter's click
 * listener. onViewCreated lays out the row and starts a shimmer over three placeholder items. Each
 * onResume calls loadData, which fetches playlists off the main thread and then either fills the
 * row or hides the section. Playlist taps and "see all" both go through the Navigator.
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
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout
import com.syvinix.soundsapp.ui.common.recyclerview.listener.PlaylistsListener
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView
import com.syvinix.soundsapp.ui.explore.BaseExploreSectionFragment
import com.syvinix.soundsapp.ui.playlist.collection.PlaylistCollectionActivity
import com.syvinix.soundsapp.ui.playlist.mainview.PlaylistActivity

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.FragmentArgs
import unnamed.HorizontalPlaylistAdapter
import unnamed.ArtistItems
import unnamed.Navigator
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.bindToLifecycle

class HorizontalPlaylistsFragment : BaseExploreSectionFragment(), PlaylistsListener {
    /**
     * Assigned in onCreate, and read later by getHeaderTitle and getPlaylistsObservable; reading
     * it before onCreate runs throws UninitializedPropertyAccessException.
     */
    private lateinit var type: HorizontalPlaylistsFragment.Type

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var adapter: HorizontalPlaylistAdapter

    @Inject
    lateinit var soundsClient: SoundsRepository

    @BindView(R.id.container)
    lateinit var container: ShimmerConstraintLayout

    @BindView(R.id.section)
    lateinit var headerSectionView: HeaderSectionView

    enum class Type {
        FOLLOWING_PLAYLISTS;
        companion object {
            // Falls back to FOLLOWING_PLAYLISTS when no ordinal matches
            fun fromOrdinal(integer: Int?): HorizontalPlaylistsFragment.Type {
                return HorizontalPlaylistsFragment.Type.values().
                        firstOrNull { it.ordinal == integer } ?: HorizontalPlaylistsFragment.Type.FOLLOWING_PLAYLISTS
            }
        }
    }

    companion object {
        /**
         * The enum travels as its ordinal, which fromOrdinal maps back; for example,
         * FOLLOWING_PLAYLISTS is stored as 0 and read back as the same value.
         */
        fun newInstance(type: HorizontalPlaylistsFragment.Type): HorizontalPlaylistsFragment {
            val fragment = HorizontalPlaylistsFragment()
            FragmentArgs.withArguments(fragment) {
                putInt(HorizontalPlaylistsFragment.Companion.EXTRA_TYPE, type.ordinal)
            }
            return fragment
        }

        const val EXTRA_TYPE = "extra_type"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        // When arguments is null the safe call yields null, so fromOrdinal gets null and returns
        // its fallback.
        type = HorizontalPlaylistsFragment.Type.fromOrdinal(arguments?.getInt(HorizontalPlaylistsFragment.Companion.EXTRA_TYPE))
        // The adapter reports playlist taps back through onPlaylistClick.
        adapter.viewListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.addItemDecoration(SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1))
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.setHasFixedSize(true)
        headerSectionView.title.text = getHeaderTitle()
        headerSectionView.seeAll.setOnClickListener { _ ->
            navigator.openPlaylistCollectionDefault(Screen.EXPLORE, PlaylistCollectionActivity.Via.FRIENDS_PLAYLIST)
        }
        headerSectionView.visibility = View.VISIBLE
        container.startShimmer()
        // Three empty entries keep the row's shape under the shimmer until loadData replaces them.
        adapter.items.addAll(ArtistItems.createEmpty<Any>(3))
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_playlists
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means the row refreshes when the user comes back from a
        // playlist screen.
        loadData()
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? {
        return null
    }

    override fun loadData() {
        // The repository call runs on the io scheduler, and the results are delivered on the main
        // thread, where the views may be changed.
        val subscription = getPlaylistsObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tracks ->
                    if (tracks.isEmpty()) {
                        // An empty result hides the whole section instead of leaving the
                        // placeholders on screen.
                        recyclerView.visibility = View.GONE
                        headerSectionView.visibility = View.GONE
                    } else {
                        // Clearing first drops the three placeholders, so they do not stay in
                        // front of the real playlists.
                        adapter.items.clear()
                        adapter.items.addAll(ArtistItems.wrapAll(tracks))
                        adapter.notifyDataSetChanged()
                        recyclerView.visibility = View.VISIBLE
                        headerSectionView.visibility = View.VISIBLE
                    }
                    // The shimmer stops on both success paths and in the error handler below.
                    container.stopShimmer()
                }, { throwable ->
                    recyclerView.visibility = View.GONE
                    headerSectionView.visibility = View.GONE
                    container.stopShimmer()
                })
        subscription.bindToLifecycle(this)
    }

    override val onScrollAction: Action1<Int>? get() {
        return null
    }

    private fun getPlaylistsObservable(): Observable<List<SoundsPlaylist>> {
        // This when is used as an expression, so it must cover every Type value; adding a value to
        // Type requires a branch here and in getHeaderTitle.
        return when (type) {
            Type.FOLLOWING_PLAYLISTS -> soundsClient.getFollowingPlaylists()
        }
    }

    private fun getHeaderTitle(): String {
        return when (type) {
            Type.FOLLOWING_PLAYLISTS -> getString(R.string.friends_playlists)
        }
    }

    override fun onPlaylistClick(playlist: SoundsPlaylist) {
        // Opens the tapped playlist for a result and tags the request with the explore screen and
        // the friends-playlists entry point.
        navigator.openPlaylistForResult(playlist, Screen.EXPLORE, PlaylistActivity.Via.FRIENDS_PLAYLISTS)
    }
}
