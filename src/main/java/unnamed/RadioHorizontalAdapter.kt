/*
 * Supplies holders for a horizontal radio list. It takes Picasso and a RadioListListener through
 * its constructor and hands that same listener to every holder, whatever the view type.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.ui.common.recyclerview.listener.RadioListListener
import com.syvinix.soundsapp.ui.radio.adapter.RadioHorizontalViewHolder

/**
 * The Radio Horizontal List Adapter that is used to render a Simple
 * and flat Radio List
 */
class RadioHorizontalAdapter(context: Context,
                             private val picasso: Picasso,
                             private val radioListListener: RadioListListener) : BaseFeedAdapter<RadioHorizontalViewHolder.Item>(context) {
    override fun createHolder(parent: ViewGroup, viewType: Int): CommonViewHolder<RadioHorizontalViewHolder.Item> {
        // Passing false as the last argument returns the row view unattached to the parent.
        return RadioHorizontalViewHolder(inflater.inflate(
                RadioHorizontalViewHolder.layout,
                parent,
                false),
                picasso, radioListListener)
    }
}
