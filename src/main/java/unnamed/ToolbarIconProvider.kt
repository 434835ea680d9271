package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.syvinix.soundsapp.R

/**
 * Gives the icons of toolbars and buttons: a drawable, optionally tinted with a color resource.
 * The navigation (back) icon is white unless another color is asked for.
 */
object ToolbarIconProvider {

    /**
     * mutate() gives this drawable its own state, so tinting it doesn't recolor other uses of the
     * same resource. A null context gives null.
     */
    @JvmStatic
    fun getDrawable(context: Context?, drawableRes: Int): Drawable? =
            context?.getDrawable(drawableRes)?.mutate()

    @JvmStatic
    fun getTintedDrawable(context: Context?, drawableRes: Int, colorRes: Int): Drawable? {
        val ctx = context ?: return null
        val drawable = getDrawable(ctx, drawableRes) ?: return null
        // Some callers (AvatarBadgeImageView's badges) pass a color value instead of a color resource.
        val packageByte = colorRes ushr 24
        val color = if (packageByte == 0x01 || packageByte == 0x7f) ctx.resources.getColor(colorRes, ctx.theme) else colorRes
        drawable.setTint(color)
        return drawable
    }

    @JvmStatic
    fun tintedDrawable(context: Context?, drawableRes: Int, colorRes: Int) = getTintedDrawable(context, drawableRes, colorRes)

    @JvmStatic
    fun tint(context: Context?, drawableRes: Int, colorRes: Int) = getTintedDrawable(context, drawableRes, colorRes)

    @JvmStatic
    fun icon(context: Context?, drawableRes: Int, colorRes: Int) = getTintedDrawable(context, drawableRes, colorRes)

    @JvmStatic
    fun getIcon(context: Context?, drawableRes: Int, colorRes: Int) = getTintedDrawable(context, drawableRes, colorRes)

    @JvmStatic
    fun get(context: Context?, drawableRes: Int, colorRes: Int) = getTintedDrawable(context, drawableRes, colorRes)

    /** A drawable as is; given a color resource instead, the navigation icon in that color. */
    @JvmStatic
    fun getIcon(context: Context?, res: Int): Drawable? {
        val ctx = context ?: return null
        // An unknown id makes getResourceTypeName throw. Its type is then null, and it is loaded
        // as a drawable.
        val type = try {
            ctx.resources.getResourceTypeName(res)
        } catch (e: RuntimeException) {
            null
        }
        return if (type == "color") navigationIcon(ctx, res) else getDrawable(ctx, res)
    }

    @JvmStatic
    fun getIconFromResource(context: Context?, drawableRes: Int) = getDrawable(context, drawableRes)

    @JvmStatic
    @JvmOverloads
    fun navigationIcon(context: Context?, colorRes: Int = android.R.color.white): Drawable? =
            getTintedDrawable(context, R.drawable.ic_back, colorRes)

    @JvmStatic
    fun getNavigationIcon(context: Context?) = navigationIcon(context)

    @JvmStatic
    fun backIcon(context: Context?) = navigationIcon(context)

    @JvmStatic
    fun getBackIcon(context: Context?) = navigationIcon(context)

    @JvmStatic
    fun get(context: Context?) = navigationIcon(context)

    @JvmStatic
    fun provide(context: Context?) = navigationIcon(context)

    /** The drawable drawn into a bitmap of its own size, or null when it can't be had. */
    @JvmStatic
    fun getBitmap(context: Context?, drawableRes: Int): Bitmap? {
        val drawable = getDrawable(context, drawableRes) ?: return null
        // A bitmap drawable already holds a bitmap, so it is handed back rather than redrawn.
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        // Vector and shape drawables can report -1 for no intrinsic size. This keeps the bitmap at
        // least 1x1, since createBitmap rejects zero sizes.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
