package unnamed

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Base URL of the Sounds backend, ending with a slash. A setting: System property
 * `sounds.api.url` (the start and the tests point it at this machine).
 */
@JvmField
val API_URL: String = System.getProperty("sounds.api.url", "https://api.getsoundsapp.com/").let {
    // Appends a missing trailing slash so relative paths resolve under it: "host/api" becomes
    // "host/api/".
    if (it.endsWith("/")) it else "$it/"
}

/** The API version the app speaks, sent as X-Accept-Version. */
const val API_VERSION = "2"

/** Country code of the SIM, else of the network, else of the locale; lower case. */
fun Context.getSimCountryCode(): String {
    val telephony = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    // An empty ISO code, as with no SIM or no network, falls through to the next source.
    val code = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
    // Locale.US keeps lower-casing independent of the device language.
    return code.lowercase(Locale.US)
}
