/*
 * Binds a grouped feed entry that holds several activities to one feed row. bind stores the entry,
 * hands it with the option listener and this holder to the header view, and wires the click
 * targets. Taps on any view group report the whole entry. Taps on the title, subtitle and avatar
 * resolve to either the first activity's user or every user of the entry through the two notify
 * helpers. Those helpers read the stored entry, so they do nothing until bind has run.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.view.MotionEvent
import android.view.View
import butterknife.BindView
import butterknife.OnClick
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.feed.FeedHeaderView
import com.syvinix.soundsapp.ui.feed.FeedViewUpdateListener
import unnamed.BaseFeedDataViewHolder

abstract class AFeedActivitiesViewHolder<T : FeedActivities>(
    itemView: View,
    feedItemListener: FeedItemListener,
    feedOptionListener: FeedOptionListener
) : BaseFeedDataViewHolder<T>(itemView, feedItemListener), FeedViewUpdateListener {
    companion object {
        @JvmField
        val TAG: String = Log.tag(AFeedDataViewHolder::class.java)
    }

    @BindView(R.id.feed_item_header_view) lateinit var feedHeaderView: FeedHeaderView
    @BindView(R.id.feed_title) lateinit var feedTitle: MFontTextView

    protected val optionListener = feedOptionListener
    /**
     * This is set only in bind and stays null before the first bind.
     */
    protected var feedActivities: T? = null
        private set

    override fun bind(feedActivities: T) {
        this.feedActivities = feedActivities
        val optionListener = optionListener
        feedHeaderView.bindFeedActivities(feedActivities, optionListener, this)
        viewGroups.map { viewGroup ->
            viewGroup.setOnClickListener { feedItemListener.onElementClicked(feedActivities) }
        }
        // A tap on the first user's name opens that user, a tap elsewhere in the title opens the user list
        feedTitle.setOnTouchListener({ view: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // getOffsetForPosition maps the touch point to a character index, and an index
                // below the text length means the press landed on text. The down event is consumed
                // there so that the matching up event reaches this listener.
                val position = feedTitle.getOffsetForPosition(event.x, event.y)
                if (position < feedTitle.text.length) {
                    return@setOnTouchListener true
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                val position = feedTitle.getOffsetForPosition(event.x, event.y)
                if (position < feedTitle.text.length) {
                    // This keeps the first space-separated piece of the text from the touched
                    // offset to the end. For example, with the title "Ann and 3 others" and a
                    // touch on the second character, the piece is "nn", which "Ann" contains, so
                    // the user is opened.
                    val firstWord: String? = feedTitle.text.subSequence(position, feedTitle.text.length).split(
                        " ").firstOrNull()
                    val displayName = feedActivities.feedActivities[0]?.feedData?.user?.getDisplayName(context)
                    if (displayName != null && firstWord != null && displayName.contains(firstWord)) {
                        notifyUserClicked()
                    } else {
                        notifyUserListClicked()
                    }
                    return@setOnTouchListener true
                }
            }
            // Touches that miss the text, and actions other than down and up, are left unconsumed.
            false
        })
    }

    private fun notifyUserClicked() {
        // Only the first activity's user is reported, and nothing happens if the entry, that
        // activity, its data or its user is null.
        feedActivities?.feedActivities?.get(0)?.feedData?.let { data ->
            data.user?.let {
                feedItemListener.onUserClicked(feedActivities!!, it)
            }
        }
    }

    protected fun notifyUserListClicked() {
        feedActivities?.feedActivities?.get(0)?.feedData?.let { data ->
            data.user?.let {
                // This runs only when the first activity has a user, and then reports every user
                // returned by getAllUsers of the entry.
                feedItemListener.onUserListClicked(feedActivities!!, feedActivities!!.getAllUsers())
            }
        }
    }

    @OnClick(R.id.feed_subtitle)
    fun onFeedSubtitleClicked() = notifyUserListClicked()

    @OnClick(R.id.feed_avatar)
    fun onAvatarClicked() = notifyUserClicked()
}
