package unnamed;

/**
 * Told how a Digits phone sign-in ended: the session and the phone number, or the failure.
 */
public interface DigitsCallback {
    /**
     * On success both the session and the phone number are given.
     */
    void onSuccess(DigitsSessionResult session, String phoneNumber);

    void onFailure(DigitsException exception);
}
