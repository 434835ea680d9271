package com.syvinix.soundsapp.ui.common

/**
 * A view holder that holds work (subscriptions, animations) to drop when its view is recycled.
 */
interface IDisposableViewHolder {
    /**
     * Runs when the holder's view is recycled. It must stop whatever the holder started.
     */
    fun onDispose()
}
