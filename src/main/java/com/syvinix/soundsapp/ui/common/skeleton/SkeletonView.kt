/*
 * Contract for views that switch skeleton placeholders and shimmer on or off.
 */
package com.syvinix.soundsapp.ui.common.skeleton

interface SkeletonView {
    fun skeletonModeEnabled(enabled: Boolean, shimmerEnabled: Boolean)
}
