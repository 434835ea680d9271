/*
 * Lists export layouts, each pairing an id, a layout resource and a ratio; lookups fall back to a
 * default rather than fail.
 */
package unnamed

import kotlin.jvm.JvmField

enum class AspectLayout(val id: Int, val layoutRes: Int, val ratio: Float) {
    EMPTY(0, R.layout.export_media_empty, 0.0f),
    SQUARE(1, R.layout.export_media_square, 1.0f),
    STORY(2, R.layout.export_media_story, 16f / 9f),
    LARGE(3, R.layout.export_media_large, 9f / 16f);

    companion object {
        @JvmField
        val DEFAULT = SQUARE

        /**
         * Matching ignores case, and an unmatched name gives SQUARE, whereas fromId gives EMPTY.
         */
        @JvmStatic
        fun fromName(name: String) =
            values().firstOrNull { it.name.equals(name, true) } ?: SQUARE

        @JvmStatic
        fun fromId(id: Int) = values().firstOrNull { id == it.id } ?: EMPTY
    }
}
