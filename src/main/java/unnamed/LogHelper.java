package unnamed;

/** Logging helper: tags from class names, messages to android.util.Log. */
public final class LogHelper {

    private LogHelper() {}

    public static String tag(Class<?> cls) {
        String tag = cls.getSimpleName();
        // Older Android releases refuse log tags longer than 23 characters; a 30-character class
        // name keeps its first 23.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void verbose(String tag, String message) {
        // String.valueOf logs a null message as the text "null" instead of failing.
        android.util.Log.v(tag, String.valueOf(message));
    }

    public static void verbose(String tag, String message, Throwable error) {
        // The throwable's stack trace is appended to the message.
        android.util.Log.v(tag, String.valueOf(message), error);
    }

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message, Throwable error) {
        android.util.Log.d(tag, String.valueOf(message), error);
    }

    public static void info(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message, Throwable error) {
        android.util.Log.i(tag, String.valueOf(message), error);
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message, Throwable error) {
        android.util.Log.w(tag, String.valueOf(message), error);
    }

    public static void error(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, String.valueOf(message), error);
    }

}
