/*
 * Shows a StatusItem row as a selectable list item. It feeds its username, name, avatar and select
 * views to BaseSelectableItemViewHolder through the getter overrides. show stores the item before
 * delegating the display work to the base class.
 */
package com.syvinix.soundsapp.ui.share.users.adapter

import android.text.Spannable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action
import unnamed.BaseSelectableItemViewHolder
import unnamed.SelectableListAdapter

class StatusSelectableViewHolder : BaseSelectableItemViewHolder {

    @BindView(R.id.friend_find_username)
    lateinit var title: TextView

    @BindView(R.id.friend_find_name)
    lateinit var subtitle: TextView

    @BindView(R.id.avatar_view)
    lateinit var avatar: UserImageView

    @BindView(R.id.select)
    lateinit var select: ImageButton

    constructor(itemView: View, onObjectClick: Action?, onSelectObjectClick: Action?) : super(itemView, onObjectClick, onSelectObjectClick) {}

    /**
     * Only a StatusItem replaces the stored item; any other data leaves the previous one in place.
     * The base show runs after the store.
     */
    override fun show(data: Any?, checked: Boolean, double_check: Boolean, is_selectable: Boolean, is_enabled: Boolean) {
        if (data is StatusItem) {
            item = data
        }
        super.show(data, checked, double_check, is_selectable, is_enabled)
    }

    override fun getTitleView(): TextView {
        return title
    }

    override fun getSubtitleView(): TextView? {
        return subtitle
    }

    override fun getIconView(): ImageView {
        return avatar.avatarImageView
    }

    override fun getSelectButton(): ImageButton {
        return select
    }

    /**
     * The avatar is reset to the default image on every bind, so a recycled row does not keep an
     * earlier picture.
     */
    override fun onItemBound() {
        avatar.avatarImageView.setImageResource(R.mipmap.ic_avatar_image_view)
    }

    /**
     * The nullable cast yields null while no item has been stored.
     */
    override fun getItemData(): Any? {
        return item as StatusItem?
    }

    /**
     * This is left empty; the display goes through show and the view getters.
     */
    override fun bind(data: Any) {

    }

    override fun getCheckedIcon(): Int {
        return R.drawable.ic_share_checked_white_24dp
    }

    /**
     * An empty string is passed as the third SelectableItem argument.
     */
    class StatusItem(title: Spannable, subTitle: String) : SelectableListAdapter.SelectableItem(title, subTitle, "") {

    }

    companion object {

        //
        // Private
        //

        private val TAG = Log.makeLogTag(StatusSelectableViewHolder::class.java)
    }
}
