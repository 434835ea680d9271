/*
 * Binds a single feed item to a feed row. bind stores the item, passes it with the option listener
 * and this holder to the header view, and routes taps on each view group to the item listener.
 * Title and subtitle taps report a one-element user list, and avatar taps report that same user
 * alone. Each of these does nothing until an item with a user has been bound.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.feed.FeedHeaderView
import com.syvinix.soundsapp.ui.feed.FeedViewUpdateListener
import unnamed.BaseFeedDataViewHolder

abstract class AFeedDataViewHolder<T : FeedData>(
    itemView: View,
    feedItemListener: FeedItemListener,
    feedOptionListener: FeedOptionListener
) : BaseFeedDataViewHolder<T>(itemView, feedItemListener), FeedViewUpdateListener {
    companion object {
        @JvmField
        val TAG = Log.tag(AFeedDataViewHolder::class.java)
    }

    @BindView(R.id.feed_item_header_view) lateinit var feedHeaderView: FeedHeaderView

    protected val optionListener = feedOptionListener
    protected var feedData: T? = null
        private set

    override fun bind(feedData: T) {
        this.feedData = feedData
        feedHeaderView.bindFeedData(feedData, optionListener, this)
        viewGroups?.forEach { viewGroup ->
            viewGroup.setOnClickListener {
                // This checks the stored field, but the item it reports is the one captured when
                // this listener was set in bind.
                if (this@AFeedDataViewHolder.feedData != null) {
                    feedItemListener.onElementClicked(feedData)
                }
            }
        }
    }

    protected fun notifyUserClicked() {
        feedData?.user?.let {
            feedItemListener.onUserClicked(feedData!!, it)
        }
    }

    protected fun notifyUserListClicked() {
        feedData?.user?.let {
            // The list always holds exactly this item's own user.
            feedItemListener.onUserListClicked(feedData!!, listOf(it))
        }
    }

    @OnClick(R.id.feed_title)
    fun onFeedTitleClicked() = notifyUserListClicked()

    @OnClick(R.id.feed_subtitle)
    fun onFeedSubtitleClicked() = notifyUserListClicked()

    @OnClick(R.id.feed_avatar)
    fun onAvatarClicked() = notifyUserClicked()
}
