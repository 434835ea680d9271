package unnamed;

/**
 * A count as the profile shows it (1.2K, 3.4M above a thousand), the app's formatCount.
 */
public final class CountFormatter {
    private CountFormatter() {
    }

    public static String format(long count) {
        // Every count goes through formatCount with the same "0" argument.
        return ViewExtensionsKt.formatCount(count, "0");
    }
}
