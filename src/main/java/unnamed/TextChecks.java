package unnamed;

/** Text checks of the player service. */
public final class TextChecks {

    /**
     * Holds only static checks; no instance is ever made.
     */
    private TextChecks() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
