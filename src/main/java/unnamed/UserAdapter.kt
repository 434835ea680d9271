/*
 * Builds the same user row holder for every view type, choosing between two layouts with the
 * compact flag and giving each holder the shared Picasso instance and userListener. userListener
 * must be set before the first holder is created.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.UserViewHolder
import javax.inject.Inject

class UserAdapter @Inject constructor(context: Context, private val picasso: Picasso) :
        GenericListAdapter<Any>(context) {
    companion object {
        private val TAG = Log.tag(UserAdapter::class.java)
    }

    lateinit var userListener: UniversalUserListener

    /**
     * Read on each createHolder call, so changing it affects only holders created afterwards.
     */
    var compact = true

    override fun createHolder(parent: ViewGroup, type: Int): BaseViewHolder<ArtistItems<out UniversalUser>> = UserViewHolder(
            inflater.inflate(when (compact) {
                true -> R.layout.item_user_2
                else -> R.layout.item_user
            }, parent, false), picasso, userListener)
}
