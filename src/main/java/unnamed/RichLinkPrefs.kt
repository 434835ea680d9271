/*
 * Caches rich link metadata as Gson JSON strings in the rich_links.prefs file, one entry per URL.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.richlink.RichLinkMetaData
import javax.inject.Inject

class RichLinkPrefs @Inject constructor(context: Context) :
    BasePreferences(context, "rich_links.prefs") {

    fun saveRichLink(richLinkMetaData: RichLinkMetaData) {
        val editor = prefs.edit()
        // The key is the metadata's own URL, so getRichLink finds the entry only when given that
        // exact string. Saving again for the same URL overwrites the entry.
        editor.putString(richLinkMetaData.getUrl(), Gson().toJson(richLinkMetaData))
        editor.apply()
    }

    fun getRichLink(canonicalUrl: String): RichLinkMetaData? =
        Gson().fromJson(
            prefs.getString(canonicalUrl, ""),
            RichLinkMetaDataTypeToken().type
        )

    /**
     * Subclassing TypeToken keeps the generic type available at runtime, so Gson can deserialize
     * into RichLinkMetaData.
     */
    class RichLinkMetaDataTypeToken : TypeToken<RichLinkMetaData?>()

    companion object {
        private val tag = Log.tag(RichLinkPrefs::class.java)
    }
}
