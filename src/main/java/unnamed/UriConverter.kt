/*
 * Room converters between Uri and String. A null on either side becomes the empty string, so a
 * null Uri is stored as "" and read back as an empty, non-null Uri.
 */
package unnamed

import android.arch.persistence.room.TypeConverter
import android.net.Uri
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class UriConverter {
    companion object {
        @JvmStatic
        @TypeConverter
        fun parseUri(str: String?): Uri {
            return Uri.parse(str ?: "")
        }

        @JvmStatic
        @TypeConverter
        fun uriToString(uri: Uri?): String {
            return uri?.let { "$it" } ?: ""
        }

        private val uriListType: Type = object : TypeToken<List<Uri>>() {}.type
    }
}
