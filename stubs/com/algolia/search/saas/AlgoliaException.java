// Stand-in for Algolia's AlgoliaException: a failed search, with its HTTP status (0 when the host wasn't reached).
package com.algolia.search.saas;

public class AlgoliaException extends Exception {
    private final int statusCode;

    public AlgoliaException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
