package unnamed;

import android.util.Log;

/** Logging helpers: a tag from a class name, and messages to the device log by level. */
public final class LogUtils {

    private LogUtils() {
    }

    public static String makeTag(Class<?> cls) {
        String tag = cls.getSimpleName();
        // Cut to 23 characters, the longest tag older Android releases accept.
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static String makeLogTag(Class<?> cls) {
        // Gives the same tag as makeTag.
        return makeTag(cls);
    }

    public static void debug(String tag, String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        // Same as debug.
        Log.d(tag, String.valueOf(message));
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void logWarn(String tag, String message) {
        // Same as warn.
        Log.w(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void exception(String tag, String message, Throwable error) {
        // Same as logError, at the error level with the stack trace.
        Log.e(tag, String.valueOf(message), error);
    }
}
