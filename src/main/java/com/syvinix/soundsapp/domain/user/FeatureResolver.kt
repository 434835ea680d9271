/*
 * Keeps a purchase status per product and answers entitlement questions from it, mixing in profile
 * and preference flags. Callers push statuses through setStatus or setStatuses, which write one
 * shared map and then publish the resolver itself on statusChanges, so observers re-query isPro,
 * isVip or isActive. The companion picks default plan products from remote monetization config,
 * falling back to built-in plan names.
 */
package com.syvinix.soundsapp.domain.user

import android.support.v4.util.ArrayMap
import com.syvinix.soundsapp.app.AppContext
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.user.billing.BillingClient
import javax.inject.Inject
import javax.inject.Singleton
import rx.subjects.PublishSubject
import unnamed.MonetizationConfig
import unnamed.ProfileStore
import unnamed.SoundsPrefs

@Singleton
class FeatureResolver @Inject constructor(
        private val appContext: AppContext,
        private val generalPrefs: SoundsPrefs,
        private val authenticationPrefs: ProfileStore
) {
    /**
     * A product that was never set reads as inactive. Entries are only overwritten and never
     * removed, so revoking a product means setting it to false.
     */
    private val statuses: MutableMap<ProductId, Boolean> = ArrayMap(6)
    /**
     * A PublishSubject delivers only to current subscribers, so changes made before subscribing
     * are seen only by querying later.
     */
    private val statusSubject: PublishSubject<FeatureResolver> = PublishSubject.create()

    /** The resolver again after each status change. */
    fun statusChanges(): rx.Observable<FeatureResolver> = statusSubject

    /**
     * Emits even when the stored value did not change.
     */
    fun setStatus(product: ProductId, active: Boolean) {
        statuses[product] = active
        statusSubject.onNext(this)
    }

    /**
     * Merges rather than replaces, so products missing from the argument keep their old status;
     * emits once per call, even for an empty map.
     */
    fun setStatuses(productsStatus: Map<ProductId, Boolean>) {
        statuses.putAll(productsStatus)
        statusSubject.onNext(this)
    }

    fun getVariant(): String {
        // Splits devices by the parity of the UUID string's hash; Kotlin's % keeps the sign, so a
        // hash of 4 gives 0 and "a", while both 3 and -3 give "b".
        return if (appContext.androidUuid.hashCode() % 2 == 0) "a" else "b"
    }

    /**
     * Any of three sources grants pro; evaluation stops at the first true, so the stores are not
     * read while a pro subscription is active.
     */
    fun isPro(): Boolean = hasProSubscription() || authenticationPrefs.hasFullProfile() || generalPrefs.isPro

    /**
     * Unlike isPro, no preference flag is consulted.
     */
    fun isVip(): Boolean = hasVipSubscription() || authenticationPrefs.hasPartialProfile()

    fun hasProSubscription(): Boolean = isActive(ProductId.OLD_PRO_1MONTH)
            || isActive(ProductId.OLD_PRO_6MONTHS)
            || isActive(ProductId.OLD_PRO_1YEAR)
            || isActive(ProductId.OLD_PRO_1WEEK)
            || isActive(ProductId.OLD_PRO_YEAR)
            || isActive(ProductId.OLD_PRO_MONTH)
            || isActive(ProductId.OLD_PRO_MONTHLY)
            || isActive(ProductId.PRO_MONTHLY_7DAYS)
            || isActive(ProductId.PRO_SEMESTRIAL_7DAYS)
            || isActive(ProductId.PRO_YEARLY_7DAYS)
            || isActive(ProductId.PRO_MONTHLY_3DAYS)
            || isActive(ProductId.PRO_SEMESTRIAL_3DAYS)
            || isActive(ProductId.PRO_YEARLY_3DAYS)

    fun hasVipSubscription(): Boolean = isActive(ProductId.OLD_VIP_MONTH)
            || isActive(ProductId.VIP_MONTHLY_7DAYS)
            || isActive(ProductId.VIP_SEMESTRIAL_7DAYS)
            || isActive(ProductId.VIP_YEARLY_7DAYS)
            || isActive(ProductId.VIP_MONTHLY_3DAYS)
            || isActive(ProductId.VIP_SEMESTRIAL_3DAYS)
            || isActive(ProductId.VIP_YEARLY_3DAYS)
            || isActive(ProductId.VIP_MONTHLY_INTRODUCTORY_PRICE_1M)
            || isActive(ProductId.VIP_SEMESTRIAL_INTRODUCTORY_PRICE_1M)
            || isActive(ProductId.VIP_YEARLY_INTRODUCTORY_PRICE_1M)
            || isActive(ProductId.VIP_MONTHLY_CHEAP_FREE_TRIAL_3DAYS)

    /**
     * Appends, in array order, the SKU of every listed product whose status is active; existing
     * list entries stay, and an empty status map adds nothing.
     */
    fun addActiveSkus(skus: MutableList<String>) {
        arrayOf(
                ProductId.OLD_PRO_1MONTH,
                ProductId.OLD_PRO_6MONTHS,
                ProductId.OLD_PRO_1YEAR,
                ProductId.OLD_PRO_1YEAR,
                ProductId.OLD_PRO_1WEEK,
                ProductId.OLD_PRO_YEAR,
                ProductId.OLD_PRO_MONTH,
                ProductId.OLD_PRO_MONTHLY,
                ProductId.OLD_VIP_MONTH,
                ProductId.PRO_MONTHLY_7DAYS,
                ProductId.PRO_SEMESTRIAL_7DAYS,
                ProductId.PRO_YEARLY_7DAYS,
                ProductId.VIP_MONTHLY_7DAYS,
                ProductId.VIP_SEMESTRIAL_7DAYS,
                ProductId.VIP_YEARLY_7DAYS,
                ProductId.PRO_MONTHLY_3DAYS,
                ProductId.PRO_SEMESTRIAL_3DAYS,
                ProductId.PRO_YEARLY_3DAYS,
                ProductId.VIP_MONTHLY_3DAYS,
                ProductId.VIP_SEMESTRIAL_3DAYS,
                ProductId.VIP_YEARLY_3DAYS,
                ProductId.VIP_MONTHLY_INTRODUCTORY_PRICE_1M,
                ProductId.VIP_SEMESTRIAL_INTRODUCTORY_PRICE_1M,
                ProductId.VIP_YEARLY_INTRODUCTORY_PRICE_1M,
                ProductId.VIP_MONTHLY_CHEAP_FREE_TRIAL_3DAYS
        ).forEach {
            if (isActive(it)) {
                skus.add(BillingClient.InAppPurchase.findByProduct(it).sku)
            }
        }
    }

    fun isActive(product: ProductId): Boolean {
        // The containsKey check and the ?: false default together make an absent product read as
        // false.
        return statuses.containsKey(product) && (statuses[product] ?: false)
    }

    fun getActivePurchase(): BillingClient.InAppPurchase? {
        // Picks the first true entry in the map's iteration order, not the order statuses were
        // set, so with several active products that order decides; null when none is active.
        val active: Pair<ProductId, Boolean>? = statuses.toList().firstOrNull { it.second }
        return active?.let { BillingClient.InAppPurchase.findByProduct(it.first) }
    }

    companion object {
        @JvmStatic
        fun productIdentifier(productId: ProductId): String = BillingClient.InAppPurchase.findByProduct(productId).productId

        /**
         * Uses the built-in plan name when the config entry or its value is null.
         */
        fun proMonthlyPlanId(): String = MonetizationConfig.proProductId?.value()?: "SoundsProMonthlyPlan"

        fun vipMonthlyPlanId(): String = MonetizationConfig.promotionPlan?.value()?: "SoundsVIPMonthlyPlan"

        fun getProductForScope(draftConfig: FeatureManager.FeatureConfig?): ProductId? {
            // A null config or null scopes make the comparison false and select the pro plan; only
            // scopes containing VIP select the VIP plan.
            val planName = if (draftConfig?.scopes()?.contains(FeatureManager.SCOPE.VIP) == true) {
                vipMonthlyPlanId()
            } else {
                proMonthlyPlanId()
            }
            return BillingClient.InAppPurchase.findByProductName(planName, true)?.product
        }

        fun getDefaultProduct(): ProductId? {
            // Only an explicit true selects the pro plan; false or a missing value falls to VIP,
            // the opposite default from getProductForScope.
            val defaultPlanName = when (MonetizationConfig.openOnPro?.value()) {
                true -> proMonthlyPlanId()
                else -> vipMonthlyPlanId()
            }
            return BillingClient.InAppPurchase.findByProductName(defaultPlanName, true)?.product
        }
    }

    /**
     * TEST_IAP, REMOVE_WATERMARK and the SOUNDS_ entries are in neither subscription check nor
     * addActiveSkus, so their status shows only through isActive and getActivePurchase.
     */
    enum class ProductId {
        TEST_IAP, REMOVE_WATERMARK,
        OLD_PRO_1MONTH, OLD_PRO_6MONTHS, OLD_PRO_1YEAR, OLD_PRO_MONTH, OLD_PRO_1WEEK, OLD_PRO_MONTHLY, OLD_PRO_YEAR, OLD_VIP_MONTH,
        PRO_MONTHLY_7DAYS, PRO_SEMESTRIAL_7DAYS, PRO_YEARLY_7DAYS,
        VIP_MONTHLY_7DAYS, VIP_SEMESTRIAL_7DAYS, VIP_YEARLY_7DAYS,
        PRO_MONTHLY_3DAYS, PRO_SEMESTRIAL_3DAYS, PRO_YEARLY_3DAYS,
        VIP_MONTHLY_3DAYS, VIP_SEMESTRIAL_3DAYS, VIP_YEARLY_3DAYS, VIP_MONTHLY_INTRODUCTORY_PRICE_1M,
        VIP_SEMESTRIAL_INTRODUCTORY_PRICE_1M, VIP_YEARLY_INTRODUCTORY_PRICE_1M,
        VIP_MONTHLY_CHEAP_FREE_TRIAL_3DAYS,
        SOUNDS_VIP_1M_INTRODUCTORY_PRICE_1M,
        SOUNDSVIPMONTHLY,
        SOUNDS_VIP_WEEKLY,
        SOUNDS_VIP_DISCOUNT_WEEKLY,
        SOUNDS_VIP_1M_INTRODUCTORY_PRICE_3M,
        SOUNDS_FAN_CLUB_FIRST,
        SOUNDS_FAN_CLUB_SECOND,
        SOUNDS_FAN_CLUB_THIRD
    }
}
