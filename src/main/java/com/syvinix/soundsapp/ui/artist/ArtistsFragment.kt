/*
 * Loads the user's top artists page by page from SoundsRepository and shows them in the list
 * provided by RecyclerViewFragment, through an injected adapter whose items it fills. Dependencies
 * are injected in onCreate, before onViewCreated wires the click callback, the toolbar and the
 * first load. Page 0 replaces the list on first load and on swipe refresh, while scroll actions
 * append later pages. A tapped artist is either returned to the caller as an activity result in
 * picker mode or used as a search query.
 */
package com.syvinix.soundsapp.ui.artist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.search.SearchActivity

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.EventTracker
import unnamed.FragmentArgs
import unnamed.GenericListAdapter
import unnamed.Navigator
import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SubscriptionBinder
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider

/**
 * Fragment displaying a list of the top artists from the user.
 */
class ArtistsFragment : RecyclerViewFragment() {
    @Inject
    internal lateinit var navigator: Navigator
    @Inject
    internal lateinit var soundsClient: SoundsRepository
    @Inject
    internal lateinit var statisticsClient: EventTracker
    @Inject
    internal lateinit var adapter: GenericListAdapter<SoundsProfileInfoArtist>

    private var userId: Int = 0
    private var picker: Boolean = false

    /**
     * In picker mode the artist goes back to the starting activity under the artist_picked key
     * with RESULT_OK and the screen closes; otherwise the artist's name opens a search, recorded
     * as coming from the artist list.
     */
    private val artistClickListener = Action1<SoundsProfileInfoArtist> { artist ->
        if (picker) {
            // In picker mode, return the picked artist to the calling activity.
            val data = Intent()
            data.putExtra("artist_picked", artist as Parcelable)
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        } else {
            navigator.openSearch(artist.name, true, Screen.ARTIST_LIST, SearchActivity.Via.LIBRARY)
        }
    }

    @BindView(R.id.app_bar_layout)
    lateinit var appBarLayout: View

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement HasComponent for ActivityComponent; injection runs
        // here so the lateinit fields are set before onViewCreated uses them.
        val component = ((activity as HasComponent<ActivityComponent>).component())
        component.inject(this)
        // Keys match those written by newInstance; a missing bundle gives user 0 and non-picker
        // mode.
        userId = arguments?.getInt("extra_user_id") ?: 0
        picker = arguments?.getBoolean("extra_picker") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every view position gets the same single callback, the click handler above.
        adapter.listener = object : IAdapterListener {
            override fun getCallbackForView(i: Int): Array<Action1<SoundsProfileInfoArtist>> {
                return arrayOf(artistClickListener)
            }
        }

        setupToolbar()
        loadData()
        // The progress view stays visible until the load subscription switches to the list or the
        // error view.
        setVisibilityById(R.id.progress)
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view each time the fragment resumes, with the source screen and Via stored
        // by newInstance.
        statisticsClient.trackScreenView(Screen.ARTIST_LIST, FragmentArgs.getFrom(this).screenName,
                FragmentArgs.getVia(this))
    }

    override fun loadData() {
        updateLayoutForView(0)
    }

    /**
     * Get top artists from the user.
     * @param page the results page, for pagination.
     */
    private fun updateLayoutForView(page: Int) {
        val subscription = soundsClient
                .getTopArtists(userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ artists ->
                    if (page == 0) {
                        // Page 0 starts over, so a refresh drops the old rows; for page 2 the new
                        // artists are appended after the rows already shown.
                        adapter.items.clear()
                    }
                    adapter.items.addAll(artists)
                    adapter.notifyDataSetChanged()
                    setVisibilityById(R.id.recyclerView)
                    swipeRefreshLayout?.isRefreshing = false
                }, { e ->
                    setVisibilityById(R.id.error)
                    // On failure the error view replaces the list, but the adapter keeps any rows
                    // loaded earlier.
                    swipeRefreshLayout?.isRefreshing = false
                })
        SubscriptionBinder.bind(subscription, this)
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return adapter
    }

    override fun getLayoutId() = R.layout.fragment_artists

    override fun getOnRefreshListener() = SwipeRefreshLayout.OnRefreshListener {
        updateLayoutForView(0)
    }

    /**
     * The scroll action passes the page number it receives straight through, so paging relies on
     * the caller supplying increasing pages.
     */
    override val onScrollAction get() = Action1<Int> { updateLayoutForView(it) }

    private fun setupToolbar() {
        appBarLayout.visibility = View.VISIBLE
        ToolbarHelper.setUp(context, toolbar, getString(R.string.top_artists))
        toolbar.inflateMenu(R.menu.loggedout)
        // Menu clicks go to the activity; with no activity attached the click is reported as
        // unhandled.
        toolbar.setOnMenuItemClickListener { item -> activity?.onOptionsItemSelected(item) ?: false }
        toolbar.setNavigationIcon(ToolbarIconProvider.navigationIcon(context))
        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    companion object {

        private val TAG = Log.tag(ArtistsFragment::class.java)

        /**
         * Create a new instance of this fragment.
         */
        fun newInstance(userId: Int, isPicker: Boolean, from: Screen,
                        via: ArtistsActivity.Via): ArtistsFragment {
            val fragment = ArtistsFragment()
            FragmentArgs.putSource(fragment, from, via)
            // These safe calls write nothing if arguments is null, so the putSource call above
            // must leave a bundle in place for onCreate to find the user id and picker flag.
            fragment.arguments?.putInt("extra_user_id", userId)
            fragment.arguments?.putBoolean("extra_picker", isPicker)
            return fragment
        }

        /**
         * Return the tag of this fragment.
         *
         * @return the tag of this fragment.
         */
        val tag: String
            get() = TAG
    }
}
