/*
 * Fills one contact row from a ContactInvite, showing the name, the first valid phone (hidden when
 * empty), an avatar and a select button whose icon reflects the invite state. bind stores the
 * item, and updateAvatar and updateSelectIcon both read that stored item, so either one can be
 * called again later to refresh the row. Tapping the select button passes the bound item to the
 * optional onContactClick callback.
 */
package com.syvinix.soundsapp.ui.invite.adapter

import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView
import com.syvinix.soundsapp.ui.common.view.UserImageView
import javax.inject.Inject
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.ContactInvite
import unnamed.ImageLoader
import unnamed.isNotNullOrEmpty
import unnamed.toVisibility

class ContactInviteViewHolder @Inject constructor(itemView: View,
        private val picasso: Picasso,
        private val onContactClick: Action1<ContactInvite>?
        ) : unnamed.BaseViewHolder<unnamed.ContactInvite>(itemView) {

    /**
     * Null until the first bind; updateAvatar and updateSelectIcon read it rather than taking a
     * parameter.
     */
    private var item: unnamed.ContactInvite? = null

    @BindView(R.id.row_contact_item_avatar_image_view)
    lateinit var avatarImageView: ContactAvatarImageView

    @BindView(R.id.row_contact_item_name)
    lateinit var name: TextView

    @BindView(R.id.row_contact_item_username)
    lateinit var username: TextView

    @BindView(R.id.row_contact_item_select)
    lateinit var select: ImageButton

    @BindView(R.id.row_contact_item_avatar_badge_image_view)
    lateinit var avatarBadgeImageView: UserImageView

    override fun bind(item: unnamed.ContactInvite) {
        this.item = item

        // Both avatar views are reset on every bind so a reused row does not keep the previous
        // contact's visibility; the badge is always hidden by this holder.
        avatarImageView.setVisibility(View.VISIBLE)
        avatarBadgeImageView.setVisibility(View.GONE)
        name.setText(item.contact.name)
        username.setText(item.contact.firstValidPhone)
        // A null or empty phone hides the username line instead of showing blank text.
        username.setVisibility(unnamed.isNotNullOrEmpty(item.contact.firstValidPhone).toVisibility())

        // A new listener is set on each bind, capturing this bind's item, so a click never reports
        // an earlier contact; with no callback the click does nothing.
        select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val c = onContactClick
                c?.call(item)
            }
        })
        updateAvatar()
        updateSelectIcon()
    }

    fun updateAvatar() {
        // Null if the item, contact or avatar is missing.
        val avatarUrl = item?.contact?.avatar?.toString()

        // With a URL the letter placeholder is cleared before loading; without one the drawable is
        // cleared, so an image from an earlier contact cannot remain.
        if (unnamed.isNotNullOrEmpty(avatarUrl)) {
            avatarImageView.setFirstLetter(null)
            unnamed.ImageLoader.loadRoundedImage(picasso, avatarUrl, avatarImageView)
        } else {
            avatarImageView.setFirstLetter(item?.contact?.name)
            avatarImageView.setImageDrawable(null)
        }
    }

    fun updateSelectIcon() {
        val i = item
        // With no bound item the icon is left unchanged.
        i?.let {
            // isInvited takes precedence; for example isInvited false with invitedCount 2 gives
            // invite_again, and invitedCount 0 gives add.
            select.setImageResource(
                    if (it.isInvited) R.drawable.invitelist_added
                    else if (it.contact.invitedCount > 0) R.drawable.invitelist_invite_again
                    else R.drawable.invitelist_add)
        }
    }

    companion object {
        @LayoutRes
        fun getLayoutRes(): Int {
            return R.layout.row_contact
        }
    }
}
