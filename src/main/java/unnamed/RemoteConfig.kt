/*
 * Serves remote-config values backed by Leanplum variables, each registered with Var.define under
 * a dotted key with a local default. Some variables are created once as fields when the object is
 * first touched, and they are handed out as Var objects so that callers read value() themselves.
 * The rest are defined inside their getter on every call and return the plain value, falling back
 * to the same default when value() yields null. Getters that take a nullable Context draw their
 * defaults from string resources and return an empty string when the Context is null.
 */
package unnamed

import android.content.Context
import com.leanplum.Var
import java.util.Locale

object RemoteConfig {

    /**
     * Defined during object initialization, so these keys are registered as soon as any member of
     * RemoteConfig is first accessed.
     */
    private val registrationMonetization = Var.define("registration.monetization", false)
    private val unlockFeatureMonetization = Var.define("unlock_feature.monetization", false)
    private val settingsMonetization = Var.define("settings.monetization", false)

    private val cancelSubscriptionTutorial = Var.define("settings.cancel_subscription_tutorial.enabled", false)

    private val unlockFeaturePhonebook = Var.define("unlock_feature.phonebook.enabled", false)

    /** Whether notifications may offer the unlock-feature action (NotificationActionProvider). */
    @JvmField val notificationActionFlag = Var.define("notification.action.enabled", false)

    @JvmField val messengerKillswitch = Var.define("messenger.killswitch", false)

    @JvmStatic
    fun getRegistrationMonetization() = registrationMonetization

    @JvmStatic
    fun getUnlockFeatureMonetization() = unlockFeatureMonetization

    @JvmStatic
    fun getCancelSubscriptionTutorial() = cancelSubscriptionTutorial
    @JvmStatic
    fun getCancelSubscriptionTutorialUrl(context: Context?) = context?.run {
        // The resource string is both the registered default and the fallback when value() returns
        // null; a null context skips all of this and yields an empty string.
        Var.define("settings.cancel_subscription_tutorial.url", getString(R.string.settings_advanced_features_cancel_subscription_tutorial_url))?.value()
                ?: getString(R.string.settings_advanced_features_cancel_subscription_tutorial_url)
    } ?: ""

    @JvmStatic
    fun getUnlockFeaturePhonebook() = unlockFeaturePhonebook

    /**
     * The {name} and {link} placeholders are left in the returned text for the caller to fill, and
     * the default starts with the HAND_PEACE emoji text.
     */
    @JvmStatic
    fun getFacebookMessengerMessage() = Var.define("unlock_feature.facebook.messenger.message", "${Emoji.HAND_PEACE.text} {name} Join me on Sounds to discover what I listen to! {link}")?.value()
            ?: "${Emoji.HAND_PEACE.text} {name} Join me on Sounds to discover what I listen to! {link}"

    @JvmStatic
    fun getSharingCaption() = Var.define("sharing.caption", "via @sounds_app #soundsapp")?.value() ?: "via @sounds_app #soundsapp"

    // Fills the known placeholders and strips any remaining {placeholder}
    @JvmStatic
    fun buildPlaylistShareMessage(context: Context?, playlistName: String, link: String) = context?.run {
        // Registered with a null default, so an unset key falls back to the string resource. After
        // substitution, the non-greedy regex removes every leftover {...} token, including braces
        // that came in through playlistName or link, and each double space becomes single.
        // Example: "Hear {playlist.name} {x} {link}" with "Chill" and "L" becomes "Hear Chill  L"
        // and then "Hear Chill L". A triple space only shrinks to two, and a null context gives
        // "".
        Var.define<String>("playlist.sharing.message", null)?.value()
                ?: getString(R.string.playlist_template_default_share_message)
    }
            ?.replace("{playlist.name}", playlistName)
            ?.replace("{link}", link)
            ?.replace("\\{(.+?)\\}".toRegex(), "")
            ?.replace("  ", " ") ?: ""

    /**
     * Returned as a raw string, and an empty string means no configuration was delivered.
     */
    @JvmStatic
    fun getFeedConfiguration() = Var.define("feed.configuration", "")?.value() ?: ""

    fun getMessengerKillswitch() = messengerKillswitch

