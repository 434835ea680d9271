package unnamed

import android.util.Log

/**
 * Logging with a tag made from the class name.
 */
object AppLogger {

    /**
     * take(23) trims to the 23-character tag limit of older Android versions.
     */
    @JvmStatic
    fun tagFor(cls: Class<*>): String = cls.simpleName.take(23)

    @JvmStatic
    fun getTag(cls: Class<*>): String = tagFor(cls)

    @JvmStatic
    fun logInfo(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    @JvmOverloads
    fun logError(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}
