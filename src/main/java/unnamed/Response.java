package unnamed;

/** The answer of an API call: its HTTP code and its decoded body. */
public class Response<T> {

    private final int code;
    private final T body;

    public Response(int code, T body) {
        this.code = code;
        this.body = body;
    }

    /**
     * Only 2xx codes succeed: 200 through 299. A 3xx code, including a redirect, counts as a
     * failure.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }
}
