/*
 * Binds a SoundsProfile into the navigation profile row. The avatar is loaded through Picasso, the
 * display name is shown, and the username is shown with an "@" prefix, or hidden when it is empty.
 * Tapping the row passes the bound profile to the optional onProfileClick callback.
 */
package com.syvinix.soundsapp.ui.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R

class NavigationProfileViewHolder(view: View, private val picasso: Picasso, private val onProfileClick: rx.functions.Action1<com.syvinix.soundsapp.data.user.SoundsProfile>?) : unnamed.BaseViewHolder<com.syvinix.soundsapp.data.user.SoundsProfile>(view) {
    companion object {
        val layoutId = R.layout.item_navigation_profile
    }

    @BindView(R.id.name) internal lateinit var name: TextView
    @BindView(R.id.username) internal lateinit var username: TextView
    @BindView(R.id.avatar) internal lateinit var avatar: ImageView

    override fun bind(data: com.syvinix.soundsapp.data.user.SoundsProfile) {
        if (data != null) {
            // The profile is cast to UniversalUser for the avatar loader; an object of another
            // runtime type makes this cast throw ClassCastException.
            unnamed.ImageLoader.loadAvatar(picasso, data as com.syvinix.soundsapp.data.user.UniversalUser, avatar)
            name.text = data.getDisplayName(context)
            // TextUtils.isEmpty is true for both null and "", so a username such as "sam" shows as
            // "@sam", and GONE keeps the row from leaving blank space.
            if (!TextUtils.isEmpty(data.username)) {
                username.text = "@" + data.username
                username.visibility = View.VISIBLE
            } else {
                username.visibility = View.GONE
            }

            // The listener captures this bind's profile, so a recycled holder reports the profile
            // it currently shows.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (onProfileClick != null) {
                        onProfileClick!!.call(data)
                    }
                }
            })
        }
    }
}
