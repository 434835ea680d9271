/*
 * Builds per-feature unlock settings from Leanplum variables named features.<id>.visibility,
 * .scope and .unlocked_by, with one set of three for each FEATURE_NAME constant. getFeatures walks
 * the enum and calls buildFeature for each constant. buildFeature reads each string, splits it on
 * commas and maps the pieces to VISIBILITY, SCOPE or UNLOCK_TYPE constants, falling back to the
 * enum's own defaults when a variable has no value. toJson reads the same three variables for one
 * feature as raw strings and packs them into a JSONObject. The companion object defines every
 * feature's variables up front with null defaults.
 */
package unnamed

import android.text.TextUtils
import com.leanplum.Var
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.feature.FeatureManager.FEATURE_NAME
import com.syvinix.soundsapp.domain.feature.FeatureManager.SCOPE
import com.syvinix.soundsapp.domain.feature.FeatureManager.UNLOCK_TYPE
import com.syvinix.soundsapp.domain.feature.FeatureManager.VISIBILITY
import java.util.Locale
import javax.inject.Inject
import org.json.JSONObject

/**
 * Has an injectable no-argument constructor so a dependency injector can create it; it holds no
 * instance state, so every call defines and reads the variables again.
 */
class FeatureConfig @Inject
constructor() {

    // Turns one feature's three remote strings into a FeatureManager.FeatureConfig. Only a null
    // value falls back to the feature's defaults; an empty string yields an empty list, which for
    // scope and unlock type replaces the default instead of using it.
    private fun buildFeature(featureName: FEATURE_NAME): FeatureManager.FeatureConfig {
        // Visibility stays nullable here so the null case can be told apart later; both an unset
        // variable and a null result from firstNonNull end up at defaultVisibility.
        val visibility: List<VISIBILITY>? = Var.define<String>("features." + featureName.id + ".visibility", null)?.value()?.let {
            // Uppercasing with Locale.US keeps matching independent of the device locale. For
            // example " a, b ,zz" becomes "A", "B" and "ZZ" after the split and trim, and each is
            // kept only if a constant has exactly that name, so unknown or misspelled entries are
            // dropped without error.
            if (TextUtils.isEmpty(it)) emptyList() else it.toUpperCase(Locale.US).split(',').map(String::trim)
                .mapNotNull { name -> VISIBILITY.values().firstOrNull { it.name == name } }
        }

        // Same parsing as visibility, but the null fallback to defaultScope happens right here, so
        // scope is never null.
        val scope: List<SCOPE> = Var.define<String>("features." + featureName.id + ".scope", null)?.value()?.let {
            if (TextUtils.isEmpty(it)) emptyList() else it.toUpperCase(Locale.US).split(',').map(String::trim)
                .mapNotNull { name -> SCOPE.values().firstOrNull { it.name == name } }
        } ?: featureName.defaultScope

        // Reads the unlocked_by key; a null value falls back to defaultUnlockType.
        val unlockType: List<UNLOCK_TYPE> = Var.define<String>("features." + featureName.id + ".unlocked_by", null)?.value()?.let {
            if (TextUtils.isEmpty(it)) emptyList() else it.toUpperCase(Locale.US).split(',').map(String::trim)
                .mapNotNull { name -> UNLOCK_TYPE.values().firstOrNull { it.name == name } }
        } ?: featureName.defaultUnlockType

        // Visibility is collapsed to a single value, while scope and unlock type are passed on as
        // lists.
        return FeatureManager.FeatureConfig(
            featureName,
            visibility?.let { firstNonNull(it) } ?: featureName.defaultVisibility,
            scope,
            unlockType
        )
    }

    // Builds one config per FEATURE_NAME constant in declaration order, reading the variables
    // again on each call.
    fun getFeatures(): List<FeatureManager.FeatureConfig> {
        return FEATURE_NAME.values().map { buildFeature(it) }
    }

    // Unlike buildFeature, this defines the variables with an empty-string default and copies the
    // raw, unparsed strings, so the output shows the configured text instead of resolved enum
    // values.
    fun toJson(name: FEATURE_NAME): JSONObject {
        val json = JSONObject()
        // Any exception while defining or putting leaves the object with whatever keys were
        // already added, and that object is still returned.
        try {
            val key = "features." + name.id
            // The feature_name entry holds the key prefix such as features.<id>, and the other
            // three entries are keyed by their full variable names.
            json
                .put("feature_name", key)
                .put(
                    "$key.visibility",
                    Var.define("$key.visibility", "")?.value() ?: ""
                )
                .put(
                    "$key.scope",
                    Var.define("$key.scope", "")?.value() ?: ""
                )
                .put(
                    "$key.unlocked_by",
                    Var.define("$key.unlocked_by", "")?.value() ?: ""
                )
        } catch (ignored: Exception) {
        }

        return json
    }

    // Defines all three variables for every listed feature when the class is loaded, each with a
    // null default, which is the value buildFeature treats as unset. The names must follow the
    // features.<id>.<field> pattern that buildFeature builds from FEATURE_NAME.id for both to
    // refer to the same variables.
    companion object {
        // 10 Sec Export
        private val tenSecExportVisibility: Var<String> = Var.define("features.10_sec_export.visibility", null)
        private val tenSecExportScope: Var<String> = Var.define("features.10_sec_export.scope", null)
        private val tenSecExportUnlockedBy: Var<String> = Var.define("features.10_sec_export.unlocked_by", null)

        // 15 Sec Export
        private val fifteenSecExportVisibility: Var<String> = Var.define("features.15_sec_export.visibility", null)
        private val fifteenSecExportScope: Var<String> = Var.define("features.15_sec_export.scope", null)
        private val fifteenSecExportUnlockedBy: Var<String> = Var.define("features.15_sec_export.unlocked_by", null)

        // 30 Sec Export
        private val thirtySecExportVisibility: Var<String> = Var.define("features.30_sec_export.visibility", null)
        private val thirtySecExportScope: Var<String> = Var.define("features.30_sec_export.scope", null)
        private val thirtySecExportUnlockedBy: Var<String> = Var.define("features.30_sec_export.unlocked_by", null)

        // 60 Sec Export
        private val sixtySecExportVisibility: Var<String> = Var.define("features.60_sec_export.visibility", null)
        private val sixtySecExportScope: Var<String> = Var.define("features.60_sec_export.scope", null)
        private val sixtySecExportUnlockedBy: Var<String> = Var.define("features.60_sec_export.unlocked_by", null)

        // Custom Image
        private val customImageVisibility: Var<String> = Var.define("features.custom_image.visibility", null)
        private val customImageScope: Var<String> = Var.define("features.custom_image.scope", null)
        private val customImageUnlockedBy: Var<String> = Var.define("features.custom_image.unlocked_by", null)

        // Custom Video
        private val customVideoVisibility: Var<String> = Var.define("features.custom_video.visibility", null)
        private val customVideoScope: Var<String> = Var.define("features.custom_video.scope", null)
        private val customVideoUnlockedBy: Var<String> = Var.define("features.custom_video.unlocked_by", null)

        // Slideshow
        private val slideshowVisibility: Var<String> = Var.define("features.slideshow.visibility", null)
        private val slideshowScope: Var<String> = Var.define("features.slideshow.scope", null)
        private val slideshowUnlockedBy: Var<String> = Var.define("features.slideshow.unlocked_by", null)

        // SD Export
        private val sdExportVisibility: Var<String> = Var.define("features.sd_export.visibility", null)
        private val sdExportScope: Var<String> = Var.define("features.sd_export.scope", null)
        private val sdExportUnlockedBy: Var<String> = Var.define("features.sd_export.unlocked_by", null)

        // HD Export
        private val hdExportVisibility: Var<String> = Var.define("features.hd_export.visibility", null)
        private val hdExportScope: Var<String> = Var.define("features.hd_export.scope", null)
        private val hdExportUnlockedBy: Var<String> = Var.define("features.hd_export.unlocked_by", null)

        // Remove Watermark
        private val removeWatermarkVisibility: Var<String> = Var.define("features.remove_watermark.visibility", null)
        private val removeWatermarkScope: Var<String> = Var.define("features.remove_watermark.scope", null)
        private val removeWatermarkUnlockedBy: Var<String> = Var.define("features.remove_watermark.unlocked_by", null)

        // Can Message Stranger
        private val canMessageStrangerVisibility: Var<String> = Var.define("features.can_message_stranger.visibility", null)
        private val canMessageStrangerScope: Var<String> = Var.define("features.can_message_stranger.scope", null)
        private val canMessageStrangerUnlockedBy: Var<String> = Var.define("features.can_message_stranger.unlocked_by", null)

        // Can Message Featured
        private val canMessageFeaturedVisibility: Var<String> = Var.define("features.can_message_featured.visibility", null)
        private val canMessageFeaturedScope: Var<String> = Var.define("features.can_message_featured.scope", null)
        private val canMessageFeaturedUnlockedBy: Var<String> = Var.define("features.can_message_featured.unlocked_by", null)

        // Can Message Follower
        private val canMessageFollowerVisibility: Var<String> = Var.define("features.can_message_follower.visibility", null)
        private val canMessageFollowerScope: Var<String> = Var.define("features.can_message_follower.scope", null)
        private val canMessageFollowerUnlockedBy: Var<String> = Var.define("features.can_message_follower.unlocked_by", null)

        // Can Message Friend
        private val canMessageFriendVisibility: Var<String> = Var.define("features.can_message_friend.visibility", null)
        private val canMessageFriendScope: Var<String> = Var.define("features.can_message_friend.scope", null)
        private val canMessageFriendUnlockedBy: Var<String> = Var.define("features.can_message_friend.unlocked_by", null)

        // Profile Views
        private val profileViewsVisibility: Var<String> = Var.define("features.profile_views.visibility", null)
        private val profileViewsScope: Var<String> = Var.define("features.profile_views.scope", null)
        private val profileViewsUnlockedBy: Var<String> = Var.define("features.profile_views.unlocked_by", null)

        // Badge Pro
        private val badgeProVisibility: Var<String> = Var.define("features.badge_pro.visibility", null)
        private val badgeProScope: Var<String> = Var.define("features.badge_pro.scope", null)
        private val badgeProUnlockedBy: Var<String> = Var.define("features.badge_pro.unlocked_by", null)

        // Badge VIP
        private val badgeVipVisibility: Var<String> = Var.define("features.badge_vip.visibility", null)
        private val badgeVipScope: Var<String> = Var.define("features.badge_vip.scope", null)
        private val badgeVipUnlockedBy: Var<String> = Var.define("features.badge_vip.unlocked_by", null)

        // Full Track
        private val fullTrackVisibility: Var<String> = Var.define("features.full_track.visibility", null)
        private val fullTrackScope: Var<String> = Var.define("features.full_track.scope", null)
        private val fullTrackUnlockedBy: Var<String> = Var.define("features.full_track.unlocked_by", null)
    }
}
