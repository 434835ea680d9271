/*
 * Renders a feed card with a header, a "see all" link and a horizontal carousel of suggested
 * users. The constructor's picasso and the two user callbacks are passed to every
 * SuggestedUserViewHolder that the inner adapter creates. bind keeps the latest FeedActivities and
 * refills that one adapter. The see-all click sends the kept activities to onSeeAllClicked, so a
 * click before the first bind sends null.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedActivitiesFactory
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.feed.FeedDataType
import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView

import rx.functions.Action
import rx.functions.Action2

import unnamed.GenericListAdapter
import unnamed.SpacingItemDecoration
import unnamed.BaseViewHolder

class FeedSuggestedUsersViewHolder(itemView: View,
                                   private val picasso: Picasso,
                                   val onUserClicked: Action,
                                   val onFollowUser: Action,
                                   private val onSeeAllClicked: Action2<IFeedElement, Any>) : BaseViewHolder<FeedActivities>(itemView) {

    /**
     * The last value passed to bind. The see-all listener reads it on each click, not when the
     * listener is set.
     */
    private var activities: FeedActivities? = null

    /**
     * One adapter for the holder's whole life. bind swaps its items rather than creating a new
     * adapter.
     */
    private val adapter: SuggestedUsersAdapter = SuggestedUsersAdapter()

    @BindView(R.id.header)
    lateinit var headerSection: MFontTextView
    @BindView(R.id.seeAll)
    lateinit var seeAll: MFontTextView
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    /**
     * This block reads lateinit view fields, so the views must already be bound when it runs, or
     * the first read throws UninitializedPropertyAccessException.
     */
    init {
        // The items scroll sideways in normal (non-reversed) order, which makes the carousel.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(SpacingItemDecoration(30, 0, 0, 0, 0, 0, 0, 0))
        recyclerView.adapter = adapter
        // The carousel does not take part in nested scrolling with the list that contains it.
        recyclerView.isNestedScrollingEnabled = false
        headerSection.text = context.getString(R.string.all_soulmates)
        seeAll.setOnClickListener {
            // The second argument is always null. The callback gets the whole activities object,
            // not a single user.
            onSeeAllClicked.call(activities, null)
        }
    }

    /**
     * Each position reports the same view type, so each item is shown by a
     * SuggestedUserViewHolder.
     */
    private inner class SuggestedUsersAdapter : GenericListAdapter<FeedData.Companion.FeedSuggestedUsers>(context) {
        override fun getItemViewType(position: Int): Int = FeedDataType.SUGGESTED_USERS.typeId

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Hands creation to createHolder, so the holder is built in one place.
            return createHolder(parent!!, viewType)
        }

        override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FeedData.Companion.FeedSuggestedUsers> {
            return SuggestedUserViewHolder(inflater.inflate(SuggestedUserViewHolder.getLayoutId(), parent, false),
                    picasso, onUserClicked, onFollowUser)
        }
    }

    override fun bind(feedActivities: FeedActivities) {
        this.activities = feedActivities

        // The items are cleared on every call. Only a FeedSuggestedUsers value refills them and
        // calls notifyDataSetChanged.
        adapter.items.clear()
        if (feedActivities is FeedActivitiesFactory.Companion.FeedSuggestedUsers) {
            adapter.items.addAll(feedActivities.suggestedUsers)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        @JvmField
        val TAG: String = Log.tag(FeedHorizontalLikeShareActivitiesViewHolder::class.java)
        /**
         * The layout that callers inflate for this holder.
         */
        @LayoutRes
        fun getLayoutId() = R.layout.item_feed_suggested_carousel
    }
}
