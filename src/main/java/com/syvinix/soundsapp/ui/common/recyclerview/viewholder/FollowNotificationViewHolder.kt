/*
 * Binds a follow notification row in a feed list: a user avatar, a title text and a select button.
 * The overridden getters give BaseFeedViewHolder the bound views and the Picasso instance.
 * buildTitle and buildNameArgs derive the row's text from the notification's feed user.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.IFeedNotification
import com.syvinix.soundsapp.ui.common.view.UserImageView

import kotlin.jvm.JvmField

import rx.functions.Action

import unnamed.BaseFeedViewHolder

/**
 * View holder for a follow notification.
 */
class FollowNotificationViewHolder(itemView: View,
                                   private val picasso: Picasso,
                                   onSoundsUserClick: Action?,
                                   onElementClick: Action?,
                                   onSelectUserClick: Action?)
    : BaseFeedViewHolder(itemView, onSoundsUserClick, onElementClick, onSelectUserClick) {

    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.select)
    lateinit var select: ImageButton

    override fun getSelectButton(): ImageButton? = select
    override fun getTitleView(): TextView = title
    /**
     * Returns the same TextView as getTitleView, so the title and the name share one view.
     */
    override fun getNameTextView(): TextView = title
    override fun getPicasso(): Picasso = picasso
    override fun getUserImageView(): UserImageView = avatar

    /**
     * With no feed user the title is an empty string, not null. Otherwise the user's name is
     * filled into the notifications_follow string resource.
     */
    override fun buildTitle(notif: IFeedNotification): String? = notif.feedUser?.let {
        context.getString(R.string.notifications_follow, it.name)
    } ?: ""


    /**
     * Always returns a one-element array: the feed user's name, or an empty string when there is
     * no feed user.
     */
    override fun buildNameArgs(notif: IFeedNotification): Array<String>? =
            notif.feedUser?.let { arrayOf(it.name) } ?: arrayOf("")

    companion object {
        val layoutId: Int = R.layout.li_notif_follow

        @JvmField val TAG = Log.tag(FollowNotificationViewHolder::class.java)
    }
}
