package unnamed

import android.content.Context
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.SoundsViewer
import com.syvinix.soundsapp.ui.views.adapter.viewholder.UserViewsAnonymousViewHolder
import com.syvinix.soundsapp.ui.views.adapter.viewholder.UserViewsHeaderViewHolder
import com.syvinix.soundsapp.ui.views.adapter.viewholder.UserViewsVIPOnlyViewHolder
import com.syvinix.soundsapp.ui.views.adapter.viewholder.UserViewsViewHolder

import rx.functions.Action0
import rx.functions.Action1

/**
 * Adapter of the profile viewers list: the header (UserViewItem.Header), then a UserViewsViewHolder
 * row per viewer, or anonymous rows and the VIP-only row; the listener's first callback receives the
 * tapped viewer's user, its second the VIP-only row's button.
 */
class ViewsPresenter(context: Context, private val picasso: Picasso) : GenericListAdapter<Any>(context) {

    /**
     * Items of other types, and positions past the end, fall back to the base adapter's view type.
     */
    override fun getItemViewType(position: Int): Int = when (items.getOrNull(position)) {
        is SoundsViewer -> VIEW_TYPE_VIEWER
        is UserViewItem.Header -> VIEW_TYPE_HEADER
        is UserViewItem.Anonymous -> VIEW_TYPE_ANONYMOUS
        is UserViewItem.ProOnly -> VIEW_TYPE_VIP_ONLY
        else -> super.getItemViewType(position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // With no listener, or a callback of another type, the rows get a null callback.
        val callbacks = listener?.getCallbackForView(viewType)
        return when (viewType) {
            VIEW_TYPE_VIEWER -> UserViewsViewHolder(inflater.inflate(UserViewsViewHolder.layoutId, parent, false),
                    picasso, callbacks?.getOrNull(0) as? Action1<SoundsUser?>)
            VIEW_TYPE_HEADER -> UserViewsHeaderViewHolder(inflater.inflate(UserViewsHeaderViewHolder.layoutId, parent, false))
            // Anonymous rows never get a callback.
            VIEW_TYPE_ANONYMOUS -> UserViewsAnonymousViewHolder(inflater.inflate(UserViewsAnonymousViewHolder.layoutId, parent, false), null)
            VIEW_TYPE_VIP_ONLY -> UserViewsVIPOnlyViewHolder(inflater.inflate(UserViewsVIPOnlyViewHolder.layoutId, parent, false),
                    callbacks?.getOrNull(1) as? Action0)
            else -> return super.createHolder(parent, viewType)
        } as BaseViewHolder<Any>
    }

    companion object {
        /**
         * These must differ from the base adapter's view types, or its rows would be built with
         * these holders.
         */
        private const val VIEW_TYPE_VIEWER = 7301
        private const val VIEW_TYPE_HEADER = 7302
        private const val VIEW_TYPE_ANONYMOUS = 7303
        private const val VIEW_TYPE_VIP_ONLY = 7304
    }
}