    @JvmStatic
    fun getWelcomeMessage() = Var.define("ui.welcome_message", "")?.value() ?: ""
    @JvmStatic
    fun isWelcomeMessageEnabled() = Var.define("ui.welcome_message_enabled", false)?.value() ?: false

    @JvmStatic
    fun getIconCreationColors() = Var.define("messenger.icon_creation.colors", "")?.value() ?: ""
    @JvmStatic
    fun getIconCreationEmojis() = Var.define("messenger.icon_creation.emojis", "")?.value() ?: ""

    @JvmStatic
    fun getOnboardingMonetizationFirst() = Var.define("onboarding.monetization_first", true)
    /**
     * TrackKind.parse receives null whenever the key has no remote value, since the registered
     * default is null.
     */
    @JvmStatic
    fun getOnboardingShareType() = TrackKind.parse(Var.define<String>("onboarding.share_type", null)?.value())

    /**
     * Exposed both as a public field and through its getter; callers get the Var and read value()
     * themselves, which may be null.
     */
    @JvmField val onboardingRatingType = Var.define<String>("onboarding.rating.type", null)
    @JvmStatic
    fun getOnboardingRatingType() = onboardingRatingType

    @JvmField val onboardingEditMonetization = Var.define("onboarding.edit.monetization_enabled", false)
    @JvmStatic
    fun getOnboardingEditMonetization() = onboardingEditMonetization

    @JvmField val onboardingEditInstagramMonetization = Var.define("onboarding.edit_instagram.monetization_enabled", false)
    @JvmStatic
    fun getOnboardingEditInstagramMonetization() = onboardingEditInstagramMonetization

    @JvmStatic
    fun getGroupChatPollingTimeout() = Var.define("onboarding.group_chat.polling_timeout", 30L)?.value() ?: 30L
    @JvmStatic
    fun getGroupChatPollingDelay() = Var.define("onboarding.group_chat.polling_delay", 2L)?.value() ?: 2L

    @JvmStatic
    fun getRadioMinimumTrackCount() = Var.define("onboarding.radio.minimum_track_count", 4)?.value() ?: 4
    @JvmStatic
    fun getRadioMaximumTrackCount() = Var.define("onboarding.radio.maximum_track_count", 30)?.value() ?: 30

    /**
     * The default is a JSON array of five picker entries, each with type, title and description;
     * the same literal is repeated as the null fallback, so both copies must change together.
     */
    @JvmStatic
    fun getOnboardingPickerList() = Var.define("onboarding.picker.list",
            """[{"type":"edit","title":"Share Music","description":"Add music on Instagram, Snap…"},{"type":"story","title":"Create Story","description":"Add music to your stories"},{"type":"general","title":"Discover Music","description":"Favorites music from your friends"},{"type":"radio","title":"Create Live Radio","description":"Unlimited live music with friends"},{"type":"group_chat","title":"Create Group Chat","description":"Share music with your friends"}]""")
            ?.value() ?: """[{"type":"edit","title":"Share Music","description":"Add music on Instagram, Snap…"},{"type":"story","title":"Create Story","description":"Add music to your stories"},{"type":"general","title":"Discover Music","description":"Favorites music from your friends"},{"type":"radio","title":"Create Live Radio","description":"Unlimited live music with friends"},{"type":"group_chat","title":"Create Group Chat","description":"Share music with your friends"}]"""

    @JvmStatic
    fun getSelectArtistsMinimum() = Var.define("onboarding.follow_users.select_artists.min", 5)?.value() ?: 5

    @JvmField val onboardingFollowUsersSearch = Var.define("onboarding.follow_users.search_enabled", false)
    @JvmField val onboardingFollowUsersMonetization = Var.define("onboarding.follow_users.monetization_enabled", false)
    @JvmField val onboardingFollowUsersInstagramConnect = Var.define("onboarding.follow_users.instagram_connect_enabled", false)
    @JvmStatic
    fun getOnboardingFollowUsersSearch() = onboardingFollowUsersSearch
    @JvmStatic
    fun getOnboardingFollowUsersMonetization() = onboardingFollowUsersMonetization
    @JvmStatic
    fun getOnboardingFollowUsersInstagramConnect() = onboardingFollowUsersInstagramConnect

