package com.syvinix.soundsapp.ui.share.snapchat

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.common.Via
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment

import javax.inject.Inject

import unnamed.CoverExporter
import unnamed.Screen
import unnamed.ShareApp
import unnamed.setNavigationArgs
import unnamed.sourcePlatform

/**
 * Walks through the steps of putting one's Sounds link on Snapchat, then opens Snapchat.
 */
class SnapchatLinkFragment : BaseBottomSheetDialogFragment() {

    @Inject lateinit var coverExporter: CoverExporter

    lateinit var close: ImageView
    lateinit var continueBtn: TextView
    lateinit var imageViewTutorial: ImageSwitcher
    lateinit var textViewTutorial: TextSwitcher

    /**
     * Index into STEPS, from 0 to STEPS.size - 1. It is not saved, so a recreated sheet starts
     * again at the first step.
     */
    private var step = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun getSourcePlatform(): Screen = sourcePlatform()

    override fun getFragmentLayoutId(): Int = R.layout.fragment_snapchat_link

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The factories must be set before showStep, since the switcher's setText works on views
        // the factory made.
        textViewTutorial.setFactory { TextView(context) }
        imageViewTutorial.setFactory { ImageView(context) }
        showStep()
        continueBtn.setOnClickListener {
            // With three steps, taps on steps 0 and 1 advance; the tap on step 2 opens Snapchat
            // and closes the sheet.
            if (step < STEPS.size - 1) {
                step++
                showStep()
            } else {
                navigator.openPackage(ShareApp.SNAPCHAT)
                dismiss()
            }
        }
    }

    private fun showStep() {
        textViewTutorial.setText(getString(STEPS[step]))
        // On the last step the button offers to open Snapchat instead of going on.
        continueBtn.setText(if (step < STEPS.size - 1) R.string.snapchat_link_next else R.string.snapchat_link_open)
    }

    internal fun onCloseClick() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Closing the sheet also finishes SnapchatLinkActivity.
        activity?.finish()
    }

    companion object {
        @JvmField val TAG: String = Log.tag(SnapchatLinkFragment::class.java)

        /**
         * Shown in this order. Adding a step needs no other change, since all bounds use
         * STEPS.size.
         */
        private val STEPS = intArrayOf(R.string.snapchat_link_step_1, R.string.snapchat_link_step_2,
                R.string.snapchat_link_step_3)

        @JvmStatic
        fun newInstance(from: Screen, via: Via): SnapchatLinkFragment =
                SnapchatLinkFragment().apply { setNavigationArgs(from, via) }
    }
}
