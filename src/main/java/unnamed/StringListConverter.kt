/*
 * Room type converters that store a string list as JSON text and read it back, both through Gson
 * with the captured List<String> type.
 */
package unnamed

import android.arch.persistence.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun toJson(objs: List<String>?): String {
            // A null list serializes to the JSON text null, not to an empty string.
            return Gson().toJson(objs, stringListType)
        }

        @JvmStatic
        @TypeConverter
        fun fromJson(jsonStr: String): List<String>? {
            // Gson returns null for the JSON text null, so a stored null list reads back as null.
            return Gson().fromJson(jsonStr, stringListType)
        }

        val stringListType: Type = object : TypeToken<List<String>>() {}.type
    }
}
