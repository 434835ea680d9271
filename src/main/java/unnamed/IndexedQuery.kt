package unnamed

/** A query aimed at one index, for a multiple-queries request. */
class IndexedQuery(val indexName: String, val query: AlgoliaQuery)
