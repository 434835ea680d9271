package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** Bitmaps from drawables. */
object BitmapUtils {

    /** The drawable as a bitmap: of its own size when size is 0, else a size x size square; null if it can't be had. */
    @JvmStatic
    fun getBitmap(context: Context, drawableRes: Int, size: Int): Bitmap? {
        // A size of 0 or less keeps the drawable's own size by going through ToolbarIconProvider.
        if (size <= 0) return ToolbarIconProvider.getBitmap(context, drawableRes)
        val drawable = context.resources.getDrawable(drawableRes, context.theme) ?: return null
        // Square output: a size of 48 gives a 48 x 48 bitmap whatever the drawable's shape.
        return drawableToBitmap(drawable, size, size)
    }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap =
            SystemUtils.drawableToBitmap(drawable, width, height)
}
