/*
 * Runs text searches against several Algolia indexes and returns the hits as RxJava Observables of
 * typed lists. Each public search method picks an IndexType and a deserializer, then calls search.
 * On every subscription, search builds one query per requested source with buildQueries and sends
 * them together through the client chosen by getIndex. It then emits the deserialized list once
 * and completes. Artist searches use a separately credentialed client, every other index shares
 * the default one, and track searches also fire a soundsMediasClient call whose results are
 * discarded.
 */
package com.syvinix.soundsapp.domain.search

import com.algolia.search.saas.CompletionHandler
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.search.AlgoliaUser
import com.syvinix.soundsapp.data.sounds.keep.SoundsResponse
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient
import org.json.JSONObject
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers
import unnamed.AlgoliaArtist
import unnamed.AlgoliaArtistDeserializer
import com.algolia.search.saas.AlgoliaException
import com.algolia.search.saas.Query as AlgoliaQuery
import com.algolia.search.saas.Client as AlgoliaSearchClient
import unnamed.AlgoliaUserDeserializer
import unnamed.AppConfig
import unnamed.ExternalTrack
import unnamed.ExternalTrackDeserializer
import com.algolia.search.saas.IndexQuery as IndexedQuery
import unnamed.SuggestionData
import unnamed.SuggestionDataDeserializer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AlgoliaClient @Inject constructor(
    private val soundsMediasClient: SoundsMediasClient
) {

    /**
     * Maps each searchable index to its Algolia index name; NONE has an empty name, and
     * buildQueries makes no queries for it.
     */
    enum class IndexType(val indexName: String) {
        NONE(""),
        TRACKS("prod_Track"),
        USERS("prod_User"),
        ARTISTS("medias-artists"),
        SUGGESTIONS("query_suggestions");

        companion object {
            /**
             * Matching ignores case, so "PROD_USER" gives USERS, and any name that matches nothing
             * falls back to NONE.
             */
            @JvmStatic
            fun fromString(indexName: String): IndexType =
                values().firstOrNull { it.indexName.equals(indexName, ignoreCase = true) } ?: NONE
        }
    }

    private val defaultIndex = AlgoliaSearchClient(AppConfig.teamId, AppConfig.clientKey)
    private val artistsIndex = AlgoliaSearchClient(AppConfig.keyId, AppConfig.licenseKey)

    /**
     * ARTISTS is the only type routed to artistsIndex; TRACKS, USERS, SUGGESTIONS and NONE all use
     * defaultIndex.
     */
    private fun getIndex(type: IndexType): AlgoliaSearchClient =
        when (type) {
            IndexType.ARTISTS -> artistsIndex
            else -> defaultIndex
        }

    companion object {
        private val TAG = Log.a(AlgoliaClient::class.java)
    }

    /**
     * Subscribes on the io scheduler with no-op handlers, so the response and any error are
     * dropped and never reach the search caller.
     */
    private fun subscribeSounds(query: String) {
        soundsMediasClient.b(query)
            .subscribeOn(Schedulers.io())
            .subscribe(IgnoreResponseAction, IgnoreErrorAction)
    }

    private object IgnoreResponseAction : Action1<SoundsResponse> {
        override fun call(t: SoundsResponse) {
        }
    }

    private object IgnoreErrorAction : Action1<Throwable> {
        override fun call(t: Throwable?) {
        }
    }

    /**
     * With no sources, one unfiltered query is made; otherwise there is one query per source, each
     * filtered by "source:<name>", so sources ["soundcloud", "x"] give two queries on the same
     * index. A null paging argument leaves that setting at the query's own default.
     */
    private fun buildQueries(
        type: IndexType,
        query: String,
        sources: Array<String>? = null,
        hitsPerPage: Int? = null,
        page: Int? = null,
        length: Int? = null
    ): ArrayList<IndexedQuery> {
        val result = ArrayList<IndexedQuery>()
        if (type == IndexType.NONE) {
            return result
        }

        if (sources == null || sources.isEmpty()) {
            val algoliaQuery = AlgoliaQuery(query)
            hitsPerPage?.let { algoliaQuery.hitsPerPage = it }
            length?.let { algoliaQuery.length = it }
            page?.let { algoliaQuery.page = it }
            result.add(IndexedQuery(type.indexName, algoliaQuery))
        } else {
            sources.map { source ->
                val algoliaQuery = AlgoliaQuery(query)
                algoliaQuery.addFilter("source:$source")
                hitsPerPage?.let { algoliaQuery.hitsPerPage = it }
                length?.let { algoliaQuery.length = it }
                page?.let { algoliaQuery.page = it }
                result.add(IndexedQuery(type.indexName, algoliaQuery))
            }
        }
        return result
    }

    /**
     * With the defaults, searchTracks("abc") sends one query to prod_Track filtered on source
     * soundcloud, with 5 hits on page 0. The cast relies on ExternalTrackDeserializer returning
     * ExternalTrack elements.
     */
    fun searchTracks(
        query: String,
        hitsPerPage: Int = 5,
        sources: Array<String> = arrayOf("soundcloud"),
        page: Int = 0
    ): Observable<List<ExternalTrack>> =
        search(
            IndexType.TRACKS,
            query,
            ExternalTrackDeserializer(),
            loadSounds = true,
            hitsPerPage = hitsPerPage,
            sources = sources,
            page = page
        ) as Observable<List<ExternalTrack>>

    fun searchUsers(query: String): Observable<List<AlgoliaUser>> =
        search(IndexType.USERS, query, AlgoliaUserDeserializer(), loadSounds = false, hitsPerPage = 20)
            as Observable<List<AlgoliaUser>>

    fun searchSuggestions(query: String): Observable<List<SuggestionData>> =
        search(IndexType.SUGGESTIONS, query, SuggestionDataDeserializer(), loadSounds = false, hitsPerPage = 20)
            as Observable<List<SuggestionData>>

    fun searchArtists(query: String): Observable<List<AlgoliaArtist>> =
        search(IndexType.ARTISTS, query, AlgoliaArtistDeserializer(), loadSounds = false, hitsPerPage = 20)
            as Observable<List<AlgoliaArtist>>

    /**
     * The work runs once per subscription, so subscribing twice sends the searches twice; length
     * is never passed here, so buildQueries leaves it unset.
     */
    private fun search(
        type: IndexType,
        query: String,
        deserializer: IAlgoliaDeserializer,
        loadSounds: Boolean = false,
        hitsPerPage: Int? = null,
        sources: Array<String>? = null,
        page: Int = 0
    ): Observable<List<Any>> =
        Observable.create(
            Observable.OnSubscribe { s ->
                val queries = buildQueries(type, query, sources, hitsPerPage, page)
                getIndex(type).searchMultiple(
                    queries,
                    AlgoliaSearchClient.SearchStrategy.NONE,
                    object : CompletionHandler {
                        override
                        fun requestCompleted(content: JSONObject?, error: AlgoliaException?) {
                            // An error ends the stream with onError and returns before any
                            // deserializing.
                            error?.let {
                                Log.a(TAG, "Algolia detail search error: " + it.message, it)
                                s.onError(it)
                                return
                            }
                            // content is treated as non-null whenever error is null.
                            val data = deserializer.getData(content!!)
                            s.onNext(data)
                            s.onCompleted()
                        }
                    }
                )
                // Runs after the search request is issued, whatever its outcome.
                if (loadSounds) {
                    subscribeSounds(query)
                }
            }
        )
}
