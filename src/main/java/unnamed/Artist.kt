/*
 * Builds Artist objects from a JSON array, taking each artist's id from the entry itself and its
 * name and image URI from the entry's nested "data" object.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

class Artist(private val id: String, val name: String, private val imageURI: String) {

    companion object {
        /**
         * A null array gives an empty list; a missing id, name or imageURI throws inside the try,
         * so that entry is left out.
         */
        fun parseArtists(artistsJson: JSONArray?): List<Artist> {
            if (artistsJson == null) {
                return emptyList()
            }
            val artists = ArrayList<Artist>()
            val limit = artistsJson.length()
            // Entries that cannot be parsed are skipped.
            for (i in 0..limit) {
                try {
                    val json = artistsJson.getJSONObject(i)
                    val data = json.getJSONObject("data")
                    val artistId = json.getString("id")
                    val artistName = data.getString("name")
                    val imageUri = data.getString("imageURI")
                    artists.add(Artist(artistId, artistName, imageUri))
                } catch (ignored: Exception) {
                }
            }
            return artists
        }
    }

}
