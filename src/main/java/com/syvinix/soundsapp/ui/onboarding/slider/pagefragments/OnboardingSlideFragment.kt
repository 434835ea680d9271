package com.syvinix.soundsapp.ui.onboarding.slider.pagefragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import unnamed.FueStrings

/**
 * One page of the onboarding landing slider: the title of the page at its position, above its image.
 */
class OnboardingSlideFragment : Fragment() {

    lateinit var title: TextView
    lateinit var content: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_onboarding_slide, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        val titles = PAGE_TITLES
        // Missing arguments read as position 0.
        val position = arguments?.getInt(EXTRA_POSITION) ?: 0
        // The position is clamped to the five titles: -1 shows the first, 7 shows the fifth.
        title.text = FueStrings.resolveString(context, titles[position.coerceIn(0, titles.size - 1)])
    }

    companion object {
        private const val EXTRA_POSITION = "extra_position"

        /**
         * Index in this array is the page position, so the order here is the page order.
         */
        private val PAGE_TITLES = intArrayOf(
                R.string.fue_onboarding_landing_first_page_first_label,
                R.string.fue_onboarding_landing_second_page_title,
                R.string.fue_onboarding_landing_third_page_title,
                R.string.fue_onboarding_landing_fourth_page_title,
                R.string.fue_onboarding_landing_fifth_page_title)

        @JvmStatic
        fun newInstance(position: Int): OnboardingSlideFragment = OnboardingSlideFragment().apply {
            // The position travels in the arguments, so it is still there when the fragment is
            // recreated.
            arguments = Bundle().apply { putInt(EXTRA_POSITION, position) }
        }
    }
}
