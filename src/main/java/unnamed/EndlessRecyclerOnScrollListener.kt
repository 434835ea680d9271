/*
 * Triggers paged loading when a RecyclerView is scrolled up toward its first item. Each onScrolled
 * call reads the item count and first visible position from the layout manager. It clears the
 * loading flag once the count grows past the last recorded total. On an upward scroll that brings
 * the first visible position within visibleThreshold, it sets loading, advances the page and calls
 * onLoadMore.
 */
package unnamed

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

/**
 * A [RecyclerView.OnScrollListener] that listens for scrolling
 * through results and calls [onLoadMore] with the next page when the list is scrolled up
 * close to its first item. Works for [LinearLayoutManager] and [GridLayoutManager]
 */

abstract class EndlessRecyclerOnScrollListener(layoutManager: RecyclerView.LayoutManager) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0
    /**
     * Starts true, so the first scroll that reports items only records the total and does not
     * request a page.
     */
    private var loading = true
    var visibleThreshold = VISIBLE_THRESHOLD
        private set
    private var firstVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0

    private var currentPage = 0

    private var layoutManager: RecyclerView.LayoutManager? = layoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        visibleItemCount = recyclerView.getChildCount()
        if (layoutManager != null) {
            totalItemCount = layoutManager!!.getItemCount()
        }
        // An empty list is skipped entirely, so no page is requested and no state changes until
        // the adapter has items.
        if (totalItemCount == 0) {
            return
        }

        if (layoutManager is GridLayoutManager) {
            firstVisibleItem = (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        if (loading) {
            // Loading ends only when the count rises, e.g. previousTotal 20 and a new count of 30;
            // an unchanged count keeps further requests blocked.
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }
        if (dy < 0) {
            // dy < 0 means an upward scroll; with the default threshold of 8, positions 0 to 8
            // trigger the next page.
            if (!loading && firstVisibleItem <= visibleThreshold) {
                loading = true
                currentPage++
                onLoadMore(currentPage)
                previousTotal = totalItemCount
            }
        }
    }

    companion object {
        @JvmField
        val VISIBLE_THRESHOLD = 8
    }

    abstract fun onLoadMore(currentPage: Int)
}
