/*
 * Decides whether a named feature is shown to the current user and whether they may use it, and
 * starts an unlock flow when they may not. Feature definitions come lazily from the injected
 * feature-flag helper, and every check looks one up by name through findFeature. isFeatureEnabled
 * combines the feature's visibility with either the user's scope (isScopeUnlocked) or a
 * still-usable unlock method (hasUnlockMethod). requestUnlock picks the first usable unlock type
 * and hands it to UnlockFeatureManager; when there is none, it tracks a not-available event and
 * emits an error. The current scope is worked out from FeatureResolver and the stored preferences
 * on every call, so results follow purchase changes at once.
 */
package com.syvinix.soundsapp.domain.feature

import android.content.Context
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.feature.FeatureManager.SCOPE.*
import com.syvinix.soundsapp.domain.feature.FeatureManager.UNLOCK_TYPE.INVITATION
import com.syvinix.soundsapp.domain.feature.FeatureManager.VISIBILITY.*
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.AppUtils
import unnamed.FeatureConfig as FeatureFlagHelper
import unnamed.SoundsPrefs
import unnamed.NavigationSource
import unnamed.EventTracker
import unnamed.UnlockFeatureManager
import rx.Observable
import javax.inject.Inject

class FeatureManager @Inject
constructor(
        private val generalPrefs: SoundsPrefs,
        private val featureResolver: FeatureResolver,
        private val unlockFeatureManager: UnlockFeatureManager,
        private val leanplumFeatureVariables: FeatureFlagHelper) {
    
    // Loaded once, on first access, and then kept for the life of this instance, so later changes
    // inside the flag helper are not seen here.
    val features: List<FeatureConfig> by lazy { leanplumFeatureVariables.getFeatures() }
    
    // Serialised form of the feature from the flag helper, which requestUnlock attaches to the
    // not-available tracking event.
    fun featureJson(name: FEATURE_NAME) = leanplumFeatureVariables.toJson(name)
    
    fun isFeatureEnabled(featureName: FEATURE_NAME): Boolean {
        // An unknown feature name is treated as neither shown nor usable.
        val feature = findFeature(featureName) ?: return false
        
        // SCOPED shows the feature only to users whose current scope is listed in the feature's
        // scoped list.
        val isVisible = when (feature.visibility) {
            VISIBLE -> true
            HIDDEN -> false
            SCOPED -> {
                val currentScope = currentScope()
                feature.scoped.contains(currentScope)
            }
        }
        
        // "Enabled" means shown and either usable now or unlockable. For example, take a VISIBLE
        // feature scoped to [VIP, PRO] with unlock type [SUBSCRIPTION], for a free user with
        // subscriptions switched on: isScopeUnlocked is false and hasUnlockMethod is true, so the
        // result is true.
        val hasAccess = isVisible && (isScopeUnlocked(featureName) || hasUnlockMethod(featureName))
        return hasAccess
    }
    
    fun isScopeUnlocked(featureName: FEATURE_NAME): Boolean {
        val feature = findFeature(featureName) ?: return false
        
        val currentScope = currentScope()
        // && binds tighter than ||, so the invitation clause needs both an INVITATION unlock type
        // and the stored invitation unlock. The FREE clause also covers LOCAL_UNLOCK users, whom
        // the FREE expansion in FeatureConfig does not list.
        return feature.scoped.contains(currentScope) ||
               feature.scoped.contains(FREE) ||
               feature.unlockTypes.contains(INVITATION) && generalPrefs.isInvitationUnlocked()
    }
    
    // True when at least one configured unlock type survives the filtering in unlockTypesFor.
    fun hasUnlockMethod(featureName: FEATURE_NAME) = unlockTypesFor(featureName).firstOrNull() != null
    
    fun requestUnlock(baseActivity: BaseActivity,
                      featureName: FEATURE_NAME,
                      from: NavigationSource,
                      statisticsClient: EventTracker? = null): Observable<Boolean> {
        
        val feature = findFeature(featureName)
        // Only the first usable type is acted on, so the order of unlockTypes in the configuration
        // sets the priority. An unknown feature yields an empty list here and takes the null
        // branch, so the feature!! calls below only run when findFeature found a feature.
        val firstUnlockType = unlockTypesFor(featureName).firstOrNull()
        
        return when (firstUnlockType) {
            UNLOCK_TYPE.SUBSCRIPTION -> unlockFeatureManager.unlockFeature(baseActivity, feature!!, from)
            UNLOCK_TYPE.INVITATION -> unlockFeatureManager.inviteToUnlock(baseActivity, feature!!, from)
            UNLOCK_TYPE.INVITE_OR_SUBSCRIBE -> unlockFeatureManager.inviteFollowersToUnlock(baseActivity, feature!!, from)
            null -> {
                // Tracking happens only when a client is passed.
                statisticsClient?.trackRegisterEvent(RegisterActionEventFactory
                        .instance
                        .featureNotAvailable(this.featureJson(featureName), this, featureName)
                )
                // Callers receive onError rather than false, and the exception carries the config,
                // which is null for an unknown name.
                Observable.error(NoUnlockMethodAvailableException(feature))
            }
        }
    }
    
    // Maps each configured unlock type to the one currently usable, dropping unavailable ones
    private fun unlockTypesFor(name: FEATURE_NAME): List<UNLOCK_TYPE> {
        val feature = findFeature(name) ?: return emptyList()
        return feature.unlockTypes.mapNotNull { unlockType ->
            when {
                unlockType == UNLOCK_TYPE.SUBSCRIPTION && hasMonetizationVar() -> UNLOCK_TYPE.SUBSCRIPTION
                // A plain INVITATION needs only the remote monetization variable to be true; the
                // subscription preference is not checked.
                unlockType == UNLOCK_TYPE.INVITATION && isMonetizationVarTrue() -> UNLOCK_TYPE.INVITATION
                // INVITE_OR_SUBSCRIBE is narrowed to what is available. With subscriptions off it
                // becomes INVITATION, whatever the monetization variable says. With subscriptions
                // on and the variable false it becomes SUBSCRIPTION. With both on it stays
                // INVITE_OR_SUBSCRIBE.
                unlockType == UNLOCK_TYPE.INVITE_OR_SUBSCRIBE -> {
                    when {
                        hasMonetizationVar() && isMonetizationVarTrue() -> UNLOCK_TYPE.INVITE_OR_SUBSCRIBE
                        !hasMonetizationVar() -> UNLOCK_TYPE.INVITATION
                        else -> UNLOCK_TYPE.SUBSCRIPTION
                    }
                }
                else -> null
            }
        }
    }
    
    // Linear search that returns the first feature with a matching name, or null.
    fun findFeature(featureName: FEATURE_NAME) = features.find { feature -> feature.name == featureName }

    // The same four questions and the unlock request under the names the callers use.
    fun isEnabled(featureName: FEATURE_NAME) = isFeatureEnabled(featureName)
    fun isAvailable(featureName: FEATURE_NAME) = isFeatureEnabled(featureName)
    fun isFeatureAvailable(featureName: FEATURE_NAME) = isFeatureEnabled(featureName)
    fun enabled(featureName: FEATURE_NAME) = isFeatureEnabled(featureName)
    fun canShow(featureName: FEATURE_NAME) = isFeatureEnabled(featureName)
    fun isAllowed(featureName: FEATURE_NAME) = isScopeUnlocked(featureName)
    fun isUnlocked(featureName: FEATURE_NAME) = isScopeUnlocked(featureName)
    fun isFeatureUnlocked(featureName: FEATURE_NAME) = isScopeUnlocked(featureName)
    fun has(featureName: FEATURE_NAME) = isScopeUnlocked(featureName)
    fun canUse(featureName: FEATURE_NAME) = isScopeUnlocked(featureName)
    fun isFeaturePurchasable(featureName: FEATURE_NAME) = hasUnlockMethod(featureName)
    fun isUpsellable(featureName: FEATURE_NAME) = hasUnlockMethod(featureName)
    fun isUnlockable(featureName: FEATURE_NAME) = hasUnlockMethod(featureName)
    fun canUnlock(featureName: FEATURE_NAME) = hasUnlockMethod(featureName)
    fun getFeature(featureName: FEATURE_NAME) = findFeature(featureName)
    fun checkAccess(baseActivity: BaseActivity, featureName: FEATURE_NAME, from: NavigationSource,
                    statisticsClient: EventTracker? = null) = requestUnlock(baseActivity, featureName, from, statisticsClient)
    fun unlock(baseActivity: BaseActivity, featureName: FEATURE_NAME, from: NavigationSource,
               statisticsClient: EventTracker? = null) = requestUnlock(baseActivity, featureName, from, statisticsClient)
    fun requestFeature(baseActivity: BaseActivity, featureName: FEATURE_NAME, from: NavigationSource,
                       statisticsClient: EventTracker? = null) = requestUnlock(baseActivity, featureName, from, statisticsClient)
    fun purchaseFeature(baseActivity: BaseActivity, featureName: FEATURE_NAME, from: NavigationSource,
                        statisticsClient: EventTracker? = null) = requestUnlock(baseActivity, featureName, from, statisticsClient)
    fun unlockFeature(baseActivity: BaseActivity, featureName: FEATURE_NAME, from: NavigationSource,
                      statisticsClient: EventTracker? = null) = requestUnlock(baseActivity, featureName, from, statisticsClient)
    
    // Reads the subscription switch from stored preferences, which is separate from
    // isMonetizationVarTrue and its AppUtils value.
    private fun hasMonetizationVar() = generalPrefs.isSubscriptionEnabled()
    
    // One feature's definition. scoped is a var because init may replace it.
    class FeatureConfig(
            val name: FEATURE_NAME,
            val visibility: VISIBILITY,
            var scoped: List<SCOPE>,
            val unlockTypes: List<UNLOCK_TYPE>) {
        
        init {
            // A FREE scope is widened so that paid scopes also match. For example, [FREE] becomes
            // [VIP, PRO, WATERMARK, FREE], and any order or other entries in the original list are
            // dropped.
            if (scoped.contains(FREE)) {
                scoped = listOf(VIP, PRO, WATERMARK, FREE)
            }
        }
        
        // The scopes and the feature as a tracking source, as the unlock screens read them.
        fun scopes(): List<SCOPE> = scoped

        fun via(): FEATURE_NAME = name

        override fun toString(): String {
            return "Name: $name, visibility: $visibility, scoped: $scoped, unlockTypes: $unlockTypes"
        }
        
        // Compares all four fields, with scoped already expanded, so configs built with [FREE] and
        // with [VIP, PRO, WATERMARK, FREE] are equal when the other fields match.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FeatureConfig) return false
            
            if (name != other.name) return false
            if (visibility != other.visibility) return false
            if (scoped != other.scoped) return false
            if (unlockTypes != other.unlockTypes) return false
            
            return true
        }
        
        // Combines the same four fields with the usual multiplier of 31, so it stays consistent
        // with equals.
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + visibility.hashCode()
            result = 31 * result + scoped.hashCode()
            result = 31 * result + unlockTypes.hashCode()
            return result
        }
    }
    
    // The message embeds the config's toString, which gives "null" when no feature was found.
    class NoUnlockMethodAvailableException(private val config: FeatureConfig?) : RuntimeException(
            "No unlock method available: " + config)
    
    // The first matching branch wins. A user who is both VIP and PRO is VIP, and LOCAL_UNLOCK
    // applies only when no purchase or watermark product is active.
    fun currentScope() = when {
        featureResolver.isVip() -> VIP
        featureResolver.isPro() -> PRO
        featureResolver.isActive(FeatureResolver.ProductId.REMOVE_WATERMARK) -> WATERMARK
        generalPrefs.isInvitationUnlocked() -> LOCAL_UNLOCK
        else -> FREE
    }
    
    enum class VISIBILITY {
        VISIBLE, HIDDEN, SCOPED
    }
    
    enum class SCOPE {
        PRO, VIP, WATERMARK, LOCAL_UNLOCK, FREE
    }
    
    enum class UNLOCK_TYPE {
        SUBSCRIPTION, INVITATION, INVITE_OR_SUBSCRIBE
    }
    
    // Each entry carries its string id, which fromString matches, along with default visibility,
    // unlock types and scopes declared for that feature.
    enum class FEATURE_NAME constructor(override val id: String,
                                        val defaultVisibility: VISIBILITY,
                                        val defaultUnlockType: List<UNLOCK_TYPE>,
                                        val defaultScope: List<SCOPE>) : Via {
        
        // Media
        EXPORT_10_SEC("10_sec_export", VISIBLE, emptyList(), listOf(FREE)),
        EXPORT_15_SEC("15_sec_export", VISIBLE, emptyList(), listOf(FREE)),
        EXPORT_30_SEC("30_sec_export", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP, PRO)),
        EXPORT_60_SEC("60_sec_export", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP, PRO)),
        CUSTOM_IMAGE("custom_image", VISIBLE, emptyList(), listOf(FREE)),
        CUSTOM_VIDEO("custom_video", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP, PRO)),
        SLIDESHOW("slideshow", HIDDEN, emptyList(), listOf(VIP, PRO)),
        EXPORT_SD("sd_export", VISIBLE, emptyList(), listOf(FREE)),
        EXPORT_HD("hd_export", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP, PRO)),
        REMOVE_WATERMARK("remove_watermark", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP, PRO, WATERMARK)),
        
        // Community Access
        CAN_MESSAGE_STRANGER("can_message_stranger", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP)),
        CAN_MESSAGE_FEATURED("can_message_featured", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP)),
        CAN_MESSAGE_FOLLOWER("can_message_follower", VISIBLE, emptyList(), listOf(FREE)),
        CAN_MESSAGE_FRIEND("can_message_friend", VISIBLE, emptyList(), listOf(FREE)),
        
        // Community Extras
        PROFILE_VIEWS("profile_views", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP)),
        BADGE_PRO("badge_pro", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(PRO)),
        BADGE_VIP("badge_vip", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP)),
        FULL_TRACK("full_track", HIDDEN, emptyList(), listOf(VIP)),
        
        // Soulmate finder
        SOULMATES("soulmates", VISIBLE, listOf(UNLOCK_TYPE.SUBSCRIPTION), listOf(VIP))
        ;
        
        /**
         * Picks a string resource for display. The four export lengths share one format string
         * with the seconds as its argument, and the four messaging features share one text.
         */
        fun getFeatureDescription(context: Context) = when (this) {
            EXPORT_10_SEC -> context.getString(R.string.share_time, 10)
            EXPORT_15_SEC -> context.getString(R.string.share_time, 15)
            EXPORT_30_SEC -> context.getString(R.string.share_time, 30)
            EXPORT_60_SEC -> context.getString(R.string.share_time, 60)
            CUSTOM_IMAGE -> context.getString(R.string.custom_image)
            CUSTOM_VIDEO -> context.getString(R.string.custom_video)
            SLIDESHOW -> context.getString(R.string.slideshow)
            EXPORT_SD -> context.getString(R.string.export_sd)
            EXPORT_HD -> context.getString(R.string.export_hd)
            REMOVE_WATERMARK -> context.getString(R.string.remove_watermark)
            CAN_MESSAGE_STRANGER -> context.getString(R.string.messages)
            CAN_MESSAGE_FEATURED -> context.getString(R.string.messages)
            CAN_MESSAGE_FOLLOWER -> context.getString(R.string.messages)
            CAN_MESSAGE_FRIEND -> context.getString(R.string.messages)
            PROFILE_VIEWS -> context.getString(R.string.views)
            BADGE_PRO -> context.getString(R.string.pro_account_badge)
            BADGE_VIP -> context.getString(R.string.vip_account)
            FULL_TRACK -> context.getString(R.string.full_track)
            SOULMATES -> context.getString(R.string.en_soulmates)
        }
        
        companion object {
            
            @JvmStatic
            fun fromString(s: String?): FEATURE_NAME? {
                for (e in FEATURE_NAME.values()) {
                    if (e.id.equals(s, ignoreCase = true)) {
                        return e
                    }
                }
                return null
            }
        }
    }
    
    companion object {
        private val TAG = Log.tag(FeatureManager::class.java)
        
        /**
         * True only when the monetization variable exists and its value is exactly true; a missing
         * variable or value counts as false.
         */
        fun isMonetizationVarTrue() = AppUtils.monetizationVar()?.value() == true

        /** Whether the invite-friends banner may offer the SMS invite (remote setting). */
        @JvmStatic
        fun isSmsInviteEnabled(): Boolean = unnamed.RemoteConfig.isInviteFriendsBannerEnabled()
    }
}
