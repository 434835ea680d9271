package com.syvinix.soundsapp.ui.subscription

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.user.FeatureResolver
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import unnamed.OnboardingFeature

/**
 * Offers the subscription that unlocks a feature (VIP when the feature is VIP-scoped, else pro;
 * the default plan when opened from onboarding). Continue runs the store's purchase flow: the
 * screen closes with RESULT_OK only when the purchase went through; back cancels.
 */
class NewMonetizationActivity : com.syvinix.soundsapp.ui.common.BaseActivity() {

    @JvmField
    var description: TextView? = null

    private var product: FeatureResolver.ProductId? = null
    private var purchaseSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_new_monetization)
        ButterKnife.bind(this)

        product = intent.getStringExtra(EXTRA_PRODUCT)?.let { FeatureResolver.ProductId.valueOf(it) }
        val vip = product?.name?.contains("VIP") == true
        description?.setText(if (vip) R.string.vip_feature_list else R.string.pro_feature_list)
        setResult(Activity.RESULT_CANCELED)
    }

    fun onContinue() {
        val product = this.product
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
        private const val EXTRA_PRODUCT = "extra_product"

        @JvmStatic
        fun createIntent(activity: Activity, config: FeatureManager.FeatureConfig?): Intent =
                Intent(activity, NewMonetizationActivity::class.java)
                        .putExtra(EXTRA_PRODUCT, FeatureResolver.getProductForScope(config)?.name)

        @JvmStatic
        fun createIntent(activity: Activity, feature: OnboardingFeature?): Intent =
                Intent(activity, NewMonetizationActivity::class.java)
                        .putExtra(EXTRA_PRODUCT, FeatureResolver.getDefaultProduct()?.name)
    }
}
