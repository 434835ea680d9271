/*
 * Wraps a billing helper for the app's paid features, with a fixed table that maps each store SKU
 * to a FeatureResolver product, a plan name, a price and two flags. Every request goes through
 * whenSetup, which runs the helper's setup once and then hands the helper to the caller. setupDone
 * is the shared state: the setup listener sets it and dispose clears it. refreshProducts reads the
 * inventory, records order ids in preferences and pushes per-product validity to FeatureResolver.
 * purchase starts a buy flow and reports a Boolean through an Observable, and onActivityResult
 * forwards activity results to the helper.
 */
package com.syvinix.soundsapp.domain.user.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.util.ArrayMap
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.ErrorManager
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.UILifecycleScope
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.domain.user.billing.util.IabHelper
import javax.inject.Inject
import rx.Observable
import rx.functions.Action1
import unnamed.SoundsPrefs
import unnamed.IapInventory
import unnamed.IapResult
import unnamed.PurchaseDetails
import unnamed.PurchaseState
import unnamed.EventTracker
import unnamed.TextUtil

@UILifecycleScope class BillingClient @Inject constructor(
        context: Context,
        private val featureResolver: FeatureResolver,
        private val statisticsClient: EventTracker,
        private val generalPrefs: SoundsPrefs) {

    companion object {
        /**
         * Internal so that RefreshErrorAction can log under the same tag.
         */
        @JvmStatic internal val TAG = Log.tagFor(BillingClient::class.java)
        private val publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
        /**
         * Passed to both purchase launch calls.
         */
        private val apiVersion = 10201
    }

    /**
     * Each row ties one store SKU to one FeatureResolver product. The sku keys inventory lookups,
     * stored order ids and the purchase flow, and subscription picks which launch call is used.
     * productId and price go to purchase tracking, and productId is also the key for
     * byProductName. isActive is read only by byProductName's filter.
     */
    enum class InAppPurchase(
            val sku: String,
            val product: FeatureResolver.ProductId,
            val subscription: Boolean,
            val productId: String,
            val price: Double,
            val isActive: Boolean) {
        // SKU                                          // Product                           // Subscription  // ProductId                        // Price    // Active
        TEST_IAP                                        ("android.test.purchased",        FeatureResolver.ProductId.TEST_IAP,                           false,           "android.test.purchased",                       4.99,   false),
        REMOVE_WATERMARK                                ("com.syvinix.remove_watermark",   FeatureResolver.ProductId.REMOVE_WATERMARK,                     false,           "instasoundpro",                                4.99,   false),
        SOUNDS_OLD_PRO_1W                               ("com.syvinix.sounds_pro" ,        FeatureResolver.ProductId.OLD_PRO_1WEEK,                       true,            "SoundsProWeeklyPlan",                          2.99,   false),
        SOUNDS_OLD_PRO_MONTHLY                          ("soundspromonthly",              FeatureResolver.ProductId.OLD_PRO_MONTHLY,                    true,            "SoundsProMonthlyPlan",                         9.99,   false),
        SOUNDS_OLD_PRO_MONTH                            ("com.syvinix.pro_month",          FeatureResolver.ProductId.OLD_PRO_MONTH,                      true,            "SoundsProMonthlyPlan",                         9.99,   false),
        SOUNDS_OLD_PRO_1M                               ("com.syvinix.pro_1m",             FeatureResolver.ProductId.OLD_PRO_1MONTH,                     true,            "SoundsProMonthlyPlan",                         11.99,  false),
        SOUNDS_OLD_PRO_6M                               ("com.syvinix.pro_6m",             FeatureResolver.ProductId.OLD_PRO_6MONTHS,                    true,            "SoundsProSemestrialPlan",                      11.99,  false),
        SOUNDS_OLD_PRO_YEAR                             ("com.syvinix.pro_year",           FeatureResolver.ProductId.OLD_PRO_YEAR,                       true,            "SoundsProYearlyPlan",                          49.99,  false),
        SOUNDS_OLD_PRO_1Y                               ("com.syvinix.pro_1y",             FeatureResolver.ProductId.OLD_PRO_1YEAR,                      true,            "SoundsProYearlyPlan",                          89.99,  false),
        SOUNDS_OLD_VIP_MONTHLY                          ("soundsvipmonthly",              FeatureResolver.ProductId.OLD_VIP_MONTH,                      true,            "SoundsVIPMonthlyPlan",                         19.99,  false),
        SOUNDS_PRO_MONTHLY_7DAYS                        ("soundspro1m",                   FeatureResolver.ProductId.PRO_MONTHLY_7DAYS,                  true,            "SoundsProMonthlyPlan",                         9.99,   false),
        SOUNDS_PRO_SEMESTRIAL_7DAYS                     ("soundspro6m",                   FeatureResolver.ProductId.PRO_SEMESTRIAL_7DAYS,               true,            "SoundsProSemestrialPlan",                      49.99,  false),
        SOUNDS_PRO_YEARLY_7DAYS                         ("soundspro12m",                  FeatureResolver.ProductId.PRO_YEARLY_7DAYS,                   true,            "SoundsProYearlyPlan",                          79.99,  false),
        SOUNDS_VIP_MONTHLY_7DAYS                        ("soundsvip1m",                   FeatureResolver.ProductId.VIP_MONTHLY_7DAYS,                  true,            "SoundsVIPMonthlyPlan",                         19.99,  false),
        SOUNDS_VIP_SEMESTRIAL_7DAYS                     ("soundsvip6m",                   FeatureResolver.ProductId.VIP_SEMESTRIAL_7DAYS,               true,            "SoundsVIPSemestrialPlan",                      99.99,  false),
        SOUNDS_VIP_YEARLY_7DAYS                         ("soundsvip12m",                  FeatureResolver.ProductId.VIP_YEARLY_7DAYS,                   true,            "SoundsVIPYearlyPlan",                          159.99, false),
        SOUNDS_PRO_MONTHLY_3DAYS                        ("soundspro1m3d",                 FeatureResolver.ProductId.PRO_MONTHLY_3DAYS,                  true,            "SoundsProMonthlyPlan",                         9.99,   true),
        SOUNDS_PRO_SEMESTRIAL_3DAYS                     ("soundspro6m3d",                 FeatureResolver.ProductId.PRO_SEMESTRIAL_3DAYS,               true,            "SoundsProSemestrialPlan",                      49.99,  true),
        SOUNDS_PRO_YEARLY_3DAYS                         ("soundspro12m3d",                FeatureResolver.ProductId.PRO_YEARLY_3DAYS,                   true,            "SoundsProYearlyPlan",                          79.99,  true),
        SOUNDS_VIP_MONTHLY_3DAYS                        ("soundsvip1m3d",                 FeatureResolver.ProductId.VIP_MONTHLY_3DAYS,                  true,            "SoundsVIPMonthlyPlan",                         19.99,  true),
        SOUNDS_VIP_SEMESTRIAL_3DAYS                     ("soundsvip6m3days",              FeatureResolver.ProductId.VIP_SEMESTRIAL_3DAYS,               true,            "SoundsVIPSemestrialPlan",                      99.99,  true),
        SOUNDS_VIP_YEARLY_3DAYS                         ("soundsvip12m3days",             FeatureResolver.ProductId.VIP_YEARLY_3DAYS,                   true,            "SoundsVIPYearlyPlan",                          159.99, true),
        SOUNDS_VIP_MONTHLY_INTRODUCTORY_PRICE_1M        ("sounds_vip_1m_introductory_price_1m",                     FeatureResolver.ProductId.VIP_MONTHLY_INTRODUCTORY_PRICE_1M,      true,   "SoundsVIPPlusMonthlyPlan",     19.99,  false),
        SOUNDS_VIP_SEMESTRIAL_INTRODUCTORY_PRICE_1M     ("sounds_vip_6m_introductory_price_1m",                     FeatureResolver.ProductId.VIP_SEMESTRIAL_INTRODUCTORY_PRICE_1M,   true,   "SoundsVIPPlusSemestrialPlan",  99.99,  true),
        SOUNDS_VIP_YEARLY_INTRODUCTORY_PRICE_1M         ("sounds_vip_12m_introductory_price_1m",                    FeatureResolver.ProductId.VIP_YEARLY_INTRODUCTORY_PRICE_1M,       true,   "SoundsVIPPlusYearlyPlan",      159.99, true),
        SOUNDS_VIP_MONTHLY_CHEAP_FREE_TRIAL_3DAYS       ("sounds_vip_1m_cheap_free_trial_3d",                       FeatureResolver.ProductId.VIP_MONTHLY_CHEAP_FREE_TRIAL_3DAYS,     true,   "SoundsVIPCheapMonthlyPlan",    0.99,   true),
        SOUNDS_VIP_1M_INTRODUCTORY_PRICE_1M             ("sounds_vip1m_introductory_price1m",                       FeatureResolver.ProductId.SOUNDS_VIP_1M_INTRODUCTORY_PRICE_1M,    true,   "SoundsVIPGoldMonthlyPlan",     19.99,  true),
        /**
         * Shares the SKU "soundsvipmonthly" with SOUNDS_OLD_VIP_MONTHLY, so refreshProducts reads
         * one inventory entry and gives both products the same validity.
         */
        SOUNDSVIPMONTHLY                                ("soundsvipmonthly",              FeatureResolver.ProductId.SOUNDSVIPMONTHLY,                   true,            "SoundsVIPPlusMonthlyPlan",                     19.99,  true),
        SOUNDS_VIP_WEEKLY                               ("sounds_vip_weekly",             FeatureResolver.ProductId.SOUNDS_VIP_WEEKLY,                  true,            "SoundsVIPWeeklyPlan",                          9.99,   true),
        SOUNDS_VIP_DISCOUNT_WEEKLY                      ("sounds_vip_discount_weekly",    FeatureResolver.ProductId.SOUNDS_VIP_DISCOUNT_WEEKLY,         true,            "SoundsVIPWeeklyDiscountPlan",                  9.99,   true),
        SOUNDS_VIP_1M_INTRODUCTORY_PRICE_3M             ("sounds_vip1m_introductory_price3m",             FeatureResolver.ProductId.SOUNDS_VIP_1M_INTRODUCTORY_PRICE_3M,true,"SoundsVIPGoldIntroMonthlyPlan",             19.99,  true),
        SOUNDS_FAN_CLUB_FIRST                           ("sounds.fan_club.first",         FeatureResolver.ProductId.SOUNDS_FAN_CLUB_FIRST,              true,            "SoundsFanClubFirst",                           9.99,   true),
        SOUNDS_FAN_CLUB_SECOND                          ("sounds.fan_club.second",        FeatureResolver.ProductId.SOUNDS_FAN_CLUB_SECOND,             true,            "SoundsFanClubSecond",                          9.99,   true),
        SOUNDS_FAN_CLUB_THIRD                           ("sounds.fan_club.third",         FeatureResolver.ProductId.SOUNDS_FAN_CLUB_THIRD,              true,            "SoundsFanClubThird",                           9.99,   true);


        companion object {
            /**
             * Scans the rows in declaration order and returns the first one whose product matches.
             * An unmapped product throws, and inside purchase() that exception reaches whenSetup's
             * error action, so the caller gets false.
             */
            @JvmStatic fun byProduct(product : FeatureResolver.ProductId): InAppPurchase {
                for (iap in values()) {
                    if (iap.product == product) {
                        return iap;
                    }
                }
                throw RuntimeException("No iap related to $product");
            }

            /**
             * Returns the first row in declaration order whose productId equals the argument,
             * skipping inactive rows when fromActive is true. Several rows share a productId, so
             * the flag changes the answer: "SoundsProMonthlyPlan" gives SOUNDS_OLD_PRO_MONTHLY
             * with false and SOUNDS_PRO_MONTHLY_3DAYS with true. A null or unknown name returns
             * null.
             */
            @JvmStatic fun byProductName(productId: String?, fromActive: Boolean): InAppPurchase? {
                for (iap in values()) {
                    if (!fromActive || iap.isActive) {
                        if (iap.productId == productId) {
                            return iap;
                        }
                    }
                }
                return null;
            }

            // The same lookups under the names most callers use.
            @JvmStatic fun findByProduct(product : FeatureResolver.ProductId): InAppPurchase = byProduct(product)

            @JvmStatic fun findByProductName(productId: String?, fromActive: Boolean): InAppPurchase? =
                    byProductName(productId, fromActive)
        }
    }

    /**
     * The single helper instance that setup, refresh, purchase, dispose and activity results all
     * share.
     */
    private val iabHelper = IabHelper(context, publicKey)
    /**
     * Set by the setup listener and cleared by dispose. While it is false, whenSetup runs setup
     * before the request, so a failed setup is tried again on the next call.
     */
    private var setupDone = false

    /**
     * Does nothing unless setup succeeded. An exception from the helper is only logged, and
     * setupDone is still cleared, so the next request sets the helper up again.
     */
    fun dispose() {
        if (setupDone) {
            try {
                iabHelper.a()
            } catch (e: Exception) {
                Log.error(TAG, "Dispose error: $e")
            }
            setupDone = false
        }
    }

    /**
     * onResult, if given, receives true once statuses have been pushed. It receives false on a
     * failed inventory query, and also on a setup error through RefreshErrorAction.
     */
    fun refreshProducts(onResult: Action1<Boolean>?) {
        whenSetup(Action1 { helper ->
            try {
                helper.a(object : IabHelper.QueryInventoryFinishedListener {

                    /**
                     * Listener that notifies when an inventory query operation completes.
                     *
                     * @param result The result of the operation.
                     * @param inventory The inventory.
                     */
                    override fun onQueryInventoryFinished(result: IapResult, inventory: IapInventory?) {
                        // Returns before building any map, so FeatureResolver keeps its previous
                        // statuses.
                        if (result.isFailure()) {
                            Log.warn(TAG, "Error while refreshing products (" + result.responseCode() + "): " + result.message())
                            onResult?.call(false)
                            return
                        }

                        val statuses = ArrayMap<FeatureResolver.ProductId, Boolean>(9)
                        for (iap in InAppPurchase.values()) {
                            // A SKU that is absent from the inventory is treated as having no
                            // purchase.
                            val currentPurchase = if (inventory!!.hasPurchase(iap.sku)) inventory.purchaseFor(iap.sku) else null
                            val orderId = getOrderId(currentPurchase)
                            // With no purchase the state is -1, so only a purchase that reports
                            // state 0 counts as valid. Every row still gets an entry in the map,
                            // and invalid rows get false.
                            val purchaseState = currentPurchase?.purchaseState() ?: -1
                            val valid = purchaseState == 0
                            var log = "Check order ${iap.sku} with valid=$valid, orderId=$orderId, purchaseState=$purchaseState"
                            // Stores each new order id per SKU, but counts a changed id as a
                            // purchase only when an older id was already stored. purchase() stores
                            // the id on success, so a buy made there already matches here and is
                            // not tracked twice. For example, with "A" stored and "B" reported,
                            // "B" is stored and tracked; with nothing stored and "B" reported, "B"
                            // is only stored.
                            if (valid && !TextUtil.isEmpty(orderId)) {
                                val previousOrderId = generalPrefs.getIapSku(iap.sku)
                                if (orderId != previousOrderId) {
                                    log += " (new orderId)"
                                    generalPrefs.setIapSku(iap.sku, orderId)
                                    if (!TextUtil.isEmpty(previousOrderId)) {
                                        log += " (new purchase with previous=" + previousOrderId + ")"
                                        statisticsClient.trackInAppPurchase(iap.productId, iap.price, currentPurchase)
                                    }
                                }
                            }
                            Log.info(TAG, log)
                            statuses.put(iap.product, valid)
                        }
                        // The whole map is pushed in one call, after every row has been checked.
                        featureResolver.setStatuses(statuses)
                        onResult?.call(true)
                    }
                });
            } catch (e: IabHelper.a) {
                Log.errorWithException(TAG,"Error while getting products: " + e.message, e)
            }
        }, RefreshErrorAction(onResult))
    }

    /** True from a purchase by plan number until billing answers it. */
    var pendingPurchase = false
        private set

    /** The older pro screen's purchase by plan number (see PurchaseState); its answer shows in the product statuses. */
    fun purchase(activity: Activity, productId: Int) {
        pendingPurchase = true
        // Either outcome clears the flag. The Boolean is dropped, because the new state reaches
        // FeatureResolver from the purchase listener.
        purchase(activity, PurchaseState.product(productId)).subscribe({ pendingPurchase = false }, { pendingPurchase = false })
    }

    /**
     * The dialog-shown event is tracked as soon as this is called. Setup and the purchase flow run
     * only when the Observable is subscribed, and each subscription starts a new flow. A finished
     * flow or a setup error emits one Boolean and then completes.
     */
    fun purchase(activity: Activity, product: FeatureResolver.ProductId): Observable<Boolean> {
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.inAppDialogShown(product))
        return Observable.create<Boolean> { subscriber ->
            whenSetup(Action1 { helper ->
                val iap = InAppPurchase.byProduct(product)
                // On success the purchase is tracked, its order id stored so that refreshProducts
                // sees it as already known, and the product marked active before true is emitted.
                // On failure only false is emitted. The result event is tracked in both cases,
                // before completion.
                val purchaseListener = IabHelper.OnIabPurchaseFinishedListener { result, purchase ->
                    val success = result.isSuccess()
                    val orderId = getOrderId(purchase)
                    if (success) {
                        Log.info(TAG,"IAP success for " + iap.sku + " with orderId=$orderId")
                        statisticsClient.trackInAppPurchase(iap.productId, iap.price, purchase)
                        orderId?.let {
                            generalPrefs.setIapSku(iap.sku, it)
                        }
                        featureResolver.setStatus(product, true)
                        subscriber.onNext(true)
                    } else {
                        Log.info(TAG,"IAP failure for " + iap.sku + ", " + result.message() + " (" + result.responseCode() + ")")
                        subscriber.onNext(false)
                    }
                    statisticsClient.trackRegisterEvent(RegisterActionEventFactory.inAppPurchaseResult(product, success))
                    subscriber.onCompleted()
                }
                try {
                    // Subscriptions pass a list of current SKUs and a different token string. The
                    // list stays empty unless the user already has a pro subscription, in which
                    // case FeatureResolver fills it.
                    if (iap.subscription) {
                        val currentSkus: MutableList<String> = mutableListOf()
                        if (featureResolver.hasProSubscription()) {
                            featureResolver.addActiveSkus(currentSkus)
                        }
                        helper.a(activity, iap.sku, currentSkus,
                                apiVersion, purchaseListener, "iapsubtoken")

                    } else {
                        helper.a(activity, iap.sku, apiVersion,
                                purchaseListener, "iaptoken")
                    }
                } catch (e: IabHelper.a) {
                    Log.errorWithException(TAG,"Error while launching purchase flow: " + e.message,e)
                }
            }, Action1 { error ->
                Log.errorWithException(TAG, "Error during purchase: " + error.message, error)
                // Reached when setup fails and when the setup callback throws, for example on an
                // unknown product in byProduct. The user sees a generic error and the caller gets
                // false.
                ErrorManager.showMessage(activity, R.string.some_error)
                subscriber.onNext(false)
                subscriber.onCompleted()
            })
        }
    }

    /**
     * Same as onActivityResult under another name.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = onActivityResult(requestCode, resultCode, data)

    @Throws(IllegalStateException::class)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        try {
            // Returns the helper's answer for these arguments. Any exception is logged and turned
            // into false, so it never reaches the activity.
            return iabHelper.a(requestCode, resultCode, data)
        } catch (e: Exception) {
            Log.errorWithException(TAG, "Fatal error while handling iap onActivityResult: " + e, e)
            return false
        }
    }

    private fun getOrderId(purchase: PurchaseDetails?): String? {
        // Gives null when there is no purchase or when TextUtil.isEmpty rejects its order id, so
        // callers can use a plain null check.
        return (purchase?.orderId()).takeUnless { TextUtil.isEmpty(it) }
    }

    /**
     * When setup is already done, onSetup runs synchronously within this call; otherwise it runs
     * from the setup listener once setup reports success. Both paths send exceptions to onError,
     * including those thrown by onSetup itself. A failed setup becomes a RuntimeException that
     * carries the result message.
     */
    private fun whenSetup(onSetup: Action1<IabHelper>, onError: Action1<Throwable>) {
         try {
            if (setupDone) {
                onSetup.call(iabHelper);
            } else {
                iabHelper.a(object : IabHelper.OnIabSetupFinishedListener {
                    /**
                     * Called to notify that setup is complete.
                     *
                     * @param result The result of the setup process.
                     */
                    override fun onIabSetupFinished(result: IapResult) {
                        // The outcome is recorded before the callback runs, so later calls skip
                        // setup after a success and try it again after a failure.
                        setupDone = result.isSuccess();
                        Log.debug(TAG, "Setup=" + setupDone);
                        try {
                            if (setupDone) {
                                onSetup.call(iabHelper);
                            } else {
                                throw RuntimeException("Setup failed: " + result.message());
                            }
                        } catch (e: Exception) {
                           onError.call(e)
                        }
                    }
                })
            }
        } catch (e: Exception) {
             onError.call(e)
         }
    }
}
