/*
 * Binds a SoundsUser into a follow row: an avatar with an optional Facebook badge, the display
 * name, an @username line and a follow toggle. The button's icon always comes from
 * FollowUserListener.isUserFollowed, both at bind time and after each click hands the user to
 * onFollowUserClick.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.view.UserImageView

import unnamed.BaseViewHolder
import unnamed.ImageLoader

class FollowUserViewHolder(
    view: View,
    private val picasso: Picasso,
    private val listener: FollowUserAdapter.FollowUserListener
) : BaseViewHolder<SoundsUser>(view) {

    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView

    @BindView(R.id.name)
    lateinit var name: TextView

    @BindView(R.id.description)
    lateinit var description: TextView

    @BindView(R.id.button)
    lateinit var button: ImageButton

    override fun bind(item: SoundsUser) {
        // Badge
        val followInfo = item.followInfo
        val badge =
                if (followInfo != null && followInfo.fromFacebook()) UserImageView.Badge.FACEBOOK_BADGE
                else UserImageView.Badge.HIDE_BADGE

        // Avatar
        ImageLoader.setUserAvatar(picasso, item as UniversalUser, avatar, null, badge)

        // Title
        name.text = item.getDisplayName(context)
        if (!TextUtils.isEmpty(item.username)) {
            description.visibility = View.VISIBLE
            description.text =
                    context.getString(R.string.common_at_username, item.username)
        } else {
            description.visibility = View.GONE
        }

        // Button
        updateFollowButton(item)
        // Each bind installs a new listener that replaces the one from the previous item, so a
        // recycled row never toggles an earlier user.
        button.setOnClickListener {
            listener.onFollowUserClick(item)
            updateFollowButton(item)
        }
    }

    private fun updateFollowButton(user: SoundsUser) {
        button.setImageResource(
            if (listener.isUserFollowed(user)) R.drawable.ic_following
            else R.drawable.ic_follow
        )
    }
}
