/*
 * Binds one artist row of a RecyclerView from an ArtistItems state. A Loading item shows the
 * default avatar and a random full name, with click handling removed. A Success item loads the
 * artist's image through Picasso and shows the name with a trailing artist icon. Clicks on a
 * Success row are forwarded to the ArtistListener.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.artist

import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.ArtistListener

import unnamed.ArtistItems
import unnamed.BaseViewHolder
import unnamed.RandomNames
import unnamed.SoundsEntity
import unnamed.ToolbarHelper
import unnamed.load

class ArtistViewHolder : BaseViewHolder<ArtistItems<SoundsEntity<SoundsArtist>>> {

    @BindView(R.id.avatar)
    lateinit var avatar: ImageView

    @BindView(R.id.name)
    lateinit var name: MFontTextView

    private val picasso: Picasso

    private val listener: ArtistListener

    /**
     * This is lazy because dpToPx needs the holder's context. The 86 dp size is converted to
     * pixels once, on the first Success bind, and reused after that.
     */
    private val ARTIST_AVATAR_SIZE by lazy {
        ToolbarHelper.dpToPx(context, 86)
    }

    constructor(view: View, picasso: Picasso, listener: ArtistListener) : super(view) {
        this.picasso = picasso
        this.listener = listener
    }

    override fun bind(artist: ArtistItems<SoundsEntity<SoundsArtist>>) {
        when (artist) {
            is ArtistItems.Loading -> {
                avatar.setImageResource(R.drawable.ic_avatar)
                name.setTextOrSkeleton(true, false, RandomNames.randomFullName())
                // Holders are recycled, so the listener must be cleared here. Otherwise a row that
                // earlier showed a Success item would still open that artist.
                itemView.setOnClickListener(null)
            }

            is ArtistItems.Success -> {
                picasso.load(artist.data.data?.imageUri, avatar, ARTIST_AVATAR_SIZE)
                name.setTextOrSkeleton(false, false, artist.data.data?.name)
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_artist, 0)
                name.compoundDrawablePadding = ToolbarHelper.dpToPx(context, 3)

                itemView.setOnClickListener {
                    // The entity may carry no artist, and then a click does nothing.
                    artist.data.data?.let {
                        listener.onArtistClick(it)
                    }
                }
            }
        }
    }

    companion object {
        val layout = R.layout.item_artist
    }
}
