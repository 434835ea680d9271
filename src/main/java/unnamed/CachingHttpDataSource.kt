package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Reads a video through the video cache and an audio file through the audio cache, chosen by the
 * uri's file extension.
 */
class CachingHttpDataSource(private val context: Context,
                            private val videoSource: HttpSourceFactory,
                            private val audioSource: HttpSourceFactory) : HttpDataSource {

    private var current: HttpSourceFactory = videoSource

    override fun open(dataSpec: DataSpec): Long {
        val extension = dataSpec.uri.lastPathSegment?.substringAfterLast('.', "")?.lowercase().orEmpty()
        current = if (extension in AUDIO_EXTENSIONS) audioSource else videoSource
        return current.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int = current.read(buffer, offset, readLength)

    override fun getUri(): Uri? = current.uri

    override fun close() = current.close()

    override fun getResponseHeaders(): Map<String, List<String>> = current.responseHeaders

    override fun setRequestProperty(name: String, value: String) {
        videoSource.setRequestProperty(name, value)
        audioSource.setRequestProperty(name, value)
    }

    override fun clearRequestProperty(name: String) {
        videoSource.clearRequestProperty(name)
        audioSource.clearRequestProperty(name)
    }

    override fun clearAllRequestProperties() {
        videoSource.clearAllRequestProperties()
        audioSource.clearAllRequestProperties()
    }

    companion object {
        private val AUDIO_EXTENSIONS = setOf("mp3", "m4a", "aac", "ogg", "wav")
    }
}
