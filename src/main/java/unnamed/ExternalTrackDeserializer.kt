package unnamed

import com.syvinix.soundsapp.domain.search.IAlgoliaDeserializer
import org.json.JSONObject

/** Reads the tracks found by an Algolia search. */
class ExternalTrackDeserializer : IAlgoliaDeserializer {
    /**
     * Each search hit is read as an ExternalTrack.
     */
    override fun getData(json: JSONObject): List<Any> = algoliaHits(json, ExternalTrack::class.java)
}
