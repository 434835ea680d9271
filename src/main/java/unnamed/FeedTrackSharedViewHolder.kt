/*
 * View holder for a feed entry about a shared track, built on FeedMiniTrackViewHolder with the
 * shared item and option listeners.
 */
package unnamed

import android.view.View

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.feed.viewholder.FeedItemListener
import com.syvinix.soundsapp.ui.feed.viewholder.FeedMiniTrackViewHolder

class FeedTrackSharedViewHolder(
        itemView: View,
        private val picasso: Picasso,
        feedItemListener: FeedItemListener,
        feedOptionListener: FeedOptionListener
) : FeedMiniTrackViewHolder<FeedData.Companion.FeedTrackShared>(itemView, feedItemListener, feedOptionListener) {
    override fun bind(feedData: FeedData.Companion.FeedTrackShared) {
        // The parent bind runs first. bindTrack then loads this entry's feedTrack using the
        // holder's own Picasso instance.
        super.bind(feedData)
        bindTrack(picasso, feedData.feedTrack)
    }
}
