/*
 * Reads and stores link preview metadata through RichLinkPrefs.
 */
package unnamed

import android.content.Context
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.richlink.RichLinkMetaData
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable

@Singleton
class RichLinkRepository
@Inject
constructor(private val context: Context,
            val richLinkPrefs: RichLinkPrefs) {

    fun fetchRichLink(url: String): Observable<RichLinkMetaData> {
        // fromCallable defers the lookup until subscription and runs it on the subscribing thread.
        return Observable.fromCallable { richLinkPrefs.getRichLink(url) }
    }

    fun saveRichLink(richLinkMetaData: RichLinkMetaData?) {
        // Null or invalid metadata is dropped silently, so only valid entries are stored.
        if (richLinkMetaData != null && richLinkMetaData.isValid) {
            richLinkPrefs.saveRichLink(richLinkMetaData)
        }
    }

    companion object {
        private val TAG = Log.tagFor(RichLinkRepository::class.java)

        val imageMimeTypes = arrayOf("image/png", "image/gif", "image/jpeg", "image/webp")
    }
}
