/*
 * Buffers an HTTP stream in memory and replays it. Bytes read from okHttp1 are copied into a byte
 * array, and later opens that start at or before the buffered end are served from that array.
 * Every other open is read directly from okHttp2. open sets usingFallback and cacheOffset. read
 * then takes one of three paths: pull more from okHttp1 and append, copy already buffered bytes,
 * or delegate to okHttp2. position and cacheOffset carry state across calls, so open must come
 * before read. The URI, headers and request properties always come from or go to okHttp1.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import junit.framework.Assert

/**
 * ExoPlayer DataSource that downloads the source data
 * to an internal buffer and plays it from memory.
 *
 * Reads starting past the buffered position are served by the second data source.
 */
class CacheDataSource(
    private val context: Context,
    private val okHttp1: CacheDataSourceFactory,
    private val okHttp2: CacheDataSourceFactory) : HttpDataSource {

    /**
     * Becomes true on the first in-memory open. It is reset when okHttp1 reports no length, so the
     * next such open tries okHttp1 again.
     */
    private var initialized = false
    private var cache: ByteArray? = null
    /**
     * Absolute offset up to which the cache array holds downloaded bytes. It starts at dataSpec.d
     * of the first in-memory open and grows with each okHttp1 read.
     */
    private var position: Long = 0
    /**
     * Absolute offset of the next byte the current open will return.
     */
    private var cacheOffset: Long = 0
    /**
     * When true, read skips the cache and delegates to okHttp2.
     */
    private var usingFallback = false

    init {
        // The two factories must be distinct instances; passing the same one fails this assertion
        // at construction.
        Assert.assertNotSame(okHttp1, okHttp2)
    }


    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun open(dataSpec: DataSpec): Long {
        // An open whose dataSpec.d does not exceed position is served from memory once okHttp1
        // reports a length. Any other open goes to okHttp2.
        return if (dataSpec.d <= position) {
            usingFallback = false

            if (!initialized) {
                initialized = true

                // Initialize a cache of total track length size
                val rvalue = okHttp1.open(dataSpec)
                // Without a length the array cannot be sized. okHttp1 is closed, and this open is
                // served from okHttp2 starting at dataSpec.d.
                if (rvalue == C.LENGTH_UNSET.toLong()) {
                    okHttp1.close()
                    initialized = false
                    usingFallback = true
                    cacheOffset = dataSpec.d
                    return okHttp2.open(dataSpec)
                }
                // The array is sized so that absolute offsets index it directly, e.g. dataSpec.d 0
                // and length 1000 give 1000 bytes.
                cache = ByteArray((dataSpec.d + rvalue).toInt())
                position = dataSpec.d
                rvalue
            } else {
                // A repeat in-memory open reports the bytes left to the array end, e.g. size 1000
                // and dataSpec.d 200 give 800.
                cacheOffset = dataSpec.d
                (cache!!.size - cacheOffset).toLong()
            }
        } else {
            val rvalue = okHttp2.open(dataSpec)
            cacheOffset = dataSpec.d
            usingFallback = true
            return rvalue
        }
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun close() {
        okHttp2.close();

        // okHttp1 is closed only once the whole array is filled. Otherwise it stays open so a
        // later read at the buffered end continues from it without reopening.
        if (cache != null && position == cache!!.size.toLong()) {
            okHttp1.close()
        }
    }

    @Throws(HttpDataSource.HttpDataSourceException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (!usingFallback) {
            // The reader has caught up with the buffered end, so new bytes must come from okHttp1.
            return if (cacheOffset == position) {
                val read = okHttp1.read(buffer, offset, readLength)
                if (read == C.RESULT_END_OF_INPUT) return read
                // Freshly read bytes are appended to the cache at position before being returned.
                System.arraycopy(buffer, offset, cache!!, position.toInt(), read)
                position += read.toLong()
                cacheOffset = position

                read
            } else {
                // The copy is capped at the buffered end, e.g. readLength 4096, position 1000 and
                // cacheOffset 800 copy 200 bytes.
                val read = readLength.toLong().coerceAtMost(position - cacheOffset).toInt()
                System.arraycopy(cache!!, cacheOffset.toInt(), buffer, offset, read)
                cacheOffset += read.toLong()

                read
            }
        } else {
            return okHttp2.read(buffer, offset, readLength)
        }
    }

    override fun getUri() = okHttp1.uri

    override fun getResponseHeaders(): Map<String, List<String>> {
        return okHttp1.responseHeaders
    }

    override fun clearRequestProperty(name: String) {
        okHttp1.clearRequestProperty(name)
    }

    override fun clearAllRequestProperties() {
        okHttp1.clearAllRequestProperties()
    }

    override fun setRequestProperty(name: String, value: String) {
        okHttp1.setRequestProperty(name, value)
    }
}
