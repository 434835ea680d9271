// Stand-in for Algolia's IndexQuery: a query together with the index it searches.
package com.algolia.search.saas;

public class IndexQuery {
    private final String indexName;
    private final Query query;

    public IndexQuery(String indexName, Query query) {
        this.indexName = indexName;
        this.query = query;
    }

    public String getIndexName() {
        return indexName;
    }

    public Query getQuery() {
        return query;
    }
}
