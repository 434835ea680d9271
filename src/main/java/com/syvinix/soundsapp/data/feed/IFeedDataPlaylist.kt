/*
 * Feed element that carries a playlist and an optional user, and decides itself whether the
 * playlist is valid.
 */
package com.syvinix.soundsapp.data.feed

import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.user.SoundsUser

interface IFeedDataPlaylist : IFeedElement {

    val dataPlaylist: SoundsPlaylist

    val dataUser: SoundsUser?

    fun isValidPlaylist(): Boolean

}
