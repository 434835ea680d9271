package unnamed

import android.content.Context
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener
import rx.functions.Action
import javax.inject.Inject

/**
 * Search results: headers, track sets, user lists and requirement rows, each shown by the
 * holder ViewHolderFactory picks for it. The listener's actions are handed to every holder.
 */
class SearchResultAdapter @Inject constructor(context: Context) : GenericListAdapter<Any>(context) {

    var universalUserListener: UniversalUserListener? = null
        private set

    /** The click actions of the result rows, given to each row holder in this order. */
    class Listener(private vararg val actions: Action) : IAdapterListener {
        override fun getCallbackForView(position: Int): Array<out Action> = actions
    }

    fun addListener(listener: Listener) {
        this.listener = listener
    }

    fun setUniversalUserListener(listener: UniversalUserListener?) {
        universalUserListener = listener
    }
}
