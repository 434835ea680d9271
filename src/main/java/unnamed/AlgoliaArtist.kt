/*
 * Holds an artist record parsed by Gson and converts it into the app's SoundsArtist model.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import com.syvinix.soundsapp.data.artist.SoundsArtist

data class AlgoliaArtist(
    @SerializedName("objectID") private var id: String,
    @SerializedName("name") private var name: String,
    @SerializedName("imageURI") private var imageURI: String
) {
    /**
     * objectID becomes metaId, and metaType is fixed to artist.
     */
    fun toSoundsArtist(): SoundsArtist = SoundsArtist(name, imageURI, null).apply {
        metaId = id
        metaType = "artist"
    }
}
