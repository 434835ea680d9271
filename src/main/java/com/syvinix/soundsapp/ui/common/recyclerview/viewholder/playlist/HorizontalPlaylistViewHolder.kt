/*
 * Binds one horizontal playlist tile from either a loading placeholder or a loaded playlist. The
 * loading state shows four placeholder cells, skeleton text and no click action. The loaded state
 * shows one cover when there are fewer than four artworks, or a 2x2 grid of the first four
 * otherwise. It also loads the owner's avatar, the name and a likes label, and sends clicks to the
 * listener. The init block sets clipping once for all five cover views, and every bind then sets
 * their visibility again.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist

import android.os.Build
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.recyclerview.listener.PlaylistsListener
import unnamed.ArtistItems
import unnamed.CommonViewHolder
import unnamed.RandomNames
import unnamed.formatCount
import unnamed.loadString
import unnamed.loadUserImageResized
import unnamed.pxFromDp

/**
 * A recycled holder is bound again with each new item, so every branch of bind sets visibility,
 * images and the click listener.
 */
class HorizontalPlaylistViewHolder(itemView: View,
                                   private val picasso: Picasso,
                                   private val listener: PlaylistsListener)
    : CommonViewHolder<ArtistItems<out SoundsPlaylist>>(itemView) {

    @BindView(R.id.playlist_avatar) lateinit var avatar: ImageView
    @BindView(R.id.playlist_cover) lateinit var cover: ImageView
    @BindView(R.id.track_name) lateinit var playlistName: MFontTextView
    @BindView(R.id.listens_count) lateinit var likesCount: MFontTextView
    @BindView(R.id.playlist_cover_first) lateinit var cover1: ImageView
    @BindView(R.id.playlist_cover_second) lateinit var cover2: ImageView
    @BindView(R.id.playlist_cover_third) lateinit var cover3: ImageView
    @BindView(R.id.playlist_cover_fourth) lateinit var cover4: ImageView

    /**
     * Computed once on first use, from 80 dp to pixels, and shared as the target size for the four
     * grid cells and the avatar.
     */
    private val PICTURE_SIZE by lazy { pxFromDp(context, 80) }

    init {
        // clipToOutline exists only from API 21, so older devices draw these images without
        // clipping to the view outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cover.clipToOutline = true
            cover1.clipToOutline = true
            cover2.clipToOutline = true
            cover3.clipToOutline = true
            cover4.clipToOutline = true
        }
    }

    override fun bind(playlist: ArtistItems<out SoundsPlaylist>) {
        // Items that are neither Loading nor Success fall through, so the views keep whatever the
        // previous bind left.
        if (playlist is ArtistItems.Loading) {
            cover.visibility = View.INVISIBLE
            cover1.visibility = View.VISIBLE
            cover2.visibility = View.VISIBLE
            cover3.visibility = View.VISIBLE
            cover4.visibility = View.VISIBLE
            cover1.setImageResource(R.drawable.track_cover_placeholder_square)
            cover2.setImageResource(R.drawable.track_cover_placeholder_square)
            cover3.setImageResource(R.drawable.track_cover_placeholder_square)
            cover4.setImageResource(R.drawable.track_cover_placeholder_square)
            avatar.setImageResource(R.drawable.avatar_placeholder_square_big)
            playlistName.setTextOrSkeleton(true, false, RandomNames.randomFullName())
            likesCount.setTextOrSkeleton(true, false, RandomNames.randomFullName())
            // Removing the listener stops a recycled tile from opening the playlist it showed
            // before.
            itemView.setOnClickListener(null)
        } else if (playlist is ArtistItems.Success) {
            // Grid visibility is set here and then overridden by whichever artwork branch follows.
            cover.visibility = View.INVISIBLE
            cover1.visibility = View.VISIBLE
            cover2.visibility = View.VISIBLE
            cover3.visibility = View.VISIBLE
            cover4.visibility = View.VISIBLE

            val lastTracksArtwork = playlist.data.lastTrackArtworks
            // For example, three artworks take this branch and show only the first one as a single
            // cover. Four or more use the grid.
            if (lastTracksArtwork == null || lastTracksArtwork.size < 4) {

                // Set artwork IF one
                if (lastTracksArtwork == null || lastTracksArtwork.isEmpty()) {
                    picasso.loadString("", cover)
                } else {
                    picasso.loadString(lastTracksArtwork[0], cover)
                }
                cover.visibility = View.VISIBLE
                cover1.visibility = View.INVISIBLE
                cover2.visibility = View.INVISIBLE
                cover3.visibility = View.INVISIBLE
                cover4.visibility = View.INVISIBLE
            } else {

                // Set artwork for 4 artworks
                picasso.loadString(lastTracksArtwork[0], cover1, PICTURE_SIZE)
                // Indexes up to 3 stay in bounds because this branch needs at least four artworks.
                // A list of six uses only the first four.
                picasso.loadString(lastTracksArtwork[1], cover2, PICTURE_SIZE)
                picasso.loadString(lastTracksArtwork[2], cover3, PICTURE_SIZE)
                picasso.loadString(lastTracksArtwork[3], cover4, PICTURE_SIZE)
                cover.visibility = View.INVISIBLE
                cover1.visibility = View.VISIBLE
                cover2.visibility = View.VISIBLE
                cover3.visibility = View.VISIBLE
                cover4.visibility = View.VISIBLE
            }

            // The owner must be a UniversalUser, because the cast throws for any other type.
            picasso.loadUserImageResized(playlist.data.owner as UniversalUser, avatar, PICTURE_SIZE,
                    context.resources.getColor(android.R.color.white))
            playlistName.setTextOrSkeleton(false, false, playlist.data.name)
            // Zero likes gives an empty label instead of a zero count. Positive counts go through
            // formatCount into the tile_likes_count string.
            val likes = if (playlist.data.likes > 0) {
                context.getString(R.string.tile_likes_count, formatCount(playlist.data.likes))
            } else {
                ""
            }
            likesCount.setTextOrSkeleton(false, false, likes)

            // The lambda captures this playlist's data, so rebinding replaces it with the new
            // item's data.
            itemView.setOnClickListener { listener.onPlaylistClick(playlist.data) }
        }
    }

    companion object {
        /**
         * Layout resource to inflate for this holder.
         */
        val layout = R.layout.item_horizontal_playlist
    }
}
