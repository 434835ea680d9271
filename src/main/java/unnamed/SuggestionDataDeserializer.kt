package unnamed

import com.syvinix.soundsapp.domain.search.IAlgoliaDeserializer
import org.json.JSONObject

/** Reads the query suggestions found by an Algolia search. */
class SuggestionDataDeserializer : IAlgoliaDeserializer {
    /**
     * Every hit in the response is read as a SuggestionData.
     */
    override fun getData(json: JSONObject): List<Any> = algoliaHits(json, SuggestionData::class.java)
}
