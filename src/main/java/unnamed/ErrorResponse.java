package unnamed;

/** A failed Digits API answer, for the log. */
public class ErrorResponse {
    private final int code;

    public ErrorResponse(Response<?> response) {
        // Only the code is kept, so toString shows nothing else.
        code = response.code();
    }

    @Override
    public String toString() {
        return "ErrorResponse{code=" + code + "}";
    }
}
