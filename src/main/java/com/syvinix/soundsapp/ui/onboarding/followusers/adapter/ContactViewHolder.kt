/*
 * Binds one SoundsContact into a contact row: a first-letter avatar, the name, the phone numbers
 * as a description line and an invite button. The InviteFriendsListener from the adapter decides
 * which icon the button shows and handles its clicks.
 */
package com.syvinix.soundsapp.ui.onboarding.followusers.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView
import com.syvinix.soundsapp.ui.common.view.UserImageView

import unnamed.BaseViewHolder

class ContactViewHolder(
    view: View,
    private val picasso: Picasso,
    private val listener: FollowUserAdapter.InviteFriendsListener
) : BaseViewHolder<SoundsContact>(view) {

    @BindView(R.id.contact_avatar)
    lateinit var avatar: ContactAvatarImageView

    @BindView(R.id.contact_avatar_badge)
    lateinit var avatarBadge: UserImageView

    @BindView(R.id.contact_name)
    lateinit var name: TextView

    @BindView(R.id.contact_description)
    lateinit var description: TextView

    @BindView(R.id.contact_button)
    lateinit var button: ImageButton

    override fun bind(item: SoundsContact) {
        // Avatar
        avatar.setFirstLetter(item.fullName)
        // Visibility is set on every bind because a recycled view may still hold state from an
        // earlier item. The badge view is always hidden for contacts.
        avatar.visibility = View.VISIBLE
        avatarBadge.visibility = View.GONE

        // Name
        name.text = item.fullName

        // Description
        val phones = item.phones
        if (phones == null || phones.isEmpty()) {
            description.visibility = View.GONE
        } else {
            description.visibility = View.VISIBLE
            // joinToString uses its default separator, so phones A and B show as "A, B".
            description.text = phones.toList().joinToString()
        }

        // Button
        val isInvited = listener.isContactInvited(item)
        button.setImageResource(
            if (isInvited) R.drawable.ic_following
            else R.drawable.ic_invite
        )
        // The icon is read only during bind. Unlike in the follow holders, this handler does not
        // refresh the icon after onContactClick.
        button.setOnClickListener {
            listener.onContactClick(item)
        }
    }

}
