/*
 * Sends caught errors to the Android error log under one fixed tag, and logException is an alias
 * that takes the same path through report.
 */
package unnamed;

/** Hands caught errors to the crash reporting: here they go to the error log. */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {}

    public static void report(Throwable error) {
        android.util.Log.e(TAG, "Reported error: " + error, error);
    }

    public static void logException(Throwable error) {
        report(error);
    }
}
