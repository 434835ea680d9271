package unnamed;

/** Text checks and joining. */
public final class TextHelper {

    private TextHelper() {}

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Each part goes through StringBuilder.append, so null becomes "null", and no parts give an
     * empty string. For example, join(", ", 1, "a") gives "1, a".
     */
    public static String join(CharSequence separator, Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }
}
