/*
 * Feeds a RecyclerView from the entries of selectionMap, whose keys are the list items and whose
 * values are their selected flags, with positions following the map's iteration order.
 * getItemViewType maps each key to a view type by its runtime class. createFeedViewHolder turns
 * that type into the matching holder with callbacks from the listener. bindFeedViewHolder casts
 * the key at the same position back and shows it. Keys of any type other than the four known ones
 * go to ViewHolderFactory for both their type and their holder.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.search.AlgoliaUser
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.DeprecatedSoundsUserViewHolder
import com.syvinix.soundsapp.ui.findfriends.adapter.AlgoliaUserViewHolder
import com.syvinix.soundsapp.ui.findfriends.adapter.ContactViewHolder
import com.syvinix.soundsapp.ui.findfriends.adapter.TitleViewHolder

import javax.inject.Inject

import rx.functions.Action

/**
 * Adapter for the find friends lists, whose items can be selected
 */
class FindFriendsAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : SelectableListAdapter(context) {

    /**
     * Rows in this adapter always start out selectable.
     */
    init {
        selectable = true
    }

    /**
     * These view type ids must match between getItemViewType and createFeedViewHolder;
     * NO_VIEW_TYPE marks a position outside the map.
     */
    companion object {
        @JvmField
        val NO_VIEW_TYPE = -1
        @JvmField
        val VIEW_TYPE_TITLE = 40
        @JvmField
        val VIEW_TYPE_USER = 41
        @JvmField
        val VIEW_TYPE_CONTACT = 43
        @JvmField
        val VIEW_TYPE_ALGOLIA_USER = 44
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        bindFeedViewHolder(holder as BaseViewHolder<*>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return createFeedViewHolder(parent, viewType)
    }

    fun createFeedViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // If there is no listener, or it returns null, five null callbacks are used so the indexed
        // reads below still find a slot.
        val callbackForView: Array<Action?> = listener?.getCallbackForView(viewType)
                ?: arrayOfNulls(5)
        return if (viewType == VIEW_TYPE_TITLE) {
            TitleViewHolder(
                    inflater.inflate(TitleViewHolder.getLayoutId(), parent, false))
        } else if (viewType == VIEW_TYPE_USER) {
            DeprecatedSoundsUserViewHolder(
                    inflater.inflate(DeprecatedSoundsUserViewHolder.layout, parent, false),
                    callbackForView[0], callbackForView[1])
        } else if (viewType == VIEW_TYPE_CONTACT) {
            ContactViewHolder(
                    inflater.inflate(ContactViewHolder.layout, parent, false),
                    picasso,
                    callbackForView[0], callbackForView[1])
        } else if (viewType == VIEW_TYPE_ALGOLIA_USER) {
            AlgoliaUserViewHolder(
                    inflater.inflate(AlgoliaUserViewHolder.layout, parent, false),
                    picasso,
                    callbackForView[0])
        } else {
            // Any other type, including NO_VIEW_TYPE, is left to ViewHolderFactory, which receives
            // every callback slot.
            ViewHolderFactory.createViewHolder(inflater, context, parent, viewType, *callbackForView)
        }
    }

    fun bindFeedViewHolder(holder: BaseViewHolder<*>, i: Int) {

        // A position at or past the map size binds nothing and leaves the holder unchanged.
        if (selectionMap.size > i) {
            // Key and value are read at the same index, so they stay paired only while both views
            // of the map iterate in the same order.
            val item = selectionMap.keys.toTypedArray()[i]
            val selected = selectionMap.values.toTypedArray()[i]
            if (holder is TitleViewHolder) {
                holder.bindItem(item as String)
            } else if (holder is DeprecatedSoundsUserViewHolder) {
                var user = item as SoundsUser
                // User rows show the user's own followed state, not the selected flag stored in
                // the map.
                holder.show(user, user.followed, false, selectable, true)
            } else if (holder is ContactViewHolder) {
                var contact = item as SoundsContact
                // Contact rows show the map's selected flag and honour the adapter's selectable
                // setting.
                holder.show(contact, selected, true, selectable, false)
            } else if (holder is AlgoliaUserViewHolder) {
                var user = item as AlgoliaUser
                // Algolia rows pass the selected flag but false for the other three options,
                // ignoring selectable.
                holder.show(user, selected, false, false, false)
            } else {
                // Other holders get the raw key through their generic bind, so the holder
                // ViewHolderFactory created for this type must accept that key's class.
                @Suppress("UNCHECKED_CAST")
                (holder as BaseViewHolder<Any>).bind(item)
            }
        }
    }

    /**
     * Each map entry, whether a title string or a person, is exactly one row.
     */
    override fun getItemCount(): Int = selectionMap.size

    /**
     * Checks run in order and the first match wins; for example, a String key gives
     * VIEW_TYPE_TITLE (40).
     */
    override fun getItemViewType(position: Int): Int {
        if (selectionMap.size > position) {
            val item = selectionMap.keys.toTypedArray()[position]
            if (item is String) {
                return VIEW_TYPE_TITLE
            }
            if (item is SoundsUser) {
                return VIEW_TYPE_USER
            }
            if (item is SoundsContact) {
                return VIEW_TYPE_CONTACT
            }
            if (item is AlgoliaUser) {
                return VIEW_TYPE_ALGOLIA_USER
            }

            // For other keys the type comes from ViewHolderFactory, which must give the same id
            // that its createViewHolder handles.
            return ViewHolderFactory.getViewType(item)
        }
        return NO_VIEW_TYPE
    }
}
