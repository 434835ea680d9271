package unnamed

import java.net.URLEncoder

/** One Algolia search: the text, paging and filters, encoded as Algolia's params string. */
class AlgoliaQuery(val query: String) {

    var hitsPerPage: Int? = null
    var page: Int? = null
    var length: Int? = null
    private val filters = ArrayList<String>()

    fun addFilter(filter: String) {
        filters.add(filter)
    }

    fun toParams(): String {
        val params = LinkedHashMap<String, String>()
        params["query"] = query
        hitsPerPage?.let { params["hitsPerPage"] = it.toString() }
        page?.let { params["page"] = it.toString() }
        length?.let { params["length"] = it.toString() }
        if (filters.isNotEmpty()) {
            params["filters"] = filters.joinToString(" AND ")
        }
        return params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }
    }
}
