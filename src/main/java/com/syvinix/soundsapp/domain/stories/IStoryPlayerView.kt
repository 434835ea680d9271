/*
 * Callbacks reporting story playback state changes and the first rendered video frame.
 */
package com.syvinix.soundsapp.domain.stories

interface IStoryPlayerView {
    fun onPlayerReady(playWhenReady: Boolean)
    fun onPlayerBuffering(playWhenReady: Boolean)
    fun onPlayerEnded(playWhenReady: Boolean)
    fun onRenderedFirstFrame()
}
