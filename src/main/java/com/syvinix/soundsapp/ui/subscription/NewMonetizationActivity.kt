package com.syvinix.soundsapp.ui.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.user.FeatureResolver
import com.syvinix.soundsapp.ui.common.BaseActivity
import rx.Subscription
import unnamed.OnboardingFeature

/**
 * Offers the Pro subscription. Continue starts the purchase; the screen answers RESULT_OK only
 * when the purchase went through.
 */
class NewMonetizationActivity : BaseActivity() {

    @JvmField
    var description: TextView? = null

    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_monetization)
        ButterKnife.bind(this)
        setResult(Activity.RESULT_CANCELED)
    }

    fun onContinue() {
        subscription?.unsubscribe()
        subscription = billingClient.purchase(this, PRODUCT)
                .subscribe({ purchased ->
                    if (purchased) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }, { error -> Log.error(TAG, "Error while purchasing: " + error.message, error) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!billingClient.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    companion object {
        private val TAG = Log.tag(NewMonetizationActivity::class.java)
        private val PRODUCT = FeatureResolver.ProductId.PRO_MONTHLY_7DAYS
        private const val EXTRA_FEATURE = "monetization.feature"

        /** The offer for a locked feature (or in general when none is given). */
        @JvmStatic
        fun createIntent(context: Context, config: FeatureManager.FeatureConfig?): Intent =
                Intent(context, NewMonetizationActivity::class.java)
                        .putExtra(EXTRA_FEATURE, config?.toString())

        /** The offer shown in onboarding for a feature. */
        @JvmStatic
        fun createIntent(context: Context, feature: OnboardingFeature?): Intent =
                Intent(context, NewMonetizationActivity::class.java).putExtra(EXTRA_FEATURE, feature?.name)
    }
}
