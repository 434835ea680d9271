/*
 * Builds a feed adapter's item list from downloaded feed objects and tells the adapter which rows
 * changed. Every method writes into the adapter's shared items list. addBanners clears that list
 * when offset is 0, so on a first load it has to run before addFeed, or the feed rows just added
 * would be lost. notifyFeedRangeChanged then reports the change, and addFriendsPlaceholder adds a
 * prompt when the feed is empty.
 */
package unnamed

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.feed.Banner
import com.syvinix.soundsapp.data.feed.BannerType
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedObject
import com.syvinix.soundsapp.data.stories.StoryFeedData
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.TopMessageViewHolder
import com.syvinix.soundsapp.ui.feed.FeedFragment
import com.syvinix.soundsapp.ui.feed.viewholder.FindFriendsItemViewHolder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeedPopulator @Inject constructor() {
    /**
     * Field-injected after construction, so addBanners can only run once injection has filled it.
     */
    @Inject
    lateinit var bannerPrefs : BannerPrefs

    private fun addActivities(feedAdapter: FeedAdapter, activities: FeedActivities) {
        // Aggregated activities go in as a single row; otherwise each entry becomes its own row.
        if (activities.isAggregated()) {
            // Add the aggregated activities
            feedAdapter.items.add(activities)
        } else {
            // Get all the feed datas from the activities
            activities.feedActivities.forEach {
                // Null entries and entries whose feedData is null or invalid are skipped, so the
                // row count can be lower than the entry count.
                it?.feedData
                    ?.takeIf { it.isValid() }
                    ?.let {
                        feedAdapter.items.add(it)
                    }
            }
        }
    }

    /**
     * Story data is wrapped in a StoryFeedItem row, and any other object is added unchanged.
     */
    private fun addFeedObject(feedAdapter: FeedAdapter, rawObject: FeedObject) {
        arrayListOf(
                when (rawObject) {
                    is StoryFeedData -> FeedItems.StoryFeedItem(rawObject)
                    else             -> rawObject
                }
        ).let { feedAdapter.items.addAll(it) }
    }

    /**
     * Null and invalid objects are dropped before dispatch, and the surviving rows keep their
     * order in the feed.
     */
    fun addFeed(feedAdapter: FeedAdapter, feed: List<FeedObject?>) = feed
            .filter { it?.isValid() ?: false }
            .forEach {
                when (it) {
                    is FeedActivities -> addActivities(feedAdapter, it)
                    is FeedObject     -> {
                        if (it.isValid()) {
                            addFeedObject(feedAdapter, it)
                        }
                    }
                }
            }

    fun notifyFeedRangeChanged(feedAdapter: FeedAdapter, added: Int, offset: Int, feed: List<FeedObject>, insertChangeOffset: Int) {
        // An offset of 0 means a first load or a top refresh, so the whole list is redrawn instead
        // of a single range.
        if (offset == 0 || feed.isEmpty()) {
            // A new set of items was added; cannot determine which were removed
            // Results from a top refresh or the initial data load
            feedAdapter.notifyDataSetChanged()
            return
        }
        // When added is 0, no notification is sent.
        if (added > 0) {
            feedAdapter.notifyItemRangeInserted(insertChangeOffset, added)
        }
    }

    fun addFriendsPlaceholder(feedAdapter: FeedAdapter, feedFragment: FeedFragment, feed: List<FeedObject>) {
        if (feed.isNotEmpty()) {
            // It is not empty therefore we don't need to do anything
            return
        }
        // Determine if we already have find friends ad if we don't create one and display it.
        if (feedAdapter.items.firstOrNull { it is FindFriendsItemViewHolder.Companion.FindFriendsItem } == null) {
            // The prompt goes at the end of the list, and the notification uses the last position
            // to match.
            feedAdapter.items.add(FindFriendsItemViewHolder.Companion.FindFriendsItem(feedFragment.getString(R.string.feed_add_friends_msg)))
            feedAdapter.notifyItemInserted(feedAdapter.itemCount - 1)
        }
    }

    fun addBanners(feedAdapter: FeedAdapter, offset: Int) {
        if (offset == 0) {
            feedAdapter.items.clear()
            // Each banner is inserted at index 0, which reverses their order. If all three
            // qualify, the list ends up as invite friends, Instagram, Snapchat.
            arrayOf(
                    Banner(BannerType.FEED_SNAPCHAT, bannerPrefs),
                    Banner(BannerType.FEED_INSTAGRAM, bannerPrefs),
                    Banner(BannerType.FEED_INVITE_FRIENDS, bannerPrefs)
            ).filter { !it.isBannerComplete() && it.isEnabled }
                    .forEach { feedAdapter.items.add(0, it) }

            if (RemoteConfig.isWelcomeMessageEnabled()) {
                // This is inserted last at index 0, so the welcome message sits above every
                // banner.
                feedAdapter.items.add(0, TopMessageViewHolder.TopMessage(RemoteConfig.getWelcomeMessage()))
            }
        }
    }
}
