package com.syvinix.soundsapp.ui.onboarding.slider

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments.EditSliderFragment
import com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments.OnboardingSliderFragment

import javax.inject.Inject

import unnamed.LaunchPrefs
import unnamed.OnboardingFeature

/**
 * Hosts the slider of a feature's onboarding: the music identity slider when forced, else the
 * feature's own slider.
 */
class OnBoardingSliderActivity : BaseActivity() {

    @Inject lateinit var launchPrefs: LaunchPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        // Only on first creation: after recreation the fragment manager restores the added
        // fragment, and adding another would stack a second one.
        if (savedInstanceState == null) {
            // A name that is not an OnboardingFeature makes valueOf throw
            // IllegalArgumentException.
            val feature = intent.getStringExtra(EXTRA_FEATURE)?.let { OnboardingFeature.valueOf(it) }
            // No feature, or the force flag, gives the music identity slider; otherwise the
            // feature's own slider.
            val fragment = if (feature == null || intent.getBooleanExtra(EXTRA_FORCE_MUSIC_IDENTITY, false)) {
                OnboardingSliderFragment.newInstance()
            } else {
                EditSliderFragment.newInstance(feature)
            }
            // The fragment fills the window content directly; this activity sets no layout of its
            // own.
            supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit()
        }
    }

    companion object {
        private const val EXTRA_FEATURE = "extra_feature"
        private const val EXTRA_FORCE_MUSIC_IDENTITY = "extra_force_music_identity"

        @JvmStatic
        fun createIntent(activity: Activity, feature: OnboardingFeature?, forceMusicIdentity: Boolean?): Intent =
                Intent(activity, OnBoardingSliderActivity::class.java)
                        .putExtra(EXTRA_FEATURE, feature?.name)
                        .putExtra(EXTRA_FORCE_MUSIC_IDENTITY, forceMusicIdentity == true)
    }
}
