/*
 * Shows a playlist's header artwork as either one large image or a grid of four smaller ones. Each
 * constructor inflates the layout and binds the ImageView fields, so bindArtworks works only after
 * construction. bindArtworks then picks the visible views from the count of recent track artworks.
 */
package com.syvinix.soundsapp.ui.playlist.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import unnamed.ImageLoader

class PlaylistHeaderView : ConstraintLayout {

    /*
        Artworks
     */
    @BindView(R.id.playlist_artwork_11)
    lateinit var image11: ImageView
    /**
     * These four are shown together, only when there are four or more artworks.
     */
    @BindView(R.id.playlist_artwork_4_1)
    lateinit var image41: ImageView
    @BindView(R.id.playlist_artwork_4_2)
    lateinit var image42: ImageView
    @BindView(R.id.playlist_artwork_4_3)
    lateinit var image43: ImageView
    @BindView(R.id.playlist_artwork_4_4)
    lateinit var image44: ImageView

    constructor(context: Context) : super(context) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    /**
     * Binding after inflation fills the lateinit fields, which throw if they are read before this
     * runs.
     */
    private fun inflateLayout() {
        val root = inflate(context, R.layout.view_playlist_header, this)
        ButterKnife.bind(this, root)
    }

    fun bindArtworks(picasso: Picasso, playlist: SoundsPlaylist?) {

        // A null playlist or a null artwork list counts as zero.
        val artworksSize = playlist
                ?.lastTrackArtworks
                ?.size
                ?: 0

        when (artworksSize) {
            0 -> {
                image11.setImageResource(R.drawable.playlist_placeholder)
                image11.visibility = VISIBLE
                image41.visibility = GONE
                image42.visibility = GONE
                image43.visibility = GONE
                image44.visibility = GONE
            }
            // Reached only for four or more artworks, because 0 is matched first and must stay
            // above, as 0 is also outside 1..3. For example, with 7 artworks the first four fill
            // the grid at 320.
            !in 1..3 -> {
                val artworks = playlist!!.lastTrackArtworks!!
                ImageLoader.load(picasso, artworks[0], image41, 320)
                ImageLoader.load(picasso, artworks[1], image42, 320)
                ImageLoader.load(picasso, artworks[2], image43, 320)
                ImageLoader.load(picasso, artworks[3], image44, 320)
                image11.visibility = GONE
                image41.visibility = VISIBLE
                image42.visibility = VISIBLE
                image43.visibility = VISIBLE
                image44.visibility = VISIBLE
            }
            else -> {
                // For one to three artworks, only the first is shown large at 640. For example,
                // with 2 artworks only artworks[0] is shown.
                val artworks = playlist!!.lastTrackArtworks!!
                ImageLoader.load(picasso, artworks[0], image11, 640)
                image11.visibility = VISIBLE
                image41.visibility = GONE
                image42.visibility = GONE
                image43.visibility = GONE
                image44.visibility = GONE
            }
        }
    }
}
