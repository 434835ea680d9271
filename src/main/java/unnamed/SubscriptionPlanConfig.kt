/*
 * Registers four Leanplum variables for subscription plan dialogs and purchase flags; plan lists
 * default to null, flags to false, all private.
 */
package unnamed

import com.leanplum.Var

object SubscriptionPlanConfig {

    private val proPlans = Var.define<String>("ui.dialogs.subscription.pro.plans", null)
    private val vipPlans = Var.define<String>("ui.dialogs.subscription.vip.plans", null)
    private val singleTapToBuy = Var.define("monetization.single_tap_to_buy", false)
    private val closeOnCancel = Var.define("monetization.close_on_cancel", false)

}
