package unnamed;

/** Text checks. */
public final class StringChecks {

    private StringChecks() {}

    /**
     * True for null as well as for text of length zero.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
