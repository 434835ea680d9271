package com.syvinix.soundsapp.ui.feed.viewholder

import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.data.user.UniversalUser

/**
 * Interface to handle item clicks or interactions with the feed.
 */
interface FeedItemListener {
    /**
     * One element of the ui has been clicked.
     */
    fun onElementClicked(any: Any)

    /**
     * Specified user has been clicked.
     */
    fun onUserClicked(feedElement: IFeedElement, universalUser: UniversalUser)

    /**
     * Users for an IFeedElement have been clicked.
     */
    fun onUserListClicked(feedElement: IFeedElement, users: List<UniversalUser>)
}
