/*
 * Renders a FanUserItem as a user row with a compatibility score ring. bind picks a Facebook badge
 * from followInfo, loads the avatar, and shows the name and an @username line. It then draws the
 * follow icon from FollowUserListener and fills or hides the score section. The follow button
 * calls onFollowUserClick and then re-reads isUserFollowed. The icon therefore changes at once
 * only if the listener has updated its state by the time that call returns.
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

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.ToolbarHelper

class FanUserViewHolder(
    view: View,
    private val picasso: Picasso,
    private val listener: FollowUserAdapter.FollowUserListener
) : BaseViewHolder<FanUserViewHolder.FanUserItem>(view) {

    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView

    @BindView(R.id.name)
    lateinit var name: TextView

    @BindView(R.id.description)
    lateinit var description: TextView

    @BindView(R.id.button)
    lateinit var button: ImageButton

    @BindView(R.id.score_layout)
    lateinit var scoreLayout: View

    @BindView(R.id.score)
    lateinit var scoreText: TextView

    @BindView(R.id.score_progress)
    lateinit var scoreProgress: CircularProgressBar

    override fun bind(item: FanUserItem) {
        // Badge
        val followInfo = item.user.followInfo
        // The badge shows only when followInfo exists and reports fromFacebook. A null followInfo
        // falls back to HIDE_BADGE.
        val badge =
                if (followInfo != null && followInfo.fromFacebook()) UserImageView.Badge.FACEBOOK_BADGE
                else UserImageView.Badge.HIDE_BADGE

        // Avatar
        ImageLoader.setUserAvatar(
            picasso, item.user as UniversalUser, avatar,
            ToolbarHelper.dpToPx(context, 40), badge
        )

        // Title
        name.text = item.user.getDisplayName(context)
        // TextUtils.isEmpty treats null and "" alike, so either one hides the description line.
        if (!TextUtils.isEmpty(item.user.username)) {
            description.visibility = View.VISIBLE
            description.text =
                    context.getString(R.string.common_at_username, item.user.username)
        } else {
            description.visibility = View.GONE
        }
        updateFollowButton(item.user)
        button.setOnClickListener {
            listener.onFollowUserClick(item.user)
            updateFollowButton(item.user)
        }

        // Compatibility score
        val compatibility = item.user.compatibility
        if (compatibility == null) {
            scoreLayout.visibility = View.GONE
        } else {
            scoreLayout.visibility = View.VISIBLE
            scoreText.text = compatibility.score.toString()
            // The max is set before the progress so the ring is scaled out of 100. A score of 73
            // fills 73/100 of the ring, and the text shows "73".
            scoreProgress.max = 100
            scoreProgress.progress = compatibility.score
        }
    }

    private fun updateFollowButton(user: SoundsUser) {
        button.setImageResource(
            if (listener.isUserFollowed(user)) R.drawable.ic_following
            else R.drawable.ic_follow
        )
    }

    /**
     * Wrapping a SoundsUser gives the adapter a distinct class to check. getItemViewType then maps
     * the item to TYPE_FAN_USER before deferring to the parent's typing.
     */
    class FanUserItem(val user: SoundsUser)
}
