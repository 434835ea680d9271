package unnamed

import android.content.Context
import javax.inject.Inject

/**
 * Preferences of the app's start: whether this install has already been reported.
 */
class SplashPrefs @Inject constructor(context: Context) :
    BasePreferences(context, "splash.prefs") {

    /**
     * True the first time it is called on this install, false afterwards.
     */
    fun consumeFirstInstall(): Boolean {
        val first = !prefs.getBoolean(KEY_INSTALL_TRACKED, false)
        if (first) {
            // apply updates the in-memory preferences at once, so a later call in this process
            // already sees the flag and returns false.
            prefs.edit().putBoolean(KEY_INSTALL_TRACKED, true).apply()
        }
        return first
    }

    companion object {
        private const val KEY_INSTALL_TRACKED = "install_tracked"
    }
}
