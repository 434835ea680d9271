package unnamed

import android.content.Context

/**
 * Device country helpers used when talking to the server.
 */
object NotificationChannels {

    /** The SIM's country code in lower case, else the locale's; "us" without a context. */
    @JvmStatic
    fun getSimCountryCode(context: Context?): String =
            if (context == null) "us" else SystemUtils.getSimCountryCode(context)
}
