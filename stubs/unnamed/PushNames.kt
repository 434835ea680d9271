// Stand-in name for the push SDK's instance id as the decompiled push registrar calls it: rv gives this install's push token, made once and kept in preferences; nothing is sent.
package unnamed

import android.content.Context
import java.util.UUID

class rv private constructor(private val context: Context) {

    /** The push token of this install for the sender. */
    fun a(senderId: String): String {
        val prefs = context.getSharedPreferences("push_instance_id", Context.MODE_PRIVATE)
        // Local random UUID, not a server-issued token.
        return prefs.getString(senderId, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(senderId, it).apply()
        }
    }

    companion object {
        @JvmStatic
        fun a(context: Context): rv = rv(context.applicationContext ?: context)
    }
}
