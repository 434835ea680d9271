/*
 * A list row that ignores its bound item and runs the optional click action on every tap.
 */
package unnamed

import android.view.View

import rx.functions.Action0

class ActionViewHolder(itemView: View, private val clickListener: Action0?) :
        BaseViewHolder<FindFriendsItem>(itemView) {

    override fun bind(item: FindFriendsItem) {
        this.itemView.setOnClickListener {
            this.clickListener?.call()
        }
    }
}
