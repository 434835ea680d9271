/*
 * Base RecyclerView holder that binds ButterKnife views during construction and keeps the item
 * view's context. Subclasses implement bind for their own item type.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import butterknife.ButterKnife

abstract class BaseViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val context: Context = itemView.context

    init {
        ButterKnife.bind(this, itemView)
    }

    abstract fun bind(item: T)
}
