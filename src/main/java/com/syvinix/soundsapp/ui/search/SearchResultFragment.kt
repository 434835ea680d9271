/*
 * Runs a search over several music services and shows the combined results as one sectioned list
 * inside the search screen. A query first fans out to four lookups (users, Algolia tracks, Spotify
 * and iTunes), which are zipped into a SearchResults. showResults then resolves the Algolia tracks
 * through the app's own backend, groups all tracks by source, and adds an optional local-library
 * section before handing the flat item list to the adapter. Two subscriptions, searchSubscription
 * and resultsSubscription, track these two stages. Both are cancelled on every new search and on
 * pause, and the search is started again on resume if either stage was still running.
 */
package com.syvinix.soundsapp.ui.search

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.search.AlgoliaUser
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME
import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient
import com.syvinix.soundsapp.domain.player.router.RouterFromClientEvents
import com.syvinix.soundsapp.domain.search.AlgoliaClient
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.coachmark.CoachMark
import com.syvinix.soundsapp.ui.common.empty.EmptyData
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.RequirementViewHolder
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.search.adapter.UserListViewHolder
import com.syvinix.soundsapp.ui.user.list.UserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import java.util.Locale
import javax.inject.Inject
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Action2
import rx.functions.Func4
import rx.schedulers.Schedulers
import unnamed.CoachMarkBuilder
import unnamed.CoachMarkPrefs
import unnamed.Emoji
import unnamed.ErrorReporter
import unnamed.EventBus
import unnamed.EventTracker
import unnamed.ExternalTrack
import unnamed.FragmentArgs
import unnamed.FueStrings
import unnamed.LibraryRequirementsValidator
import unnamed.Navigator
import unnamed.ProfileBundle
import unnamed.ReviewDialogPrefs
import unnamed.Screen
import unnamed.SearchHistoryPrefs
import unnamed.SearchResultAdapter
import unnamed.SoundcloudArtistFilter
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SpotifyTrackSetProvider
import unnamed.SuggestionData
import unnamed.ToolbarHelper
import unnamed.TrackIdsFormatter
import unnamed.TrackSetRepository
import unnamed.TrackSetSource

class SearchResultFragment : Fragment() {

    @Inject lateinit var bus : EventBus
    @Inject lateinit var picasso : Picasso
    @Inject lateinit var navigator : Navigator
    @Inject lateinit var soundsClient : SoundsRepository
    @Inject lateinit var generalPrefs : SoundsPrefs
    @BindView(R.id.empty_data) lateinit var empty : EmptyData
    @Inject lateinit var statisticsClient : EventTracker
    @Inject lateinit var featureManager : FeatureManager
    @Inject lateinit var algoliaClient : AlgoliaClient
    @Inject lateinit var resultAdapter : SearchResultAdapter
    @Inject lateinit var searchHistoryPrefs : SearchHistoryPrefs
    @Inject lateinit var trackSetResolver : TrackSetRepository
    @Inject lateinit var libraryRequirementsValider : LibraryRequirementsValidator
    @Inject lateinit var coachMarkPrefs : CoachMarkPrefs
    @Inject lateinit var soundCloudClient: SoundcloudArtistFilter
    @Inject lateinit var spotifyAPIClient: SpotifyTrackSetProvider
    @Inject lateinit var itunesClient: ItunesClient

    @BindView(R.id.progress) lateinit var progress : View
    @Inject lateinit var reviewPrefs : ReviewDialogPrefs
    @BindView(R.id.search_result_list) lateinit var resultRecyclerView : RecyclerView

