package unnamed

import android.view.View
import com.syvinix.soundsapp.R

/**
 * Row shown at the end of a list while its next page loads.
 */
class LoadingViewHolder(itemView: View) : BaseViewHolder<LoadingViewHolder.LoadingItem>(itemView) {

    /** The item of a loading row. */
    class LoadingItem

    override fun bind(item: LoadingItem) {
        // The layout's spinner is all there is to show.
    }

    companion object {
        /**
         * JvmStatic lets Java call LoadingViewHolder.getLayoutId() without going through
         * Companion.
         */
        @JvmStatic
        fun getLayoutId(): Int = R.layout.item_loading
    }
}
