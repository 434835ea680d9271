package unnamed

import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1

/**
 * The click callbacks a list gives to its rows: a click on the item, on its action button
 * (follow), and on the extra control of the row (settings); the location permission row gets the
 * extra control alone. Slots missing stay null.
 */
class AdapterClickListener<T>(
        private val onItemClick: Action1<T>?,
        private val onActionClick: Action1<T>?,
        private val onExtraClick: Action?) : IAdapterListener {

    /**
     * The position argument is compared with a view type. The location permission row gets the
     * extra click in slot 0; other rows get item, action and extra in that order.
     */
    override fun getCallbackForView(position: Int): Array<Action?> =
            if (position == ViewHolderFactory.TYPE_OTHER) arrayOf(onExtraClick, null, null)
            else arrayOf(onItemClick, onActionClick, onExtraClick)
}

/**
 * Four callbacks for the rows of a list: avatar click, item click, action click and a footer
 * action (such as "find more friends"), which the find-friends row gets alone.
 */
class AdapterCallbacks(
        private val onAvatarClick: Action1<Any?>?,
        private val onItemClick: Action1<Any?>?,
        private val onActionClick: Action1<Any?>?,
        private val onFooterClick: Action0?) : IAdapterListener {

    /**
     * The find-friends row gets the footer action in slot 0; other rows get avatar, item, action
     * and footer.
     */
    override fun getCallbackForView(position: Int): Array<Action?> =
            if (position == ViewHolderFactory.TYPE_FIND_FRIENDS) arrayOf(onFooterClick, null, null, null)
            else arrayOf(onAvatarClick, onItemClick, onActionClick, onFooterClick)
}
