/*
 * Extension helpers on Context: one wipes the app's stored data and reports success as a Boolean,
 * the other reads a string resource in a chosen locale while the app's own configuration stays as
 * it is.
 */
package unnamed

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.syvinix.soundsapp.common.Log
import java.io.File
import java.util.Locale

/**
 * Deletes everything in the app's data directory except the native "lib" folder.
 */
fun Context.clearCache(): Boolean {
    try {
        BasePreferences.clearAll(this)
        // The data directory is taken as the parent of cacheDir. The result is true only when that
        // directory exists and no exception escapes; otherwise it is false and the error is
        // logged.
        val file = File(cacheDir.parent)
        if (file.exists()) {
            val names = file.list()
            names.forEach {
                if (it != "lib") File(file, it).deleteRecursively()
            }
            return true
        }
    } catch (e: Exception) {
        Log.e(Log.tag(Context::class.java), "Error on clear cache: ${e.message}")
    }
    return false
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun Context.getLocalizedString(resId: Int, locale: String, vararg attr: Any): String {
    val conf = this.resources.configuration
    val newConfig = Configuration(conf)
    // The copied configuration leaves the current resources untouched, and only the derived
    // context uses the new locale.
    newConfig.setLocale(Locale(locale))
    val localizedContext = this.createConfigurationContext(newConfig)
    return localizedContext.resources.getString(resId, *attr)
}
