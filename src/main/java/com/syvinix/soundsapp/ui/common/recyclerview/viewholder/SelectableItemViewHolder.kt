/*
 * Fills a selectable list row from a SelectableListAdapter.SelectableItem. It hands the row's
 * avatar, title, subtitle, select button and checked icon to BaseSelectableItemViewHolder, which
 * receives the open and select click actions. bind stores the item through setItem, and
 * onItemBound loads the stored item's picture into the avatar's image view.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.facebook.R
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.view.UserImageView

import rx.functions.Action

import unnamed.BaseSelectableItemViewHolder
import unnamed.SelectableListAdapter
import unnamed.loadImage

class SelectableItemViewHolder(itemView: View,
                               private val picasso: Picasso,
                               onObjectClick: Action?,
                               onSelectObjectClick: Action?
) : BaseSelectableItemViewHolder(itemView, onObjectClick, onSelectObjectClick) {

    //region View Fields

    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.subtitle)
    lateinit var subtitle: TextView

    @BindView(R.id.btn_selected)
    lateinit var selectedBtn: ImageButton

    //endregion

    //region Methods

    override fun bind(item: Any) {
        // Values that are not SelectableItem are ignored, so the row keeps whatever it showed
        // before.
        if (item is SelectableListAdapter.SelectableItem?) {
            setItem(item)
        }
    }

    /**
     * This returns the item last stored by setItem.
     */
    override fun getItemData(): Any? {
        return item
    }

    override fun getTitleView(): TextView {
        return title
    }

    override fun getSubtitleView(): TextView {
        return subtitle
    }

    /**
     * The icon view is the image inside UserImageView, not the wrapper view itself.
     */
    override fun getIconView(): ImageView {
        return avatar.avatarImageView
    }

    override fun getSelectButton(): ImageButton {
        return selectedBtn
    }

    /**
     * No image request is made while no item is stored.
     */
    override fun onItemBound() {
        item?.let {
            picasso.loadImage(it.picture, avatar.avatarImageView)
        }
    }

    override fun getCheckedIcon(): Int {
        // drawable resource of the checked icon
        return R.drawable.ic_selectable_item
    }

    //endregion

    companion object {
        /**
         * This is the layout that should be inflated for views handed to this holder.
         */
        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_selectable_item
        }

        private val TAG = Log.makeLogTag(SelectableItemViewHolder::class.java)
    }
}
