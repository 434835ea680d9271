package unnamed

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View

/**
 * Spacing of a horizontal track strip: 8dp between tracks and at both ends.
 */
class TrackSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * 8dp in pixels for this display, truncated. At density 2.0 that is 16px; at 2.625 it is 21px.
     */
    private val space = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
            context.resources.displayMetrics).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as items being removed, get no offsets.
        if (position < 0) return
        // Inner edges get half each, so neighbours sit a full space apart, e.g. 8px + 8px = 16px.
        // The ends get a full space.
        outRect.left = if (position == 0) space else space / 2
        outRect.right = if (position == (parent.adapter?.itemCount ?: 0) - 1) space else space / 2
    }
}
