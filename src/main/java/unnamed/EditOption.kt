/*
 * Lists the editor options, each pairing an icon drawable with a title string resource, and turns
 * a key back into its option.
 */
package unnamed

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.syvinix.soundsapp.R
import java.util.Locale

/**
 * Editor Option
 */
enum class EditOption(@DrawableRes val icon: Int, @StringRes val title: Int) {

    Duration(R.drawable.ic_duration, R.string.edit_option_duration),
    Trim(R.drawable.ic_trim, R.string.edit_option_trim),
    Format(R.drawable.ic_format, R.string.edit_option_format),
    Quality(R.drawable.ic_quality, R.string.edit_option_quality),
    Title(R.drawable.ic_title, R.string.edit_option_title);

    /**
     * fromKey lowercases with Locale.US, so matching does not depend on the device locale and
     * "TRIM" or "Trim" both give Trim; a null key or any unlisted word gives null.
     */
    companion object {

        /**
         * Find and return Option from key, or null if the key fails lookup
         */
        fun fromKey(key: String?): EditOption? = when (key?.toLowerCase(Locale.US)) {
            "duration" -> Duration
            "trim" -> Trim
            "format" -> Format
            "quality" -> Quality
            "title" -> Title
            else -> null
        }

    }

}
