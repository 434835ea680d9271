/*
 * Holds Leanplum variables for the pro and VIP dialog texts and for purchase settings. The dialog
 * text variables are private and reached only through resourceVarMap, which getString consults
 * before falling back to the app's string resources. The purchase variables are public, and
 * callers read them directly through value().
 */
package unnamed

import android.content.Context
import com.leanplum.Var

object MonetizationConfig {
    /**
     * Each dialog variable uses a null default so getString can tell a missing remote value apart
     * from a received one.
     */
    private val proFeatureListVar: Var<String?> = Var.define("ui.dialogs.pro.feature_list", null)
    private val proFirstDescriptionVar: Var<String?> = Var.define("ui.dialogs.pro.first_description_label", null)
    private val proContinueButtonVar: Var<String?> = Var.define("ui.dialogs.pro.continue_button", null)
    private val proSecondDescriptionVar: Var<String?> = Var.define("ui.dialogs.pro.second_description_label", null)
    private val proSkipButtonVar: Var<String?> = Var.define("ui.dialogs.pro.skip_button", null)
    private val proTitleVar: Var<String?> = Var.define("ui.dialogs.pro.title", null)
    private val proSubtitleVar: Var<String?> = Var.define("ui.dialogs.pro.subtitle", null)

    private val vipFeatureListVar: Var<String?> = Var.define("ui.dialogs.vip.feature_list", null)
    private val vipFifthFeatureVar: Var<String?> = Var.define("ui.dialogs.vip.fifth_feature", null)
    private val vipFirstDescriptionVar: Var<String?> = Var.define("ui.dialogs.vip.first_description_label", null)
    private val vipSeventhFeatureVar: Var<String?> = Var.define("ui.dialogs.vip.seventh_feature", null)
    private val vipSixthFeatureVar: Var<String?> = Var.define("ui.dialogs.vip.sixth_feature", null)
    private val vipTitleVar: Var<String?> = Var.define("ui.dialogs.vip.title", null)
    private val vipSubtitleVar: Var<String?> = Var.define("ui.dialogs.vip.subtitle", null)
    private val vipContinueButtonVar: Var<String?> = Var.define("ui.dialogs.vip.continue_button", null)

    /**
     * Ids not listed here always fall through to the string resource in getString.
     */
    private val resourceVarMap: Map<Int, Var<String?>> = hashMapOf(
            R.string.pro_feature_list to proFeatureListVar,
            R.string.pro_first_feature to proFirstDescriptionVar,
            R.string.pro_continue_button to proContinueButtonVar,
            R.string.pro_second_feature to proSecondDescriptionVar,
            R.string.pro_skip_button to proSkipButtonVar,
            R.string.pro_title to proTitleVar,
            R.string.pro_subtitle to proSubtitleVar,
            R.string.vip_feature_list to vipFeatureListVar,
            R.string.vip_fifth_feature to vipFifthFeatureVar,
            R.string.vip_first_feature to vipFirstDescriptionVar,
            R.string.vip_seventh_feature to vipSeventhFeatureVar,
            R.string.vip_sixth_feature to vipSixthFeatureVar,
            R.string.vip_title to vipTitleVar,
            R.string.vip_subtitle to vipSubtitleVar,
            R.string.vip_continue_button to vipContinueButtonVar
    )

    fun getString(context: Context, resourceId: Int, vararg formatArgs: Any): String {
        // When the only_remote_monetisation_strings resource reads "true", the variables are
        // bypassed and the resource is returned formatted with formatArgs.
        if (context.getString(R.string.only_remote_monetisation_strings) == "true") {
            return context.getString(resourceId, *formatArgs)
        }
        // A remote value is returned exactly as received; e.g. if vip_title's variable holds a
        // string, that string is the result, otherwise the null default leads to the plain
        // resource below.
        val value = resourceVarMap.get(resourceId)?.value()
        if (value != null) {
            return value
        }
        return context.getString(resourceId)
    }

    /**
     * The purchase settings carry non-null defaults, so value() yields the listed flag, product or
     * plan name whenever no remote value has arrived.
     */
    val directPurchaseEnabled = Var.define("monetization.direct_purchase_enabled", false)
    val proProductId = Var.define("monetization.direct_purchase_product_id.pro", "SoundsProMonthlyPlan")
    val subscriptionPlan = Var.define("monetization.subscription_plan", "SoundsVIPMonthlyPlan")
    val promotionPlan = Var.define("monetization.promotion_plan", "SoundsVIPMonthlyPlan")
    val openOnPro = Var.define("monetization.open_on_pro", false)
}
