/*
 * Renders a list row for a viewer with no identity: a placeholder avatar, a fixed anonymous name
 * and description, and an optional last-view time. Taps on the row container go to an optional
 * callback. bind sets the visibility of both text lines on every call, so a recycled row shows
 * nothing left over from its previous item.
 */
package com.syvinix.soundsapp.ui.views.adapter.viewholder

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action0
import unnamed.BaseViewHolder
import unnamed.DateFormatter
import unnamed.UserViewItem

class UserViewsAnonymousViewHolder
(itemView: View, private val onAnonymousClicked: Action0?)
: BaseViewHolder<UserViewItem.Anonymous>(itemView) {


    @BindView(R.id.user_name_txt) lateinit var name : TextView
    @BindView(R.id.user_username_txt) lateinit var userName : TextView
    @BindView(R.id.user_last_view_txt) lateinit var userLastView: TextView
    @BindView(R.id.user_view_avatar_img) lateinit var avatar : UserImageView

    override fun bind(anonymousView: UserViewItem.Anonymous) {

        avatar.avatarImageView.setImageResource(R.drawable.avatar_placeholder)
        name.text = context.getString(R.string.anonymous)
        userName.visibility = View.VISIBLE
        userName.text = context.getString(R.string.anonymous_desc)
        // Visibility and text are set separately. When lastView is null the old text stays in the
        // view, but the view is hidden, so an earlier time never shows.
        userLastView.visibility = if (anonymousView.lastView == null) View.GONE else View.VISIBLE
        if (anonymousView.lastView != null) {
            userLastView.text = DateFormatter.timeAgo(anonymousView.lastView)
        }
    }

    @OnClick(R.id.user_fl)
    fun onClick() {
        // With no callback supplied, a tap does nothing.
        if (onAnonymousClicked != null) {
            onAnonymousClicked.call()
        }
    }

    companion object {
        val layoutId  = R.layout.layout_sounds_viewer_list_item

        private val TAG = Log.tag(UserViewsAnonymousViewHolder::class.java)
    }
}
