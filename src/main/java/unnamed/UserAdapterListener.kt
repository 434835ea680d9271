/*
 * Supplies adapter callbacks for user lists: slot 0 carries the user click action and slot 1 is
 * empty, whatever the view type.
 */
package unnamed

import com.syvinix.soundsapp.data.user.UniversalMessengerUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import rx.functions.Action
import rx.functions.Action1

class UserAdapterListener(
        private val onUserClicked: Action1<UniversalMessengerUser>) : IAdapterListener {
    override fun getCallbackForView(viewType: Int): Array<Action?> {
        return arrayOf(onUserClicked, null)
    }
}
