package com.syvinix.soundsapp.ui.onboarding.growth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.home.HomeActivity

import javax.inject.Inject

import unnamed.NotificationActionProvider
import unnamed.OnboardingFeature
import unnamed.OnboardingPrefs
import unnamed.Screen

/**
 * A growth step shown at the end of a feature's onboarding. Continue marks the feature done and
 * goes where the redirection says; close leaves with RESULT_CANCELED.
 */
class OnboardingGrowthActivity : BaseActivity() {

    enum class Redirection { NONE, EDIT_PICKER, INSTAGRAM_ONBOARDING_END, FACEBOOK_LOGIN }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),
        DEEPLINK("deeplink");
    }

    /** The remote "onboarding.rating.type" values; anything unknown reads as none. */
    @Suppress("EnumEntryName")
    enum class Type {
        /**
         * The lower-case names must equal the remote values exactly. fromValue is case-sensitive,
         * and null or unknown values give none.
         */
        none, rating;

        companion object {
            @JvmStatic
            fun fromValue(value: String?): Type = values().firstOrNull { it.name == value } ?: none
        }
    }

    @Inject lateinit var onboardingPrefs: OnboardingPrefs
    @Inject lateinit var notificationActionProvider: NotificationActionProvider

    lateinit var title: TextView
    lateinit var description: TextView
    lateinit var content: TextView
    lateinit var ctaContinue: TextView
    lateinit var close: View

    /**
     * A missing extra means NONE. A name that is not a Redirection makes valueOf throw.
     */
    private val redirection get() = Redirection.valueOf(intent.getStringExtra(EXTRA_REDIRECTION) ?: Redirection.NONE.name)
    /**
     * Without a feature extra, continue marks nothing as done.
     */
    private val feature get() = intent.getStringExtra(EXTRA_FEATURE)?.let { OnboardingFeature.valueOf(it) }
    private val from: Screen get() = intent.getStringExtra(EXTRA_FROM)?.let { Screen.fromTrackingName(it) } ?: Screen.NONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_growth)
        ButterKnife.bind(this)
        title.setText(R.string.onboarding_growth_title)
        description.setText(R.string.onboarding_growth_description)
        ctaContinue.setOnClickListener { onContinueClick() }
    }

    private fun onContinueClick() {
        // The feature is marked done before leaving, whatever the redirection.
        feature?.let { onboardingPrefs.setPrefSet(it, true) }
        // NONE and INSTAGRAM_ONBOARDING_END both fall through to home.
        when (redirection) {
            Redirection.EDIT_PICKER -> navigator.openOnBoardingPicker(from, Via.NONE)
            Redirection.FACEBOOK_LOGIN -> navigator.openOnBoardingFacebook(from)
            else -> navigator.openHome(HomeActivity.defaultTab(), null)
        }
        // The result is set after the next screen is started, and before finishing, so the caller
        // still receives it.
        setResult(Activity.RESULT_OK)
        finish()
    }

    internal fun onCloseClick() {
        // Closing marks no feature as done.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val EXTRA_REDIRECTION = "extra_redirection"
        private const val EXTRA_FEATURE = "extra_feature"

        @JvmStatic
        fun createIntent(activity: Activity, redirection: Redirection, feature: OnboardingFeature?,
                         screenToReturn: Screen, via: Via): Intent =
                Intent(activity, OnboardingGrowthActivity::class.java)
                        .putExtra(EXTRA_REDIRECTION, redirection.name)
                        .putExtra(EXTRA_FEATURE, feature?.name)
                        .putExtra(EXTRA_FROM, screenToReturn.trackingName)
                        .putExtra(EXTRA_VIA, via.id)
    }
}
