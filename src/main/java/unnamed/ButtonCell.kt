/*
 * Immutable description of one share button: an optional target app, icon, title, click action,
 * badge flag and an optional extra drawable.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes

data class ButtonCell(
        val application: ShareApp?,
        @DrawableRes
        val icon: Int,
        @StringRes
        val title: String,
        val action: () -> Unit,
        val isDisplayBadge: Boolean,
        val optionalDrawable: Drawable? = null
)
