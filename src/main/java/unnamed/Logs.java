package unnamed;

import android.util.Log;

/** Logging of the older screens, on the device log. */
public final class Logs {

    private Logs() {
    }

    public static String tag(Class<?> cls) {
        String name = cls.getSimpleName();
        // The device log cuts tags at 23 characters.
        return name.length() > 23 ? name.substring(0, 23) : name;
    }

    public static void debug(String tag, String message) {
        // These methods pass the message as given, without String.valueOf as in Logger.
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
