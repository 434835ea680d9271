/*
 * Shows one user in the messenger's row of connected users. The avatar is loaded with Picasso and
 * marked online or offline from the item's active flag, and the name label is hidden. A click on
 * the row passes the item's user to the optional callback.
 */
package com.syvinix.soundsapp.ui.messenger.adapter

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.ImageLoader

class ActiveUserViewHolder(view: View,
                           private val picasso: Picasso,
                           private val onUserClick: Action1<SoundsUser>?)
    : BaseViewHolder<ActiveUserViewHolder.UserItem>(view) {

    @BindView(R.id.name)
    lateinit var name: TextView
    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView


    override fun bind(item: UserItem) {
        // The listener is set on every bind, so a recycled row reports the user it shows now. With
        // no callback, the click does nothing.
        itemView.setOnClickListener {
            onUserClick?.call(item.user)
        }
        ImageLoader.loadUserAvatar(picasso, item.user, avatar)
        if(item.isActive) {
            avatar.showOnline()
        } else {
            avatar.hideOnline()
        }
        avatar.bindUser(item.user, UserImageView.ViewPosition.BOTTOM)
        name.visibility = View.GONE

    }

    /** Rows of this holder; UserListAdapter picks the holder by this type. */
    interface Item

    class UserItem(val user: SoundsUser, val isActive: Boolean) : Item

    companion object {
        fun getLayoutId() = R.layout.view_messenger_connected_user

        val layout: Int get() = getLayoutId()
    }

}
