package unnamed

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View

/**
 * Spacing around list items. The eight values are, in order: the space between two items, then
 * the top, right, bottom and left space of every item, then the top of the first item, the
 * leading space of the first item and the trailing space of the last item (bottom in a vertical
 * list, right in a horizontal one). -1 leaves a side unset. Built with a context the values are
 * dp, without one they are pixels. With two values it spaces a grid: the spacing and the span
 * count.
 */
class SpacingItemDecoration private constructor(private val values: IntArray,
                                                private val spanCount: Int) : RecyclerView.ItemDecoration() {

    constructor(middle: Int, top: Int, right: Int, bottom: Int, left: Int,
                firstTop: Int, firstStart: Int, lastEnd: Int)
            : this(intArrayOf(middle, top, right, bottom, left, firstTop, firstStart, lastEnd), 0)

    constructor(context: Context?, middle: Int, top: Int, right: Int, bottom: Int, left: Int,
                firstTop: Int, firstStart: Int, lastEnd: Int)
            : this(intArrayOf(middle, top, right, bottom, left, firstTop, firstStart, lastEnd)
            .map { toPx(context, it) }.toIntArray(), 0)

    constructor(spacing: Int, spanCount: Int) : this(intArrayOf(spacing), spanCount)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being removed, get no offsets.
        if (position < 0) return
        if (spanCount > 0) {
            // Grid mode: every side gets half, so two neighbours add up to the spacing; 10 gives 5
            // per side, 15 gives 7 by integer division.
            val half = values[0] / 2
            outRect.set(half, half, half, half)
            return
        }
        val count = parent.adapter?.itemCount ?: 0
        val manager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it is excluded here and a grid in this
        // mode is spaced as vertical.
        val horizontal = manager is LinearLayoutManager && manager !is GridLayoutManager
                && manager.orientation == LinearLayoutManager.HORIZONTAL
        fun set(value: Int, apply: (Int) -> Unit) { if (value >= 0) apply(value) }

        set(values[1]) { outRect.top = it }
        set(values[2]) { outRect.right = it }
        set(values[3]) { outRect.bottom = it }
        set(values[4]) { outRect.left = it }
        // Later writes win: the between-items value replaces the top or left set above for every
        // item but the first.
        if (position > 0) {
            set(values[0]) { if (horizontal) outRect.left = it else outRect.top = it }
        } else {
            set(values[5]) { outRect.top = it }
            set(values[6]) { if (horizontal) outRect.left = it else outRect.top = it }
        }
        // A one-item list is both first and last, so it gets both end values; without an adapter
        // count is 0 and no item matches.
        if (position == count - 1) {
            set(values[7]) { if (horizontal) outRect.right = it else outRect.bottom = it }
        }
    }

    private companion object {
        fun toPx(context: Context?, dp: Int): Int =
                if (dp < 0 || context == null) dp
                else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(),
                        context.resources.displayMetrics).toInt()
    }
}
