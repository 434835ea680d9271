/*
 * Adapter for the group chat creation list. getItemViewType maps each item's model class to a view
 * type, and createHolder builds the matching view holder, wired with callbacks the listener
 * returns for that type. GroupChatCallbacks is such a listener, so the view type constants tie
 * together the model check, the holder construction and the callback arrays. All other types are
 * built by GenericListAdapter.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.messenger.group.adapter.GroupChatInfoViewHolder
import com.syvinix.soundsapp.ui.messenger.group.adapter.GroupChatNameViewHolder
import com.syvinix.soundsapp.ui.messenger.group.adapter.GroupChatSearchViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Action2

class GroupChatCreationAdapter @Inject constructor(context: Context) : GenericListAdapter<Any>(context) {

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // With no listener set, an array of five nulls stands in, so every index read below exists
        // and yields null instead of throwing.
        val callbacks = listener?.getCallbackForView(viewType) ?: arrayOfNulls<Action>(5)
        // Each holder is cast unchecked to BaseViewHolder<Any>, so a mismatch between a holder's
        // item type and the model in items shows up only when the row is bound.
        return when (viewType) {
            TYPE_GROUP_CHAT_NAME -> {
                val view = inflater.inflate(GroupChatNameViewHolder.layout, parent, false)
                // The first callback uses a hard cast, so a null here throws; the name row needs a
                // listener that supplies it, while the second may be null.
                GroupChatNameViewHolder(view, callbacks[0] as Action0, callbacks[1] as? Action1<String>) as BaseViewHolder<Any>
            }
            TYPE_GROUP_CHAT_SEARCH -> {
                val view = inflater.inflate(GroupChatSearchViewHolder.layout, parent, false)
                // This is a soft cast: if index 0 holds no Action2, or holds null, the search
                // holder gets null.
                GroupChatSearchViewHolder(view, callbacks[0] as? Action2<String, Boolean>) as BaseViewHolder<Any>
            }
            TYPE_GROUP_CHAT_INFO -> {
                val view = inflater.inflate(GroupChatInfoViewHolder.layout, parent, false)
                // The info row reads index 0, which in GroupChatCallbacks is the same
                // onGroupChatIconClicked the name row gets, and a missing action passes null.
                GroupChatInfoViewHolder(view, callbacks[0] as? Action0) as BaseViewHolder<Any>
            }
            else -> super.createHolder(parent, viewType)
        }
    }

    /**
     * Any item that is not one of the three group-chat models falls through to the base adapter's
     * view type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is GroupChatNameViewHolder.NameModel -> TYPE_GROUP_CHAT_NAME
        is GroupChatSearchViewHolder.SearchModel -> TYPE_GROUP_CHAT_SEARCH
        is GroupChatInfoViewHolder.InfoModel -> TYPE_GROUP_CHAT_INFO
        else -> super.getItemViewType(position)
    }

    companion object {
        /**
         * These values share one int space with the base adapter's view types, because
         * getItemViewType returns the base types unchanged for other items, so they must not
         * collide.
         */
        const val TYPE_GROUP_CHAT_NAME = 1000
        const val TYPE_GROUP_CHAT_SEARCH = 1001
        /**
         * The values skip 1002, which getCallbackForView uses for contact rows.
         */
        const val TYPE_GROUP_CHAT_INFO = 1003
    }

    /**
     * Each argument is kept only to be handed out by getCallbackForView, and the class holds no
     * other state.
     */
    class GroupChatCallbacks(
            private val onGroupChatIconClicked: Action0,
            private val onGroupChatNamed: Action1<String>,
            private val onSearch: Action2<String, Boolean>,
            private val onSoundsUserSelected: Action1<SoundsUser>,
            private val onContactSelected: Action1<SoundsContact>
    ) : IAdapterListener {
        /**
         * Array order matters: createHolder reads callbacks by index, so index 0 and 1 must match
         * each view holder's constructor arguments.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> = when (viewType) {
            TYPE_GROUP_CHAT_NAME -> arrayOf(onGroupChatIconClicked, onGroupChatNamed)
            // Only one entry, because the search holder reads index 0 alone.
            TYPE_GROUP_CHAT_SEARCH -> arrayOf(onSearch)
            // The same user callback fills both slots, so either action on a selectable user row
            // reports the same selection.
            ViewHolderFactory.TYPE_SELECTABLE_USER -> arrayOf(onSoundsUserSelected, onSoundsUserSelected)
            // contact rows
            1002 -> arrayOf(onContactSelected)
            TYPE_GROUP_CHAT_INFO -> arrayOf(onGroupChatIconClicked)
            else -> arrayOfNulls(5)
        }
    }
}
