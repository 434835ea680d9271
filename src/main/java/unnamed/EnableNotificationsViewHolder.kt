/*
 * Builds a row whose click runs the optional Action0; each bind sets a new listener, and a null
 * action leaves the click doing nothing.
 */
package unnamed

import android.view.View
import rx.functions.Action0

class EnableNotificationsViewHolder(itemView: View, private val action: Action0?) : BaseViewHolder<EnableNotificationsViewHolder.EnableNotificationsItem>(itemView) {
    override fun bind(t: EnableNotificationsItem) {
        itemView.setOnClickListener {
            if (action != null) {
                action.call()
            }
        }
    }

    class EnableNotificationsItem

    companion object
}
