/*
 * Intro slider of three pages that, unlike EditSliderFragment, takes no feature argument.
 * OnboardingPageProvider hands each page position to OnboardingSlideFragment, and a dot indicator
 * styled from resources tracks the current page. Tapping continue calls finishOnboarding, which
 * moves on to a further slider or to artist selection depending on whether monetization is on.
 * When the host activity's intent carries skip_desc, the slides are bypassed and the user goes to
 * search or home instead.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments

import android.os.Bundle
import android.support.v4.app.Fragment
import com.cleveroad.slidingtutorial.IndicatorOptions
import com.cleveroad.slidingtutorial.TutorialOptions
import com.cleveroad.slidingtutorial.TutorialPageProvider
import com.cleveroad.slidingtutorial.TutorialSupportFragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.home.HomeActivity
import com.syvinix.soundsapp.ui.onboarding.followusers.OnboardingFollowUsersActivity
import com.syvinix.soundsapp.ui.onboarding.slider.pagefragments.OnboardingSlideFragment
import unnamed.FueStrings
import unnamed.OnboardingFeature
import unnamed.RegistrationConfig
import unnamed.Screen

class OnboardingSliderFragment : SliderFragment() {

    companion object {
        fun newInstance(): OnboardingSliderFragment {
            return OnboardingSliderFragment()
        }

        private val TAG = Log.makeTag(OnboardingSliderFragment::class.java)
    }

    private class OnboardingPageProvider : TutorialPageProvider<Fragment> {
        override fun providePage(position: Int): Fragment {
            return createPage(position)
        }

        fun createPage(position: Int): Fragment = OnboardingSlideFragment.newInstance(position)
    }

    override fun provideTutorialOptions(): TutorialOptions {
        // The page count of 3 bounds the positions passed to OnboardingPageProvider, and the
        // indicator built below draws one element per page.
        val builder = TutorialSupportFragment.newTutorialOptionsBuilder(activity!!).setUseAutoRemoveTutorialFragment(false).setPagesCount(3)
        return builder.setIndicatorOptions(IndicatorOptions.newBuilder(activity!!)
                .setElementSizeRes(R.dimen.inside_music_draw)
                .setElementSpacingRes(R.dimen.inside_music_play)
                .setElementColorRes(R.color.sci_off)
                .setSelectedElementColorRes(R.color.sci_on)
                .build())
                .setTutorialPageProvider(OnboardingPageProvider())
                .setOnSkipClickListener(SkipClickListener())
                .build()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_onboarding_music_2
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This calls navigateOnFinish rather than finishOnboarding, so the skip_desc path never
        // reaches the monetization check.
        if (activity?.intent?.getBooleanExtra("extra.skip_desc", false) == true) {
            navigateOnFinish()
        }
    }

    /**
     * Behaves the same as the SliderFragment default, calling finishOnboarding.
     */
    override fun onSkipClicked() {
        finishOnboarding()
    }

    override val screen get() = Screen.ONBOARDING_LANDING
    override val continueStr: String get() = FueStrings.resolveString(context!!, R.string.continue_animation)

    override fun finishOnboarding() {
        // With monetization enabled the user moves on to another slider for the LAST_ONE feature;
        // otherwise artist selection opens. Neither branch finishes the host activity here.
        if (generalPrefs.isMonetizationEnabled()) {
            navigator.openOnBoardingSliderDefault(OnboardingFeature.LAST_ONE)
        } else {
            navigator.openSelectArtistOnboarding(screen, OnboardingFollowUsersActivity.Via.NONE)
        }
    }

    private fun navigateOnFinish() {
        // A null searchEnabled config counts as disabled and falls back to home on the default
        // tab.
        if (RegistrationConfig.searchEnabled?.value() == true) {
            navigator.openOnBoardingSearch()
        } else {
            navigator.openHome(HomeActivity.defaultTab(), null)
        }
    }
}
