package unnamed

import com.vanniktech.emoji.EmojiProvider
import com.vanniktech.emoji.emoji.Emoji
import com.vanniktech.emoji.emoji.EmojiCategory

/**
 * The emojis offered by the picker and looked up by the searcher, drawn as text (no images): faces,
 * music and hearts, then a few gestures and objects.
 */
class DefaultEmojiProvider : EmojiProvider {

    private class Category(codePoints: IntArray) : EmojiCategory {
        /**
         * Built once, when CATEGORIES is made, and the same array is returned on every call.
         */
        private val emojis = codePoints.map { Emoji(it, 0) }.toTypedArray()
        override fun getEmojis(): Array<Emoji> = emojis
        override fun getIcon(): Int = 0
    }

    override fun getCategories(): Array<EmojiCategory> = CATEGORIES

    private companion object {
        /**
         * A companion value, so every provider shares these categories.
         */
        val CATEGORIES: Array<EmojiCategory> = arrayOf(
                // Faces
                Category((0x1F600..0x1F637).toList().toIntArray()),
                // Music
                Category(intArrayOf(0x1F3B5, 0x1F3B6, 0x1F3A7, 0x1F3A4, 0x1F3B8, 0x1F3B9, 0x1F3BA,
                        0x1F3BB, 0x1F941, 0x1F4FB, 0x1F3BC, 0x1F483, 0x1F57A)),
                // Hearts, gestures and symbols
                Category(intArrayOf(0x2764, 0x1F494, 0x1F495, 0x1F496, 0x1F499, 0x1F49A, 0x1F49B,
                        0x1F49C, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64C, 0x1F64F, 0x1F525, 0x2728,
                        0x1F4AF, 0x1F389, 0x1F381))
        )
    }
}
