/*
 * Runs the onboarding step where the user picks artists to follow, shown as a three-column grid.
 * After injection in onCreate, onViewCreated wires the search field, the continue button and the
 * grid, and each onResume loads top artists, preselects them and, if still short of the
 * RemoteConfig minimum, adds artists for the SIM country. Taps in the adapter toggle entries in
 * selectedArtists, which buildAdapterItems reads to mark rows as selected. Searches and top-artist
 * loads share searchSubscription, so each new load cancels the previous one. Once enough artists
 * are selected, finishIfEnoughSelected hands them to the navigator and closes the activity.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.search.AlgoliaClient
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient
import com.syvinix.soundsapp.ui.common.BaseFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_onboarding_select_artists.*
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.ApiException
import unnamed.EventTracker
import unnamed.Logger
import unnamed.Navigator
import unnamed.RemoteConfig
import unnamed.RxTextView
import unnamed.Screen
import unnamed.SelectArtistAdapter
import unnamed.SubscriptionBinder
import unnamed.SystemUtils
import unnamed.ToolbarHelper
import unnamed.getScreen
import unnamed.getSourceName
import unnamed.put
import unnamed.toVisibility

class OnboardingSelectArtistsFragment : BaseFragment() {

    /**
     * Holds the latest search or top-artist load; each new load unsubscribes it first, so a late
     * result from an older request cannot overwrite the list.
     */
    private var searchSubscription: Subscription? = null

    /**
     * Artists the user or the top-artist preselection has chosen, matched by getId; this list is
     * passed to the navigator when the step finishes.
     */
    private val selectedArtists = ArrayList<SoundsArtist>()

    @Inject
    lateinit var statisticsClient: EventTracker

    @Inject
    lateinit var adapter: SelectArtistAdapter

    @Inject
    lateinit var mediasClient: SoundsMediasClient

    @Inject
    lateinit var algoliaClient: AlgoliaClient

    @Inject
    lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen here, before onViewCreated uses the adapter and clients; the cast
        // requires the host activity to implement HasComponent.
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>)
                .component()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_select_artists, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial title without a count; updateTitle replaces it once top artists have loaded.
        pick_artists_title.text = getString(R.string.select_artists_follow_artists)

        search_img.setOnClickListener {
            setSearchMode(true)
        }

        // Init as loading
        setLoading(true)
        // Init not in search mode
        setSearchMode(false)

        // On the search or done key, search artists and leave search mode
        search_artists.setOnEditorActionListener { _, actionId, _ ->
            // Check if user pressed the "search" or "done" key
            val consumed = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
            if (consumed) {
                // If he did, search artists
                performSearch()
                // Leaving search mode brings back the title and search icon while results load.
                setSearchMode(false)
            }
            // Return whether the event was consumed
            consumed
        }

        // Does nothing while fewer than the minimum are selected; the Boolean result is ignored
        // here.
        cta_continue.setOnClickListener({
            finishIfEnoughSelected()
        })

        setupRecyclerView()
        bindSearchInput()

        // Overrides the icon visibility set by setSearchMode(false): the icon shows only when the
        // remote flag's value is exactly true, so a missing config hides it.
        search_img.visibility = (RemoteConfig.getOnboardingFollowUsersSearch()?.value() == true).toVisibility()
    }

    /**
     * Returns true after navigating away, e.g. with a minimum of 3 and 3 artists selected;
     * loadTopArtists uses the result to skip rendering the list.
     */
    private fun finishIfEnoughSelected(): Boolean {
        if (selectedArtists.size >= RemoteConfig.getSelectArtistsMinimum()) {
            ToolbarHelper.hideKeyboard(activity)
            // Finish with artists
            navigator.openFollowUsersLoading(selectedArtists, Screen.ONBOARDING_SELECT_ARTISTS, OnboardingFollowUsersLoadingActivity.Via.NONE)
            activity?.finish()
            return true
        }
        return false
    }

    private fun updateTitle() {
        // Formats the title with the current remote minimum.
        pick_artists_title.text = getString(R.string.select_artists_follow_x_artists, RemoteConfig.getSelectArtistsMinimum())
    }

    private fun setSearchMode(searchMode: Boolean) {
        // Toggle search input and title text visibilities respectively
        search_artists.visibility = searchMode.toVisibility()
        pick_artists_title.visibility = (!searchMode).toVisibility()
        search_img.visibility = (!searchMode).toVisibility()

        // Focus is requested in both modes; the keyboard is shown only when entering search mode.
        search_artists.requestFocus()

        // Show the soft keyboard in search mode
        if (searchMode) ToolbarHelper.showKeyboard(activity, search_artists)
    }

    private fun setLoading(loading: Boolean) {
        // Toggle list and progress bar visibilities respectively
        list.visibility = (!loading).toVisibility()
        progress.visibility = (loading).toVisibility()
    }

    /**
     * An empty query and a failed search both fall back to loadTopArtists, so the list is never
     * left on the spinner.
     */
    private fun performSearch() {
        // Show spinner
        setLoading(true)

        // Get search query
        val query = search_artists.text.toString()

        // A query was performed
        if (query.isNotEmpty()) {
            // Unsubscribe from any running task
            searchSubscription?.unsubscribe()

            // Search
            val subscription = algoliaClient.searchArtists(query)
                    .map { it.map { hit -> hit.toSoundsArtist() } }
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Hide spinner
                        setLoading(false)
                        // Update items
                        adapter.items.clear()
                        // Items are rebuilt with selection flags, so artists picked earlier still
                        // appear selected in search results.
                        adapter.items.addAll(buildAdapterItems(it))
                        adapter.notifyDataSetChanged()
                    }, {
                        Logger.error(LOG_TAG, "Error searching artist: $query | ${it.message}", it)
                        // Reload top artists
                        loadTopArtists()
                    })
            // The bound subscription replaces searchSubscription, so the next search or top-artist
            // load cancels this one.
            searchSubscription = SubscriptionBinder.bindTo(subscription, this)
        }
        // Empty query, reload top artists
        else loadTopArtists()
    }

    /**
     * Builds a stream of the search field's text that emits only after 300 ms without further
     * change, and binds its subscription to this fragment.
     */
    private fun bindSearchInput() {
        // Create search input observable
        val ob = RxTextView.textChangeEvents(search_artists)
                .map({ it.text })
                // Identity mapping
                .map({ it })
                // Wait for the user to stop typing
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())

        val subscription = ob.subscribe({}, {})

        SubscriptionBinder.bindTo(subscription, this)
    }

    private fun setupRecyclerView() {
        // Setup initial list
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        list.adapter = adapter

        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
                val pos = parent.getChildAdapterPosition(view)

                // Add bottom space below the last row
                if (pos / 3 >= ((adapter.items.size - 1) / 3)) {
                    outRect.bottom = ToolbarHelper.dpToPx(view.context, 60)
                }
            }
        })

        // Replaces the linear layout manager set above; the decoration's divide-by-3 depends on
        // this column count.
        val layoutManager = GridLayoutManager(context, 3)

        list.layoutManager = layoutManager
        list.adapter = adapter

        adapter.listener = SelectArtistAdapter.SelectArtistListener(Action1 {
            // A tap adds the artist when no selected artist has the same id and otherwise removes
            // it; the continue button appears only once the count reaches the minimum.
            val alreadySelected = selectedArtists.any { it2 -> it2.getId() == it.getId() }
            if (alreadySelected) selectedArtists.remove(it)
            else selectedArtists.add(it)
            cta_continue.visibility = (selectedArtists.size >= RemoteConfig.getSelectArtistsMinimum()).toVisibility()
        })
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the fragment reloads the list and its
        // preselection.
        loadTopArtists()

        statisticsClient.trackScreenView(Screen.ONBOARDING_SELECT_ARTISTS, getScreen().trackingName, getSourceName())
    }

    fun loadTopArtists() {
        // Unsubscribe from any running search task
        searchSubscription?.unsubscribe()

        // A failed top-artist request becomes an empty list, so the flow still continues to the
        // country artists.
        val subscription = mediasClient.getTopArtists()
                .onErrorResumeNext { Observable.just(emptyList<SoundsArtist>()) }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { d ->
                    // Preselect the returned artists
                    selectedArtists.addAll(d.filter { a -> selectedArtists.none { s -> s.getId() == a.getId() } })

                    // If preselection alone meets the minimum, an empty list is emitted and the
                    // subscriber finishes the step without rendering.
                    if (selectedArtists.size >= RemoteConfig.getSelectArtistsMinimum()) {
                        return@flatMap Observable.just(emptyList<SoundsArtist>())
                    } else {
                        // Top artists are prepended and distinctBy keeps the first entry per name,
                        // e.g. top [A] with country [B, A] gives [A, B, A] and then [A, B].
                        mediasClient.getArtistsFor(SystemUtils.getSimCountryCode(activity)).subscribeOn(Schedulers.io())
                                .map { it.toMutableList().apply { addAll(0, d) }.distinctBy { it.name } }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Do not load anything if there is not need
                    if (!finishIfEnoughSelected()) {
                        // Hide spinner
                        setLoading(false)
                        // Update items
                        adapter.items.clear()
                        // Reached only when the minimum is not met, so the grid shows top artists
                        // first with their preselected state.
                        adapter.items.addAll(buildAdapterItems(it))
                        adapter.notifyDataSetChanged()

                        updateTitle()
                    }
                }, {
                    // Only errors from the country request or later reach here; server errors of
                    // status 500 or above open an empty follow-users list, other errors open the
                    // loading screen, and both paths close this activity.
                    Logger.error(LOG_TAG, "Error while getting top artist: ${it.message}", it)
                    // Request an empty state to be built
                    if (it is ApiException && it.status >= 500) navigator.openFollowUsersList(emptyList(), true, Screen.ONBOARDING_SELECT_ARTISTS, OnboardingFollowUsersActivity.Via.NONE)
                    else navigator.openFollowUsersLoadingScreen(Screen.ONBOARDING_SELECT_ARTISTS, OnboardingFollowUsersLoadingActivity.Via.NONE)
                    activity?.finish()
                })

        // Stored in the same field as searches, so a later search cancels this load.
        searchSubscription = SubscriptionBinder.bindTo(subscription, this)
    }

    private fun buildAdapterItems(artist: List<SoundsArtist>): List<SelectArtistAdapter.SelectArtistItem> {
        // Each item carries whether its id is already in selectedArtists.
        return artist.map { SelectArtistAdapter.SelectArtistItem(it, selectedArtists.any { it2 -> it2.getId() == it.getId() }) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Tag used by both error logs in this fragment.
         */
        val LOG_TAG = Logger.tagFor(OnboardingSelectArtistsFragment::class.java)

        /**
         * Creates the fragment and passes from and via to put on the new instance before returning
         * it.
         */
        fun newInstance(from: Screen, via: Via): OnboardingSelectArtistsFragment {
            val instance = OnboardingSelectArtistsFragment()
            instance.put(from, via)
            return instance
        }
    }
}
