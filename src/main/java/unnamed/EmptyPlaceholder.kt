package unnamed

import android.view.View
import com.syvinix.soundsapp.R

/**
 * Row shown in place of a list's content when the list is empty.
 */
class EmptyPlaceholder(itemView: View) : BaseViewHolder<EmptyPlaceholder.Item>(itemView) {

    /** The item of an empty row. */
    open class Item

    /**
     * Binding sets nothing, so one holder can show any empty item.
     */
    override fun bind(item: Item) {
        // Nothing to show but the layout itself.
    }

    /**
     * This is the layout the factory inflates for this row.
     */
    companion object {
        @JvmStatic
        fun getLayoutId(): Int = R.layout.item_track_empty
    }
}
