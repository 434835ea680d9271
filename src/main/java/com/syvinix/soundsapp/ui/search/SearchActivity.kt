package com.syvinix.soundsapp.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText
import com.syvinix.soundsapp.ui.explore.ExploreFragment
import rx.Observable
import rx.subjects.PublishSubject
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SearchHistoryPrefs
import unnamed.SearchType
import unnamed.UiHelper
import unnamed.addLaunchIntentExtras
import javax.inject.Inject

/**
 * The search screen: a search bar over either the explore sections (no query) or the results of
 * the last query. Searches are kept in the search history. As a picker (started for a result) a
 * played track is handed back to the caller instead of played.
 */
class SearchActivity : BaseActivity() {

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        ARTIST("artist"),
        CREATE_PLAYLIST("create playlist"),
        HOME("home"),
        LIBRARY("library"),
        NEW_RELEASE("new release"),
        PICKER("picker"),
        TOP_ARTISTS("top artists")
    }

    @Inject
    lateinit var authenticationPrefs: ProfileStore
    @Inject
    lateinit var searchHistoryPrefs: SearchHistoryPrefs

    /** The bar holding the query field (id edit_query). */
    lateinit var searchInput: View
    var searchBar: EditText? = null

    private val refresh = PublishSubject.create<Unit>()
    private var contentId = View.NO_ID
    /**
     * This is false when there is no intent or no extra.
     */
    private val isPicker: Boolean get() = intent?.getBooleanExtra(EXTRA_PICKER, false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before either prefs field is read.
        getOrCreateComponent().inject(this)

        val bar = MFontEditText(this).apply {
            // Because the bar has an id, its text is restored with the screen after recreation.
            id = R.id.edit_query
            setSingleLine()
            imeOptions = EditorInfo.IME_ACTION_SEARCH
            setOnEditorActionListener { v, actionId, event ->
                val enter = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
                if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                    search(v.text.toString(), SearchType.DEFAULT, true)
                    true
                } else false
            }
        }
        searchBar = bar
        searchInput = FrameLayout(this).apply { addView(bar) }
        val content = FrameLayout(this).apply { id = R.id.fragment_container }
        // A fixed container id lets restored fragments find their container after recreation.
        contentId = content.id
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(searchInput, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT))
            // Zero height with weight 1 gives the content all the space below the bar.
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })

        if (savedInstanceState == null) {
            val query = intent?.getStringExtra(EXTRA_QUERY)
            // A blank prefilled query opens the explore sections instead of results.
            if (!query.isNullOrBlank()) {
                bar.setText(query)
                showResults(query)
            } else {
                supportFragmentManager.beginTransaction()
                        .replace(contentId, ExploreFragment.newInstance(), ExploreFragment.TAG)
                        .commit()
            }
        }
    }

    /** Emits each time the search history changed. */
    fun refreshSubject(): Observable<Unit> = refresh

    /**
     * Puts the term in the bar and keeps it in the history; with showResults the results are
     * shown, otherwise the bar keeps focus so the term can be changed first.
     */
    fun search(term: String, type: SearchType, showResults: Boolean) {
        val query = term.trim()
        // Blank terms do nothing. The history keeps the trimmed query, while the bar keeps the
        // term as typed.
        if (query.isEmpty()) return
        searchBar?.let {
            // The text is rewritten only when it differs, so the cursor is not moved needlessly.
            // When it is rewritten, the cursor goes to the end.
            if (it.text.toString() != term) {
                it.setText(term)
                it.setSelection(it.text.length)
            }
        }
        // The term is moved to the front of the stored history before listeners are told.
        searchHistoryPrefs.setSearchHistory(searchHistoryPrefs.getSearchHistory().apply { addToFront(query) })
        refresh.onNext(Unit)
        if (showResults) {
            UiHelper.hideKeyboard(this, searchBar)
            showResults(query)
        } else {
            openSearch()
        }
    }

    private fun showResults(query: String) {
        val shown = supportFragmentManager.findFragmentByTag(SearchResultFragment.logTag) as? SearchResultFragment
        // A result screen already showing runs the new query itself instead of being replaced.
        if (shown != null && shown.isAdded) {
            shown.search(query, true)
            return
        }
        // In picker mode the last flag is false.
        val fragment = SearchResultFragment.newInstance(query, isPicker,
                listOf(Source.SOUNDS, Source.ITUNES, Source.SPOTIFY), !isPicker)
        supportFragmentManager.beginTransaction()
                .replace(contentId, fragment, SearchResultFragment.logTag)
                .commit()
    }

    /** Focuses the bar and shows the keyboard. */
    fun openSearch() {
        searchBar?.let { UiHelper.showKeyboard(this, it) }
    }

    /** Empties the bar and goes back to the explore sections. */
    fun clearSearch() {
        searchBar?.text?.clear()
        supportFragmentManager.beginTransaction()
                .replace(contentId, ExploreFragment.newInstance(), ExploreFragment.TAG)
                .commit()
    }

    /** As a picker, hands the track back to the caller and closes. */
    fun playTrack(track: SoundsTrack) {
        // Outside picker mode this does nothing.
        if (!isPicker) return
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_TRACK_PICKED, track))
        finish()
    }

    /** A track picked from a list this picker opened (request 43126) is handed on to the caller. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 43126 is passed through, with its data handed on unchanged.
        if (requestCode == 43126 && resultCode == Activity.RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        const val EXTRA_QUERY = "sounds.intent.extra.QUERY"
        const val EXTRA_PICKER = "sounds.intent.extra.PICKER"
        const val EXTRA_SHOW_CLOSE = "sounds.intent.extra.SHOW_CLOSE"
        const val EXTRA_TRACK_PICKED = "sounds.intent.extra.TRACK_PICKED"

        /**
         * Adds the search box to a screen's menu. A submitted query goes to the callback first, with
         * whether it is a link; when the callback leaves it, the search screen opens with it.
         */
        @JvmStatic
        fun setUpSearchMenu(inflater: android.view.MenuInflater, menu: android.view.Menu, callback: unnamed.SearchCallback) {
            inflater.inflate(R.menu.search_menu, menu)
            val searchView = menu.findItem(R.id.action_search).actionView as android.support.v7.widget.SearchView
            searchView.setOnQueryTextListener(object : android.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // The query is first matched against the web url pattern. A true return from
                    // the callback means it handled the query.
                    if (!callback.onSearch(searchView, query, android.util.Patterns.WEB_URL.matcher(query).matches())) {
                        val context = searchView.context
                        context.startActivity(createIntent(context, Screen.HOME, Via.HOME, query, false, true))
                    }
                    // Returning true marks the submit as handled by this listener.
                    return true
                }

                // Returning false leaves text changes to the search view.
                override fun onQueryTextChange(newText: String): Boolean = false
            })
        }

        @JvmStatic
        fun createIntent(context: Context, from: Screen, via: Via?, prefilledQuery: String?,
                         picker: Boolean, showClose: Boolean): Intent =
                Intent(context, SearchActivity::class.java).apply {
                    addLaunchIntentExtras(from, via)
                    // A null query puts a null extra, which opens the explore sections.
                    putExtra(EXTRA_QUERY, prefilledQuery)
                    putExtra(EXTRA_PICKER, picker)
                    putExtra(EXTRA_SHOW_CLOSE, showClose)
                }
    }
}
