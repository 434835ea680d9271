/*
 * Holds Gson reflection types for one MimeType and for a list of them, both private to the
 * companion.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import java.lang.reflect.Type

class MimeTypeHolder {
    companion object {
        private val mimeType: Type = object : TypeToken<SoundsUserMedia.MimeType>() {}.type
        /**
         * The anonymous TypeToken subclass keeps the List element type at runtime, which a plain
         * class literal would lose.
         */
        private val mimeTypeList: Type = object : TypeToken<List<SoundsUserMedia.MimeType>>() {}.type
    }
}
