/*
 * Parses media entries from JSON into three kinds: songs, playlists and events. The abstract base
 * reads the top-level id and type and holds the artist list, which each subclass fills in its own
 * init block. The base init runs first, so the list exists by the time a subclass adds to it.
 * Songs and playlists read their fields from data.entity and data.entity.data, while events read
 * mostly from data.
 */
package unnamed

import org.json.JSONObject

abstract class MediaItem private constructor(json: JSONObject) {
    private val id: String?
    private val type: String?
    val artists = ArrayList<Artist>()

    /**
     * Returns the names joined with ", " (for artists A and B, "A, B"), or null rather than an
     * empty string when there are none.
     */
    fun joinArtistNames(): String? {
        return if (artists.isEmpty()) null
        else artists.joinToString { it.name }
    }

    class Song(json: JSONObject) : MediaItem(json) {
        val entityRef: String
        private val id: String?
        private val type: String
        val name: String
        private val duration: Int
        val imageUri: String?

        init {
            val data = json.getJSONObject("data")
            val entity = data.getJSONObject("entity")
            val dataEntity = entity.getJSONObject("data")
            // entityRef comes from data, id and type come from entity, and the other fields come
            // from entity's own data; a missing entityRef, type, name or duration throws.
            entityRef = data.getString("entityRef")
            id = entity.optString("id", null)
            type = entity.getString("type")
            name = dataEntity.getString("name")
            duration = dataEntity.getInt("duration")
            imageUri = dataEntity.optString("imageURI", null)
            artists.addAll(Artist.parseArtists(dataEntity.optJSONArray("artists")))
        }

    }

    class Playlist(json: JSONObject) : MediaItem(json) {
        private val id: String?
        private val type: String
        val name: String
        val imageUri: String?

        init {
            val entity = json.getJSONObject("data").getJSONObject("entity")
            val dataEntity = entity.getJSONObject("data")
            id = entity.optString("id", null)
            type = entity.getString("type")
            name = dataEntity.getString("name")
            // Falls back to coverURI when imageURI is absent.
            imageUri = dataEntity.optString("imageURI", null)
                ?: dataEntity.optString("coverURI", null)
            artists.addAll(Artist.parseArtists(dataEntity.optJSONArray("artists")))
        }
    }

    class Event(json: JSONObject) : MediaItem(json) {
        val startDate: String?
        val name: String
        val uri: String
        val location: String
        private val latitude: Double
        private val longitude: Double
        val venue: String
        val country: String

        init {
            val data = json.getJSONObject("data")
            // startDate and artists are read from the top level, not from data; absent text fields
            // become empty strings and absent coordinates become 0.0.
            startDate = json.optString("startDate", null)
            name = data.optString("name", "")
            uri = data.optString("uri", "")
            location = data.optString("location", "")
            val coordinates = data.optJSONObject("coordinates")
            latitude = coordinates?.optDouble("latitude", 0.0) ?: 0.0
            longitude = coordinates?.optDouble("longitude", 0.0) ?: 0.0
            venue = data.optString("venue", "")
            country = data.optString("country", "")
            artists.addAll(Artist.parseArtists(json.optJSONArray("artists")))
        }
    }

    init {
        id = json.optString("id")
        type = json.optString("type")
    }
}
