/*
 * Shows a mixed list of profile, navigation, login, user-list and slideshow rows, and passes all
 * other rows to GenericListAdapter. getItemViewType maps each item's class to one of the companion
 * ids. createHolder inflates the matching holder and wires it with callbacks from the current
 * listener, and bindHolder binds user-list rows directly. The listener is either a
 * HomeAdapterListener or, after setBinders, a Binders. Both answer getCallbackForView with an
 * array whose slots createHolder reads by position.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsSlideShow
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.SlideShowListViewHolder
import com.syvinix.soundsapp.ui.search.adapter.UserListViewHolder
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.home.adapter.LoginViewHolder
import com.syvinix.soundsapp.ui.home.adapter.NavigationProfileViewHolder
import com.syvinix.soundsapp.ui.home.adapter.NavigationSectionViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2

class HomeAdapter @Inject constructor(context: Context, private val picasso: Picasso) : GenericListAdapter<Any>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType) as RecyclerView.ViewHolder
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // This is null when no listener is set, which is why every branch reads slot 0 through
        // ?.get.
        val actions = this.listener?.getCallbackForView(viewType)
        return when (viewType) {
            loginViewType -> {
                val layout = LoginViewHolder.layoutId
                val itemView = inflater.inflate(layout, parent, false)
                // A null or non-Action0 first callback becomes a no-op here, while the other
                // branches use safe casts and pass null.
                LoginViewHolder(itemView, (actions?.get(0) as? Action0) ?: Action0 { })

            }

            profileViewType -> {
                val layout = NavigationProfileViewHolder.layoutId
                val itemView = inflater.inflate(layout, parent, false)
                NavigationProfileViewHolder(itemView, picasso, actions?.get(0) as? Action1<SoundsProfile>)
            }

            sectionViewType -> {
                val layout = NavigationSectionViewHolder.layoutId
                val itemView = inflater.inflate(layout, parent, false)
                NavigationSectionViewHolder(itemView, actions?.get(0) as? Action1<NavigationSection>)
            }

            // The click handler casts the clicked user to SoundsUser. It only calls through when
            // slot 0 is an Action1, and does nothing otherwise.
            userListViewType -> UserListViewHolder(inflater.inflate(UserListViewHolder.layoutId, parent, false), picasso,
                    object : UniversalUserListener {
                        override fun onUniversalUserClick(user: UniversalUser) {
                            (actions?.get(0) as? Action1<SoundsUser>)?.call(user as SoundsUser)
                        }
                    })

            // Slot 0 reaches the slideshow holder only if it is a BaseAction; anything else
            // becomes null.
            slideShowViewType -> SlideShowListViewHolder(inflater.inflate(R.layout.item_slide_show_list, parent, false),
                    context, actions?.get(0) as? BaseAction)

            else -> super.createHolder(parent, viewType)
        }
    }

    /**
     * getOrNull makes an out-of-range position fall through to the base binding instead of
     * throwing here.
     */
    override fun bindHolder(holder: BaseViewHolder<in Any>, position: Int) {
        val item = items.getOrNull(position)
        // A user-list row is bound with its UserListState directly, and every other pairing goes
        // through GenericListAdapter.
        if (holder is UserListViewHolder && item is UserListViewHolder.UserListState) {
            holder.bind(item)
        } else {
            super.bindHolder(holder, position)
        }
    }

    /** The older home's list: the rows are kept as given, so the caller's later changes show on notify. */
    fun setItems(list: List<Any>) {
        // Any List that is not an ArrayList is copied, so only ArrayList callers keep the link to
        // their own list.
        items = list as? ArrayList<Any> ?: ArrayList(list)
    }

    fun hasItems(): Boolean = items.isNotEmpty()

    /**
     * This replaces any HomeAdapterListener. Binders has no entry for the login, profile or
     * section types, so after this login rows get the no-op action and profile and section rows
     * get null callbacks.
     */
    fun setBinders(binders: Binders) {
        listener = binders
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in order and the first match wins. A NavigationItem counts as a login row
        // only when its type is PROFILE, and other NavigationItems go to the base type. There is
        // no bounds guard here, so position must lie within items.
        return if (items[position] is SoundsProfile) {
            profileViewType
        } else if (items[position] is UserListViewHolder.UserListState) {
            userListViewType
        } else if (items[position] is SlideShowListViewHolder.SlideShowListData) {
            slideShowViewType
        } else if (items[position] is NavigationSection) {
            sectionViewType
        } else if (items[position] is NavigationItem && (items[position] as NavigationItem).type == NavigationType.PROFILE) {
            loginViewType
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Callbacks for the login, profile and section rows, plus the track click and like pair for
     * ViewHolderFactory.TYPE_TRACK.
     */
    class HomeAdapterListener(
            val onLoginClicked: Action0,
            val onProfileClicked: Action1<SoundsProfile>,
            val onNavigationSectionClicked: Action1<NavigationSection>,
            val onTrackClicked: Action1<Int>,
            val onLikeClicked: Action1<SoundsTrack>
    ) : IAdapterListener {
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            // Unmatched types get five null slots, so reads of slots 0 to 4 return null instead of
            // going out of bounds.
            return when (viewType) {
                loginViewType -> arrayOf(onLoginClicked)
                profileViewType -> arrayOf(onProfileClicked)
                sectionViewType -> arrayOf(onNavigationSectionClicked)
                ViewHolderFactory.TYPE_TRACK -> arrayOf(onTrackClicked, onLikeClicked)
                else -> arrayOfNulls(5)
            }
        }

    }

    /**
     * The older home's row callbacks: a section's full list (from its header), a track of a set, a
     * user of a user row, a slide of the slideshow.
     */
    class Binders(
            val playTrackSet: Action2<TrackSet, String>,
            val playTrackSetAt: Action2<TrackSet, Int>,
            val openUser: Action1<SoundsUser>,
            val openSlideShow: ItemAction<SoundsSlideShow>
    ) : IAdapterListener {
        /**
         * Unmatched types get ten null slots. The header and playlist types are served here for
         * holders built by the base adapter.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return when (viewType) {
                ViewHolderFactory.TYPE_HEADER -> arrayOf(playTrackSet)
                ViewHolderFactory.TYPE_PLAYLIST -> arrayOf(playTrackSetAt)
                userListViewType -> arrayOf(openUser)
                slideShowViewType -> arrayOf(openSlideShow)
                else -> arrayOfNulls(10)
            }
        }
    }

    /**
     * These ids are shared by getItemViewType, createHolder and both listener classes, so a
     * changed value stays consistent across all of them.
     */
    companion object {
        val loginViewType = 1000
        val profileViewType = 1001
        val sectionViewType = 1002
        val userListViewType = 1003
        val slideShowViewType = 1004
    }

}
