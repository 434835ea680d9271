package unnamed

import android.content.Context
import java.text.DateFormat
import java.util.Locale

/**
 * Date formats of the device locale, made once and kept; reset drops them (after the account or
 * the locale changed) so they are made again on next use.
 */
object LocalizedFormatter {
    /**
     * Keyed by DateFormat style (SHORT, MEDIUM, LONG, FULL); only touched inside the synchronized
     * methods.
     */
    private val formats = HashMap<Int, DateFormat>()

    @JvmStatic
    @Synchronized
    fun dateFormat(context: Context, style: Int): DateFormat =
            formats.getOrPut(style) {
                // Uses the first locale of the configuration, falling back to the default locale.
                DateFormat.getDateInstance(style, context.resources.configuration.locales[0] ?: Locale.getDefault())
            }

    @JvmStatic
    @Synchronized
    fun reset(context: Context) {
        formats.clear()
    }
}
