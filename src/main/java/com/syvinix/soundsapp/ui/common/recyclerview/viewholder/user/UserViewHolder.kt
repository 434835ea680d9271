/*
 * Renders one ArtistItems entry as either a skeleton placeholder or a real user row, using a
 * Picasso instance and a listener passed in by the caller. bind picks the branch by subtype.
 * Loading shows a default avatar and a random skeleton name and swallows clicks. Success shows the
 * user's name, badge and avatar and reports clicks to the UniversalUserListener.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.user

import android.view.View

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener
import com.syvinix.soundsapp.ui.common.view.UserImageView

import unnamed.ArtistItems
import unnamed.BaseViewHolder
import unnamed.RandomNames
import unnamed.ToolbarHelper
import unnamed.loadUserAvatar

class UserViewHolder(
        itemView: View,
        private val picasso: Picasso,
        private val userListener: UniversalUserListener
) : BaseViewHolder<ArtistItems<out UniversalUser>>(itemView) {

    companion object

    @BindView(R.id.avatar)
    lateinit var avatar: UserImageView
    @BindView(R.id.name)
    lateinit var name: MFontTextView

    override fun bind(data: ArtistItems<out UniversalUser>) {
        if (data is ArtistItems.Loading) {
            avatar.avatarImageView.setImageResource(R.drawable.image_avatar)
            name.setTextOrSkeleton(true, false,
                    RandomNames.randomFullName())
            // Replaces any listener left from an earlier Success bind, so tapping a recycled
            // placeholder does nothing.
            itemView.setOnClickListener(NoOpClickListener)
        } else if (data is ArtistItems.Success) {
            name.setTextOrSkeleton(false, false, data.data.getDisplayName(null))
            // The badge goes in the end (right) slot, with a 3 dp gap converted to pixels for the
            // current density.
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    data.data.getBadgeResource(),
                    0)
            name.compoundDrawablePadding = ToolbarHelper.dpToPx(context, 3)
            picasso.loadUserAvatar(data.data, avatar)

            // Only SoundsUser instances get the extra bindUser call with the BOTTOM position.
            if (data.data is SoundsUser) {
                avatar.bindUser(data.data as SoundsUser, UserImageView.ViewPosition.BOTTOM)
            }

            itemView.setOnClickListener { userListener.onUniversalUserClick(data.data) }
        }
    }
}
