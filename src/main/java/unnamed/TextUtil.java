package unnamed;

/** Text checks. */
public final class TextUtil {

    private TextUtil() {}

    /**
     * True for null as well as for zero-length text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
