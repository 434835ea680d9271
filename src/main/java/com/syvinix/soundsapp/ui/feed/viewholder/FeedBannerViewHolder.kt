/*
 * Shows a Banner as a feed row. bind first resets the title, colours, background and description
 * visibility, then sets the icon and texts for the banner's type. Last, it attaches a click
 * handler to either the button or the whole row. Every click goes through the companion's
 * dispatchClick into notifyBannerClicked. That forwards the banner to the optional callback and,
 * for every type except invite-friends, marks the banner complete.
 */
package com.syvinix.soundsapp.ui.feed.viewholder

import android.support.annotation.LayoutRes
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.feed.Banner
import com.syvinix.soundsapp.data.feed.BannerType
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import kotlin.jvm.JvmField
import rx.functions.Action
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.LocalizedStrings
import unnamed.ShareApp

/**
 * Holds a [Banner] shown in the feed.
 */
class FeedBannerViewHolder(itemView: View, onElementClicked: Action?) : BaseViewHolder<Banner>(itemView) {
    companion object {
        @JvmField
        val TAG = Log.tag(FeedBannerViewHolder::class.java)
        @LayoutRes
        fun getLayoutId() = R.layout.item_feed_banner

        fun dispatchClick(holder: FeedBannerViewHolder, banner: Banner) {
            holder.notifyBannerClicked(banner)
        }
    }

    @BindView(R.id.bannerLayout) lateinit var bannerLayout: ConstraintLayout
    @BindView(R.id.bannerTitle) lateinit var bannerTitle: MFontTextView
    @BindView(R.id.bannerDesc) lateinit var bannerDesc: MFontTextView
    @BindView(R.id.bannerIcon) lateinit var bannerIcon: ImageView
    @BindView(R.id.bannerBtn) lateinit var bannerBtn: MFontTextView

    private val onElementClicked : Action1<Any>?

    init {
        // The safe cast leaves the field null when the given Action is not an Action1; clicks then
        // only update the banner's completion flag.
        this.onElementClicked = onElementClicked as? Action1<Any>

    }

    override fun bind(banner: Banner) {
        // These defaults are applied before the type switch because holders are reused, and the
        // invite-friends branch overrides title, colours, visibility and background that a later
        // banner would otherwise inherit.
        bannerTitle.text = context.getString(R.string.banner_title)
        // Resource id 0 clears any background, so only the invite-friends branch ends up with a
        // drawable behind the row.
        bannerLayout.setBackgroundResource(0)
        bannerTitle.setTextColor(context.resources.getColor(R.color.banner_title_color))
        bannerDesc.setTextColor(context.resources.getColor(R.color.banner_desc_color))
        bannerDesc.visibility = View.VISIBLE
        when (banner.type) {
            BannerType.FEED_INSTAGRAM -> {
                bannerIcon.setImageResource(R.drawable.ic_feed_banner_feed_instagram)
                bannerDesc.text = context.getString(R.string.feed_banner_feed_instagram, ShareApp.INSTAGRAM.label)
            }

            BannerType.FEED_SNAPCHAT -> {
                bannerIcon.setImageResource(R.drawable.ic_feed_banner_feed_snapchat)
                bannerDesc.text = context.getString(R.string.feed_banner_feed_instagram, ShareApp.SNAPCHAT.label)
            }

            BannerType.FEED_INVITE_FRIENDS -> {
                bannerIcon.setImageResource(R.drawable.ic_feed_banner_feed_invite_friends)
                bannerTitle.text = LocalizedStrings.getReferralBannerString(context, R.string.section_invite_friends_title)
                bannerDesc.text = LocalizedStrings.getReferralBannerString(context, R.string.feed_banner_feed_invite_friends)
                bannerTitle.setTextColor(context.resources.getColor(R.color.feed_banner_feed_invite_friends_color))
                bannerDesc.setTextColor(context.resources.getColor(R.color.feed_banner_feed_invite_friends_color))
                // The referral description may be blank or only whitespace; in that case it is
                // removed from the layout rather than shown as an empty line.
                if (bannerDesc.text.toString().trim().isEmpty()) {
                    bannerDesc.visibility = View.GONE
                }
                bannerBtn.visibility = View.GONE
                bannerLayout.background = context.resources.getDrawable(R.drawable.ic_banner_layout)
            }
            else -> {}
        }

        // The click target follows the button's visibility at this point, which the invite-friends
        // branch sets to GONE. In that case the whole row becomes clickable.
        if (bannerBtn.visibility== View.VISIBLE) {
            bannerBtn.setOnClickListener { dispatchClick(this, banner) }
        } else {
            itemView.setOnClickListener { dispatchClick(this, banner) }
        }
    }

    /**
     * The callback runs before the completion flag is set. Invite-friends banners return early, so
     * their completion state is never changed by a click.
     */
    private fun notifyBannerClicked(banner: Banner) {
        onElementClicked?.call(banner)
        if (banner.type === BannerType.FEED_INVITE_FRIENDS) {
            return
        }
        banner.setBannerComplete(true)
    }
}
