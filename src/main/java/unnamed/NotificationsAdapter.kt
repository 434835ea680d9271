/*
 * Shows feed notifications held in the selection map, choosing a row type for each item.
 * getItemViewType maps each known notification class to one of four local type codes and hands
 * other items to ViewHolderFactory. createItemHolder builds the matching holder with callbacks
 * from the listener. bindItemHolder reads the item and its selected state at the same position.
 * Both lookups index the map's keys by position, so the map's iteration order sets the row order.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedActivitiesFactory
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.feed.IFeedNotification
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.FollowNotificationViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.MoodLikedNotificationViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.PlaylistLikeNotificationViewHolder
import com.syvinix.soundsapp.ui.notification.adapter.ProfileViewedNotificationViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action1

class NotificationsAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : SelectableListAdapter(context) {

    init {
        // Selection is on from construction, so feed holders are always shown with selectable set
        // to true.
        selectable = true
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) = bindItemHolder(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> = createItemHolder(parent, viewType)

    fun createItemHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // With no listener, an array of three nulls keeps the indexed reads below working, and
        // each holder gets null actions.
        val callbacks = listener?.getCallbackForView(viewType) ?: arrayOfNulls<Action>(3)
        return when (viewType) {
            typeFollow -> {
                val view = inflater.inflate(FollowNotificationViewHolder.layoutId, parent, false)
                FollowNotificationViewHolder(view, picasso, callbacks[0], callbacks[1], callbacks[2])
            }
            typePlaylistLike -> {
                val view = inflater.inflate(PlaylistLikeNotificationViewHolder.placeholderResId, parent, false)
                // The safe casts turn any callback that is not an Action1 into null instead of
                // failing.
                PlaylistLikeNotificationViewHolder(view, picasso, callbacks[0] as? Action1<Any>, callbacks[1] as? Action1<Any>, callbacks[2] as? Action1<Any>)
            }
            typeProfileViewed -> {
                val view = inflater.inflate(ProfileViewedNotificationViewHolder.layout, parent, false)
                ProfileViewedNotificationViewHolder(view, picasso, callbacks[0], callbacks[1], callbacks[2])
            }
            typeMoodLiked -> {
                val view = inflater.inflate(MoodLikedNotificationViewHolder.layout, parent, false)
                MoodLikedNotificationViewHolder(view, picasso, callbacks[0] as? Action1<Any>, callbacks[1] as? Action1<Any>)
            }
            else -> {
                // Types not handled here go to the shared factory, with every callback spread as
                // varargs.
                ViewHolderFactory.createViewHolder(inflater, context, parent, viewType, *callbacks)
            }
        } as BaseViewHolder<Any>
    }

    fun bindItemHolder(holder: BaseViewHolder<*>, position: Int) {
        // Positions beyond the current selection map are ignored.
        if (selectionMap.size > position) {
            // The keys are copied to an array on each bind, so a position means the key at that
            // index in the map's iteration order.
            val item = selectionMap.keys.toTypedArray()[position]
            val feedUser = (item as? IFeedNotification)?.feedUser
            // For notifications that carry a feed user, the selected state is whether that user is
            // followed, not the map's value. For example, a follow notification with followed =
            // true shows as selected even if the map holds false.
            val selected =
                            if (feedUser != null) feedUser.followed
                            else selectionMap.values.toTypedArray()[position]
            // Feed holders receive the selected state through show, while other holders get only
            // the item.
            if (holder is BaseFeedViewHolder) {
                (holder as BaseFeedViewHolder).show(item, selected, true, selectable, true)
            } else {
                (holder as BaseViewHolder<Any>).bind(item)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (selectionMap.size > position) {
            val item = selectionMap.keys.toTypedArray()[position]
            return when (item) {
                is FeedData.Companion.FeedUserFollowed -> typeFollow
                is FeedData.Companion.FeedPlaylistLiked -> typePlaylistLike
                is FeedData.Companion.FeedProfileViewed -> typeProfileViewed
                is FeedActivitiesFactory.Companion.FeedActivitiesProfileViewed -> typeProfileViewed
                is FeedActivitiesFactory.Companion.FeedActivitiesStatusLiked -> typeMoodLiked
                is FeedData.Companion.FeedStatusLiked -> typeMoodLiked
                else -> ViewHolderFactory.getViewType(item)
            }
        } else {
            // Out-of-range positions report TYPE_NONE, which createItemHolder passes on to the
            // factory.
            return ViewHolderFactory.TYPE_NONE
        }
    }

    companion object {
        private val tag: String = Log.tag(NotificationsAdapter::class.java)

        /**
         * Local type codes; getItemViewType and createItemHolder must use the same values.
         */
        private val typeFollow = 700
        private val typePlaylistLike = 701
        private val typeProfileViewed = 702
        private val typeMoodLiked = 703
    }
}
