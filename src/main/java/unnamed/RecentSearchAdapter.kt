/*
 * Creates recent-search rows: onCreateViewHolder forwards to createHolder, which inflates one
 * layout for every view type and hands the holder the listener.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.syvinix.soundsapp.ui.common.recyclerview.listener.RecentSearchListener
import com.syvinix.soundsapp.ui.explore.adapter.viewholder.RecentSearchViewHolder

import javax.inject.Inject

class RecentSearchAdapter @Inject constructor(context: Context) : GenericListAdapter<Any>(context) {

    lateinit var viewListener: RecentSearchListener

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder
        = createHolder(group, i)

    /**
     * The parent only supplies layout params; attachToRoot false leaves attaching to RecyclerView.
     */
    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<String>
        = RecentSearchViewHolder(
        inflater.inflate(RecentSearchViewHolder.layout, parent, false),
        viewListener)
}
