package unnamed;

/**
 * Drives the Digits invite screen: started once by the activity, told when the user backs out.
 */
public interface InviteController {
    /**
     * Call this once: each call builds and hands over another text.
     */
    void start();

    void handleBackPressed();
}
