package unnamed

import com.syvinix.soundsapp.domain.search.IAlgoliaDeserializer
import org.json.JSONObject

/** Reads the artists found by an Algolia search. */
class AlgoliaArtistDeserializer : IAlgoliaDeserializer {
    /**
     * Each hit is read as an AlgoliaArtist.
     */
    override fun getData(json: JSONObject): List<Any> = algoliaHits(json, AlgoliaArtist::class.java)
}
