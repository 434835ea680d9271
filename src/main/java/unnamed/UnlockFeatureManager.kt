/*
 * Chooses how a locked feature is offered to the user and returns the navigator's
 * Observable<Boolean> for that flow. unlockFeature either starts a direct purchase of the product
 * resolved for the feature or opens a monetization screen, depending on a remote config flag. The
 * other two methods start invite flows via SMS or Instagram followers.
 */
package unnamed

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.instagram.invite.InstagramInviteFollowersActivity
import com.syvinix.soundsapp.ui.invite.InviteSMSActivity
import javax.inject.Inject
import rx.Observable

class UnlockFeatureManager
@Inject
constructor() {

    companion object {
        private val TAG = Log.tag(UnlockFeatureManager::class.java)
    }

    private fun purchaseFeature(activity: BaseActivity, feature: FeatureManager.FeatureConfig): Observable<Boolean> {
        val sku = FeatureResolver.getProductForScope(feature)
        // When no product is found, the error is logged and thrown synchronously rather than
        // returned as an Observable error, so callers of unlockFeature must catch it.
        if (sku != null) {
            return activity.navigator.checkFeature(sku)
        } else {
            val error = RuntimeException("FeatureResolver Exception: product not found for feature: " +
                feature + ". Default products are: " +
                FeatureResolver.proMonthlyPlanId() + ", " +
                FeatureResolver.vipMonthlyPlanId())

            Log.error(TAG, " UnlockFeatureManager error: ${error.message}")

            throw error
        }
    }

    /**
     * Unlock FEATURE
     */
    fun unlockFeature(activity: BaseActivity, feature: FeatureManager.FeatureConfig, from: Screen): Observable<Boolean> {
        // A null config entry or null value counts as false, which selects the monetization
        // screens.
        if (MonetizationConfig.directPurchaseEnabled?.value() ?: false) {
            return purchaseFeature(activity, feature)
        } else {
            // VIP-only features open the VIP screen, the rest the PRO screen
            if (feature.scoped.contains(FeatureManager.SCOPE.VIP)
                && !feature.scoped.contains(FeatureManager.SCOPE.PRO)) {
                return activity.navigator.openMonetization(feature);
            } else {
                return activity.navigator.checkMonetization(feature);
            }
        }
    }

    /**
     * Invite friends via SMS
     */
    fun inviteToUnlock(activity: BaseActivity, feature: FeatureManager.FeatureConfig, from: Screen): Observable<Boolean> {
        // Passes the feature name and calling screen on, tagging the flow as started from the
        // invite dialog.
        return activity.navigator.showInviteOrSubscribe(feature.name, from, InviteSMSActivity.Via.INVITE_DIALOG)
    }

    /**
     * Invite Instagram followers to unlock the feature
     */
    fun inviteFollowersToUnlock(activity: BaseActivity, feature: FeatureManager.FeatureConfig, from: Screen): Observable<Boolean> {
        // The feature's via() value is cast to Via before being passed to the Instagram invite
        // flow.
        return activity.navigator.inviteInstagramFollowers(false, feature.via() as Via, true, from, InstagramInviteFollowersActivity.Via.NONE)
    }

}
