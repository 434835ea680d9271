/*
 * Base for the onboarding sliders, built on the sliding-tutorial library's fragment. It injects
 * navigation, prefs, tracking and the action-option provider in onCreate, binds views and labels
 * the continue button in onViewCreated, and reports a screen view on every onResume. Subclasses
 * supply continueStr, screen and finishOnboarding, and the continue button doubles as the
 * library's skip button, so a tap reaches finishOnboarding through SkipClickListener.
 */
package com.syvinix.soundsapp.ui.onboarding.slider.sliderfragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.cleveroad.slidingtutorial.TutorialSupportFragment
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import javax.inject.Inject
import unnamed.EventTracker
import unnamed.LaunchPrefs
import unnamed.Navigator
import unnamed.NotificationActionProvider
import unnamed.OnboardingPrefs
import unnamed.SoundsPrefs

abstract class SliderFragment : TutorialSupportFragment(), ISliderFragment {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var generalPrefs: SoundsPrefs
    @Inject lateinit var statisticsClient: EventTracker
    @Inject lateinit var appLaunchPrefs: LaunchPrefs
    @Inject lateinit var onboardingPrefs: OnboardingPrefs
    @Inject lateinit var onboardingConfig : NotificationActionProvider

    @BindView(R.id.progress) @JvmField var progress : View? = null
    @BindView(R.id.cta_continue) lateinit var ctaContinue : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast is unchecked, so a host activity that does not provide an ActivityComponent
        // fails here, and the injected fields stay unset until the next line runs.
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // continueStr is a subclass getter read once here after binding; later changes to what it
        // returns do not update the button.
        ctaContinue.text = continueStr
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to the slider counts as another view.
        statisticsClient.trackScreenView(screen)
    }

    override fun onSkipClicked() {
        finishOnboarding()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_onboarding_tutorial
    }

    override fun getIndicatorResId(): Int {
        return R.id.slider_select_indicator
    }

    override fun getViewPagerResId(): Int {
        return R.id.slider_edit_bg
    }

    /**
     * The skip and separator ids both point at the continue button, so every layout a subclass
     * returns must contain cta_continue, slider_edit_bg and slider_select_indicator.
     */
    override fun getButtonSkipResId(): Int {
        return R.id.cta_continue
    }

    override fun getSeparatorResId(): Int {
        return R.id.cta_continue
    }

    /**
     * Subclasses pass this to setOnSkipClickListener; as an inner class it calls the fragment's
     * own, possibly overridden, onSkipClicked.
     */
    inner class SkipClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            onSkipClicked()
        }
    }
}
