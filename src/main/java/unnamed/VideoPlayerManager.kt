/*
 * Builds a SimpleExoPlayer from a custom bandwidth meter, track selection factory and selector,
 * plus an OkHttp client whose disk cache sits in the external cache's videos folder. Both cache
 * source factories share that client and folder, and the combined data source is built from them.
 * No scope is declared, so each injection creates its own player and client.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.syvinix.soundsapp.app.AppContext
import java.io.File
import javax.inject.Inject
import okhttp3.Cache
import okhttp3.OkHttpClient

class VideoPlayerManager @Inject constructor(private val context: Context) {

    private val bandwidthMeter = BandwidthMeterImpl()

    private val trackSelectionFactory = TrackSelectionImpl.Factory(bandwidthMeter)
    private val trackSelector = TrackSelectorImpl(trackSelectionFactory)
    val loadControl = LoadControlImpl()

    private val videoFolder = AppContext.getExternalCacheDirectory(context, "videos")
    private val cacheFolder = File(videoFolder.path)
    private val okHttpClient = OkHttpClient.Builder()
            .cache(Cache(cacheFolder, MAX_CACHE_SIZE))
            .build()

    val videoCache: HttpSourceFactory = HttpSourceFactory(okHttpClient, cacheFolder.path, null)
    private val audioCache: HttpSourceFactory = HttpSourceFactory(okHttpClient, cacheFolder.path, null)
    private val dataSource: HttpDataSource = CacheDataSource(context, videoCache, audioCache)

    val player: SimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector)

    companion object {
        // 15 × 1024 × 1024 = 15,728,640 bytes, the upper bound for the OkHttp disk cache.
        private val MAX_CACHE_SIZE = 15L * 1024L * 1024L
    }
}
