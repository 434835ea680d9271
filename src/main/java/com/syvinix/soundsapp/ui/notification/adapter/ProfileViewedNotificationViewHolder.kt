package com.syvinix.soundsapp.ui.notification.adapter

import android.view.View
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.feed.IFeedNotification
import com.syvinix.soundsapp.ui.common.view.UserImageView
import rx.functions.Action
import unnamed.BaseFeedViewHolder

/**
 * Notification row telling that a user viewed the profile: the viewer's avatar and name.
 */
class ProfileViewedNotificationViewHolder(itemView: View,
                                          private val picasso: Picasso,
                                          onSoundsUserClick: Action?,
                                          onElementClick: Action?,
                                          onSelectUserClick: Action?)
    : BaseFeedViewHolder(itemView, onSoundsUserClick, onElementClick, onSelectUserClick) {

    private val avatar: UserImageView = itemView.findViewById(R.id.avatar)
    private val title: TextView = itemView.findViewById(R.id.title)

    override fun getUserImageView(): UserImageView = avatar
    override fun getNameTextView(): TextView = title
    override fun getPicasso(): Picasso = picasso

    override fun onItemBound() {
        super.onItemBound()
        // Set on every bind. The click hands over the item bound when the row is tapped, read
        // through getItemData(). With a null onElementClick the tap does nothing.
        itemView.setOnClickListener { onElementClick?.call(getItemData()) }
    }

    /**
     * Without a feed user the title is an empty string, not null, so the format string is never
     * filled with a missing name.
     */
    override fun buildTitle(item: IFeedNotification): String? =
            item.feedUser?.let { itemView.context.getString(R.string.notifications_profile_viewed, it.name) } ?: ""

    /**
     * Same fallback as the title. The array keeps exactly one name, empty when there is no feed
     * user.
     */
    override fun buildNameArgs(item: IFeedNotification): Array<String>? =
            item.feedUser?.let { arrayOf(it.name) } ?: arrayOf("")

    companion object {
        // Makes layout a static field of the outer class, so Java callers read it without going
        // through Companion.
        @JvmField
        val layout: Int = R.layout.li_notif_profile_viewed
    }
}
