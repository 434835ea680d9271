/*
 * Sets up the sliding tutorial library for a single page and sends the user to the home screen's
 * default tab when onboarding ends. The base SliderFragment uses the options built in
 * provideTutorialOptions, with skipping routed through SkipClickListener.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments

import android.support.v4.app.Fragment
import com.cleveroad.slidingtutorial.TutorialOptions
import com.cleveroad.slidingtutorial.TutorialPageProvider
import com.cleveroad.slidingtutorial.TutorialSupportFragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.home.HomeActivity
import com.syvinix.soundsapp.ui.onboarding.slider.pagefragments.EditTutorialFragment
import unnamed.FueStrings
import unnamed.Screen

/**
 * The tutorial slider on the base slider's own layout: one tutorial page, after which continue or
 * skip leads home.
 */
class TutorialSliderFragment : SliderFragment() {

    /**
     * Always returns a new EditTutorialFragment and ignores position, which fits the single page
     * set in the options below.
     */
    private class TutorialPages : TutorialPageProvider<Fragment> {
        override fun providePage(position: Int): Fragment = EditTutorialFragment.newInstance()
    }

    /**
     * Turning auto removal off keeps the library from removing this fragment by itself. activity!!
     * throws if the options are requested while the fragment is detached.
     */
    override fun provideTutorialOptions(): TutorialOptions =
            TutorialSupportFragment.newTutorialOptionsBuilder(activity!!).setUseAutoRemoveTutorialFragment(false).setPagesCount(1)
                    .setTutorialPageProvider(TutorialPages())
                    .setOnSkipClickListener(SkipClickListener())
                    .build()

    override val screen get() = Screen.ONBOARDING_LANDING

    override val continueStr: String
        get() = FueStrings.resolveString(context!!, R.string.continue_fue)

    /**
     * Home is opened first. activity?.finish() then does nothing if the fragment has already lost
     * its activity.
     */
    override fun finishOnboarding() {
        navigator.openHome(HomeActivity.defaultTab(), null)
        activity?.finish()
    }

    companion object {
        fun newInstance(): TutorialSliderFragment = TutorialSliderFragment()
    }
}
