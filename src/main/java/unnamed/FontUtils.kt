package unnamed

import android.widget.TextView

/**
 * Font helpers for text views.
 */
object FontUtils {

    /**
     * JvmStatic lets Java call FontUtils.applyTypeface without going through INSTANCE.
     */
    @JvmStatic
    fun applyTypeface(view: TextView, fontSet: FontSet) = FontSetApplier.apply(view, fontSet)
}
