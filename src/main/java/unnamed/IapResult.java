package unnamed;

/** The outcome of an in-app billing operation: a billing response code and a message. */
public class IapResult {

    /**
     * Only code 0 is success. Every other code, including unknown ones, is a failure.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;

    private final int responseCode;
    private final String message;

    public IapResult(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    public int responseCode() {
        return responseCode;
    }

    public String message() {
        return message;
    }

    public boolean isSuccess() {
        return responseCode == BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        // For example: "IapResult: done (0)".
        return "IapResult: " + message + " (" + responseCode + ")";
    }
}
