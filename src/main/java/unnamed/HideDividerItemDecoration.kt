/*
 * Removes the divider offset under rows whose item class is listed with checkCurrent. It also
 * removes the offset under rows whose next item has any listed class, when some entry has
 * checkNextObject. All other rows get the standard divider offset.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.RecyclerView
import android.view.View

class HideDividerItemDecoration(context: Context?, orientation: Int, private val adapter: GenericListAdapter<Any>,
            private val hideDividerTypes: List<HideDividerType>) : DividerItemDecoration(context, orientation) {

    private fun shouldHideDivider(item: Any, nextItem: Any?): Boolean {
        // Matches the exact class, so subclasses of a listed type keep their divider.
        if (hideDividerTypes.any { it.checkCurrent && it.typeToHide == item.javaClass }) {
            return true
        } else if (hideDividerTypes.any { it.checkNextObject && nextItem != null && hideDividerTypes.map { it.typeToHide }.contains(nextItem.javaClass) }) {
            return true
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State?) {
        val position = parent.getChildAdapterPosition(view)
        // Positions outside the adapter's items, such as -1 for a view being removed, fall back to
        // the default offset.
        if (position < 0 || position > adapter.items.size - 1) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }

        val next = position + 1
        val nextItem: Any? = if (next < adapter.items.size) adapter.items[next] else null
        val item = adapter.items[position]

        if (shouldHideDivider(item, nextItem)) {
            outRect.set(0, 0, 0, 0)
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
