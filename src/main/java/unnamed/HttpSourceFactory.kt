package unnamed

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.InputStream

/**
 * Reads media over HTTP through the given client, whose disk cache (in cachePath) keeps what was
 * read; listener, when given, hears each opened uri.
 */
class HttpSourceFactory(private val client: OkHttpClient,
                        val cachePath: String,
                        private val listener: ((Uri) -> Unit)?) : HttpDataSource {

    private val requestProperties = HashMap<String, String>()
    private var response: Response? = null
    private var stream: InputStream? = null
    private var uri: Uri? = null

    override fun open(dataSpec: DataSpec): Long {
        // Closing first means a second open drops the earlier response instead of leaving its
        // connection open.
        close()
        uri = dataSpec.uri
        val builder = Request.Builder().url(dataSpec.uri.toString())
        // Properties are copied at open, so a later setRequestProperty only reaches the next open.
        requestProperties.forEach { (name, value) -> builder.header(name, value) }
        // A Range header bytes=d- asks for the body from byte d on. At zero the whole body is
        // asked for.
        if (dataSpec.d > 0) builder.header("Range", "bytes=${dataSpec.d}-")
        val call = try {
            client.newCall(builder.build()).execute()
        } catch (e: java.io.IOException) {
            throw HttpDataSource.HttpDataSourceException("Unable to connect to ${dataSpec.uri}: ${e.message}", dataSpec)
        }
        // The response isn't stored yet, so close() couldn't reach it. It is closed here before
        // the throw.
        if (!call.isSuccessful) {
            call.close()
            throw HttpDataSource.HttpDataSourceException("Response code ${call.code()} for ${dataSpec.uri}", dataSpec)
        }
        // The response is stored before the listener runs, so the listener hears only uris that
        // answered successfully.
        response = call
        listener?.invoke(dataSpec.uri)
        val body = call.body()!!
        stream = body.byteStream()
        // OkHttp gives -1 when no length is sent, which the player takes as an unknown length.
        return body.contentLength()
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        val source = stream ?: throw HttpDataSource.HttpDataSourceException("Not opened", DataSpec(uri ?: Uri.EMPTY, 0))
        return try {
            // The -1 that InputStream returns at the end passes through as the player's
            // end-of-input.
            source.read(buffer, offset, readLength)
        } catch (e: java.io.IOException) {
            throw HttpDataSource.HttpDataSourceException("Read failed: ${e.message}", DataSpec(uri ?: Uri.EMPTY, 0))
        }
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        stream = null
        response?.close()
        response = null
    }

    /**
     * This is empty before open and after close.
     */
    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers()?.toMultimap() ?: emptyMap()

    override fun setRequestProperty(name: String, value: String) {
        requestProperties[name] = value
    }

    override fun clearRequestProperty(name: String) {
        requestProperties.remove(name)
    }

    override fun clearAllRequestProperties() {
        requestProperties.clear()
    }
}
