/*
 * Creates mood holders: onCreateViewHolder forwards to createHolder, which inflates the mood
 * layout and passes the listener; the view type is ignored.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.syvinix.soundsapp.ui.common.recyclerview.listener.PopularMoodsListener
import com.syvinix.soundsapp.ui.explore.adapter.viewholder.MoodViewHolder

import javax.inject.Inject

class PopularMoodsAdapter @Inject constructor(context: Context) : GenericListAdapter<Any>(context) {

    /**
     * Read on every holder creation, so it must be set before the first one.
     */
    lateinit var viewListener: PopularMoodsListener

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder
            = createHolder(group, i)

    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<ArtistItems<String>>
            = MoodViewHolder(
            inflater.inflate(MoodViewHolder.layout, parent, false),
            viewListener)
}
