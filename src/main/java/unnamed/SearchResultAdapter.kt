package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.ui.search.adapter.UserListViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener
import rx.functions.Action
import javax.inject.Inject

/**
 * Search results: headers, track sets, user lists and requirement rows, each shown by the
 * holder ViewHolderFactory picks for it. The listener's actions are handed to every holder.
 */
class SearchResultAdapter @Inject constructor(context: Context) : GenericListAdapter<Any>(context) {

    var universalUserListener: UniversalUserListener? = null
        private set

    /**
     * The click actions of the result rows, given to each row holder in this order; a track set's row (whose
     * holder takes its first action) gets them from the track action on.
     */
    class Listener(private vararg val actions: Action) : IAdapterListener {
        override fun getCallbackForView(position: Int): Array<out Action> =
                if (position == ViewHolderFactory.TYPE_PLAYLIST) actions.copyOfRange(1, actions.size) else actions
    }

    fun addListener(listener: Listener) {
        this.listener = listener
    }

    fun setUniversalUserListener(listener: UniversalUserListener?) {
        universalUserListener = listener
    }

    /** The users strip is this list's own row type; the other rows are typed by ViewHolderFactory. */
    override fun getItemViewType(position: Int): Int =
            if (items.getOrNull(position) is UserListViewHolder.UserList) TYPE_USER_LIST else super.getItemViewType(position)

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        if (viewType != TYPE_USER_LIST) return super.createHolder(parent, viewType)
        val view = LayoutInflater.from(parent.context).inflate(UserListViewHolder.layoutId, parent, false)
        // universalUserListener must be set before the first users row is created, or this throws.
        return UserListViewHolder(view, Picasso.with(parent.context), universalUserListener!!)
    }

    companion object {
        /**
         * This must differ from every type ViewHolderFactory returns, or createHolder would build
         * a users row for that type.
         */
        private const val TYPE_USER_LIST = 1000
    }
}
