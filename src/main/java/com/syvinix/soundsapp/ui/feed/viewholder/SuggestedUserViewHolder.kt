/*
 * Binds one tile in the suggested-users carousel: avatar, name, follower count, an optional
 * compatibility ring and a follow button. The generic Action callbacks from the constructor are
 * narrowed with as?, so a missing or unmatched one becomes null and its click does nothing. A
 * follow tap calls the callback, then marks the user followed and restyles the button at once. The
 * listeners are set again on every bind, so they refer to the element bound last.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.feed.FeedData
import com.syvinix.soundsapp.data.feed.IFeedElement
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser

import fr.castorflex.android.circularprogressbar.CircularProgressBar

import rx.functions.Action
import rx.functions.Action1
import rx.functions.Action2

import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.SystemUtils

class SuggestedUserViewHolder(itemView: View,
                              private val picasso: Picasso,
                              onUserClicked: Action?,
                              onFollowUser: Action?) : BaseViewHolder<FeedData.Companion.FeedSuggestedUsers>(itemView) {

    @BindView(R.id.userAvatar)
    lateinit var avatar: ImageView

    @BindView(R.id.displayName)
    lateinit var userName: TextView
    @BindView(R.id.description)
    lateinit var description: TextView
    @BindView(R.id.followButton)
    lateinit var followButton: TextView
    @BindView(R.id.soulmateScoreProgress)
    lateinit var soulmateScoreProgress: CircularProgressBar
    @BindView(R.id.soulmateScoreText)
    lateinit var soulmateScoreText: TextView

    /**
     * Type arguments are erased, so at runtime as? only checks the raw Action2 and Action1
     * interfaces.
     */
    private val onUserClicked: Action2<IFeedElement, SoundsUser>? = onUserClicked as? Action2<IFeedElement, SoundsUser>
    private val onFollowUser: Action1<SoundsUser>? = onFollowUser as? Action1<SoundsUser>

    override fun bind(feedElement: FeedData.Companion.FeedSuggestedUsers) {
        val suggestedUser = feedElement.suggestedUser

        val img160 = 160
        // The cast requires the suggested user to also be a UniversalUser, or it throws
        // ClassCastException.
        ImageLoader.loadUserAvatar(picasso, suggestedUser as UniversalUser, avatar, img160)
        userName.text = suggestedUser.name
        val soulmateCompatibility = suggestedUser.compatibility
        // With a score, the ring and the label show the same value. For example, a score of 72
        // sets the progress to 72 and the text to "72". With no score, both views are GONE and
        // take no space.
        if (soulmateCompatibility != null) {
            soulmateScoreProgress.visibility = View.VISIBLE
            soulmateScoreText.visibility = View.VISIBLE
            soulmateScoreProgress.progress = soulmateCompatibility.score
            soulmateScoreText.text = soulmateCompatibility.score.toString()
        } else {
            soulmateScoreProgress.visibility = View.GONE
            soulmateScoreText.visibility = View.GONE
        }
        // The follower count is formatted by SystemUtils.formatCount and then inserted into the
        // x_followers string.
        description.text = context.getString(R.string.x_followers, SystemUtils.formatCount(suggestedUser.followerCount))

        // The style is set on every bind, so a recycled tile shows the new user's state and not
        // the previous user's.
        updateFollowButton(suggestedUser)
        followButton.setOnClickListener {
            // The callback runs before the local flag flips. There is no guard, so each tap calls
            // it again.
            onFollowUser?.call(suggestedUser)
            suggestedUser.followed = true
            updateFollowButton(suggestedUser)
        }
        avatar.setOnClickListener {
            // Passes the whole feed element along with the user.
            onUserClicked?.call(feedElement, suggestedUser)
        }
    }

    /**
     * Two styles chosen by followed. A user who isn't followed gets the white bordered background,
     * red text and "follow". A followed user gets the red background, white text and "following".
     */
    private fun updateFollowButton(user: SoundsUser) {
        if (!user.followed) {
            followButton.setBackgroundResource(R.drawable.bordered_rounded_corners_button_white)
            followButton.text = context.resources.getString(R.string.follow)
            followButton.setTextColor(context.resources.getColor(R.color.colorPrimaryRed))
        } else {
            followButton.setBackgroundResource(R.drawable.bordered_rounded_corners_button_red)
            followButton.text = context.resources.getString(R.string.following)
            followButton.setTextColor(context.resources.getColor(R.color.jw_white))
        }
    }

    companion object {
        /**
         * The layout inflated by FeedSuggestedUsersViewHolder's adapter for each tile.
         */
        @LayoutRes
        fun getLayoutId() = R.layout.item_feed_suggested_user
    }

}
