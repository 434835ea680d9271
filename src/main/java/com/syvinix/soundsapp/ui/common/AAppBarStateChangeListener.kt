package com.syvinix.soundsapp.ui.common

import android.support.design.widget.AppBarLayout

/**
 * Implementers map AppBarLayout offset changes onto AppBarState; the enum alone carries no logic.
 */
abstract class AAppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    /**
     * enum class which defines the state of the AppBarLayout
     */
    enum class AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
