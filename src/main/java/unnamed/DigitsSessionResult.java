/*
 * Holds a Digits session's auth token, typed as Object, together with its phone number. Both are
 * final references set once by the constructor, and either may be null.
 */
package unnamed;

/**
 * A Digits session: its auth token ({@link #getAuthToken()}) and the phone number it signed in ({@link #getPhoneNumber()}).
 */
public class DigitsSessionResult {
    private final Object authToken;
    private final String phoneNumber;

    public DigitsSessionResult(Object authToken, String phoneNumber) {
        this.authToken = authToken;
        this.phoneNumber = phoneNumber;
    }

    public Object getAuthToken() {
        return authToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
