// Stand-in for Algolia's Query: the text searched for, paging and filters, sent as URL-encoded search parameters.
package com.algolia.search.saas;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class Query {
    private final String query;
    private Integer hitsPerPage;
    private Integer page;
    private Integer length;
    private final List<String> filters = new ArrayList<>();

    public Query(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public Integer getHitsPerPage() {
        return hitsPerPage;
    }

    public void setHitsPerPage(Integer hitsPerPage) {
        this.hitsPerPage = hitsPerPage;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    /** Adds a filter such as "source:soundcloud"; all filters must match. */
    public void addFilter(String filter) {
        filters.add(filter);
    }

    public String build() {
        Uri.Builder b = new Uri.Builder();
        if (query != null) b.appendQueryParameter("query", query);
        if (hitsPerPage != null) b.appendQueryParameter("hitsPerPage", hitsPerPage.toString());
        if (page != null) b.appendQueryParameter("page", page.toString());
        if (length != null) b.appendQueryParameter("length", length.toString());
        if (!filters.isEmpty()) b.appendQueryParameter("filters", String.join(" AND ", filters));
        String params = b.build().getEncodedQuery();
        return params == null ? "" : params;
    }
}
