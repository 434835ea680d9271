package com.syvinix.soundsapp.ui.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.BaseActivity

/** Presents the subscription promotion; continue leads to the subscription offer. */
class PromoSubscriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promo_subscription)
        ButterKnife.bind(this)
    }

    fun onContinue() {
        startActivity(NewMonetizationActivity.createIntent(this, null as unnamed.OnboardingFeature?))
        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PromoSubscriptionActivity::class.java)
    }
}
