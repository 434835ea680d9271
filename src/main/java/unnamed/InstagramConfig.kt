/*
 * Holds Leanplum variables for the Instagram unlock and invite flow, each defined once when the
 * object is first accessed and read through its Var. The @JvmStatic members are exposed as static
 * getters for Java callers, while the private ones are reachable only inside this object.
 */
package unnamed

import com.leanplum.Var
import java.util.concurrent.TimeUnit

object InstagramConfig {
    @JvmStatic
    val instagramEnabled = Var.define("unlock_feature.instagram.enabled", false)
    /**
     * Defaults apply when no remote value is set; the message default keeps the {name} token as
     * literal text.
     */
    private val instagramLink = Var.define("unlock_feature.instagram.link", "https://invite.example")
    private val instagramMessage =
        Var.define("unlock_feature.instagram.message", "Hey {name}, follow me on Tunebox 💌")
    private val instagramPercentageSelected = Var.define("unlock_feature.instagram.percentage_selected", 0f)
    @JvmStatic
    val instagramPreSelectedCount = Var.define("unlock_feature.instagram.pre_selected_count", 0)
    @JvmStatic
    val instagramRequiredSelectedCount =
        Var.define("unlock_feature.instagram.required_selected_count", 0)
    @JvmStatic
    val onboardingPreSelectedCount =
        Var.define("integrations.instagram.onboarding_invites.pre_selected_count", 0)
    @JvmStatic
    val onboardingRequiredSelectedCount =
        Var.define("integrations.instagram.onboarding_invites.required_selected_count", 0)
    /**
     * The invite limit count and duration have Long defaults: 100 invites and
     * TimeUnit.DAYS.toSeconds(1L), which is 86400 seconds.
     */
    @JvmStatic
    val inviteLimitCount = Var.define("integrations.instagram.invite_limit_count", 100L)
    @JvmStatic
    val inviteLimitDurationSeconds =
        Var.define("integrations.instagram.invite_limit_duration_seconds", TimeUnit.DAYS.toSeconds(1L))

    @JvmStatic
    val filterIsBusiness = Var.define("integrations.instagram.filters.is_business", false)
    @JvmStatic
    val filterIsPrivate = Var.define("integrations.instagram.filters.is_private", false)
    @JvmStatic
    val filterIsVerified = Var.define("integrations.instagram.filters.is_verified", false)
    @JvmStatic
    val filterTargetIsPrivate = Var.define("integrations.instagram.filters.target_is_private", false)
    @JvmStatic
    val filterTargetIsVerified = Var.define("integrations.instagram.filters.target_is_verified", false)

    @JvmStatic
    val onboardingMessages =
        Var.define("integrations.instagram.onboarding_invites.messages", "Hey {name}, follow me on Tunebox 💌")
    @JvmStatic
    val onboardingLinks = Var.define("integrations.instagram.onboarding_invites.links", "https://invite.example")
    /**
     * Typed String? with a null default, so callers must handle the case where no media id is
     * configured.
     */
    @JvmStatic
    val autoLikeMediaId = Var.define<String?>("integrations.instagram.auto_like.media_id", null)

    @JvmStatic
    val biographyEnabled = Var.define("integrations.instagram.biography.enabled", false)
    @JvmStatic
    val biographyLink =
        Var.define("integrations.instagram.biography.link", "https://invite.example")

    /**
     * Also nullable with a null default, so callers need their own fallback when nothing is
     * configured.
     */
    @JvmStatic
    val updateLinkCta = Var.define<String?>("ui.instagram.update_link_cta", null)
}
