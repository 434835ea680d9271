package unnamed

import android.view.View
import com.syvinix.soundsapp.ui.common.recyclerview.IOnStartDragListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.IDraggableViewHolder
import com.syvinix.soundsapp.ui.user.adapter.ItemTouchHelperViewHolder

/**
 * A row that can be dragged to a new place: a long press on its view starts the drag.
 */
abstract class DraggableViewHolder<T : Any>(itemView: View) : CommonViewHolder<T>(itemView),
        IDraggableViewHolder, ItemTouchHelperViewHolder {

    /** The view that starts a drag when long pressed. */
    protected abstract fun getView(): View

    /**
     * Passing null removes the drag start but still replaces any long click listener already set.
     */
    override fun setOnStartDragListener(listener: IOnStartDragListener?) {
        getView().setOnLongClickListener {
            listener?.onStartDrag(this)
            // The long press is consumed only when a listener took it, so with null other long
            // press handling goes on.
            listener != null
        }
    }
}
