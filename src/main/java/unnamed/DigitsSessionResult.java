package unnamed;

/**
 * A Digits session: its auth token ({@link #e()}) and the phone number it signed in ({@link #d()}).
 */
public class DigitsSessionResult {
    private final Object authToken;
    private final String phoneNumber;

    public DigitsSessionResult(Object authToken, String phoneNumber) {
        this.authToken = authToken;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Both accessors return what the constructor was given, null included.
     */
    public Object e() {
        return authToken;
    }

    public String d() {
        return phoneNumber;
    }
}
