package unnamed

import android.content.Context
import android.content.SharedPreferences

/** A store of strings by key, kept in the app's shared preferences; getInstance(context).initialize() (or of(context).sync()) first. */
object KeyValueStore {

    private var context: Context? = null
    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun getInstance(context: Context): KeyValueStore {
        // The application context is kept, since this object lives as long as the process.
        this.context = context.applicationContext ?: context
        return this
    }

    @JvmStatic
    fun of(context: Context): KeyValueStore = getInstance(context)

    fun sync() = initialize()

    fun initialize() {
        if (prefs == null) {
            // Made once; later calls keep the first preferences. Throws if getInstance was never
            // called.
            prefs = context!!.getSharedPreferences("key_value_store", Context.MODE_PRIVATE)
        }
    }

    /** A null value removes the key. */
    @JvmStatic
    fun put(key: String, value: String?) {
        // Throws until initialize or sync has run.
        val editor = prefs!!.edit()
        if (value == null) editor.remove(key) else editor.putString(key, value)
        editor.apply()
    }

    /** Values are kept as strings; T is the type the caller reads (String). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, defaultValue: T?): T? = (prefs!!.getString(key, null) as T?) ?: defaultValue
}
