/*
 * A list adapter that builds every row as a user mood view holder, handing it the image loader and
 * the user listener.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UserListener
import com.syvinix.soundsapp.ui.moods.adapter.UserMoodViewHolder
import javax.inject.Inject

class UserMoodAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<Any>(context) {

    /**
     * Must be set before any holder is created, because reading an unassigned lateinit throws.
     */
    lateinit var userListener: UserListener

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UserMoodViewHolder.MoodItem> {
        val view = inflater.inflate(UserMoodViewHolder.layout, parent, false)
        return UserMoodViewHolder(view, picasso, userListener)
    }
}
