/*
 * Base for Explore section fragments, adding a check of the host activity's intent for a picker
 * flag.
 */
package com.syvinix.soundsapp.ui.explore

import com.syvinix.soundsapp.ui.common.RecyclerViewFragment

/**
 * Contains common behaviour for rendering the Explore sections.
 */
abstract class BaseExploreSectionFragment : RecyclerViewFragment() {
    protected fun buildSettingsIntent(): Boolean {
        val data = activity?.intent
        // False when no activity is attached, it has no intent, or the extra is missing.
        return data != null && data.getBooleanExtra("sounds.intent.extra.PICKER", false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
