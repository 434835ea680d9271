package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.util.Locale

/**
 * An emoji by its unicode text, with the ones the screens show in their texts.
 */
class Emoji(val unicode: String) {

    val text: String get() = unicode

    val emoji: String get() = unicode

    fun buildEmoji(): String = unicode

    fun toText(): String = unicode

    /** The emoji drawn on a bitmap, 64 pixels high. */
    fun getDrawable(context: Context): Drawable {
        // The text size is 0.8 of the bitmap: 64 × 0.8 = 51.2 pixels.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = SIZE * 0.8f }
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val width = paint.measureText(unicode)
        // The emoji is centred across: x = (64 - width) / 2. The baseline sits at 51.2 pixels,
        // leaving room under it.
        Canvas(bitmap).drawText(unicode, (SIZE - width) / 2f, SIZE * 0.8f, paint)
        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * Equality and hash go by the text only, so HEART and RED_HEART differ: RED_HEART has one more
     * code point.
     */
    override fun equals(other: Any?): Boolean = other is Emoji && other.unicode == unicode

    override fun hashCode(): Int = unicode.hashCode()

    override fun toString(): String = unicode

    companion object {
        private const val SIZE = 64

        /**
         * The text is built from code points, so one above 0xFFFF becomes two chars: 0x1F388 gives
         * a string of length 2.
         */
        private fun of(vararg codePoints: Int) = Emoji(String(codePoints, 0, codePoints.size))

        @JvmField val BALLOON = of(0x1F388)
        @JvmField val CROWN = of(0x1F451)
        @JvmField val FRIENDS = of(0x1F46B)
        @JvmField val HAND_PEACE = of(0x270C)
        @JvmField val HEADPHONE = of(0x1F3A7)
        @JvmField val HEART = of(0x2764)
        @JvmField val RED_HEART = of(0x2764, 0xFE0F)
        @JvmField val HEART_BREAK = of(0x1F494)
        @JvmField val LOLLIPOP = of(0x1F36D)
        @JvmField val MAGNIFY = of(0x1F50D)
        @JvmField val MONKEY_CLOSE_EYES = of(0x1F648)
        @JvmField val PARTY = of(0x1F389)
        @JvmField val PHONE = of(0x1F4F1)
        @JvmField val PLEASE = of(0x1F64F)
        @JvmField val TAKE_PICTURE = of(0x1F4F8)

        /** The flag of a two-letter country code, e.g. "fr"; empty for anything else. */
        @JvmStatic
        fun flagFromCountryCode(countryCode: String): String {
            // Locale.US keeps 'i' as 'I' whatever the device's default locale is.
            val code = countryCode.uppercase(Locale.US)
            if (code.length != 2 || !code.all { it in 'A'..'Z' }) return ""
            // Each letter maps to its regional indicator symbol: "fr" gives 0x1F1E6 + 5 = 0x1F1EB
            // and 0x1F1E6 + 17 = 0x1F1F7.
            return String(intArrayOf(0x1F1E6 + (code[0] - 'A'), 0x1F1E6 + (code[1] - 'A')), 0, 2)
        }
    }
}
