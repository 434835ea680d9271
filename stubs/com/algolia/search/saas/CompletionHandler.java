// Stand-in for Algolia's CompletionHandler: gets the answer of a search, or the error.
package com.algolia.search.saas;

import org.json.JSONObject;

public interface CompletionHandler {
    void requestCompleted(JSONObject content, AlgoliaException error);
}
