package com.syvinix.soundsapp.ui.common.recyclerview.listener

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser

interface UserListener {

    /**
     * Called when the user taps on the user item in the recycler view.
     *
     * @param soundsUser Sounds user clicked, associated with the item that was clicked.
     */
    fun onUserClick(soundsUser: SoundsUser)

    /**
     * When a track belonging to a particular user is clicked.
     */
    fun onTrackUserClick(soundsUser: SoundsUser, soundsTrack: SoundsTrack)

    /**
     * Called when the user taps on the follow button if exist.

     * @param soundsUser Sounds user clicked, associated with the item that was clicked.
     */
    fun onFollowUserClick(soundsUser: SoundsUser)

    /**
     * Queried while binding to show follow state. It is not a click callback.
     */
    fun isUserFollowed(soundsUser: SoundsUser): Boolean

    /**
     * isLiked carries the like state the item passes along with the user.
     */
    fun onLikeStatusClicked(soundsUser: SoundsUser, isLiked: Boolean)
}
