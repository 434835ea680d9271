/*
 * Builds an explore screen that stacks configured section fragments in a container and lays a
 * search-suggestions list over them, driven by the host activity's search bar. When the view is
 * created, it filters the sections by login state and picker mode, adds them as child fragments in
 * one transaction, and wires the adapter so that each view's callback runs a search. Each resume
 * starts a debounced text stream that fetches suggestions from AlgoliaClient and shows or hides
 * the list. A scroll listener hides the keyboard; it is detached while the list is refilled and on
 * pause.
 */
package com.syvinix.soundsapp.ui.explore

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.search.AlgoliaClient
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.home.HomeContext
import com.syvinix.soundsapp.ui.search.SearchActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import unnamed.ProfileStore
import unnamed.HighlightQuery
import unnamed.RxTextView
import unnamed.Screen
import unnamed.SearchHistoryPrefs
import unnamed.SearchSuggestionsAdapter
import unnamed.SearchType
import unnamed.SectionsConfig
import unnamed.SubscriptionBinder
import unnamed.SuggestionData
import unnamed.ToolbarHelper

/** Explore fragment that uses HomeSections to render content. */
class ExploreFragment : Fragment(), ViewTreeObserver.OnScrollChangedListener {

    @Inject lateinit var adapter: SearchSuggestionsAdapter
    @Inject lateinit var algoliaClient: AlgoliaClient

    @BindView(R.id.container)
    lateinit var container: LinearLayout

    @Inject lateinit var searchHistoryPrefs: SearchHistoryPrefs
    @Inject lateinit var authenticationPrefs: ProfileStore
    @Inject lateinit var homeContext: HomeContext

    @BindView(R.id.fab) lateinit var fab: View
    @BindView(R.id.list) lateinit var list: RecyclerView
    @BindView(R.id.scroll_container) lateinit var scrollContainer: NestedScrollView

    /**
     * Null when the host activity is not a SearchActivity, which makes observeSearch hide the list
     * and skip suggestions. Being lazy, it is resolved once and then reused.
     */
    private val searchBar: EditText? by lazy {
        (activity as? SearchActivity)?.searchBar
    }

    private val isPickerEnabled: Boolean by lazy {
        // Defaults to false when there is no activity, no intent or no extra.
        activity?.intent?.getBooleanExtra("sounds.intent.extra.PICKER", false) ?: false
    }

    /**
     * Does nothing unless the host is a SearchActivity, and throws if the suggestion's query is
     * null.
     */
    private val suggestionAction = Action1<SuggestionData> { suggestion ->
        (activity as? SearchActivity)?.apply {
            search(suggestion.query!!, SearchType.DEFAULT, true)
        }
    }

