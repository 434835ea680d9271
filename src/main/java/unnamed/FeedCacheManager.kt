/*
 * Supplies feed lists to subscribers. Paged requests go straight to the network mapper. The first
 * page emits the copy saved on disk, then fetches fresh data, writes the raw body to feed.json in
 * the "multimedia" cache directory, re-reads that file and emits the result. Because the write and
 * the read share one file, fresh data reaches subscribers only after it is stored and parses. Save
 * failures are logged and reported, and read or parse failures become null.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedObject
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.text.Charsets
import retrofit.client.Response
import rx.Observable
import rx.functions.Func1
import rx.schedulers.Schedulers

class FeedCacheManager @Inject constructor(private val context: Context, private val soundsClient: SoundsRepository) {

    fun getFeed(offset: String?): Observable<List<FeedObject>?> {
        // A non-empty offset skips the cache entirely. A null or zero-length offset takes the
        // cached path.
        if (!TextUtils.isEmpty(offset)) {
            return soundsClient.getFeedOffset2(offset!!).map(FeedResponseMapper)
        }

        // The 150 ms debounce drops the cached emission when the fresh list follows within that
        // window, so a fast fetch yields one item.
        return Observable.create<List<FeedObject>?> { subscriber ->
            val cachedFeed = readCachedFeed()
            // A missing or unparsable cache gives null, so nothing is emitted before the network
            // result.
            if (cachedFeed != null) {
                subscriber.onNext(cachedFeed)
            }
            soundsClient.getFeed2()
                    .subscribeOn(Schedulers.io()) // run feed fetch on io
                    .observeOn(Schedulers.computation()) // run parsing and cache on computation
                    .map<List<FeedObject>?> { response ->
                        saveFeed(response)
                        // Re-reading means subscribers get exactly what was stored. If saving
                        // failed, this returns the older cache or null.
                        readCachedFeed()
                    }
                    .subscribe({ feedWrapperList ->
                        if (feedWrapperList != null) {
                            subscriber.onNext(feedWrapperList)
                        } else {
                            // Null here means the freshly written file did not parse.
                            subscriber.onError(Exception("Deserialize feed error"))
                        }
                    }, { e ->
                        subscriber.onError(e)
                    }) {
                        subscriber.onCompleted()
                    }
        }.debounce(150, TimeUnit.MILLISECONDS)
    }

    private fun saveFeed(feed: Response) {
        try {
            val dir = AppContext.getExternalCacheDirectory(context, "multimedia")
            val profileWriter = FileWriter(File(dir, FEED_FILE))
            // The body is stored as text, joined by readStream without line separators.
            profileWriter.write(readStream(feed.body.`in`()))
            profileWriter.close()

        } catch (e: Exception) {
            Log.d(TAG, "Exception while saving feed: " + e.message)
            ErrorReporter.report(e)
        }
    }

    private fun readCachedFeed(): List<FeedObject>? {
        var feed: List<FeedObject>? = null
        try {
            val dir = AppContext.getExternalCacheDirectory(context, "multimedia")
            val profileReader = FileReader(File(dir, FEED_FILE))

            val gson = FeedGsonHolder().gson
            // Any exception, a missing file included, is swallowed and leaves feed null.
            feed = gson.fromJson(profileReader, FeedListType().type)
        } catch (ignored: Exception) {
        }

        return feed
    }

    /**
     * Used only for paged requests. A body that fails to parse maps to null rather than an error.
     */
    private object FeedResponseMapper : Func1<Response, List<FeedObject>?> {
        override fun call(response: Response): List<FeedObject>? {
            return buildFeedFromResponse(response)
        }
    }

    internal class FeedListType : TypeToken<List<FeedObject>>()

    @Throws(IOException::class)
    private fun readStream(`is`: InputStream): String {
        val br = BufferedReader(InputStreamReader(`is`))
        val out = StringBuilder()
        var line: String? = br.readLine()
        while (line != null) {
            out.append(line)
            line = br.readLine()
        }

        return out.toString()
    }

    companion object {

        @JvmField
        val FEED_FILE = "feed.json"

        @JvmField
        val TAG: String = Log.tag(FeedCacheManager::class.java)

        /** The feed in a response, as [buildFeedFromResponse] reads it. */
        fun parseFeed(response: Response): List<FeedObject>? = buildFeedFromResponse(response)

        /**
         * Reads the body as UTF-8. Any parse or read exception returns null, so callers must
         * handle a null list.
         */
        fun buildFeedFromResponse(response: Response): List<FeedObject>? {
            var feed: List<FeedObject>? = null

            try {
                val gson = FeedGsonHolder().gson
                feed = gson.fromJson(response.body.`in`().bufferedReader(Charsets.UTF_8), feedResponseType().type)
            } catch (ignored: Exception) {
            }

            return feed
        }

        internal class feedResponseType : TypeToken<List<FeedObject>>()
    }
}
