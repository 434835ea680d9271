/*
 * Lists the watermark variants with the asset file each uses; NONE has no asset.
 */
package unnamed

import kotlin.jvm.JvmStatic

enum class WatermarkType(val assetName: String) {
    NONE(""),
    SQUARE("watermark_square.png"),
    STORY("watermark_story.png"),
    LARGE("watermark_large.png"),
    ;

    companion object {
        @JvmStatic
        fun fromOrdinal(ordinal: Int): WatermarkType {
            // Unknown ordinals, such as 9 or -1, give NONE.
            return values().firstOrNull { it.ordinal == ordinal } ?: NONE
        }
    }

}
