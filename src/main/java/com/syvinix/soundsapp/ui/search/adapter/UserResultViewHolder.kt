/*
 * Draws one user in a result list: an avatar loaded at 80dp, the name, and a verified icon after
 * the name for artists. Tapping the row passes that user to the listener.
 */
package com.syvinix.soundsapp.ui.search.adapter

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.search.AlgoliaUser
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UniversalUserListener

import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.ToolbarHelper

class UserResultViewHolder(view: View,
                           private val picasso: Picasso,
                           private val listener: UniversalUserListener) : BaseViewHolder<UniversalUser>(view) {

    @BindView(R.id.civ_holder_user_result_avatar)
    lateinit var avatar: ImageView

    @BindView(R.id.mtv_holder_user_result_name)
    lateinit var name: MFontTextView

    // Avatar size of 80dp, converted once for the holder's context
    private val AVATAR_SIZE_DP: Int by lazy { ToolbarHelper.dpToPx(context, 80) }

    override fun bind(user: UniversalUser) {
        ImageLoader.loadAvatar(picasso, user as UniversalUser, avatar, AVATAR_SIZE_DP)
        name.text = user.name
        // A resource of 0 removes the end icon, so a recycled holder that showed an artist loses
        // the icon for a non-artist.
        val drawableRes = if (user.isArtist) R.drawable.ic_verified_16dp else 0
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
        // The listener is set again on each bind and captures the current user, so a recycled row
        // reports the user it now shows.
        itemView.setOnClickListener { listener.onUniversalUserClick(user as UniversalUser) }
    }

    companion object {
        const val layout = R.layout.holder_user_result
    }

}
