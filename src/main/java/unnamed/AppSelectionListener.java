package unnamed;

/** Told of the app chosen in the share list; it may refuse the choice. */
public interface AppSelectionListener {
    /** False when the app can't be chosen (null clears the choice). */
    boolean selectApp(SocialApp app);

    /**
     * Null after the choice has been cleared.
     */
    SocialApp getSelectedApp();
}
