/*
 * Lists export clip lengths in seconds, each tied to the feature flag that gates it, and parses
 * stored values back into entries.
 */
package unnamed

import com.syvinix.soundsapp.domain.feature.FeatureManager

enum class ExportDuration(val duration: Int, val feature: FeatureManager.FEATURE_NAME) {
    TEN(10, FeatureManager.FEATURE_NAME.EXPORT_10_SEC),
    FIFTEEN(15, FeatureManager.FEATURE_NAME.EXPORT_15_SEC),
    THIRTY(30, FeatureManager.FEATURE_NAME.EXPORT_30_SEC),
    SIXTY(60, FeatureManager.FEATURE_NAME.EXPORT_60_SEC);

    companion object {
        val defaultDuration: ExportDuration = FIFTEEN

        @JvmStatic
        fun fromDuration(duration: Int): ExportDuration {
            return values().firstOrNull { it.duration == duration } ?: FIFTEEN
        }

        @JvmStatic
        fun fromString(value: String): ExportDuration {
            return try {
                // Non-numeric text makes toInt throw, and the catch handles it; "45" parses but
                // matches no entry, so both paths yield FIFTEEN.
                val seconds = value.toInt()
                ExportDuration.values().firstOrNull { it.duration == seconds } ?: FIFTEEN
            } catch (e: Exception) {
                FIFTEEN
            }
        }
    }
}