    /**
     * Sources this screen may show as sections, in display order. These are the argument providers
     * that also appear in the preference list.
     */
    private lateinit var providers : List<Source>
    /**
     * Per-source converters used by convertTracks; only ITUNES, SPOTIFY and SOUNDCLOUD have an
     * entry, so tracks from any other source are dropped there.
     */
    private lateinit var shareConverters : MutableMap<Source, SoundsTrackSetProvider.ShareConverter>
    /**
     * Picker mode: user results are skipped, and track clicks play through the search activity
     * instead of the router.
     */
    private var picker = false
    private var libraryEnabled = false
    /**
     * Trimmed text of the current search; it also seeds every search TrackSetId, with "" used when
     * it is null.
     */
    private var lastQuery : String? = null
    private var resultsSubscription : Subscription? = null
    private var searchSubscription : Subscription? = null
    /**
     * Set in onPause when a stage was still running, and consumed once in onResume to restart the
     * search.
     */
    private var searchPending = false
    private var fueSearchCoachMark : CoachMark? = null
    private var coachMark : CoachMark? = null
    private var searchActivity : SearchActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance.
        lastQuery = arguments?.getString("lastQuery", null)
        picker = arguments?.getBoolean("picker", false) ?: false
        libraryEnabled = arguments?.getBoolean("sounds.intent.extra.LIBRARY_ENABLED", false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        (activity as HasComponent<ActivityComponent>).component().inject(this)

        providers = generalPrefs.searchProviders.toList()
        // Stored enum names are turned back into Source values; if the argument is missing the
        // list is empty, so no per-source sections will be built in showResults.
        val providerListFromIntent : MutableList<Source> = arguments?.getStringArray("providers")?.map { Source.fromString(it) }?.toMutableList() ?: mutableListOf()
        // Keeps the argument order but drops anything not enabled in preferences, e.g. argument
        // [SPOTIFY, SOUNDS] with preferences [SOUNDS] gives [SOUNDS].
        providers = providerListFromIntent?.let{ it.filter { providers.contains(it) } }!!

        shareConverters = hashMapOf<Source, SoundsTrackSetProvider.ShareConverter>(Source.ITUNES to itunesClient,
                Source.SPOTIFY to spotifyAPIClient,
                Source.SOUNDCLOUD to soundCloudClient)

        // Kept as a nullable reference so the empty-state button can reach the activity without a
        // hard cast.
        searchActivity = activity as? SearchActivity
        return inflater.inflate(R.layout.fragment_search_view, container, false)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views must be bound before setEmptyState or any other view access below.
        ButterKnife.bind(this, view)

        val activity = activity as SearchActivity
        // Without a search input nothing below runs: no empty state, no restored search and no
        // result listeners.
        val searchInput = getSearchInput() ?: return
        fueSearchCoachMark = CoachMarkBuilder.Builder(activity,
                searchInput,
                activity.resources.getString(R.string.action_search_coach_mark, Emoji.MAGNIFY.emoji))
                .setDismissOnTouch(true)
                .setDuration(-1L)
                .setStyle(R.style.CoachMarkTextViewStyle)
                .setTextColor(android.R.color.white)
                .build()

        empty.btnTextId = R.string.search_reset_btn
        setEmptyState(true)

        // A query passed in the arguments is re-run straight away, with the cursor placed at the
        // end of the existing input text.
        if (!TextUtils.isEmpty(lastQuery)) {
            lastQuery?.let { query ->
                searchInput.setSelection(searchInput.text.length)
                search(query)
            }
        }
        setupResults()
        setupSearchClick()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {
        // Runs after a permission prompt. Once the library requirements are met, the last query is
        // searched again so the library section can load; with no query, the empty state is shown.
        if (libraryRequirementsValider.isSatisfied()) {
            lastQuery?.let { search(it) } ?: setEmptyState(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The click listener is set again on every resume because the activity's search input may
        // have been replaced while paused.
        setupSearchClick()
        if (searchPending) {
            searchPending = false
            lastQuery?.let {
                setLoadingState(true)
                // Only the first stage is restarted; when it finishes, showResults starts the
                // second stage again.
                searchSubscription?.unsubscribe()
                searchSubscription = subscribeSearch(it)
            }
        }
    }

    override fun onPause() {
        // Both subscriptions are dropped so no result is delivered to hidden views after the
        // pause; a search still loading is started again in onResume.
        searchPending = searchSubscription?.isUnsubscribed == false
                || resultsSubscription?.isUnsubscribed == false
        resultsSubscription?.unsubscribe()
        resultsSubscription = null

        searchSubscription?.unsubscribe()
        searchSubscription = null

        coachMark?.dismiss()
        coachMark = null

        fueSearchCoachMark?.dismiss()
        fueSearchCoachMark = null

        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * true shows only the empty view. false hides it and shows both the progress view and the
     * list.
     */
    private fun setEmptyState(state : Boolean) {
        empty.visibility = if (state) View.VISIBLE else View.GONE
        progress.visibility = if (state) View.GONE else View.VISIBLE
        resultRecyclerView.visibility = if (state) View.GONE else View.VISIBLE
    }

    /**
     * true shows only the progress view. false shows the empty view together with the list.
     */
    private fun setLoadingState(state : Boolean) {
        progress.visibility = if (state) View.VISIBLE else View.GONE
        empty.visibility = if (state) View.GONE else View.VISIBLE
        resultRecyclerView.visibility = if (state) View.GONE else View.VISIBLE
    }

    /**
     * Final state for a non-empty result: only the list is visible, and the keyboard is closed so
     * it does not cover the rows.
     */
    private fun showResultsView() {
        empty.visibility = View.GONE
        progress.visibility = View.GONE
        resultRecyclerView.visibility = View.VISIBLE

        val searchInput = getSearchInput()
        if (searchInput != null) {
            ToolbarHelper.hideKeyboard(context, searchInput)
        }
    }

    /**
     * Turns Algolia hits into app tracks. The hits are formatted into one request string, sent to
     * the backend, and the reply is wrapped as a SOUNDS search set whose tracks pass through
     * convertTracks. An empty request skips the network call, and any backend error gives an empty
     * SOUNDS set so the result chain carries on.
     */
    private fun resolveSoundsTracks(tracks : List<ExternalTrack>) : Observable<TrackSet> {
        val request = TrackIdsFormatter.format(tracks)

        if (TextUtils.isEmpty(request)) {
            return Observable.just(TrackSet.empty())
        }

        return soundsClient.searchTracks2(request)
                .map { ProfileBundle.create(TrackSetId.newSearch(Source.SOUNDS, lastQuery ?: ""), it, 0) }
                .map {
                   TrackSet(it.first, this.convertTracks(it.second))
                }
                .onErrorResumeNext { Observable.just(TrackSet(TrackSetId.newSearch(Source.SOUNDS, lastQuery ?: ""), emptyList())) }
    }

    private fun convertTracks(tracks: List<SoundsTrack>) : List<SoundsTrack>{
        // Each track's source string is upper-cased with Locale.US so the enum match does not
        // depend on the device locale. Tracks with source NONE, no converter, or a parse that
        // throws IllegalArgumentException or NullPointerException are dropped instead of failing
        // the whole list.
        return tracks.mapNotNull { track ->
            try {
                (Source.fromString(track.source.toUpperCase(Locale.US)))
                        .takeIf { it != Source.NONE && shareConverters.containsKey(it) }
                        ?.let { src -> shareConverters[src]?.convert(track) }
            } catch (e : IllegalArgumentException) {
                Log.error(TAG, "create track list: " + e.message, e)
                null
            } catch (e : NullPointerException) {
                Log.error(TAG, "create track list: " + e.message, e)
                null
            }
        }.toList()
    }

    /**
     * Returns null when the host is not a SearchActivity or has no search input, so every caller
     * must handle a missing field.
     */
    private fun getSearchInput() : MFontEditText? {
        val activity = activity as? SearchActivity
        val searchInput = activity?.searchInput ?: return null
        return searchInput.findViewById(R.id.edit_query) as MFontEditText?
    }

    /**
     * Returns true only when the full-track feature is available, still locked and upsellable, and
     * the host is a BaseActivity. In that case the unlock flow is started as fire-and-forget on
     * the main thread, and the caller stops its own click handling.
     */
    private fun showFullTrackUpsell() : Boolean {
        if (featureManager.isAvailable(FEATURE_NAME.FULL_TRACK)
                && !featureManager.isUnlocked(FEATURE_NAME.FULL_TRACK)
                && featureManager.isUpsellable(FEATURE_NAME.FULL_TRACK)) {
            (activity as? BaseActivity)?.let { baseAct ->
                featureManager.unlock(baseAct, FEATURE_NAME.FULL_TRACK, Screen.SEARCH, statisticsClient)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                return true
            }
        }
        return false
    }

    private fun shouldShowFullTrackPrompt(trackSet: TrackSet) : Boolean {
        // The upsell check only runs when the set holds at least one iTunes track, so other sets
        // never trigger the unlock flow.
        return trackSet.tracks.any { it.sourceType == Source.ITUNES } && showFullTrackUpsell()
    }

    private fun setupResults() {
        val editQuery = getSearchInput() ?: return
        // Four callbacks, in this order: item click (track set or user list), track click, user
        // click, and suggestion click, which is ignored.
        resultAdapter.addListener(SearchResultAdapter.Listener(
                Action2<Any?, String> { item, view ->
                    if (item is TrackSet) {
                        val query = editQuery.text.toString()
                        val trackSet: TrackSet = item
                        if(shouldShowFullTrackPrompt(trackSet)) return@Action2
                        val activity = activity
                        when {
                            // In picker mode the set is opened with the flag true; otherwise it is
                            // opened with false.
                            picker && activity != null
                                    && activity is SearchActivity -> {
                                navigator.openTrackSet(trackSet, query, true, Screen.SEARCH, null)
                            }
                            else ->
                                navigator.openTrackSet(trackSet, query, false, Screen.SEARCH, null)
                        }
                    } else if (item is UserListViewHolder.UserList && item.users.isNotEmpty()) {
                        // A "see all" tap on the users row opens the full list, titled with the
                        // last query or the current input text.
                        navigator.openUserListTitled(item.users, lastQuery ?: editQuery.text.toString(), Screen.SEARCH, UserListActivity.Via.SEE_ALL)
                    }
                },
                Action2<TrackSet, Int> { item, position ->
                    val trackSet: TrackSet = item
                    if(shouldShowFullTrackPrompt(trackSet)) return@Action2
                    // Any track play marks the play coach mark as seen, so showSearchCoachMark
                    // will not show it again.
                    coachMarkPrefs.isPlayCoachMarkSeen = true
                    val activity = activity
                    when {
                        picker  && activity != null
                                && activity is SearchActivity -> {

                                val trackCount = trackSet.tracks.size
                                // A picker with a valid index plays the single track through the
                                // activity and stops. An index past the end falls back to the
                                // router request and then continues to the player below.
                                if (trackCount > position) {
                                    val tr = trackSet.tracks[position]
                                    activity.playTrack(tr)
                                    return@Action2
                                } else bus.post(RouterFromClientEvents.PlayTracksRequest(trackSet, position))
                            }
                            else -> bus.post(RouterFromClientEvents.PlayTracksRequest(trackSet, position))
                    }

                    // Reached for every non-picker click, after the play request has been posted
                    // on the bus.
                    navigator.playTrackSetFromStart(trackSet, Screen.SEARCH, FullMusicPlayerFragment.Via.TRACK_ITEM)
                },
                Action1<UniversalUser> {
                    item : UniversalUser ->
                    if((item as? AlgoliaUser)?.isArtist == true) navigator.openProfileById((item as AlgoliaUser).intId, Screen.SEARCH, UserProfileActivity.Via.NONE)
                    else navigator.openUser(item, Screen.SEARCH, UserProfileActivity.Via.NONE)
                },
                IgnoreAction
        ))
        resultAdapter.setUniversalUserListener(object : UniversalUserListener {
            override fun onUniversalUserClick(user: UniversalUser) {
                navigator.openUser(user, Screen.SEARCH, UserProfileActivity.Via.NONE)
            }
        })

        resultRecyclerView.layoutManager = LinearLayoutManager(context)
        resultRecyclerView.adapter = resultAdapter
    }

    private fun setupSearchClick() {
        getSearchInput()?.setOnClickListener {
            (activity as? SearchActivity)?.openSearch()
        }
    }

    /**
     * Shows the play hint over the first visible play button. It is skipped once a review
     * resolution exists or the hint has been seen, and it is posted so the lookup runs after the
     * list has laid out its new rows.
     */
    private fun showSearchCoachMark() {
        if (reviewPrefs.resolutionCount > 0) return
        if (coachMarkPrefs.isPlayCoachMarkSeen) return
        resultRecyclerView.post {
                val view = resultRecyclerView.findViewById<View>(R.id.row_track_play)
                if (view != null && context != null) {
                    val msg = FueStrings.resolveString(context,
                                    R.string.play_coach_mark,
                                    Emoji.HEADPHONE.emoji)

                    coachMark = CoachMarkBuilder.Builder(activity,
                            view,
                            msg)
                            .setDismissOnTouch(true)
                            .setDuration(-1L)
                            .setStyle(R.style.CoachMarkTextViewStyle)
                            .setTextColor(android.R.color.white)
                            .build()
                    coachMark?.show()
                }
            }
    }

    /**
     * Starts a new search. Characters up to space, such as spaces, tabs and newlines, are trimmed
     * from both ends, so "  jazz\n" becomes "jazz". The search is logged with the keyboard flag,
     * and both stages are cancelled before the new zip starts so results of an older query cannot
     * land afterwards.
     */
    fun search(query: String, keyboard: Boolean = false) {
        dismissSearchCoachMark()
        lastQuery = query.trim { it <= ' ' }

        lastQuery?.let { statisticsClient.trackRegisterEvent(RegisterActionEventFactory.searchPerformed(it, keyboard)) }

        setLoadingState(true)

        lastQuery?.let {
            searchSubscription?.unsubscribe()
            resultsSubscription?.unsubscribe()
            searchSubscription = subscribeSearch(it)
        }
    }

    /**
     * All four lookups run on the io scheduler, and zip combines them into one SearchResults
     * delivered on the main thread. Each lookup turns its own error into an empty list, so one
     * failing service does not fail the search. Only an error that escapes them reaches the
     * handler, which shows the empty state.
     */
    private fun subscribeSearch(query : String) : Subscription {
        return Observable.zip(
                searchUsers(query),
                searchAlgoliaTracks(query),
                searchSpotifyTracks(query),
                searchItunesTracks(query),
                ResultsZipper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<SearchResults> { showResults(it) }, Action1<Throwable> {
                    e ->
                        Log.d(logTag, "Error on search: " + e.message)
                        ErrorReporter.report(e)
                        setEmptyState(true) }
                )
    }

    private fun searchUsers(queryStr : String) : Observable<List<AlgoliaUser>> {
        val resObs : Observable<List<AlgoliaUser>>
        // Picker mode never shows users, so the Algolia user request is not made.
        if(picker){
            resObs = Observable.just(emptyList<AlgoliaUser>())
        } else {
            resObs = algoliaClient.searchUsers(queryStr)
                    .onErrorResumeNext(Observable.just(emptyList<AlgoliaUser>()))
        }
        return resObs
    }

    private fun searchAlgoliaTracks(queryStr : String) : Observable<List<ExternalTrack>> {

        return algoliaClient.searchTracks(queryStr, 20)
                .onErrorResumeNext(Observable.just(emptyList<ExternalTrack>()))
    }

    private fun searchSpotifyTracks(queryStr : String) : Observable<List<SoundsTrack>> {
        // Spotify is queried only when it is one of the allowed providers; the result is its first
        // page (0).
        return if(providers.contains(Source.SPOTIFY)) {
            spotifyAPIClient.loadTracks(TrackSetId.newSearch(Source.SPOTIFY, queryStr), 0)
                    .onErrorResumeNext(Observable.just(emptyList<SoundsTrack>()))

        } else {
            Observable.just(emptyList())
        }

    }

    private fun searchItunesTracks(queryStr : String) : Observable<List<SoundsTrack>> {
        // iTunes is queried whatever the providers list holds; its results feed the full-songs
        // section and the ITUNES group in showResults.
        return itunesClient.searchTracks(queryStr)
                .onErrorResumeNext(Observable.just(emptyList<SoundsTrack>()))
    }

    private fun showResults(b: SearchResults) {
        // Cancels any earlier resolve chain so it cannot replace the list built here.
        resultsSubscription?.let { it.unsubscribe() }
        setupSearchClick()
        // With no users and no tracks, the list is cleared and the empty view shown without any
        // backend resolve call.
        if (!b.hasResults()) {
            resultAdapter.items.clear()
            resultAdapter.notifyDataSetChanged()
            setEmptyState(true)
            return
        }

        // Flat adapter list, filled in order: users, full songs, one section per provider, then
        // library. Each section is a header followed by its content item.
        val c = arrayListOf<Any>()

        resultsSubscription = resolveSoundsTracks(b.algoliaTracks)
                .map { soundsTracks ->
                    val tracks: MutableList<SoundsTrack> = soundsTracks.tracks;

                    // Users get their own section only outside picker mode.
                    if (!picker && b.users.isNotEmpty()) {
                        val users: UserListViewHolder.UserList = UserListViewHolder.UserList(b.users)

                        c.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.search_result_users), users, true))
                        c.add(users)
                    }

                    val groupMap: HashMap<Source, MutableList<SoundsTrack>> = hashMapOf()

                    tracks.forEach { t: SoundsTrack ->

                        val src: Source = when (t.sourceType) {
                            Source.SOUNDCLOUD -> Source.SOUNDS
                            else -> t.sourceType
                        }

                        val trackGroup: MutableList<SoundsTrack> = groupMap.getOrPut(src) { mutableListOf() }
                        trackGroup.add(t)
                    }

                    // Direct Spotify results are used only if the resolved tracks contained no
                    // Spotify group. For example, 1 resolved Spotify track wins over 5 direct
                    // ones.
                    if (groupMap[Source.SPOTIFY] == null && !b.spotifyTracks.isEmpty()) {
                        groupMap.put(Source.SPOTIFY, b.spotifyTracks.toMutableList())
                    }

                    if (!b.itunesTracks.isEmpty()) {
                        // Direct iTunes results always replace any resolved iTunes group.
                        groupMap[Source.ITUNES] = b.itunesTracks.toMutableList()
                        if (featureManager.isAvailable(FEATURE_NAME.FULL_TRACK)) {
                            // With the full-track feature available, iTunes results are also shown
                            // as a separate full-songs set whose tracks are copies flagged
                            // playFullTrack.
                            val set = TrackSet(TrackSetId.newSearch(Source.ITUNES, lastQuery
                                    ?: ""), b.itunesTracks.map {
                                SoundsTrack(it).apply {
                                    playFullTrack = true
                                }
                            })
                            c.add(HeaderSectionViewHolder.HeaderSection(getString(R.string.full_songs), set, true))
                            c.add(TrackSetSource(set))
                        }

                    }

                    // Sections follow the providers order, and only sources that have tracks are
                    // added. A source in groupMap but not in providers is never shown.
                    providers.filter { groupMap[it] != null }
                            .forEach { src: Source ->
                                val trackList: List<SoundsTrack> = groupMap.getValue(src)

                                lastQuery?.let { q ->
                                    val id = TrackSetId.newSearch(src, q)
                                    val trackSet = TrackSet(id, trackList)
                                    c.add(HeaderSectionViewHolder.HeaderSection(src.sourceName, trackSet, true))
                                    c.add(TrackSetSource(trackSet))
                                }
                            }

                    c
                }
                .flatMap { t: ArrayList<Any> ->
                    when {
                        (libraryRequirementsValider.isSatisfied() && libraryEnabled) ->
                            lastQuery?.let {
                                val id: TrackSetId = TrackSetId.newSearch(Source.LIBRARY, it)
                                val libraryResults = trackSetResolver.loadTrackSets(id)
                                libraryResults.map { trackSet ->
                                    if (trackSet != null && trackSet.tracks.isNotEmpty()) {
                                        t.add(HeaderSectionViewHolder.HeaderSection(Source.LIBRARY.sourceName, trackSet, true))
                                        t.add(TrackSetSource(trackSet))
                                    }
                                    t
                                }
                            } ?: Observable.just(t)
                        libraryEnabled -> {
                            t.add(HeaderSectionViewHolder.HeaderSection<Any>(Source.LIBRARY.sourceName))
                            t.add(RequirementViewHolder.RequirementItem.create(context, libraryRequirementsValider.requirementsFor(this)))
                            Observable.just(t)
                        }
                        else -> Observable.just(t)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<ArrayList<Any>> {
                    items: ArrayList<Any> ->
                        resultAdapter.items = items
                        resultAdapter.notifyDataSetChanged()
                        // A list that is still empty after all stages falls back to the empty
                        // view; otherwise the list is shown and the play hint may appear.
                        if (items.size <= 0) setEmptyState(true)
                        else {
                            showResultsView()
                            showSearchCoachMark()
                        }

                }, Action1<Throwable> { e ->
                    ErrorLogger.logError(e)
                    setEmptyState(true)
                })

    }


    /**
     * The first-use search hint is dismissed only if it has not been marked seen; doing so marks
     * it seen for good. Once it is marked seen, the hint is left to onPause to dismiss.
     */
    private fun dismissSearchCoachMark() {
        fueSearchCoachMark?.let {
            if (!coachMarkPrefs.isSearchCoachMarkSeen) {
                Log.info(TAG, "fueSearchCoachMark dismissed.")
                fueSearchCoachMark?.dismiss()
                fueSearchCoachMark = null
                coachMarkPrefs.isSearchCoachMarkSeen = true
            }
        }
    }

    @OnClick(R.id.empty_btn)
    fun onNoDataBtnClick() {
        getSearchInput()?.let {
            it.text.clear()
            searchActivity?.clearSearch()
        }
    }

    companion object {

        private val TAG = Log.tag(SearchResultFragment::class.java)

        val logTag: String
            get() = TAG

        @JvmStatic
        fun newInstance(lastQuery : String?, picker : Boolean, providers : List<Source>, libraryEnabled : Boolean): SearchResultFragment {
            val fr = SearchResultFragment()

            FragmentArgs.build(fr) {
                putString("lastQuery", lastQuery)
                putBoolean("picker", picker)
                putStringArray("providers", providers.map { it.name }.toTypedArray())
                putBoolean("sounds.intent.extra.LIBRARY_ENABLED", libraryEnabled)
            }

            return fr
        }

    }

    /**
     * Combined output of the four lookups; counts as having results when any user or track list is
     * non-empty.
     */
    class SearchResults(val users : List<AlgoliaUser>,
                        val algoliaTracks: List<ExternalTrack>,
                        val spotifyTracks: List<SoundsTrack>,
                        val itunesTracks : List<SoundsTrack>) {
        fun hasResults() : Boolean {
            return users.isNotEmpty() || hasTracks()
        }

        fun hasTracks() : Boolean {
            return algoliaTracks.isNotEmpty() || spotifyTracks.isNotEmpty() || itunesTracks.isNotEmpty()
        }

    }

    /**
     * Handler for the suggestion callback; this screen does nothing with suggestions.
     */
    object IgnoreAction : Action1<SuggestionData>{
        override fun call(t: SuggestionData?) {
            //ignore
        }

    }

    /**
     * Argument order must match the source order in subscribeSearch's zip call.
     */
    object ResultsZipper : Func4<List<AlgoliaUser>, List<ExternalTrack>, List<SoundsTrack>, List<SoundsTrack>, SearchResults> {
        override fun call(users: List<AlgoliaUser>, algoliaTracks: List<ExternalTrack>, spotifyTracks: List<SoundsTrack>, itunesTracks: List<SoundsTrack>): SearchResults {
            return SearchResults(users, algoliaTracks, spotifyTracks, itunesTracks)
        }

    }

    /**
     * Logs a result-stage failure under the fragment's tag and also sends it to the error
     * reporter.
     */
    object ErrorLogger : Action1<Throwable>{
        override fun call(t: Throwable) {
            logError(t)
        }

        fun logError(e: Throwable) {
            Log.error(logTag, "SearchFragment error: ${e.message}", e)
            ErrorReporter.report(e)
        }

    }

}
