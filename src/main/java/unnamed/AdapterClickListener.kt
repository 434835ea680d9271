package unnamed

import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1

/**
 * The click callbacks a list gives to each of its rows: a click on the item, on its action button
 * (follow), and on the extra control of the row (settings). Slots missing stay null.
 */
class AdapterClickListener<T>(
        private val onItemClick: Action1<T>?,
        private val onActionClick: Action1<T>?,
        private val onExtraClick: Action?) : IAdapterListener {

    override fun getCallbackForView(position: Int): Array<Action?> =
            arrayOf(onItemClick, onActionClick, onExtraClick)
}

/**
 * Four callbacks for the rows of a list: avatar click, item click, action click and a footer
 * action (such as "find more friends").
 */
class AdapterCallbacks(
        private val onAvatarClick: Action1<Any?>?,
        private val onItemClick: Action1<Any?>?,
        private val onActionClick: Action1<Any?>?,
        private val onFooterClick: Action0?) : IAdapterListener {

    override fun getCallbackForView(position: Int): Array<Action?> =
            arrayOf(onAvatarClick, onItemClick, onActionClick, onFooterClick)
}
