package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas

/** Confetti pieces in plain colours. */
object ConfettiColors {

    /** One size x size square piece per colour. */
    @JvmStatic
    fun pickColors(colors: IntArray, size: Int): List<Bitmap> = colors.map { color ->
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(color) }
    }
}
