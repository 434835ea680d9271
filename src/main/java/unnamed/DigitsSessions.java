package unnamed;

/**
 * Stand-in for the Digits SDK's session store (phone sign-in is not available here): no phone
 * session exists unless one is set, as a test does.
 */
public final class DigitsSessions {
    /**
     * volatile, so a session set on one thread is seen by reads on any other.
     */
    private static volatile String activeSession;

    private DigitsSessions() {
    }

    /** The signed-in phone number, or null. */
    public static String getActiveSession() {
        return activeSession;
    }

    /**
     * Passing null signs out.
     */
    public static void setActiveSession(String phoneNumber) {
        activeSession = phoneNumber;
    }
}
