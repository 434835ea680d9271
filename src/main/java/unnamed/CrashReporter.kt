package unnamed

/**
 * Reports non-fatal errors. No crash service runs here: reports go to the device log.
 */
object CrashReporter {
    private const val TAG = "CrashReporter"

    @JvmStatic
    fun report(error: Throwable) {
        // Logged at warning level with the stack trace.
        android.util.Log.w(TAG, "Non-fatal: $error", error)
    }

    @JvmStatic
    fun logException(error: Throwable) = report(error)
}

/** Reports a non-fatal error, as [CrashReporter.report]. */
fun report(error: Throwable) = CrashReporter.report(error)
