/*
 * Renders one track card in a horizontal list, filled in by bind from an ArtistItems that is
 * either Loading or Success. Loading shows a tinted play icon and random names with a no-op click,
 * and hides the rank and avatar. Success loads the artwork, title and artist and routes clicks to
 * the TracksListener. The Type fixed at construction then picks whether the card also shows a rank
 * number, a liking user's avatar, or neither. Cover clipping is set once in init.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.os.Build
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.data.user.UserWrapTrack
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.TracksListener
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalTracksFragment.Type
import unnamed.ArtistItems
import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.RandomNames
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider

class HorizontalTrackViewHolder(
    view: View,
    private val picasso: Picasso,
    private val type: Type,
    private val listener: TracksListener)
    : BaseViewHolder<ArtistItems<SoundsTrack>>(view) {

    @BindView(R.id.position) lateinit var position: MFontTextView
    @BindView(R.id.cover) lateinit var cover: ImageView
    @BindView(R.id.userAvatar) lateinit var userAvatar: ImageView
    @BindView(R.id.episodeName) lateinit var title: MFontTextView
    @BindView(R.id.artist) lateinit var artist: MFontTextView

    /**
     * Computed from 158 dp on first access and reused for both the cover and the avatar loads.
     */
    private val PICTURE_SIZE by lazy {
        ToolbarHelper.dpToPx(context, 158)
    }

    override fun bind(item: ArtistItems<SoundsTrack>) {
        // Placeholder content is passed to setTextOrSkeleton with the first flag true; the Success
        // branch passes false with real text.
        if (item is ArtistItems.Loading) {
            cover.setImageDrawable(
                    ToolbarIconProvider.getIcon(
                            context,
                            R.drawable.ic_play_all_track,
                            R.color.horizontal_track_color))
            title.setTextOrSkeleton(true, false, RandomNames.randomArtistAndBand())
            artist.setTextOrSkeleton(true, false, RandomNames.randomFullName())
            // Holders are recycled, so this replaces any click listener left from an earlier
            // Success bind, and tapping a placeholder does nothing.
            itemView.setOnClickListener { }
            // Both views are hidden here because a recycled holder may still show them from an
            // earlier Success bind.
            position.visibility = View.GONE
            userAvatar.visibility = View.GONE
        } else if (item is ArtistItems.Success) {
            ImageLoader.load(
                    picasso,
                    item.data.getBigOrDefaultArtwork(),
                    cover,
                    ToolbarHelper.getDimen(itemView.context, PICTURE_SIZE))
            title.setTextOrSkeleton(false, false, item.data.title)
            artist.setTextOrSkeleton(false, false, item.data.artistName)
            itemView.setOnClickListener { listener.onTrackClick(item.data) }

            // The shown or hidden state of both views is set in every branch, so a recycled holder
            // never keeps the other type's layout.
            when (type) {
                Type.TOP_50 -> {
                    userAvatar.visibility = View.GONE
                    position.visibility = View.VISIBLE
                    // adapterPosition counts from zero, so the card at position 4 is labelled "5".
                    position.text = (adapterPosition + 1).toString()
                }
                Type.FOLLOWING_LIKES -> {
                    position.visibility = View.GONE
                    userAvatar.visibility = View.VISIBLE
                    // Precondition: in FOLLOWING_LIKES lists every item must be a UserWrapTrack,
                    // or this cast throws ClassCastException.
                    val user = item.data as UserWrapTrack
                    ImageLoader.load(
                            picasso,
                            (user.user as UniversalUser),
                            userAvatar,
                            PICTURE_SIZE,
                            context.resources.getColor(android.R.color.white))
                }
                else -> {
                    position.visibility = View.GONE
                    userAvatar.visibility = View.GONE
                }
            }
        }
    }

    init {
        // clipToOutline only exists from API 21, so older devices show the cover unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cover.clipToOutline = true
        }
    }

    companion object {
        val layout = R.layout.item_horizontal_track
    }
}
