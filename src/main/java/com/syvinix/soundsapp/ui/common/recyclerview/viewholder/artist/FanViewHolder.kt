/*
 * Binds one fan row of a RecyclerView from an ArtistItems state holding a SoundsUser, and reuses
 * the artist row layout. Loading shows the default avatar and a random name with clicks removed.
 * Success loads the profile picture at an 86 dp size and sends clicks to the FanListener. Unlike
 * the artist row, the user is held directly rather than inside an entity, so no null check guards
 * the click.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.artist

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FanListener

import unnamed.ArtistItems
import unnamed.BaseViewHolder
import unnamed.RandomNames
import unnamed.ToolbarHelper
import unnamed.load

class FanViewHolder : BaseViewHolder<ArtistItems<out SoundsUser>> {

    @BindView(R.id.avatar)
    lateinit var avatar: ImageView

    @BindView(R.id.name)
    lateinit var name: MFontTextView

    private val listener: FanListener
    private val picasso: Picasso

    private val ARTIST_AVATAR_SIZE by lazy { ToolbarHelper.dpToPx(context, 86) }

    constructor(view: View, picasso: Picasso, listener: FanListener) : super(view) {
        this.picasso = picasso
        this.listener = listener
    }

    override fun bind(fan: ArtistItems<out SoundsUser>) {
        when (fan) {
            is ArtistItems.Loading -> {
                avatar.setImageResource(R.drawable.ic_avatar)
                name.setTextOrSkeleton(true, false, RandomNames.randomFullName())
                // This removes any click handler left from a user that this recycled holder showed
                // before.
                itemView.setOnClickListener(null)
            }

            is ArtistItems.Success -> {
                // The pixel size comes from the lazy field, so dpToPx runs only on the first
                // Success bind.
                picasso.load(fan.data.profilePicture, avatar, ARTIST_AVATAR_SIZE)
                name.setTextOrSkeleton(false, false, fan.data.name)

                itemView.setOnClickListener {
                    listener.onFanClick(fan.data)
                }
            }
        }
    }

    companion object {
        val layout = R.layout.item_artist
    }
}
