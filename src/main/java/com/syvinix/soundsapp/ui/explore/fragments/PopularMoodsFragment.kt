/*
 * Shows a horizontal row of popular moods and opens a mood's track set when one is tapped. Fields
 * are injected in onCreate, and onViewCreated sets up the list and header and seeds five
 * placeholder items. loadData runs on every resume: moods are fetched on an IO thread, then on the
 * main thread they either replace the placeholders or the whole section is hidden when the result
 * is empty or the request fails.
 */
package com.syvinix.soundsapp.ui.explore.fragments

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.animation.shimmer.ShimmerConstraintLayout
import com.syvinix.soundsapp.ui.common.recyclerview.listener.PopularMoodsListener
import com.syvinix.soundsapp.ui.common.view.HeaderSectionView
import com.syvinix.soundsapp.ui.explore.BaseExploreSectionFragment
import com.syvinix.soundsapp.ui.tracks.TracksActivity

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.ProfileStore
import unnamed.Navigator
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.bindTo
import unnamed.ArtistItems
import unnamed.SpacingItemDecoration
import unnamed.PopularMoodsAdapter

class PopularMoodsFragment: BaseExploreSectionFragment(), PopularMoodsListener {

    companion object {
        fun newInstance() = PopularMoodsFragment()
    }

    @Inject
    lateinit var adapter: PopularMoodsAdapter
    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var authenticationPrefs: ProfileStore
    @Inject
    lateinit var navigator: Navigator

    @BindView(R.id.container)
    lateinit var container: ShimmerConstraintLayout
    @BindView(R.id.headerSectionView)
    lateinit var headerSectionView: HeaderSectionView

    /**
     * Injection has to happen here so the adapter is set before onViewCreated uses it; the cast
     * throws a ClassCastException if the host activity does not implement HasComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView?.addItemDecoration(SpacingItemDecoration(context, 8, -1, -1, -1,
                -1, -1, 8, -1))
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.setHasFixedSize(true)
        headerSectionView.title.text = getString(R.string.moods)
                .capitalize()
        headerSectionView.seeAll.visibility = View.GONE

        // With this fragment registered as the listener, item taps reach onMoodClick.
        adapter.viewListener = this

        // placeholder items shown until the moods are loaded
        adapter.items.addAll(ArtistItems
                .createEmpty<Any>(5))
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun loadData() {
        val subb = soundsClient.getPopularEmojis()
                .subscribeOn(Schedulers
                .io())
                .observeOn(AndroidSchedulers
                .mainThread())
                .subscribe({ moods ->
                    if(moods.isEmpty()){
                        // An empty result hides the row and its header, while the placeholder
                        // items stay in the adapter unseen.
                        recyclerView.visibility = View.GONE
                        headerSectionView.visibility = View.GONE
                    } else {
                        // Clearing first drops the placeholders or the previous load, so three
                        // moods leave exactly three wrapped items.
                        adapter.items.clear()
                        adapter.items.addAll(ArtistItems
                .wrapAll(moods))
                        adapter.notifyDataSetChanged()
                        recyclerView.visibility = View.VISIBLE
                        headerSectionView.visibility = View.VISIBLE
                    }

                }, { e ->
                    headerSectionView.visibility = View.GONE
                    // A failed request hides the section the same way an empty result does.
                    recyclerView.visibility = View.GONE
                })
        subb.bindTo(this)
    }

    /**
     * The track set's id is built from the mood string and starts with no tracks; the mood is also
     * passed to the navigator, along with the explore screen and popular moods as the source.
     */
    override fun onMoodClick(mood: String) {
        TrackSet(TrackSetId.newMood(mood), emptyList())
                .let {
                    navigator.openTrackSet(it,
                                mood,
                                buildSettingsIntent(),
                                Screen.EXPLORE,
                                TracksActivity.Via.POPULAR_MOODS)
                }
    }

    override val onScrollAction: Action1<Int>? get() = null
    override fun createAdapter(): RecyclerView.Adapter<*> = adapter
    override fun getOnRefreshListener(): SwipeRefreshLayout.OnRefreshListener? = null
    override fun getLayoutResId(): Int  = R.layout.base_recyclerview_container

    override fun onDestroyView() {

        super.onDestroyView()
    }

}
