/*
 * Classifies list items into int view types and builds the RecyclerView holder for such a type.
 * getViewType and createViewHolder share only the TYPE_ constants, so an item's holder comes from
 * feeding the first method's result into the second. createViewHolder inflates each row without
 * attaching it to parent and passes the view and the caller's actions to the holder's constructor.
 * The actions arrive as an untyped vararg, so each branch takes entries by position and casts them
 * to the callback types its holder needs.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylistCollectionSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsProfileInfoArtist
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.AppListViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.ArtistListViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HorizontalPlaylistCollectionViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.PlaylistViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.RequirementViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.SwitchViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.VerticalTrackViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.ProfileInfoArtistViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.SelectableSoundsUserViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.UniversalUserViewHolder
import com.syvinix.soundsapp.ui.feed.viewholder.FindFriendsItemViewHolder
import com.syvinix.soundsapp.ui.radio.RadioActivity
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2

object ViewHolderFactory {
    /**
     * Returned for any item that matches no class below, including null. createViewHolder has no
     * branch for it and throws.
     */
    @JvmField
    val TYPE_NONE = -1
    @JvmField
    val TYPE_HEADER = 0
    @JvmField
    val TYPE_LOADING = 1
    @JvmField
    val TYPE_USER = 100
    @JvmField
    val TYPE_SELECTABLE_USER = 101
    @JvmField
    val TYPE_PROFILE_ARTIST = 102
    @JvmField
    val TYPE_TRACK = 200
    @JvmField
    val TYPE_APP_LIST = 300
    @JvmField
    val TYPE_PLAYLIST = 301
    @JvmField
    val TYPE_PLAYLIST_ITEM = 302
    @JvmField
    val TYPE_ARTIST_LIST = 303
    @JvmField
    val TYPE_PLAYLIST_COLLECTION = 308
    @JvmField
    val TYPE_REQUIREMENT = 500
    @JvmField
    val TYPE_RETRY = 501
    @JvmField
    val TYPE_OTHER = 503
    @JvmField
    val TYPE_FIND_FRIENDS = 600
    @JvmField
    val TYPE_SWITCH = 700
    @JvmField
    val TYPE_ENABLE_NOTIFICATIONS = 800
    private val TAG: String = Log.tag(ViewHolderFactory::class.java)

    @JvmStatic
    fun getViewType(item: Any?): Int {
        // Checks run in order and the first match wins. A null item fails every `is` check and
        // falls through to TYPE_NONE.
        return if (item is HeaderSectionViewHolder.HeaderSection<*>) {
            TYPE_HEADER
        } else if (item is SoundsTrack) {
            TYPE_TRACK
        } else if (item is AppListViewHolder.AppListData) {
            TYPE_APP_LIST
        } else if (item is ArtistListViewHolder.ArtistListData) {
            TYPE_ARTIST_LIST
        } else if (item is SoundsTrackSet) {
            // An item that is both a SoundsTrackSet and a TrackSetSource gets TYPE_PLAYLIST_ITEM,
            // because this check comes first.
            TYPE_PLAYLIST_ITEM
        } else if (item is TrackSetSource) {
            TYPE_PLAYLIST
        } else if (item is SoundsPlaylistCollectionSection) {
            TYPE_PLAYLIST_COLLECTION
        } else if (item is RequirementViewHolder.RequirementItem) {
            TYPE_REQUIREMENT
        } else if (item is EmptyPlaceholder.Item) {
            TYPE_RETRY
        } else if (item is UniversalUser) {
            TYPE_USER
        } else if (item is SelectableSoundsUserViewHolder.SelectableUser) {
            TYPE_SELECTABLE_USER
        } else if (item is SoundsProfileInfoArtist) {
            TYPE_PROFILE_ARTIST
        } else if (item is LoadingViewHolder.LoadingItem) {
            TYPE_LOADING
        } else if (item is FindFriendsItemViewHolder.Companion.FindFriendsItem) {
            TYPE_FIND_FRIENDS
        } else if (item is SwitchViewHolder.SwitchItem) {
            TYPE_SWITCH
        } else if (item is EnableNotificationsViewHolder.EnableNotificationsItem) {
            TYPE_ENABLE_NOTIFICATIONS
        } else {
            TYPE_NONE
        }
    }

    /**
     * Return a view holder for data
     */
    @JvmStatic
    fun createViewHolder(inflater: LayoutInflater, context: Context, parent: ViewGroup?, viewType: Int, vararg action: Action?): BaseViewHolder<*> {
        // Each branch passes parent only for layout parameters and passes attachToRoot false.
        // Entries of action are read by index, so a branch that needs more entries than the caller
        // gave throws ArrayIndexOutOfBoundsException.
        val itemView: View
        if (viewType == TYPE_HEADER) {
            itemView = inflater.inflate(HeaderSectionViewHolder.getLayoutId(), parent, false)
            // Example: for a HeaderSection, getViewType returns 0, and this branch needs at least
            // one action.
            return HeaderSectionViewHolder(itemView, action[0])
        } else if (viewType == TYPE_USER) {
            itemView = inflater.inflate(UniversalUserViewHolder.getLayoutRes(), parent, false)
            return UniversalUserViewHolder(itemView, action[0], action[1])
        } else if (viewType == TYPE_SELECTABLE_USER) {
            itemView = inflater.inflate(SelectableSoundsUserViewHolder.layoutRes, parent, false)
            // Generic arguments are erased, so these casts only check that the value is an
            // Action1. A null entry passes because the target type is nullable.
            return SelectableSoundsUserViewHolder(itemView, action[0] as Action1<SoundsUser>?, action[1] as Action1<SoundsUser>?)
        } else if (viewType == TYPE_PROFILE_ARTIST) {
            itemView = inflater.inflate(R.layout.item_user_2, parent, false)
            // The target type is non-null, so a null entry, or one that is not an Action1, throws
            // here.
            return ProfileInfoArtistViewHolder(itemView, action[0] as Action1<SoundsProfileInfoArtist>)
        } else if (viewType == TYPE_TRACK) {
            itemView = inflater.inflate(R.layout.item_vertical_track, parent, false)
            // Example: a SoundsTrack maps to 200 and lands here. action[0] must be a non-null
            // Action1, and action[1] is optional.
            return VerticalTrackViewHolder(itemView,
                    false,
                    true,
                    action[0] as Action1<Int>,
                    action[1] as? Action1<SoundsTrack>)
        } else if (viewType == TYPE_APP_LIST) {
            itemView = inflater.inflate(AppListViewHolder.getLayoutId(), parent, false)
            return AppListViewHolder(itemView, context, action[0])
        } else if (viewType == TYPE_PLAYLIST_ITEM) {
            itemView = inflater.inflate(PlaylistViewHolder.getLayout(), parent, false)
            // `!!` requires a non-null first action and throws NullPointerException otherwise.
            return PlaylistViewHolder(itemView, action[0]!!)
        } else if (viewType == TYPE_PLAYLIST) {
            itemView = inflater.inflate(PlaylistViewHolder.getLayout(), parent, false)
            // Uses the same layout and holder class as TYPE_PLAYLIST_ITEM, so the two types differ
            // only in their int value.
            return PlaylistViewHolder(itemView, action[0]!!)
        } else if (viewType == TYPE_ARTIST_LIST) {
            itemView = inflater.inflate(ArtistListViewHolder.getLayoutId(), parent, false)
            return ArtistListViewHolder(itemView, context, action[0])
        } else if (viewType == TYPE_PLAYLIST_COLLECTION) {
            itemView = inflater.inflate(HorizontalPlaylistCollectionViewHolder.layoutId, parent, false)
            // Needs three actions in this exact order. The first and third must be non-null with
            // the right raw type, while the second may be null or of another type.
            return HorizontalPlaylistCollectionViewHolder(itemView,
                    action[0] as Action2<SoundsRadio, RadioActivity.Via>,
                    action[1] as? Action1<SoundsPlaylist>,
                    action[2] as Action0)
        } else if (viewType == TYPE_REQUIREMENT) {
            itemView = inflater.inflate(RequirementViewHolder.getLayoutId(), parent, false)
            // The next three branches read no actions, so the vararg may be empty for these types.
            return RequirementViewHolder(itemView)
        } else if (viewType == TYPE_RETRY) {
            itemView = inflater.inflate(EmptyPlaceholder.getLayoutId(), parent, false)
            return EmptyPlaceholder(itemView)
        } else if (viewType == TYPE_LOADING) {
            itemView = inflater.inflate(LoadingViewHolder.getLayoutId(), parent, false)
            return LoadingViewHolder(itemView)
        } else if (viewType == TYPE_FIND_FRIENDS) {
            itemView = inflater.inflate(FindFriendsItemViewHolder.getLayoutId(), parent, false)
            return FindFriendsItemViewHolder(itemView, action[0])
        } else if (viewType == TYPE_SWITCH) {
            itemView = inflater.inflate(SwitchViewHolder.layoutId, parent, false)
            return SwitchViewHolder(itemView, action[0] as? Action1<Boolean>)
        } else if (viewType == TYPE_ENABLE_NOTIFICATIONS) {
            itemView = inflater.inflate(R.layout.item_enable_notifications, parent, false)
            // A missing or non-Action0 entry becomes null, which makes the row's click do nothing.
            return EnableNotificationsViewHolder(itemView, action[0] as? Action0)
        }
        // Reached for every viewType without a branch above, such as TYPE_NONE.
        throw RuntimeException("ViewHolder can't handle type")
    }
}
