/*
 * Lets Leanplum string variables override bundled first-use and edit-flow string resources, keyed
 * by Android resource id. Every variable defaults to null, so text changes only when a value is
 * set remotely. resolveString looks the id up in resourceIdVarMap and uses the variable's value
 * when present. Otherwise it formats the bundled resource. A resource flag turns all overrides
 * off, and a null Context yields an empty string.
 */
package unnamed

import android.content.Context
import com.leanplum.Var
import com.syvinix.soundsapp.R
import kotlin.collections.hashMapOf

object FueStrings {

    /**
     * A null default means "no override". resolveString treats a null value the same as an
     * unmapped id and uses the bundled resource.
     */
    private val onboardingFirstPageFirstLabel = Var.define("ui.fue.v1.onboarding_landing.first_page_first_label", null as String?)
    private val onboardingFirstPageSecondLabel = Var.define("ui.fue.v1.onboarding_landing.first_page_second_label", null as String?)
    private val onboardingContinueButton = Var.define("ui.fue.v1.onboarding_landing.continue_button", null as String?)
    private val onboardingSecondPageTitle = Var.define("ui.fue.v1.onboarding_landing.second_page_title", null as String?)
    private val onboardingSecondPageSubtitle = Var.define("ui.fue.v1.onboarding_landing.second_page_subtitle", null as String?)
    private val onboardingThirdPageTitle = Var.define("ui.fue.v1.onboarding_landing.third_page_title", null as String?)
    private val onboardingThirdPageSubtitle = Var.define("ui.fue.v1.onboarding_landing.third_page_subtitle", null as String?)
    private val onboardingFourthPageTitle = Var.define("ui.fue.v1.onboarding_landing.fourth_page_title", null as String?)
    private val onboardingFourthPageSubtitle = Var.define("ui.fue.v1.onboarding_landing.fourth_page_subtitle", null as String?)
    private val onboardingFifthPageTitle = Var.define("ui.fue.v1.onboarding_landing.fifth_page_title", null as String?)
    private val onboardingFifthPageSubtitle = Var.define("ui.fue.v1.onboarding_landing.fifth_page_subtitle", null as String?)
    private val inviteTitle = Var.define("ui.fue.v1.invite.title", null as String?)
    private val inviteContinueButton = Var.define("ui.fue.v1.invite.continue_button", null as String?)
    private val recommendationsTitle = Var.define("ui.fue.v1.recommendations.title", null as String?)
    private val recommendationsSubtitle = Var.define("ui.fue.v1.recommendations.subtitle", null as String?)
    private val recommendationsContinueButton = Var.define("ui.fue.v1.recommendations.continue_button", null as String?)
    /**
     * The first-use variables above use the ui.fue.v1 name prefix. Those below use ui.fue.v2, and
     * each is paired with its resource id in resourceIdVarMap.
     */
    private val searchFirstTapCoachmark = Var.define("ui.fue.v1.search.first_tap_coachmark", null as String?)

    private val groupChatTitleCreateGroup = Var.define("ui.fue.v2.group_chat.title_create_group", null as String?)
    private val groupChatCtaCreateGroup = Var.define("ui.fue.v2.group_chat.cta_create_group", null as String?)
    private val groupChatTitleFindFriends = Var.define("ui.fue.v2.group_chat.title_find_friends", null as String?)
    private val groupChatCtaFindFriends = Var.define("ui.fue.v2.group_chat.cta_find_friends", null as String?)

    private val editCtaLandingContinue = Var.define("ui.fue.v2.edit.cta_landing_continue", null as String?)
    private val editTitleShare = Var.define("ui.fue.v2.edit.title_share", null as String?)
    private val editTitleLandingTop = Var.define("ui.fue.v2.edit.title_landing_top", null as String?)

    /**
     * Each variable here only takes effect through resourceIdVarMap. A variable defined but not
     * mapped there is never read by resolveString.
     */
    private val instagramCtaLandingContinue = Var.define("ui.fue.v2.instagram.cta_landing_continue", null as String?)

    // both continue buttons share one string resource, so the invite variable wins for it
    private val resourceIdVarMap = hashMapOf(
            R.string.fue_onboarding_landing_first_page_first_label    to onboardingFirstPageFirstLabel,
            R.string.fue_onboarding_landing_first_page_second_label   to onboardingFirstPageSecondLabel,
            R.string.fue_onboarding_landing_continue_button           to onboardingContinueButton,
            R.string.fue_onboarding_landing_second_page_title         to onboardingSecondPageTitle,
            R.string.fue_onboarding_landing_second_page_subtitle      to onboardingSecondPageSubtitle,
            R.string.fue_onboarding_landing_third_page_title          to onboardingThirdPageTitle,
            R.string.fue_onboarding_landing_third_page_subtitle       to onboardingThirdPageSubtitle,
            R.string.fue_onboarding_landing_fourth_page_title         to onboardingFourthPageTitle,
            R.string.fue_onboarding_landing_fourth_page_subtitle      to onboardingFourthPageSubtitle,
            R.string.fue_onboarding_landing_fifth_page_title          to onboardingFifthPageTitle,
            R.string.fue_onboarding_landing_fifth_page_subtitle       to onboardingFifthPageSubtitle,
            R.string.fue_invite_title                                 to inviteTitle,
            R.string.fue_onboarding_landing_continue_button           to inviteContinueButton,
            R.string.fue_recommendations_title                        to recommendationsTitle,
            R.string.fue_recommendations_subtitle                     to recommendationsSubtitle,
            R.string.fue_recommendations_continue_button              to recommendationsContinueButton,
            R.string.fue_search_first_tap_coachmark                   to searchFirstTapCoachmark,
            R.string.fue_group_chat_title_create_group                to groupChatTitleCreateGroup,
            R.string.fue_group_chat_cta_create_group                  to groupChatCtaCreateGroup,
            R.string.fue_group_chat_title_find_friends                to groupChatTitleFindFriends,
            R.string.fue_group_chat_cta_find_friends                  to groupChatCtaFindFriends,
            R.string.edit_cta_landing_continue                        to editCtaLandingContinue,
            R.string.edit_title_share                                 to editTitleShare,
            R.string.edit_title_landing_top                           to editTitleLandingTop,
            R.string.instagram_cta_landing_continue                   to instagramCtaLandingContinue
    )

    /**
     * Resolves text for a resource id in three steps. A null context gives "". A flag resource
     * reading exactly "true" gives the formatted bundled resource. Otherwise the mapped variable's
     * value is used, falling back to the formatted bundled resource when that value is null or the
     * id is unmapped. attr is applied only to the bundled resource, and a variable's value is
     * returned unformatted.
     */
    fun resolveString(context: Context?, resource: Int, vararg attr: Any): String {
        // a "true" flag resource forces the bundled strings instead of the Leanplum variables
        return if (context == null) {
            ""
        } else if (context.getString(R.string.leanplum_missing_resource) == "true") {
            // Any other flag text, such as "false" or an empty string, leaves the variable lookup
            // active. The flag is read from resources on every call.
            context.getString(resource, *attr)
        } else {
            // Ids missing from the map give null from the lookup and go straight to the bundled
            // resource, so callers can pass any string id.
            resourceIdVarMap[resource]?.value() ?: context.getString(resource, *attr)
        }
    }

}
