/*
 * Sends both like and unlike taps to the same holder toggle, which picks the direction from the
 * track's current isLiked flag rather than from which callback fired.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import com.like.LikeButton
import com.like.OnLikeListener
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack

class TrackLikeListener(private val track: SoundsTrack, private val holder: FeedCardActivitiesViewHolder) : OnLikeListener {

    override fun liked(likeButton: LikeButton?) {
        FeedCardActivitiesViewHolder.dispatchTrackLike(holder, track)
    }

    override fun unLiked(likeButton: LikeButton?) {
        FeedCardActivitiesViewHolder.dispatchTrackLike(holder, track)
    }
}
