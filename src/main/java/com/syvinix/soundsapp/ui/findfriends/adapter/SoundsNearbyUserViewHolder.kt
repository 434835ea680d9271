package com.syvinix.soundsapp.ui.findfriends.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsNearbyUser
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.loadUserAvatar

/**
 * Row of a user near by: avatar, names, score and a follow button. A row click passes the nearby
 * user to the first action, a follow click to the second; each is used only when it is an Action1.
 */
class SoundsNearbyUserViewHolder(itemView: View,
                                 private val picasso: Picasso,
                                 private val onUserClick: Action?,
                                 private val onFollowClick: Action?) : BaseViewHolder<SoundsNearbyUser>(itemView) {

    lateinit var avatar: UserImageView
    lateinit var findFriendsUsernameTxt: TextView
    lateinit var name: TextView
    lateinit var select: ImageButton
    lateinit var scoreText: TextView

    /**
     * Missing names or score show as empty text, never as the text "null", and the follow icon is
     * redrawn from the item.
     */
    override fun bind(item: SoundsNearbyUser) {
        val user = item.soundsUser
        picasso.loadUserAvatar(user, avatar)
        name.text = user?.displayName ?: ""
        findFriendsUsernameTxt.text = user?.username ?: ""
        scoreText.text = item.score?.toString() ?: ""
        updateFollowButton(item)

        // The cast checks only for Action1, so an Action of any other kind turns the click into a
        // no-op; the whole nearby item is passed, not its user.
        itemView.setOnClickListener { (onUserClick as? Action1<Any>)?.call(item) }
        // The listener flips the follow state of the user; the icon is redrawn right after.
        select.setOnClickListener {
            (onFollowClick as? Action1<Any>)?.call(item)
            updateFollowButton(item)
        }
    }

    /**
     * A null user or a null followed flag both show the follow icon.
     */
    private fun updateFollowButton(item: SoundsNearbyUser) {
        select.setImageResource(
                if (item.soundsUser?.followed == true) R.drawable.ic_following
                else R.drawable.ic_follow)
    }
}