    /**
     * Has an empty default and is handed out as the Var rather than its value.
     */
    private val onboardingFlows = Var.define("flows.onboarding", "")
    @JvmStatic
    fun getOnboardingFlows() = onboardingFlows

    @JvmStatic
    fun isExternalPlayerEnabled() = Var.define("notification.external_player.enabled", false)?.value() ?: false
    @JvmStatic
    fun getExternalPlayerAppOpenRate(): Int = Var.define("notification.external_player.permission.app_open_rate", 10)?.value() ?: 10
    @JvmStatic
    fun getExternalPlayerPermissionTitle(context: Context?) = context?.run {
        val default = getString(R.string.external_player_permission_title)
        Var.define("notification.external_player.permission.title", default)?.value() ?: default
    } ?: ""

    @JvmStatic
    fun getExternalPlayerPermissionDescription(context: Context?) = context?.run {
        val default = getString(R.string.external_player_permission_description)
        Var.define("notification.external_player.permission.description", default)?.value() ?: default
    } ?: ""

    @JvmStatic
    fun getExternalPlayerPermissionContinue(context: Context?) = context?.run {
        val default = getString(R.string.global_continue)
        Var.define("notification.external_player.permission.continue", default)?.value() ?: default
    } ?: ""

    @JvmStatic
    fun getQuickShareDuration() = ExportDuration.fromDuration(Var.define("sharing.quick_share.duration", 15)?.value() ?: 15)
    @JvmStatic
    fun getQuickShareDefaultFormat() = Var.define("sharing.quick_share.default_format", AspectLayout.STORY.name.toLowerCase(Locale.US))?.value() ?: AspectLayout.STORY.name.toLowerCase(Locale.US)

    @JvmStatic
    fun isSnapchatSdkEnabled() = Var.define("sharing.activities.snapchat_sdk", false)?.value() ?: false

    @JvmStatic
    fun getReferralUnlockThreshold() = Var.define("referral.unlock_threshold", 5)?.value() ?: 5
    /**
     * Calls value() directly on the defined Var, and "pro" is used when value() returns null.
     */
    @JvmStatic
    fun getReferralUnlockPlan() = Var.define("referral.unlock_plan", "pro").value() ?: "pro"
    @JvmStatic
    fun getReferralUnlockPeriodInDays() = Var.define("referral.unlock_period_in_days", 30)?.value() ?: 30

    @JvmStatic
    fun isInviteFriendsBannerEnabled() = Var.define("messenger.banners.invite_friends", false)?.value() ?: false
    /**
     * Parsed as isMonetizationEnabled() && (value ?: false) because ?: binds tighter than &&; when
     * monetization is off, the key is never defined or read.
     */
    fun isFanClubEnabled(generalPrefs: SoundsPrefs) = generalPrefs.isMonetizationEnabled() && Var.define("fan_club.enabled", false)?.value() ?: false

    fun isWatermarkReminderEnabled() = Var.define("export.watermark.reminder", false)?.value() ?: false
    /**
     * These dialog getters require a non-null Context and use the matching string resource as both
     * the default and the fallback.
     */
    fun getWatermarkDialogTitle(context: Context) = context.run {
        Var.define("ui.dialogs.watermark.title", getString(R.string.watermark_remover_reminder_title))?.value()
                ?: getString(R.string.watermark_remover_reminder_title)
    }

    fun getWatermarkKeepButton(context: Context) = context.run {
        Var.define("ui.dialogs.watermark.keep_button", getString(R.string.global_keep))?.value()
                ?: getString(R.string.global_keep)
    }

    fun getWatermarkRemoveButton(context: Context) = context.run {
        Var.define("ui.dialogs.watermark.remove_button", getString(R.string.global_remove))?.value()
                ?: getString(R.string.global_remove)
    }

    fun getWatermarkMessage(context: Context) = context.run {
        Var.define("ui.dialogs.watermark.message", getString(R.string.watermark_remover_reminder_description))?.value()
                ?: getString(R.string.watermark_remover_reminder_description)
    }

    private val testTempLoaded = Var.define("_test.temp.loaded", "fallback")
    fun getTestTempLoaded() = testTempLoaded

}
