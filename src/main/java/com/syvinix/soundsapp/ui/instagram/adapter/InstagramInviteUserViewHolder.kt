package com.syvinix.soundsapp.ui.instagram.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.instagram.InstagramUser
import com.syvinix.soundsapp.ui.common.view.UserImageView
import fr.castorflex.android.circularprogressbar.CircularProgressBar
import unnamed.loadString

/**
 * One Instagram follower: picture, name, username and whether it is selected for an invite.
 */
class InstagramInviteUserViewHolder(itemView: View, private val picasso: Picasso) : RecyclerView.ViewHolder(itemView) {

    lateinit var avatar: UserImageView
    lateinit var name: TextView
    lateinit var description: TextView
    lateinit var button: ImageButton
    lateinit var scoreLayout: View
    lateinit var scoreText: TextView
    lateinit var scoreProgress: CircularProgressBar

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(user: InstagramUser, selected: Boolean) {
        // Full name when present, else username, else empty text.
        name.text = if (user.fullName.isNullOrEmpty()) user.username ?: "" else user.fullName
        // The @ is added only when there is a username: abc shows as "@abc".
        description.text = user.username?.let { "@$it" } ?: ""
        picasso.loadString(user.profilePicUrl, avatar.avatarImageView)
        // Selected state and icon are set together, so the icon matches the button state.
        button.isSelected = selected
        button.setImageResource(if (selected) R.drawable.ic_check else R.drawable.ic_add_grey)
        // This row never shows a score.
        scoreLayout.visibility = View.GONE
    }
}
