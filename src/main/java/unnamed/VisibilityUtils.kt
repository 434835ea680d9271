package unnamed

import android.view.View

/**
 * GONE rather than INVISIBLE, so a hidden view takes no layout space.
 */
object VisibilityUtils {
    /** VISIBLE when shown, GONE otherwise. */
    @JvmStatic
    fun toVisibility(shown: Boolean): Int = if (shown) View.VISIBLE else View.GONE
}
