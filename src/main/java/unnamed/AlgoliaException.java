package unnamed;

/** A failed Algolia search: transport error or an error answer of the search server. */
public class AlgoliaException extends Exception {

    private final int statusCode;

    public AlgoliaException(String message) {
        this(message, 0, null);
    }

    public AlgoliaException(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
