/*
 * Reuses DeprecatedSoundsUserViewHolder unchanged except for its three icon hooks, which here
 * return fixed drawables. Both click actions pass straight to the parent constructor, which
 * decides when each icon is shown.
 */
package unnamed

import android.view.View
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user.DeprecatedSoundsUserViewHolder
import javax.inject.Inject
import rx.functions.Action

class LegacySoundsUserViewHolder @Inject constructor(itemView: View, onSoundsUserClick: Action?, onSelectUserClick: Action?) : DeprecatedSoundsUserViewHolder(itemView, onSoundsUserClick, onSelectUserClick) {
    override fun getSelectableIcon(): Int {
        return R.drawable.ic_legacy_sounds_user
    }

    override fun getUncheckedIcon(): Int {
        return R.drawable.ic_legacy_sounds_user_2
    }

    override fun getCheckedIcon(): Int {
        return R.drawable.ic_selectable_item
    }

    companion object {
        private val TAG = Log.tag(LegacySoundsUserViewHolder::class.java)
    }
}
