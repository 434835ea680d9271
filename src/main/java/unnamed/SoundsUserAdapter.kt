/*
 * Shows every item as a DeprecatedSoundsUserViewHolder, whatever its view type, handing the
 * listener's first two callbacks to each holder at creation. Binding calls show with the item and
 * four false flags. UserClickListener puts the same user-click action in both slots.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.DeprecatedSoundsUserViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action1

class SoundsUserAdapter @Inject
internal constructor(context: Context) : GenericListAdapter<Any>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        bindHolder(holder as BaseViewHolder<Any>, i)
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // Without a listener two nulls are passed, so the holder has no callbacks.
        val callbacks = listener?.getCallbackForView(viewType) ?: arrayOfNulls<Action>(2)
        return DeprecatedSoundsUserViewHolder(
                inflater.inflate(DeprecatedSoundsUserViewHolder.layout, parent, false), callbacks[0], callbacks[1])
    }

    override fun bindHolder(holder: BaseViewHolder<Any>, i: Int) {
        if (items.size > i) {
            // Every holder comes from createHolder above, so this cast holds for each position.
            val viewHolder = holder as DeprecatedSoundsUserViewHolder
            viewHolder.show(items[i], false, false, false, false)
        }
    }

    class UserClickListener(private val onUserClick: Action1<SoundsUser>) : IAdapterListener {

        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return arrayOf<Action?>(onUserClick, onUserClick)
        }
    }
}
