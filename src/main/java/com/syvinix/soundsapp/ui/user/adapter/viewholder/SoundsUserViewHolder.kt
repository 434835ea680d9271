/*
 * Binds one SoundsUser row: avatar with an optional Facebook badge, display name, username line, a
 * follow button and a compatibility score ring. The holder stores no follow state. It asks
 * UserListener whether the user is followed on each bind and sends all clicks back to it. Each
 * optional view is explicitly shown or hidden on every bind, so a recycled row never keeps the
 * previous user's values.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UserListener
import com.syvinix.soundsapp.ui.common.view.UserImageView

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.dpToPx

/**
 * Adapter view holder that displays a [SoundsUser] with an image,
 * name, description and follow button.
 */
class SoundsUserViewHolder(view: View,
                           private val picasso: Picasso,
                           private val listener: UserListener)
    : BaseViewHolder<SoundsUser>(view) {

    @BindView(R.id.avatar) lateinit var avatar: UserImageView
    @BindView(R.id.name) lateinit var name: TextView
    @BindView(R.id.description) lateinit var description: TextView
    @BindView(R.id.button) lateinit var button: ImageButton
    @BindView(R.id.score_layout) lateinit var scoreLayout: View
    @BindView(R.id.score_text) lateinit var scoreText: TextView
    @BindView(R.id.score_progress) lateinit var scoreProgress: CircularProgressBar
    /**
     * Lazy because the context is needed for the dp conversion; it is computed once per holder, on
     * first bind.
     */
    private val AVATAR_SIZE by lazy { context.dpToPx(40) }

    companion object {
        /** The row layout holding the views bound above. */
        val layout = R.layout.vh_follow_user
    }

    override fun bind(user: SoundsUser) {
        // A null followInfo counts as not from Facebook, which selects HIDE_BADGE.
        val hasFacebookInfo = user.followInfo?.fromFacebook() ?: false
        val badge = if (hasFacebookInfo) UserImageView.Badge.FACEBOOK_BADGE else UserImageView.Badge.HIDE_BADGE

        // Bind user avatar
        ImageLoader.load(picasso, user, avatar, AVATAR_SIZE, badge)
        name.text = user.getDisplayName(context)

        // Set user description
        if (!TextUtils.isEmpty(user.username)) {
            description.visibility = View.VISIBLE
            description.text = context.getString(R.string.user_username, user.username)
        } else {
            // TextUtils.isEmpty is true for null as well as "", so a user without a username gets
            // no description line.
            description.visibility = View.GONE
        }

        // Check if we are currently following this user or not
        val isFollowingUser = listener.isUserFollowed(user)
        // The icon reflects the listener's answer at bind time only; a follow click does not
        // change it here, so the row must be rebound for the icon to update.
        button.setImageResource(if (isFollowingUser) R.drawable.ic_check else R.drawable.ic_action_add)
        button.setOnClickListener { listener.onFollowUserClick(user) }
        itemView.setOnClickListener { listener.onUserClick(user) }

        // Bind compatibility progress
        val compatibility = user.compatibility
        if (compatibility != null) {
            scoreLayout.visibility = View.VISIBLE
            scoreText.text = compatibility.score.toString()
            // With max fixed at 100 the score reads as a percentage: a score of 73 shows "73" and
            // fills 73/100 of the ring.
            scoreProgress.max = 100
            scoreProgress.progress = compatibility.score
        } else {
            scoreLayout.visibility = View.GONE
        }
    }

}
