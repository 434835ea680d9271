/*
 * A view holder that ignores the model it is bound to and makes the whole row call the optional
 * click action when tapped.
 */
package unnamed

import android.view.View
import rx.functions.Action0

class ClickableViewHolder(
        itemView: View,
        private val onClick: Action0?
) : BaseViewHolder<ClickableViewHolder.ItemModel>(itemView) {
    override fun bind(t: ItemModel) = with(itemView) {
        setOnClickListener { onClick?.call() }
    }

    class ItemModel

    companion object {
        val layout
            get() = R.layout.item_clickable
    }
}
