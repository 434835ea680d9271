/*
 * Chooses a view type for each mixed feed item and builds the matching view holder for the
 * RecyclerView. The RecyclerView asks getItemViewType first, and createHolder then inflates the
 * layout for that type and wires in the injected Picasso, repository and tracker plus the lateinit
 * listeners. getItemViewType can rewrite items: a non-aggregatable FeedActivities entry is
 * replaced in place by its first activity's FeedData. FeedAdapterListener hands out callback
 * arrays, and createHolder reads them by index, so the two must agree on order. Each lateinit
 * listener must be set before a holder that uses it is created, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.feed.Banner
import com.syvinix.soundsapp.data.feed.FeedActivities
import com.syvinix.soundsapp.data.feed.FeedActivityData
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.feed.FeedDataType
import com.syvinix.soundsapp.data.feed.FeedObjectType
import com.syvinix.soundsapp.data.feed.FeedRadios
import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FeedOptionListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.TopMessageViewHolder
import com.syvinix.soundsapp.ui.feed.FeedScrollListener
import com.syvinix.soundsapp.ui.feed.viewholder.DailyTopViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedBannerViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedCardActivitiesViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedHorizontalLikeShareActivitiesViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedItemListener
import com.syvinix.soundsapp.ui.feed.viewholder.FeedMiniTrackViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedPictureCreatedViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedPlaylistViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedRadioViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedRadiosViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedStatusCreatedViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FeedSuggestedUsersViewHolder
import com.syvinix.soundsapp.ui.stories.viewholder.HorizontalStoriesViewHolder

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2

class FeedAdapter @Inject constructor(
        context: Context,
        soundsClient: SoundsRepository,
        statisticsClient: EventTracker,
        picasso: Picasso
) : GenericListAdapter<Any>(context) {
    /**
     * The constructor arguments are kept as fields so createHolder can pass them to holders built
     * long after construction.
     */
    private val soundsRepository = soundsClient
    private val eventTracker = statisticsClient
    private val picasso = picasso

    /**
     * Passed to the track, status, picture, played-card, like/share, playlist and radio holders.
     */
    lateinit var feedItemListener: FeedItemListener
    lateinit var feedOptionListener: FeedOptionListener
    /**
     * Read only by the RADIOS branch of createHolder.
     */
    lateinit var feedScrollListener: FeedScrollListener
    /**
     * Read only by the MUSIC_STORIES branch, which builds the horizontal stories holder.
     */
    lateinit var storiesAdapterListener: FeedItems.StoryCallbacks

    /**
     * Hands off to createHolder, so view-type dispatch lives in one place.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = createHolder(parent!!, type)

    override fun createHolder(parent: ViewGroup, type: Int): BaseViewHolder<Any> {
        // If listener is null, or gives no array, five null slots stand in. Branches that use !!
        // or cast a slot to a non-null Action then throw. Index meaning comes from
        // FeedAdapterListener.getCallbackForView for the same type.
        val callback = listener?.getCallbackForView(type) ?: arrayOfNulls(5)
        return when (type) {
            // TRACK_LIKED and TRACK_SHARED inflate the same mini-track layout but build different
            // holder classes.
            FeedDataType.TRACK_LIKED.typeId -> {
                val view = inflater.inflate(FeedMiniTrackViewHolder.getLayoutId(), parent, false)
                FeedTrackLikedViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }
            FeedDataType.TRACK_SHARED.typeId -> {
                val view = inflater.inflate(FeedMiniTrackViewHolder.getLayoutId(), parent, false)
                FeedTrackSharedViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }
            FeedDataType.STATUS_CREATED.typeId -> {
                val view = inflater.inflate(FeedStatusCreatedViewHolder.getLayoutId(), parent, false)
                FeedStatusCreatedViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }
            FeedDataType.PICTURE_CREATED.typeId -> {
                val view = inflater.inflate(FeedPictureCreatedViewHolder.getLayoutId(), parent, false)
                FeedPictureCreatedViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }
            FeedDataType.TRACK_PLAYED.typeId -> {
                val view = inflater.inflate(FeedCardActivitiesViewHolder.getLayoutId(), parent, false)
                FeedCardActivitiesViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }
            // This holder is built without Picasso, unlike the other activity holders.
            FeedDataType.TRACK_LIKED_SHARED_ACTIVITIES.typeId -> {
                val view = inflater.inflate(FeedHorizontalLikeShareActivitiesViewHolder.layout, parent, false)
                FeedHorizontalLikeShareActivitiesViewHolder(view, feedItemListener, feedOptionListener)
            }

            // PLAYLIST_LIKED, PLAYLIST_TRACK_ADDED and PLAYLIST_CREATED all share this layout and
            // holder class.
            FeedDataType.PLAYLIST_LIKED.typeId -> {
                val view = inflater.inflate(FeedPlaylistViewHolder.layout, parent, false)
                FeedPlaylistViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }

            FeedDataType.PLAYLIST_TRACK_ADDED.typeId -> {
                val view = inflater.inflate(FeedPlaylistViewHolder.layout, parent, false)
                FeedPlaylistViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }

            FeedDataType.PLAYLIST_CREATED.typeId -> {
                val view = inflater.inflate(FeedPlaylistViewHolder.layout, parent, false)
                FeedPlaylistViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }

            // RADIO_CREATED, RADIO_JOINED and RADIO_UPDATED all share this layout and holder
            // class.
            FeedDataType.RADIO_CREATED.typeId -> {
                val view = inflater.inflate(FeedRadioViewHolder.layoutRes(), parent, false)
                FeedRadioViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }

            FeedDataType.RADIO_JOINED.typeId -> {
                val view = inflater.inflate(FeedRadioViewHolder.layoutRes(), parent, false)
                FeedRadioViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }

            FeedDataType.RADIO_UPDATED.typeId -> {
                val view = inflater.inflate(FeedRadioViewHolder.layoutRes(), parent, false)
                FeedRadioViewHolder(view, picasso, feedItemListener, feedOptionListener)
            }

            FeedDataType.SUGGESTED_USERS.typeId -> {
                val view = inflater.inflate(FeedSuggestedUsersViewHolder.getLayoutId(), parent, false)
                // Slots 0, 1 and 2 hold onUserClicked, onFollowUser and onSeeAllClicked, as
                // getCallbackForView returns them for SUGGESTED_USERS. A missing slot fails here
                // because of the !!.
                FeedSuggestedUsersViewHolder(view, picasso, callback[0]!!, callback[1]!!, callback[2] as Action2<IFeedElement, Any>)
            }
            FeedDataType.BANNER.typeId -> {
                val view = inflater.inflate(FeedBannerViewHolder.getLayoutId(), parent, false)
                // Slot 0 is onElementClicked. It is passed without !!, so a null callback reaches
                // the banner holder as is.
                FeedBannerViewHolder(view, callback[0])
            }
            FeedDataType.TOP_MESSAGE.typeId -> {
                val view = inflater.inflate(TopMessageViewHolder.getLayoutId(), parent, false)
                TopMessageViewHolder(view)
            }
            // These ids come from FeedObjectType, not FeedDataType. A when expression takes its
            // first matching branch, so an objId equal to an earlier typeId would be caught by
            // that earlier branch.
            FeedObjectType.MUSIC_STORIES.objId -> {
                val view = inflater.inflate(HorizontalStoriesViewHolder.layout, parent, false)
                HorizontalStoriesViewHolder(view, soundsRepository, eventTracker, picasso, storiesAdapterListener)
            }
            FeedObjectType.DAILY_TOP.objId -> {
                val view = inflater.inflate(DailyTopViewHolder.layout, parent, false)
                // Slot 0 is the daily-top track click and slot 1 is the "more" click. The generic
                // parts of these casts are not checked at runtime, so a wrongly typed action fails
                // only when invoked.
                DailyTopViewHolder(view, callback[0] as Action2<SoundsTrack, List<SoundsTrack>>, callback[1] as Action1<SoundsPlaylist>)
            }

            FeedObjectType.RADIOS.objId -> {
                val view = inflater.inflate(FeedRadiosViewHolder.getLayoutId(), parent, false)
                FeedRadiosViewHolder(view, picasso, feedOptionListener, feedScrollListener)
            }

            else -> super.createHolder(parent, type)
        } as BaseViewHolder<Any>
    }

    /**
     * Holds the seven screen callbacks and returns, for each view type, the subset createHolder
     * reads by position.
     */
    class FeedAdapterListener(private val onElementClicked: Action1<Any>,
                              private val onUserClicked: Action2<IFeedElement, UniversalUser>,
                              private val onFindFriendsClicked: Action0,
                              private val onSeeAllClicked: Action2<IFeedElement, Any>,
                              private val onFollowUser: Action1<SoundsUser>,
                              private val onDailyTopTrackClick: Action2<SoundsTrack, List<SoundsTrack>>,
                              private val onDailyTopMoreClick: Action1<SoundsPlaylist>) : IAdapterListener {

        /**
         * Any type not listed gets [onUserClicked, onElementClicked]. onFindFriendsClicked is
         * returned only for ViewHolderFactory.TYPE_FIND_FRIENDS, which has no branch in
         * createHolder.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return if (viewType == ViewHolderFactory.TYPE_FIND_FRIENDS) {
                arrayOf(onFindFriendsClicked)
            } else if (viewType == FeedDataType.SUGGESTED_USERS.typeId) {
                arrayOf(onUserClicked, onFollowUser, onSeeAllClicked)
            } else if (viewType == FeedDataType.BANNER.typeId) {
                arrayOf(onElementClicked)
            } else if (viewType == FeedObjectType.DAILY_TOP.objId) {
                arrayOf(onDailyTopTrackClick, onDailyTopMoreClick)
            } else {
                arrayOf(onUserClicked, onElementClicked)
            }
        }

    }

    /**
     * Checks run in this order: concrete wrapper classes, then FeedActivities, then plain
     * FeedData, then ViewHolderFactory. The FeedActivities step may replace items[position], so
     * calling this has a side effect on the list.
     */
    override fun getItemViewType(position: Int): Int {
        // Maps a FeedData type string to the typeId of the same name for eleven types.
        // SUGGESTED_USERS, any other type, and non-FeedData values give null.
        fun tryFeedData(element: Any?) =
                when (element) {
                    is FeedData -> {
                        when (FeedDataType.fromString(element.type)) {
                            FeedDataType.TRACK_LIKED -> FeedDataType.TRACK_LIKED.typeId
                            FeedDataType.TRACK_SHARED -> FeedDataType.TRACK_SHARED.typeId
                            FeedDataType.TRACK_PLAYED -> FeedDataType.TRACK_PLAYED.typeId
                            FeedDataType.STATUS_CREATED -> FeedDataType.STATUS_CREATED.typeId
                            FeedDataType.PICTURE_CREATED -> FeedDataType.PICTURE_CREATED.typeId
                            FeedDataType.PLAYLIST_CREATED -> FeedDataType.PLAYLIST_CREATED.typeId
                            FeedDataType.PLAYLIST_LIKED -> FeedDataType.PLAYLIST_LIKED.typeId
                            FeedDataType.PLAYLIST_TRACK_ADDED -> FeedDataType.PLAYLIST_TRACK_ADDED.typeId
                            FeedDataType.RADIO_CREATED -> FeedDataType.RADIO_CREATED.typeId
                            FeedDataType.RADIO_JOINED -> FeedDataType.RADIO_JOINED.typeId
                            FeedDataType.RADIO_UPDATED -> FeedDataType.RADIO_UPDATED.typeId
                            else -> null
                        }
                    }
                    else -> null
                }

        fun tryFeedActivitiesData(position: Int): Int? {
            // Reads entry 0, so feedActivities must hold at least one entry. When that activity
            // has feedData, the list slot is overwritten with it. Later calls for the same
            // position then skip this branch and reach tryFeedData directly, and binding receives
            // the FeedData.
            fun tryNonAggregatableFeedActivities(activities: FeedActivities, position: Int): FeedActivityData? {
                val feedActivity = activities.feedActivities[0] as FeedActivityData?
                if (feedActivity?.feedData != null) {
                    items[position] = feedActivity.feedData as Any
                    return feedActivity
                } else {
                    return null
                }
            }

            // TRACK_LIKED and TRACK_SHARED both collapse into the horizontal like/share type.
            // STATUS_CREATED and PICTURE_CREATED map to null here and drop to ViewHolderFactory,
            // because tryFeedData rejects a FeedActivities item.
            fun tryAggregatableFeedActivities(activities: FeedActivities): Int? {
                return when (FeedDataType.fromString(activities.type)) {
                    FeedDataType.TRACK_LIKED -> FeedDataType.TRACK_LIKED_SHARED_ACTIVITIES.typeId
                    FeedDataType.TRACK_SHARED -> FeedDataType.TRACK_LIKED_SHARED_ACTIVITIES.typeId
                    FeedDataType.TRACK_PLAYED -> FeedDataType.TRACK_PLAYED.typeId
                    FeedDataType.SUGGESTED_USERS -> FeedDataType.SUGGESTED_USERS.typeId
                    FeedDataType.PLAYLIST_CREATED -> FeedDataType.PLAYLIST_CREATED.typeId
                    FeedDataType.PLAYLIST_LIKED -> FeedDataType.PLAYLIST_LIKED.typeId
                    FeedDataType.PLAYLIST_TRACK_ADDED -> FeedDataType.PLAYLIST_TRACK_ADDED.typeId
                    FeedDataType.RADIO_CREATED -> FeedDataType.RADIO_CREATED.typeId
                    FeedDataType.RADIO_JOINED -> FeedDataType.RADIO_JOINED.typeId
                    FeedDataType.RADIO_UPDATED -> FeedDataType.RADIO_UPDATED.typeId
                    else -> null
                }
            }

            val element = items[position]

            // Returning null lets the caller's elvis chain try the next classifier.
            if (element !is FeedActivities) {
                return null
            } else if (element.isNonAggregatableData) {
                // The item is replaced by the feed data of its first activity
                val nonAggregatableFeedActivities = tryNonAggregatableFeedActivities(element, position)
                // If the first activity's feedData is not a FeedData, the safe cast yields null
                // and classification continues to the fallbacks.
                return tryFeedData(nonAggregatableFeedActivities?.feedData as? FeedData)
            } else {
                return tryAggregatableFeedActivities(element)
            }
        }

        // Example: a non-aggregatable FeedActivities whose first activity carries FeedData of type
        // TRACK_SHARED becomes that FeedData in items. It returns TRACK_SHARED.typeId, so
        // createHolder builds FeedTrackSharedViewHolder. An aggregatable one with type TRACK_LIKED
        // instead returns TRACK_LIKED_SHARED_ACTIVITIES and gets the horizontal holder.
        return when (items[position]) {
            is Banner -> FeedDataType.BANNER.typeId
            is TopMessageViewHolder.TopMessage -> FeedDataType.TOP_MESSAGE.typeId
            is FeedItems.StoryFeedItem -> FeedObjectType.MUSIC_STORIES.objId
            is DailyTopFeed -> FeedObjectType.DAILY_TOP.objId
            is FeedRadios -> FeedObjectType.RADIOS.objId

            else -> tryFeedActivitiesData(position) ?: tryFeedData(items[position]) ?: ViewHolderFactory.getViewType(items[position])
        }
    }

    /**
     * True when the list holds at least one item of any kind, including banners and top messages.
     */
    fun hasItems() = items.isNotEmpty()
}
