/*
 * Callback contract for option actions on feed items. Each call carries the feed element together
 * with the track, playlist, radio or user it concerns.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser

/**
 * Extends RadioListListener, so an implementer must also handle radio taps, radio creation and
 * see-all.
 */
interface FeedOptionListener : RadioListListener {

    fun onTrackEditClick(feedElement: IFeedElement, track: SoundsTrack)

    fun onSharePlaylistLinkClick(feedElement: IFeedElement, playlist: SoundsPlaylist)

    fun onTrackShareClick(feedElement: IFeedElement, track: SoundsTrack)

    /**
     * The two like handlers return a Boolean to the caller, unlike the other callbacks here.
     */
    fun onPlaylistLikeClick(feedElement: IFeedElement, playlist: SoundsPlaylist): Boolean

    fun onTrackLikeClick(feedElement: IFeedElement, track: SoundsTrack): Boolean

    fun onShareRadioLinkClick(feedElement: IFeedElement, radio: SoundsRadio)

    fun reportUser(feedElement: IFeedElement, soundsUser: SoundsUser)
}
