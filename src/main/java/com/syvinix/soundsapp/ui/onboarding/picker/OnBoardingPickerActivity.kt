package com.syvinix.soundsapp.ui.onboarding.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.ui.common.BaseActivity

import javax.inject.Inject

import unnamed.OnboardingFeature
import unnamed.OnboardingPrefs
import unnamed.Screen

/**
 * Lets the user pick which feature to discover next: one row per feature not yet completed.
 */
class OnBoardingPickerActivity : BaseActivity() {

    @Inject lateinit var onboardingPrefs: OnboardingPrefs

    lateinit var onboardingPickerLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_onboarding_picker)
        ButterKnife.bind(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume, so a feature completed on a screen opened from here has dropped
        // off the list on return.
        showFeatures()
    }

    private fun showFeatures() {
        // Clearing first keeps repeated resumes from stacking duplicate rows.
        onboardingPickerLayout.removeAllViews()
        PICKABLE.filter { !onboardingPrefs.isPrefSet(it) }.forEach { feature ->
            val row = layoutInflater.inflate(R.layout.item_onboarding_picker, onboardingPickerLayout, false) as TextView
            // The row label is the enum name in lower case with underscores as spaces: GROUP_CHAT
            // shows as "group chat".
            row.text = feature.name.lowercase().replace('_', ' ')
            row.setOnClickListener {
                feature.navigateTo(navigator, Screen.ONBOARDING_LANDING, null, false)
            }
            onboardingPickerLayout.addView(row)
        }
    }

    companion object {
        /**
         * The list order is the row order, and only these features are ever offered.
         */
        private val PICKABLE = listOf(OnboardingFeature.EDIT, OnboardingFeature.INSTAGRAM,
                OnboardingFeature.RADIO, OnboardingFeature.GROUP_CHAT, OnboardingFeature.FOLLOW_USERS)

        @JvmStatic
        fun createIntent(activity: Activity, screenToReturn: Screen, via: Via?): Intent =
                Intent(activity, OnBoardingPickerActivity::class.java)
                        .putExtra(EXTRA_FROM, screenToReturn.trackingName)
                        .putExtra(EXTRA_VIA, via?.id)
    }
}