    /**
     * Injection happens here so that the injected fields are ready before onViewCreated and
     * onResume use them. The cast fails if the activity does not implement HasComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>)
                .component()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        val transaction = childFragmentManager.beginTransaction() ?: return
        container.removeAllViews()

        // Fetch login-conditioned sections.
        val loggedIn = authenticationPrefs.profile != null
        // A logged-out user loses profile-required sections, and picker mode then keeps only
        // picker-enabled ones. For example, when logged out in picker mode, a section must be both
        // not profile-required and picker-enabled to be added.
        val sections = SectionsConfig.getExploreSections()
                .filterNot { !loggedIn && it.isProfileRequired }

        // Add views to container and attach fragments.
        sections.filterNot { isPickerEnabled && !it.pickerEnabled }
                .forEach { transaction.add(R.id.container, it.getFragment()) }

        // Commit the transaction.
        transaction.commit()


        // Setup search suggestions.
        list.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false)
        list.adapter = adapter
        adapter.setAdapterListener(object : IAdapterListener {
            // The when has only an else branch, so every view id gets the same single suggestion
            // callback.
            override fun getCallbackForView(id: Int): Array<Action1<SuggestionData>> = when (id) {
                else -> arrayOf(suggestionAction)
            }
        })


        // Hide the FAB.
        fab.visibility = View.GONE

        // Selecting the explore screen again scrolls to top, or launches the search when already at the top.
        SubscriptionBinder.bindTo(homeContext.screenChanges
                .subscribe(Action1 { screen ->
                    if (screen === Screen.EXPLORE) {
                        // Selecting explore while scrolled down only returns to the top; selecting
                        // it again at the top opens search.
                        if (scrollContainer.scrollY != 0) { // Scroll to top.
                            scrollContainer.scrollTo(0, 0)
                        } else { // Launch search flow.
                            homeContext.openSearch()
                        }
                    }
                }, Action1 { Log.d(TAG, "Error on scrollToTop: " + it.message) }), this)
    }

    override fun onResume() {
        super.onResume()

        // A new suggestions subscription is created on every resume.
        observeSearch()

        setScrollListener(true)
    }

    override fun onPause() {
        super.onPause()

        setScrollListener(false)
    }

    fun isListVisible(): Boolean {
        // True only while suggestions are being shown.
        return list.visibility == View.VISIBLE;
    }

    private fun observeSearch() {
        // Get the search bar. If not available, ensure the search-related views are hidden.
        val v = searchBar ?: run {
            list.visibility = View.GONE
            return
        }

        // Create the subscription. Trim the text and filter out empty strings.
        // Map search string to list of suggestions.
        // Propagate adapter events on the main thread and update the suggestions list.
        SubscriptionBinder.bind(RxTextView.textChanges(v)
                .map { it.trim() }
                .map {
                    // Empty text hides the list at once, because the filter below drops empty
                    // strings and no result will arrive to hide it.
                    if (it.isEmpty()) { // Ensure the list is hidden.
                        list.visibility = View.GONE
                    }
                    // After this, the debounce waits for 400 ms without typing, and switchMap
                    // drops any earlier search still in flight, so only results for the latest
                    // query reach the subscriber.
                    it.toString()
                }
                .filter { !it.isEmpty() }
                .debounce(400L, TimeUnit.MILLISECONDS)
                .switchMap { algoliaClient.searchSuggestions(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { result: List<SuggestionData> ->
                    setScrollListener(false)
                    // The scroll listener is detached first, so that relayout from refilling the
                    // list does not trigger onScrollChanged and close the keyboard.
                    adapter.items.clear()

                    val text = searchBar!!.text
                    // The text is read again because it may have been cleared during the debounce
                    // or the search.
                    if (text == null || text.isEmpty()) {
                        list.visibility = View.GONE
                    } else {
                        // With no suggestions, the typed text itself becomes the only row; for
                        // example, "rain" with no hits shows a single "rain" entry.
                        if (result.isEmpty()) {
                            adapter.items.add(SuggestionData(
                                    text.toString(), HighlightQuery(text.toString())))
                            list.visibility = View.VISIBLE
                        } else {
                            adapter.items.addAll(result)
                            list.visibility = View.VISIBLE
                        }
                    }

                    adapter.notifyDataSetChanged()
                    // The listener is re-attached in a post, so it comes back after the relayout
                    // queued by the notify call.
                    list.post { setScrollListener(true)  }
                }, Action1 { list.visibility = View.GONE }), this) // Handle error.
    }

    private fun setScrollListener(bind: Boolean) {
        if (bind) {
            scrollContainer.viewTreeObserver.addOnScrollChangedListener(this)
        } else {
            scrollContainer.viewTreeObserver.removeOnScrollChangedListener(this)
        }
    }

    override fun onScrollChanged() {
        // Any scroll of the container hides the keyboard for the search bar.
        ToolbarHelper.hideKeyboard(context, searchBar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Used as the log tag when the screen-change stream reports an error.
         */
        val TAG: String = Log.tag(ExploreFragment::class.java)

        fun newInstance() = ExploreFragment()
    }

}
