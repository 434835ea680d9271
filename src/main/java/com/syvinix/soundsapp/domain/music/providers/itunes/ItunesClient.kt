/*
 * Supplies iTunes search results and the local-country top chart as lists of SoundsTrack through
 * the track-set provider interface. loadTracks picks a pipeline by set type. Each pipeline takes
 * one API response, flattens it into single entries, converts each entry to a SoundsTrack, drops
 * invalid ones and gathers the rest into one list. The nested Func1 objects are stateless stages
 * that every call reuses. The companion exposes the timeout value and a way to pull the status
 * code from an error.
 */
package com.syvinix.soundsapp.domain.music.providers.itunes

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.itunes.IItunesTrack
import com.syvinix.soundsapp.data.itunes.ItunesAPI
import com.syvinix.soundsapp.data.itunes.ItunesData
import com.syvinix.soundsapp.data.itunes.ItunesRSSAPI
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider
import unnamed.ApiException
import unnamed.TrackSource as TrackSetProvider
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.functions.Func1

@Singleton
class ItunesClient @Inject constructor(private val itunesAPI: ItunesAPI, private val itunesRSSAPI: ItunesRSSAPI) : TrackSetProvider(listOf(Source.ITUNES)), SoundsTrackSetProvider.ShareConverter {

    /**
     * Only page 0 returns data: any page of 1 or higher gets an empty list, so a paging caller
     * stops after the first page. Set types not matched below also get an empty list rather than
     * an error.
     */
    override fun loadTracks(id: TrackSetId, page: Int): Observable<List<SoundsTrack>> {
        // Results come as a single page
        if (page > 0) {
            return Observable.just(emptyList())
        }
        return when (id.type) {
            // For SEARCH, the set id itself is the query text.
            TrackSetId.TrackSetType.SEARCH -> searchTracks(id.id)
            TrackSetId.TrackSetType.TOP_50_ITUNES -> loadTopTracks(TopCount.TOP_50)
            else -> Observable.just(emptyList())
        }
    }

    fun searchTracks(query: String): Observable<List<SoundsTrack>> {
        // toList emits a single list once the search observable completes, and any error from
        // search passes through unchanged.
        return itunesAPI.search(query)
                .flatMapIterable(SearchResultsExtractor)
                .map(SearchTrackConverter)
                .filter(SearchTrackValidFilter)
                .toList()
    }

    fun loadTopTracks(topCount: TopCount): Observable<List<SoundsTrack>> {
        // The country comes from the device's default locale, for example "US" for en_US.
        return itunesAPI.topByCountry(Locale.getDefault().country, topCount.count)
                .flatMapIterable(FeedResultsExtractor)
                .map(ItunesTrackConverter)
                .filter(TopTrackValidFilter)
                .toList()
    }

    private object SearchResultsExtractor : Func1<ItunesData.SearchResults, List<ItunesData.SearchTrackResult>> {
        override fun call(sr: ItunesData.SearchResults) = sr.results
    }

    private object SearchTrackConverter : Func1<ItunesData.SearchTrackResult, SoundsTrack> {
        override fun call(result: ItunesData.SearchTrackResult) = toSoundsTrack(result)

        fun toSoundsTrack(result: ItunesData.SearchTrackResult): SoundsTrack {
            val duration = SoundsTrack.UNKNOWN_DURATION
            return SoundsTrack(result)
        }
    }

    private object SearchTrackValidFilter : Func1<SoundsTrack, Boolean> {
        override fun call(track: SoundsTrack) = isValidTrack(track)

        /**
         * Tracks failing isValid are dropped before toList, so the list can be shorter than the
         * API results.
         */
        fun isValidTrack(track: SoundsTrack) = track.isValid
    }

    private object FeedResultsExtractor : Func1<ItunesData.FeedData, List<ItunesData.ItunesMusic>> {
        override fun call(feed: ItunesData.FeedData) = getTracks(feed)

        fun getTracks(feed: ItunesData.FeedData) = feed.data.results
    }

    private object ItunesTrackConverter : Func1<IItunesTrack, SoundsTrack> {
        override fun call(itunesTrack: IItunesTrack) = toSoundsTrack(itunesTrack)

        fun toSoundsTrack(itunesTrack: IItunesTrack) = SoundsTrack(itunesTrack)
    }

    private object TopTrackValidFilter : Func1<SoundsTrack, Boolean> {
        override fun call(track: SoundsTrack) = isValidTrack(track)

        fun isValidTrack(track: SoundsTrack) = track.isValid
    }

    /**
     * The count is passed to topByCountry as the chart size, and loadTracks only requests TOP_50.
     */
    enum class TopCount(val count: Int) {
        TOP_10(10), TOP_25(25), TOP_50(50), TOP_100(100)
    }

    /**
     * Tracks are already in the shared form, so the same instance is returned.
     */
    override fun convert(soundsTrack: SoundsTrack) = soundsTrack

    companion object {
        private val TAG = Log.makeTag(ItunesClient::class.java)

        /**
         * 30000 milliseconds, which is 30 seconds.
         */
        private val TIMEOUT_MILLIS = 30000

        fun getTimeoutMillis(): Int {
            return TIMEOUT_MILLIS
        }

        @JvmStatic
        fun getStatusCode(e: Throwable): Int {
            // Any throwable that is not an ApiException maps to 0.
            return (e as? ApiException)?.status ?: 0
        }
    }

}
