package unnamed

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Reads app strings in a chosen language rather than the device's.
 */
object MadModeUtils {

    /**
     * The string resource in the given language, formatted with the arguments when there are any.
     */
    @JvmStatic
    fun getMessageFromResource(context: Context, resId: Int, language: String, vararg args: Any): String {
        // A copy, so setting its locale leaves the app's own configuration untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(Locale(language))
        val resources = context.createConfigurationContext(configuration).resources
        // Without arguments the string is not formatted, so a % in its text stays as written.
        return if (args.isEmpty()) resources.getString(resId) else resources.getString(resId, *args)
    }
}
