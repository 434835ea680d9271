package unnamed

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.syvinix.soundsapp.ui.user.adapter.ItemTouchHelperAdapter
import com.syvinix.soundsapp.ui.user.adapter.ItemTouchHelperViewHolder

/**
 * Lets the user reorder a grid by long press and drag. Each step of the drag moves the item in
 * the adapter; the drop tells the adapter where the item started and where it ended.
 */
class OrderTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    /**
     * The first and latest positions of the current drag; NO_POSITION between drags.
     */
    private var dragFrom = RecyclerView.NO_POSITION
    private var dragTo = RecyclerView.NO_POSITION

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only media rows move; the "add a picture" tile stays in place.
        if (viewHolder !is ItemTouchHelperViewHolder) {
            return makeMovementFlags(0, 0)
        }
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        // Refusing a target that cannot move keeps dragged items from swapping with the fixed
        // tile.
        if (target !is ItemTouchHelperViewHolder) {
            return false
        }
        val from = source.adapterPosition
        val to = target.adapterPosition
        // Only the first step of a drag sets the start, so later steps keep the original position.
        if (dragFrom == RecyclerView.NO_POSITION) {
            dragFrom = from
        }
        // dragTo follows the latest step, while the adapter moves the item on every step.
        dragTo = to
        adapter.onItemMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemDismiss(viewHolder.adapterPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state ends a selection; that case is handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder is ItemTouchHelperViewHolder) {
            viewHolder.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ItemTouchHelperViewHolder) {
            viewHolder.onItemClear()
        }
        // A drag that ends where it started sends no drop; resetting both fields lets the next
        // drag start fresh.
        if (dragFrom != RecyclerView.NO_POSITION && dragTo != RecyclerView.NO_POSITION && dragFrom != dragTo) {
            adapter.onItemDrop(dragFrom, dragTo)
        }
        dragFrom = RecyclerView.NO_POSITION
        dragTo = RecyclerView.NO_POSITION
    }
}
