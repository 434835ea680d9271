/*
 * Contract for onboarding sliders: button label, tracked screen, and finish and skip actions.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments

import unnamed.Screen

interface ISliderFragment {

    val continueStr: String
    val screen: Screen
    fun finishOnboarding()
    fun onSkipClicked()
}
