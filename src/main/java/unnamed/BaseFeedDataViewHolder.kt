/*
 * Abstract base for feed view holders bound to an IFeedElement subtype, holding the shared
 * FeedItemListener and requiring subclasses to expose their view groups.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.ui.feed.viewholder.AFeedDataViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedItemListener

abstract class BaseFeedDataViewHolder<in T : IFeedElement>(
        itemView: View,
        val feedItemListener: FeedItemListener
) : BaseViewHolder<@UnsafeVariance T>(itemView) {
    companion object {
        @JvmField
        val TAG: String = Log.tag(AFeedDataViewHolder::class.java)
    }

    abstract val viewGroups: List<ViewGroup>
}
