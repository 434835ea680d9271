package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.user.SoundsUser

/**
 * Callback for taps on fan items.
 */
interface FanListener {

    /**
     * Called when the user taps on a fan item in the recycler view.
     *
     * @param fan Sounds fan user clicked, associated with the item that was clicked.
     */
    fun onFanClick(fan: SoundsUser)
}
