/*
 * Shows a feed notification that a user liked a mood: the user's avatar, a title built from their
 * name, the mood's emoji and the liked track's artwork. It plugs into BaseFeedViewHolder by
 * returning its views and Picasso from the overridden getters and by supplying buildTitle and
 * buildNameArgs. Both bind and show call the base version first, then fill the emoji and artwork
 * through bindNotification. Items that are not IFeedNotification get only the base binding.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.FeedData.Companion.FeedStatusLiked
import com.syvinix.soundsapp.data.feed.IFeedNotification
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action1
import unnamed.BaseFeedViewHolder
import unnamed.ImageLoader
import unnamed.ToolbarHelper

class MoodLikedNotificationViewHolder(
        itemView: View,
        picasso: Picasso,
        onSoundsUserClick: Action1<Any>?,
        onElementClick: Action1<Any>?) : BaseFeedViewHolder(itemView, onSoundsUserClick, onElementClick, null) {

    /**
     * The picasso instance used.
     */
    private val picasso: Picasso

    /**
     * The avatar view.
     */
    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView

    /**
     * The status title.
     */
    @BindView(com.facebook.R.id.title)
    lateinit var title: TextView

    /**
     * The artwork image.
     */
    @BindView(R.id.artwork)
    lateinit var artwork: ImageView

    /**
     * The mood emoji.
     */
    @BindView(R.id.emoji)
    lateinit var emoji: TextView

    /**
     * The size of the artwork image.
     */
    private val IMAGE_SIZE by lazy {
        // 52 dp converted to pixels once, on first use, and then reused for every artwork load.
        ToolbarHelper.dpToPx(context, 52)
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // clipToOutline only exists from API 21, so older devices skip artwork clipping.
            artwork.clipToOutline = true
        }

        // The property has no initializer, so this init block is its one required assignment.
        this.picasso = picasso
    }

    override fun getPicasso(): Picasso {
        return picasso
    }

    override fun getTitleView(): TextView {
        return title
    }

    override fun getUserImageView(): UserImageView {
        return avatar
    }

    override fun getNameTextView(): TextView = title

    override fun bind(item: Any) {
        super.bind(item)
        // The null check is redundant for a non-null Any, so only the type test decides whether
        // the notification-specific views are filled.
        if (item != null && item is IFeedNotification) bindNotification(item)
    }

    override fun show(item: Any?, packedStyle: Boolean, shouldShowAvatar: Boolean, firstInGroup: Boolean, canExpand: Boolean) {
        super.show(item, packedStyle, shouldShowAvatar, firstInGroup, canExpand)
        // Same filling as in bind, so either entry point leaves the emoji and artwork current.
        if (item != null && item is IFeedNotification) bindNotification(item)
    }

    /**
     * Binds the given status to the view.
     *
     * @param notif The status to bind.
     */
    private fun bindNotification(notif: IFeedNotification) {
        // Precondition: the notification must be a FeedStatusLiked, or this cast throws
        // ClassCastException.
        val status = (notif as FeedStatusLiked).status

        // Set the emoji character
        emoji.setText(status.emoji)
        // Set the track image
        ImageLoader.load(picasso, status.track.bigArtworkUri, artwork, IMAGE_SIZE)
    }

    override fun buildTitle(notif: IFeedNotification): String? {
        // With a feed user, their name is formatted into the string resource; with no user the
        // title is "" rather than null.
        return notif.feedUser?.let {
            context.getString(R.string.mood_liked_notification_text, it.name)
        } ?: ""
    }

    override fun buildNameArgs(notif: IFeedNotification): Array<String>? {
        val feedUser = notif.feedUser
        // Always returns a one-element array, holding the user's name or "" when there is no user.
        return if (feedUser != null) arrayOf(feedUser.name) else arrayOf("")
    }

    companion object {

        /**
         * The log tag.
         */
        @JvmField val TAG = Log.tag(MoodLikedNotificationViewHolder::class.java)

        val layout = R.layout.li_notif_mood_liked
    }

}
