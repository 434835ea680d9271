/*
 * Shows one contact as a selectable row with a follow-style select button. show stores the
 * contact, or null for other item types. For a contact, it hands the base holder a SelectableItem
 * with the name, an empty subtitle and the profile picture or an empty string. onItemBound then
 * draws the avatar from the stored contact: the avatar URI through Picasso when there is one,
 * otherwise the contact's first letter. bind and setContact are the entry points that lead into
 * show.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter

import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.ui.common.view.ContactAvatarImageView
import com.syvinix.soundsapp.ui.common.view.UserImageView

import javax.inject.Inject

import rx.functions.Action

import unnamed.ImageLoader
import unnamed.BaseSelectableItemViewHolder
import unnamed.SelectableListAdapter

class ContactViewHolder @Inject constructor(itemView: View,
                                            private val picasso: Picasso,
                                            onContactClick: Action?,
                                            onSelectContactClick: Action?) :
        BaseSelectableItemViewHolder(itemView, onContactClick, onSelectContactClick) {

    @BindView(R.id.avatarImageView)
    lateinit var avatarImageView: ContactAvatarImageView

    @BindView(R.id.avatarBadgeImageView)
    lateinit var avatarBadgeImageView: UserImageView

    @BindView(R.id.name)
    lateinit var name: TextView

    @BindView(R.id.follow)
    lateinit var select: ImageButton

    private var contact: SoundsContact? = null

    init {
        avatarImageView.setVisibility(View.VISIBLE)
        avatarBadgeImageView.setVisibility(View.GONE)
    }

    override fun getSubtitleView(): TextView? = null

    override fun getTitleView(): TextView = name

    override fun getIconView(): ImageView = avatarImageView

    override fun getSelectButton(): ImageButton = select

    override fun getUncheckedIcon(): Int = R.drawable.ic_follow_unselected

    /**
     * Each branch resets the other display mode, so a reused row never shows the previous
     * contact's letter over a photo or the previous photo behind a letter. With no contact at all,
     * the letter is set from null and the image is cleared.
     */
    override fun onItemBound() {
        val avatar: Uri? = contact?.avatar
        if (avatar != null) {
            avatarImageView.setFirstLetter(null)
            ImageLoader.loadImage(picasso, avatar.toString(), avatarImageView)
        } else {
            avatarImageView.setFirstLetter(contact?.name)
            avatarImageView.setImageDrawable(null)
        }
    }

    override fun bind(item: Any) {
        if (item is SoundsContact) {
            setContact(item)
        }
    }

    override fun getItemData(): Any? = contact

    /**
     * A null contact is stored, but show is not called, so the row keeps whatever it last
     * displayed.
     */
    fun setContact(contact: SoundsContact?) {
        this.contact = contact

        if (contact != null) {
            show(contact, false)
        }
    }

    override fun show(item: Any?, hinted: Boolean, editMode: Boolean, multiSelect: Boolean, showSelectButton: Boolean) {
        // Safe cast: for a non-contact item, contact becomes null, super.item keeps its previous
        // value, and super.show still runs.
        contact = item as? SoundsContact
        contact?.let { c ->
            super.item = SelectableListAdapter.SelectableItem(c.name,
                    "",
                    c.profilePicture ?: "",
                    hinted)
        }

        super.show(item, hinted, editMode, multiSelect, showSelectButton)
    }

    companion object {
        val layout = R.layout.item_legacy_sounds_user
    }
}
