package com.syvinix.soundsapp.ui.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.domain.user.billing.BillingClient
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.ui.common.BaseActivity
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * Offers the promoted VIP plan. Continue runs the store's purchase flow and closes the screen
 * with RESULT_OK only when the purchase went through.
 */
class PromoSubscriptionActivity : BaseActivity() {

    private var purchaseSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_promo_subscription)
        ButterKnife.bind(this)
        setResult(Activity.RESULT_CANCELED)
    }

    fun onContinue() {
        val product = BillingClient.InAppPurchase.byProductName(FeatureResolver.vipMonthlyPlanId(), true)?.product
        if (product == null) {
            Toast.makeText(this, R.string.some_error, Toast.LENGTH_SHORT).show()
            return
        }
        purchaseSubscription?.unsubscribe()
        purchaseSubscription = billingClient.purchase(this, product)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ purchased ->
                    if (purchased) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }, {
                    Toast.makeText(this, R.string.some_error, Toast.LENGTH_SHORT).show()
                })
    }

    override fun onDestroy() {
        purchaseSubscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity): Intent = Intent(activity, PromoSubscriptionActivity::class.java)
    }
}
