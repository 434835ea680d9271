package unnamed

import com.syvinix.soundsapp.domain.search.IAlgoliaDeserializer
import org.json.JSONObject

/** Reads the users found by an Algolia search. */
class AlgoliaUserDeserializer : IAlgoliaDeserializer {
    /**
     * Each hit is read as an AlgoliaUser.
     */
    override fun getData(json: JSONObject): List<Any> = algoliaHits(json, com.syvinix.soundsapp.data.search.AlgoliaUser::class.java)
}
