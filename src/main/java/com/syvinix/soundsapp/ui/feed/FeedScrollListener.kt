/*
 * Callbacks reporting when a feed list begins and stops scrolling.
 */
package com.syvinix.soundsapp.ui.feed

interface FeedScrollListener {
    fun listStartScrolling()
    fun listStopScrolling()
}
