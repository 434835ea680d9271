/*
 * Each subclass instance opens a private SharedPreferences file under the given name and appends
 * that name to a list shared by all instances. clearAll then empties every file recorded so far.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import java.util.ArrayList
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

abstract class BasePreferences(protected val context: Context, prefsName: String) {
    init {
        prefsNames.add(prefsName)
    }

    val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    companion object Cleaner {
        @JvmField
        val prefsNames: ArrayList<String> = ArrayList()

        @JvmStatic
        fun clearAll(context: Context) {
            // Names are appended on every construction, so a name can appear more than once.
            // apply() writes each cleared file asynchronously.
            prefsNames.forEach { name ->
                context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
            }
        }
    }

    protected fun putString2(key: String, value: String?) {
        return prefs.edit().putString(key, value).apply()
    }
}
