/*
 * Resolves screen text for invites, unlock-feature dialogs and referral views from Leanplum
 * variables, falling back to Android string resources. Each public getter passes its own map of
 * resource id to variable name to resolveString, so get_sounds_pro resolves through a different
 * variable on each screen. getInviteMessage instead takes its variable name from the caller.
 */
package unnamed

import android.content.Context
import com.leanplum.Var
import com.vdurmont.emoji.EmojiParser

object LocalizedStrings {
    private val unlockFeatureKeys = hashMapOf(
        R.string.invite_friends to "ui.dialogs.unlock_feature.invite_button",
        R.string.unlock_feature_message to "ui.dialogs.unlock_feature.message",
        R.string.subscribe to "ui.dialogs.unlock_feature.subscribe_button"
    )

    private val referralKeys = hashMapOf(
        R.string.get_sounds_pro to "ui.referral.title",
        R.string.get_a_month to "ui.referral.subtitle"
    )

    private val referralPrimerKeys = hashMapOf(
        R.string.get_sounds_pro to "ui.referral.primer.title",
        R.string.get_a_month to "ui.referral.primer.subtitle",
        R.string.waring_feature to "ui.referral.primer.button"
    )

    private val referralBannerKeys = hashMapOf(
        R.string.get_sounds_pro to "ui.referral.banner.title",
        R.string.share_to to "ui.referral.banner.subtitle"
    )


    fun getInviteMessage(
            context: Context, isSharingAppEnabled: Boolean,
            messageVar: String
    ): String {
        // The variable's default is null, so a null here means no remote value was received and
        // the resource text is used instead.
        val remoteInviteMessage = Var.define(messageVar, null as String?)?.value()
        val inviteMessage = remoteInviteMessage ?: context.getString(R.string.invite_message)
        val shouldUseRemoteString = isSharingAppEnabled && context.getString(R.string.seasons_mode) != "false"
        // In this branch both outcomes of the map lookup yield the localized invite_message text,
        // so the remote message is not returned.
        if (shouldUseRemoteString) {
            val map = hashMapOf(
                    context.getString(R.string.invite_message) to R.string.invite_message
            )
            val key = inviteMessage.stripEmojis()
            return map[key]?.let { context.getString(it) } ?: context.getString(R.string.invite_message)
        }

        return inviteMessage.stripEmojis()
    }

    /**
     * Removes emojis, replaces each non-overlapping double space with one space, then trims; e.g.
     * "Hi 🎵 there" becomes "Hi  there" and then "Hi there".
     */
    private fun String.stripEmojis() = EmojiParser.removeAllEmojis(this).replace("  ", " ").trim()

    private fun resolveString(keys: Map<Int, String>, context: Context?, localizedId: Int,
                              vararg attr: Any): String {
        // A null context yields an empty string rather than a lookup.
        if (context == null) return ""

        // Ids absent from the given map skip Leanplum and return the formatted resource of the
        // current locale.
        val id = keys[localizedId] ?: return context.getString(localizedId, *attr)

        val fallback = MadModeUtils.getMessageFromResource(context, localizedId, "en", *attr)
        var value = Var.define(id, null as String?)?.value() ?: fallback

        // Get default string
        val defaultString = context.getString(localizedId, *attr)

        // An unchanged English fallback gives way to the string of the current locale
        if (value == fallback && value != defaultString) {
            // E.g. on a French device with no remote value, value equals the English fallback and
            // differs from the French resource, so the French text is returned; a remote value
            // matching neither is kept.
            value = defaultString
        }

        return value
    }

    fun getUnlockFeatureString(context: Context?, localizedId: Int, vararg attr: Any): String {
        return resolveString(unlockFeatureKeys, context, localizedId, *attr)
    }

    fun getReferralString(context: Context?, localizedId: Int, vararg attr: Any): String {
        return resolveString(referralKeys, context, localizedId, *attr)
    }

    fun getReferralPrimerString(context: Context?, localizedId: Int, vararg attr: Any): String {
        return resolveString(referralPrimerKeys, context, localizedId, *attr)
    }

    fun getReferralBannerString(context: Context?, localizedId: Int, vararg attr: Any): String {
        return resolveString(referralBannerKeys, context, localizedId, *attr)
    }
}
