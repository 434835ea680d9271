/*
 * Holds a track record from an outside source for Gson to fill; every field but id is private and
 * starts as an empty string, which stays when its key is absent.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.common.Log

class ExternalTrack {
    /**
     * Readable outside but settable only inside the class or by Gson's reflection; stays null when
     * the JSON has no id.
     */
    @SerializedName("id") var id: Long? = null
        private set
    @SerializedName("externalId") private var externalId: String = ""
    @SerializedName("source") private var source: String = ""
    @SerializedName("title") private var title: String = ""
    @SerializedName("artistExternalId") private var artistExternalId: String = ""
    @SerializedName("artistName") private var artistName: String = ""
    @SerializedName("albumExternalId") private var albumExternalId: String = ""
    @SerializedName("albumName") private var albumName: String = ""
    @SerializedName("bigArtworkUrl") private var bigArtworkUrl: String = ""

    companion object {
        private val TAG = Log.makeTag(ExternalTrack::class.java)
    }
}
