/*
 * Backs a user list of mixed items: ActiveUserViewHolder.Item and FindFriendsItem entries get view
 * types 1000 and 1001, and anything else falls back to GenericListAdapter. followStates is a map
 * that also writes to the shared items list, so putting a new user appends it and clearing the map
 * removes its users from items. UserListListener maps the two own view types to their click
 * callbacks, which createHolder passes to the holders as slot 0.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.messenger.adapter.ActiveUserViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1

class UserListAdapter @Inject internal constructor(
        context: Context,
        private val picasso: Picasso) : GenericListAdapter<Any>(context) {

    /** The listed users, in order, with whether each is followed; they are the list's items. */
    private val followStates = object : LinkedHashMap<SoundsUser, Boolean>() {
        // Only a key not yet present is appended, so changing a user's follow state keeps one
        // entry in items at its first position.
        override fun put(key: SoundsUser, value: Boolean): Boolean? {
            if (!containsKey(key)) items.add(key)
            return super.put(key, value)
        }

        override fun clear() {
            // Every current key is removed from items before the map forgets them; items that were
            // not added through this map stay in the list.
            items.removeAll(keys)
            super.clear()
        }
    }

    /** Whether more pages may follow (the list pages on scrolling). */
    var isEndless = true
        private set

    /**
     * Hands out the live map, so callers' put and clear calls go through the overrides above and
     * change items.
     */
    fun getFollowStates(): MutableMap<SoundsUser, Boolean> = followStates

    fun setEndless(endless: Boolean) {
        isEndless = endless
    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return createHolder(group, i)
    }

    public override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<Any> {
        // Without a listener four nulls are used, so the own holders get no click action; as? also
        // turns an action of the wrong kind into null.
        val callbacks = listener?.getCallbackForView(i)
                ?: arrayOfNulls<Action>(4)
        val holder: BaseViewHolder<*>?
        when (i) {
            TYPE_USER -> holder = ActiveUserViewHolder(
                    inflater.inflate(
                            ActiveUserViewHolder.Companion.getLayoutId(),
                            parent,
                            false),
                    picasso,
                    callbacks[0] as? Action1<SoundsUser>)
            TYPE_FIND_FRIENDS -> holder = ActionViewHolder(
                    inflater.inflate(
                            R.layout.viewholder_find_friends,
                            parent,
                            false),
                    callbacks[0] as? Action0)
            else -> holder = super.createHolder(parent, i)
        }
        return holder as BaseViewHolder<Any>
    }

    override fun getItemViewType(position: Int): Int {
        // Positions at or past itemCount go to the base class without reading items.
        if (itemCount > position) {
            return when (items[position]) {
                is ActiveUserViewHolder.Item -> TYPE_USER
                is FindFriendsItem -> TYPE_FIND_FRIENDS
                else -> super.getItemViewType(position)
            }
        } else {
            return super.getItemViewType(position)
        }
    }

    class UserListListener(
            private val onUserClicked: Action1<SoundsUser>,
            private val onFindFriendsClicked: Action0)
    : IAdapterListener {

        override fun getCallbackForView(viewType: Int): Array<Action?> {
            // Types other than the two own codes get four nulls, so holders built by the base
            // class receive no callbacks from this listener.
            return when (viewType) {
                TYPE_USER -> {
                    arrayOf<Action?>(onUserClicked)
                }
                TYPE_FIND_FRIENDS -> arrayOf<Action?>(onFindFriendsClicked)
                else -> arrayOfNulls<Action>(4)
            }
        }
    }

    companion object {
        /**
         * Private to the companion, yet the nested listener reads them directly, since Kotlin lets
         * nested classes see their outer class's private companion members.
         */
        private const val TYPE_USER = 1000
        private const val TYPE_FIND_FRIENDS = 1001
    }

}
