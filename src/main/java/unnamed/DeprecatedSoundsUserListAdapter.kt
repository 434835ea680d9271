/*
 * Lists users in a RecyclerView together with a selected flag for each, reusing the selection
 * state kept by SelectableListAdapter. Creating a holder takes two click callbacks from the
 * optional listener. Binding reads the user and its flag at the same index of selectionMap and
 * passes them to the holder along with the adapter's selectable mode.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.DeprecatedSoundsUserViewHolder

import javax.inject.Inject

import rx.functions.Action

class DeprecatedSoundsUserListAdapter : SelectableListAdapter {
    @Inject
    constructor(context: Context) : super(context)

    public override fun onBindViewHolder(viewHolder: BaseViewHolder<*>, i: Int) {
        bindUserViewHolder(viewHolder as BaseViewHolder<out Any>, i)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder<*> {
        return createUserViewHolder(viewGroup, i)
    }

    fun createUserViewHolder(parent: ViewGroup, i: Int): DeprecatedSoundsUserViewHolder {
        // Index 0 and index 1 become the holder's two callbacks; with no listener both are null,
        // so the holder is built without click handling.
        val callbacks: Array<Action?> = listener?.getCallbackForView(i) ?: arrayOf(null, null)
        return DeprecatedSoundsUserViewHolder(
            inflate(DeprecatedSoundsUserViewHolder.layoutId, parent),
            callbacks[0],
            callbacks[1]
        )

    }

    fun bindUserViewHolder(holder: BaseViewHolder<out Any>, position: Int) {
        // Positions past the end of selectionMap are left unbound; e.g. a map of 3 entries makes
        // position 3 return with the holder unchanged.
        if (selectionMap.size <= position) {
            return
        }
        // Keys and values are read at the same index, so each user is shown with its own flag as
        // long as the map's key and value iterations share one order.
        val track = selectionMap.keys.toTypedArray()[position]
        val selected = selectionMap.values.toTypedArray()[position]
        (holder as? DeprecatedSoundsUserViewHolder)?.let { it.selectable = selectable

            it.show(track as SoundsUser, selected) }


    }

    companion object {
        private val TAG = Log.tag(DeprecatedSoundsUserListAdapter::class.java)
    }
}
