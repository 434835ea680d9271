/*
 * Calls onLoadMore with the next page number when scrolling brings the first visible item within
 * threshold items of the list's end. A loading flag then blocks more requests until the adapter's
 * item count grows past the count recorded at the last load.
 */
package unnamed

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.syvinix.soundsapp.common.Log

abstract class EndlessScrollListener @JvmOverloads constructor(private val layoutManager: RecyclerView.LayoutManager, var threshold: Int = DEFAULT_THRESHOLD) : RecyclerView.OnScrollListener() {
    companion object {
        @JvmField
        val TAG: String = Log.tagFor(EndlessScrollListener::class.java)

        @JvmField
        val DEFAULT_THRESHOLD = 8

        /** The page a listener starts from once a first batch is shown; 0 means unset. */
        const val INITIAL_PAGE = 1
    }

    private var previousTotal = 0
    private var loading = true
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0

    var currentPage = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount

        // An empty list never triggers a load from scrolling.
        if (totalItemCount == 0) {
            return
        }

        if (layoutManager is GridLayoutManager) {
            firstVisibleItem = (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
        } else if (layoutManager is LinearLayoutManager) {
            firstVisibleItem = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }

        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // With 40 items, 10 visible and threshold 8, this fires once the first visible position
        // reaches 22, because 40 - 10 = 30 <= 22 + 8.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + threshold) {
            currentPage++
            onLoadMore(currentPage)
            loading = true
        }
    }

    /**
     * loading is left as it is, so the next load waits until a scroll sees any items, which is
     * enough once previousTotal is 0.
     */
    fun reset() {
        currentPage = 0
        previousTotal = 0
    }

    abstract fun onLoadMore(page: Int)
}
