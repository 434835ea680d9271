/*
 * Draws a round avatar for a messenger conversation. Every constructor inflates the layout and
 * binds its child views once, and `dispatchDraw` clips all children to a circle built at that
 * time. Callers then pick one of two modes. `setAvatarsMessengerUsers` shows up to three users'
 * pictures loaded through the given Picasso. `setGroupChatIcon` hides every avatar view and shows
 * the icon view instead. Both modes set the visibility of all six bound views, so calling either
 * one fully replaces the state left by the other.
 */
package com.syvinix.soundsapp.ui.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.ralderio.messenger.data.sounds.SoundsMessengerUser
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData
import com.syvinix.soundsapp.ui.emoji.MGroupChatIconView

import unnamed.ToolbarHelper

/**
 * Circular group avatar made of the image views avatar1, avatar2, avatar3 and avatar4,
 * or of a group chat icon set with [setGroupChatIcon].
 *
 * Views shown according to the number of messenger users given to [setAvatarsMessengerUsers]:
 * 1 messenger user             avatar1.
 * 2 messenger users            avatar1 and avatar2.
 * 3 messenger users            avatar1, avatar2 and avatar4.
 * any other count              avatar1 with the default logo.
 */
class LayoutMessengerGroupAvatarView : FrameLayout {
    /**
     * Circle filled in by `inflate` and applied on each draw; each constructor calls `inflate`
     * exactly once, so it holds a single circle.
     */
    private val clipPath = Path()
    /**
     * Side in pixels that each downloaded picture is resized to before center-cropping; it does
     * not follow the view's measured size.
     */
    private val imageSize = 100

    /**
     * Container shown only for two or three users; it is hidden for other counts and for the group
     * icon.
     */
    @BindView(R.id.avatar24Layout)
    lateinit var avatar24Layout: View

    @BindView(R.id.avatar1)
    lateinit var avatar1: ImageView

    @BindView(R.id.avatar2)
    lateinit var avatar2: ImageView

    //unused atm
    @BindView(R.id.avatar3)
    lateinit var avatar3: ImageView

    @BindView(R.id.avatar4)
    lateinit var avatar4: ImageView

    @BindView(R.id.groupChatIconView)
    lateinit var groupChatIconView: MGroupChatIconView

    constructor(context: Context?) : super(context) {
        inflate()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflate()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate()
    }

    private fun inflate() {
        // The same value serves as center x, center y and radius, so the circle touches the left
        // and top edges and its diameter is twice this value; a value of 48 gives a 96-pixel
        // circle.
        val centerPoint = ToolbarHelper.dpToPx(context, 24)
        val view = View.inflate(context, R.layout.layout_messenger_group_avatar_layout, this)
        // Binding needs the inflated hierarchy, so it must follow the inflate call; the lateinit
        // fields would throw if read before this.
        ButterKnife.bind(this, view)
        clipPath.addCircle(centerPoint.toFloat(), centerPoint.toFloat(), centerPoint.toFloat(), Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        if (canvas != null) {
            // Clipping before the children draw keeps every child, Picasso images and the group
            // icon included, inside the circle.
            canvas.clipPath(clipPath)
        }
        super.dispatchDraw(canvas)
    }


    /**
     * Only the list size picks the branch: four users or an empty list fall into else, and no
     * user's picture is read.
     */
    fun setAvatarsMessengerUsers(picasso: Picasso, avatars: List<SoundsMessengerUser>) {
        val avatarCount = avatars.size
        when {
            avatarCount == 1 -> {
                avatar1.loadAvatar(picasso, avatars[0].profilePictureUrl)
                avatar1.visibility = View.VISIBLE
                avatar2.visibility = View.GONE
                avatar3.visibility = View.GONE
                avatar4.visibility = View.GONE
                avatar24Layout.visibility = View.GONE;
                groupChatIconView.visibility = View.GONE
            }
            avatarCount == 2 -> {
                avatar1.loadAvatar(picasso, avatars[0].profilePictureUrl)
                avatar2.loadAvatar(picasso, avatars[1].profilePictureUrl)
                avatar1.visibility = View.VISIBLE
                avatar2.visibility = View.VISIBLE
                avatar3.visibility = View.GONE
                avatar4.visibility = View.GONE
                avatar24Layout.visibility = View.VISIBLE;
                groupChatIconView.visibility = View.GONE
            }
            avatarCount == 3 -> {
                avatar1.loadAvatar(picasso, avatars[0].profilePictureUrl)
                avatar2.loadAvatar(picasso, avatars[1].profilePictureUrl)
                // The third user goes to `avatar4`, not `avatar3`, which stays hidden in every
                // branch.
                avatar4.loadAvatar(picasso, avatars[2].profilePictureUrl)
                avatar1.visibility = View.VISIBLE
                avatar2.visibility = View.VISIBLE
                avatar3.visibility = View.GONE
                avatar4.visibility = View.VISIBLE
                avatar24Layout.visibility = View.VISIBLE;
                groupChatIconView.visibility = View.GONE
            }
            else -> {
                avatar1.setImageResource(R.drawable.sounds_logo_avatar)
                avatar1.visibility = View.VISIBLE
                avatar2.visibility = View.GONE
                avatar3.visibility = View.GONE
                avatar4.visibility = View.GONE
                avatar24Layout.visibility = View.GONE
                groupChatIconView.visibility = View.GONE
            }
        }

    }

    fun setGroupChatIcon(icon: GroupChatIconData) {
        avatar1.visibility = View.GONE
        avatar2.visibility = View.GONE
        avatar3.visibility = View.GONE
        avatar4.visibility = View.GONE
        avatar24Layout.visibility = View.GONE
        groupChatIconView.visibility = View.VISIBLE
        groupChatIconView.setGroupChatIcon(icon, 18f)
    }


    private fun ImageView.loadAvatar(picasso: Picasso, artworkUrl: String?) {
        // `isEmpty` is true for both null and "", so either one shows the no-photo drawable
        // without calling Picasso.
        if (TextUtils.isEmpty(artworkUrl)) {
            setImageResource(R.drawable.ic_messenger_user_no_photo_image)
            return
        }

        // The cast cannot fail because null returned above; the same no-photo image shows while
        // loading and after a failed download.
        picasso.load(artworkUrl as String)
                .resize(imageSize, imageSize)
                .placeholder(R.drawable.ic_messenger_user_no_photo_image)
                .error(R.drawable.ic_messenger_user_no_photo_image)
                .centerCrop()
                .into(this)
    }

}
