/*
 * Optional callbacks after feed actions; every method defaults to doing nothing.
 */
package com.syvinix.soundsapp.ui.feed

interface FeedViewUpdateListener {
    fun onTrackLiked() = Unit

    fun onTrackUnLiked() = Unit

    fun onPlaylistLiked() = Unit

    fun onPlaylistUnLiked() = Unit

    fun onRadioJoined() = Unit
}
