package unnamed;

/** Logging helper: tags from class names, messages to android.util.Log. */
public final class AppLog {

    private AppLog() {}

    public static String tagOf(Class<?> cls) {
        String tag = cls.getSimpleName();
        // Older Android versions reject tags longer than 23 characters, so only the first 23 are
        // kept.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void debug(String tag, String message) {
        // String.valueOf turns a null message into "null"; Log would otherwise throw.
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message, Throwable error) {
        android.util.Log.d(tag, String.valueOf(message), error);
    }

    /**
     * Logs at debug level, exactly like debug().
     */
    public static void log(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void log(String tag, String message, Throwable error) {
        android.util.Log.d(tag, String.valueOf(message), error);
    }

}
