/*
 * Binds a referral banner in the follow-users onboarding list. It fills fixed texts, colours and
 * backgrounds and hides the banner's own button. It shows a permission panel only when the
 * listener reports no contact permission. `Item` carries no data, so each bind looks the same
 * except for that permission check, and the permission button hands its click back to the
 * listener.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R

import unnamed.LocalizedStrings

class InviteFriendsViewHolder(view: View, private val listener: FollowUserAdapter.InviteFriendsListener) :
        unnamed.BaseViewHolder<InviteFriendsViewHolder.Item>(view) {

    @BindView(R.id.referral_banner_icon) lateinit var icon: ImageView
    @BindView(R.id.referral_banner_title) lateinit var title: TextView
    @BindView(R.id.referral_banner_description) lateinit var description: TextView
    @BindView(R.id.referral_banner_button) lateinit var button: View
    @BindView(R.id.referral_banner_layout) lateinit var bannerLayout: View
    @BindView(R.id.referral_banner_permission_layout) lateinit var permissionLayout: View
    @BindView(R.id.referral_banner_permission_title) lateinit var permissionTitle: TextView
    @BindView(R.id.referral_banner_permission_description) lateinit var permissionDescription: TextView
    @BindView(R.id.referral_banner_permission_button) lateinit var permissionButton: TextView

    override fun bind(data: Item) {
        icon.setImageResource(R.drawable.referral_header_icon)

        title.text = LocalizedStrings.getReferralBannerString(context, R.string.onboarding_referral_header_title)
        title.setTextColor(context.resources.getColor(android.R.color.white))

        description.text = LocalizedStrings.getReferralBannerString(context, R.string.onboarding_referral_header_subtitle_hashmark)
        description.setTextColor(context.resources.getColor(android.R.color.white))
        // Text that is empty or only whitespace after localization hides the description row
        // rather than leaving a blank gap.
        if (description.text.toString().trim().isEmpty()) {
            description.visibility = View.GONE
        }

        button.visibility = View.GONE

        bannerLayout.setBackgroundResource(R.drawable.button_shape)

        // The permission is checked again on every bind, so rebinding after access is granted
        // hides the panel.
        if (listener.hasContactPermission()) {
            permissionLayout.visibility = View.GONE
        } else {
            permissionLayout.visibility = View.VISIBLE
        }
        permissionTitle.text = context.getString(R.string.onboarding_referral_title)
        permissionDescription.text = context.getString(R.string.onboarding_referral_subtitle)
        permissionButton.text = context.getString(R.string.onboarding_referral_button)
        // Setting the click listener replaces any earlier one, so a recycled holder does not stack
        // callbacks.
        permissionButton.setOnClickListener { listener.onPermissionClick() }
    }

    /**
     * An empty marker type: `bind` reads nothing from it.
     */
    class Item

    companion object
}
