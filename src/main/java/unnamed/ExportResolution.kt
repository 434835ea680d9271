/*
 * Lists export resolutions by pixel height with a short label and the feature gating each, plus
 * lookups that default to STANDARD.
 */
package unnamed

import com.syvinix.soundsapp.domain.feature.FeatureManager

enum class ExportResolution(
    val resolution: Int,
    val displayName: String,
    val feature: FeatureManager.FEATURE_NAME
) {
    STANDARD(720, "SD", FeatureManager.FEATURE_NAME.EXPORT_SD),
    HIGH(1080, "HD", FeatureManager.FEATURE_NAME.EXPORT_HD);

    companion object {
        val defaultResolution = STANDARD

        /**
         * Matches declaration order: 0 gives STANDARD, 1 gives HIGH and anything else gives
         * STANDARD, so reordering entries remaps ordinals.
         */
        @JvmStatic
        fun fromOrdinal(ordinal: Int): ExportResolution {
            return values().firstOrNull { it.ordinal == ordinal } ?: STANDARD
        }

        @JvmStatic
        fun fromDisplayName(name: String): ExportResolution {
            return values().firstOrNull { it.displayName.equals(name, true) } ?: STANDARD
        }
    }
}
