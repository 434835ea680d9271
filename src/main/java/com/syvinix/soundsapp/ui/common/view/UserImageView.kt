/*
 * A custom avatar widget inflates its own layout into a FrameLayout and shows a user image with an
 * optional corner badge, a mood emoji and an online dot. The constructor binds the child views and
 * hides the badge and mood. Callers then use bindUser to show the user's status emoji around the
 * avatar, applyBadge to show a badge, and showOnline or hideOnline for the dot. Placement works by
 * rewriting the ConstraintLayout constraints of child views relative to avatarImageView. bindUser
 * hides the badge, and applyBadge hides the mood for every badge except HIDE_BADGE, so the later
 * call decides what is shown.
 */
package com.syvinix.soundsapp.ui.common.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.vanniktech.emoji.EmojiTextView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser

import unnamed.ToolbarHelper

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class UserImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.avatarImageView)
    internal lateinit var avatarImageView: ImageView

    @BindView(R.id.badgeImageView)
    internal lateinit var avatarBadge: ImageView

    @BindView(R.id.avatarMood)
    internal lateinit var avatarMood: EmojiTextView

    @BindView(R.id.avatarLayout)
    internal lateinit var avatarLayout: ViewGroup

    @BindView(R.id.onlineView)
    internal lateinit var onlineView: View

    // Extra bottom padding for the mood emoji, 6 units converted via the helper
    private val moodPaddingLazy = lazy { ToolbarHelper.dpToPx(context, 6) }

    /**
     * The conversion runs only on the first read, from bindUser, and the cached value is reused
     * after that.
     */
    private val moodBottomPadding get() = moodPaddingLazy.value

    init {
        // Inflating with this as the root attaches the layout to this view before ButterKnife
        // fills the lateinit fields. Any field access before this line throws.
        ButterKnife.bind(this, View.inflate(context, R.layout.view_user_image, this))
        avatarBadge.visibility = View.GONE
        avatarMood.visibility = View.GONE

        // Lets children draw into this view's padding area instead of being cut off at it.
        clipToPadding = false
    }

    fun applyBadge(badge: Badge) {
        // Badge layout params persist between calls, so the position is reset to bottom right
        // first. Without this, a bottom-right badge shown after a Facebook badge would stay at the
        // top. Only FACEBOOK_BADGE and INSTAGRAM_BADGE move it back to the top right.
        positionBadge(avatarBadge, ViewPosition.BOTTOM_RIGHT)
        when (badge) {
            Badge.CREATE_RADIO -> {
                avatarBadge.visibility = View.VISIBLE
                avatarBadge.setImageResource(R.drawable.notification_radio_badge)
                avatarBadge.setBackgroundResource(R.drawable.circle_transparent)
                avatarMood.visibility = View.GONE
            }
            Badge.FACEBOOK_BADGE -> {
                avatarBadge.visibility = View.VISIBLE
                avatarBadge.setImageResource(R.drawable.notification_facebook_badge)
                avatarBadge.setBackgroundResource(R.drawable.circle_white)
                avatarMood.visibility = View.GONE
                positionBadge(avatarBadge, ViewPosition.TOP_RIGHT)
            }
            Badge.INSTAGRAM_BADGE -> {
                avatarBadge.visibility = View.VISIBLE
                avatarBadge.setImageResource(R.drawable.notification_instagram_badge)
                avatarBadge.setBackgroundResource(R.drawable.circle_white)
                avatarMood.visibility = View.GONE
                positionBadge(avatarBadge, ViewPosition.TOP_RIGHT)
            }
            Badge.LIKED -> {
                avatarBadge.visibility = View.VISIBLE
                avatarBadge.setImageResource(R.drawable.notification_heart_badge_new)
                avatarBadge.setBackgroundResource(R.drawable.circle_white)
                avatarMood.visibility = View.GONE
            }
            // Unlike the other branches, this one leaves the mood emoji's visibility as it was.
            Badge.HIDE_BADGE -> avatarBadge.visibility = View.GONE
        }
    }

    fun hideOnline() {
        onlineView.visibility = View.GONE
    }

    fun showOnline() {
        onlineView.visibility = View.VISIBLE
    }

    fun bindUser(user: SoundsUser, viewPosition: ViewPosition) {
        // INVISIBLE rather than GONE keeps the badge's space in the layout while the user is
        // shown.
        avatarBadge.visibility = View.INVISIBLE

        // Null or blank text falls through to the run block. For example, "  " fails isNotBlank,
        // so takeIf yields null and the mood is made invisible.
        user.lastStatusEmoji
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    avatarMood.visibility = View.VISIBLE
                    avatarMood.text = it
                    positionMood(viewPosition)
                } ?: run {
            avatarMood.visibility = View.INVISIBLE
        }
        // The bottom padding is applied whether or not an emoji is shown, so avatars keep the same
        // size in both cases.
        avatarLayout.setPadding(0, 0, 0, moodBottomPadding)
    }

    /**
     * Only TOP_RIGHT and BOTTOM_RIGHT change anything here, and the cast assumes the badge's
     * parent is a ConstraintLayout.
     */
    private fun positionBadge(view: View, viewPosition: ViewPosition) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        when (viewPosition) {
            ViewPosition.TOP_RIGHT -> {
                // Clearing the opposite vertical constraint stops the badge from being pinned to
                // both the top and the bottom of the avatar.
                params.topToTop = R.id.avatarImageView
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            ViewPosition.BOTTOM_RIGHT -> {
                params.bottomToBottom = R.id.avatarImageView
                params.topToTop = ConstraintLayout.LayoutParams.UNSET
            }
            else -> {}
        }

        // Setting the params back makes the view lay itself out again with the new constraints.
        view.layoutParams = params
    }

    /**
     * Each case ties both sides of one axis to the same avatar edge, which centres the emoji on
     * that edge. For example, TOP sets topToTop and bottomToTop to the avatar, so the emoji sits
     * half above its top edge, horizontally centred.
     */
    private fun positionMood(viewPosition: ViewPosition) {
        val params = avatarMood.layoutParams as ConstraintLayout.LayoutParams
        when (viewPosition) {
            ViewPosition.TOP -> {
                params.topToTop = R.id.avatarImageView
                params.bottomToTop = R.id.avatarImageView
                params.leftToLeft = R.id.avatarImageView
                params.rightToRight = R.id.avatarImageView
            }
            ViewPosition.TOP_RIGHT -> {
                params.topToTop = R.id.avatarImageView
                params.bottomToTop = R.id.avatarImageView
                params.rightToRight = R.id.avatarImageView
                params.leftToRight = R.id.avatarImageView
            }
            ViewPosition.TOP_LEFT -> {
                params.topToTop = R.id.avatarImageView
                params.bottomToTop = R.id.avatarImageView
                params.rightToLeft = R.id.avatarImageView
                params.leftToLeft = R.id.avatarImageView
            }


            ViewPosition.RIGHT -> {
                params.topToTop = R.id.avatarImageView
                params.bottomToBottom = R.id.avatarImageView
                params.leftToRight = R.id.avatarImageView
                params.rightToRight = R.id.avatarImageView
            }
            ViewPosition.LEFT -> {
                params.topToTop = R.id.avatarImageView
                params.bottomToBottom = R.id.avatarImageView
                params.rightToLeft = R.id.avatarImageView
                params.leftToLeft = R.id.avatarImageView
            }


            ViewPosition.BOTTOM -> {
                params.bottomToBottom = R.id.avatarImageView
                params.topToBottom = R.id.avatarImageView
                params.leftToLeft = R.id.avatarImageView
                params.rightToRight = R.id.avatarImageView
            }
            ViewPosition.BOTTOM_RIGHT -> {
                params.topToBottom = R.id.avatarImageView
                params.bottomToBottom = R.id.avatarImageView
                params.leftToRight = R.id.avatarImageView
                params.rightToRight = R.id.avatarImageView
            }
            ViewPosition.BOTTOM_LEFT -> {
                params.topToBottom = R.id.avatarImageView
                params.bottomToBottom = R.id.avatarImageView
                params.rightToLeft = R.id.avatarImageView
                params.leftToLeft = R.id.avatarImageView
            }
        }

        avatarMood.layoutParams = params
    }

    /**
     * Picks the icon, the background circle and the corner used by applyBadge.
     */
    enum class Badge {
        HIDE_BADGE,
        CREATE_RADIO,
        FACEBOOK_BADGE,
        INSTAGRAM_BADGE,
        LIKED
    }

    /**
     * Corner or edge of the avatar used for the mood emoji and, for the two right-hand values, the
     * badge.
     */
    enum class ViewPosition {
        TOP,
        TOP_RIGHT,
        TOP_LEFT,

        RIGHT,
        LEFT,

        BOTTOM,
        BOTTOM_RIGHT,
        BOTTOM_LEFT
    }
}
