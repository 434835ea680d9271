/*
 * Shows a plain track row with cover, title and artist, and reports clicks as the row's track set
 * and position. The init block sets up everything the class needs before any bind: it binds the
 * views with ButterKnife and injects Picasso from the app component. Both must come first, because
 * the cover clipping and the image loading use these late-initialised fields.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track

import android.os.Build
import android.support.annotation.LayoutRes
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.app.SoundsApp
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action2
import unnamed.BaseViewHolder
import unnamed.ImageLoader
import unnamed.TrackSetItem
import unnamed.TrackSetSource
import unnamed.ToolbarHelper
import unnamed.UiComponentImpl

class TrackViewHolder(
        itemView: View,
        action: Action?,
        playlist: TrackSetItem
) : BaseViewHolder<SoundsTrack>(itemView) {

    @BindView(R.id.cover_image_view)
    lateinit var cover: ImageView

    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.artist)
    lateinit var artist: TextView

    @Inject
    lateinit var picasso: Picasso

    /**
     * Null unless the action is an Action2; only that type is checked at runtime, not its type
     * arguments.
     */
    private val clickAction = action as? Action2<TrackSet, Int>

    /**
     * Null unless the playlist is a TrackSetSource, in which case clicks are ignored.
     */
    private val trackSet = (playlist as? TrackSetSource)?.trackSet

    init {
        ButterKnife.bind(this, itemView)

    UiComponentImpl.builder()
                .setComponent(SoundsApp.getInstance().appComponent)
                .build()
                .inject(this)

        // Clip the cover to its outline on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reading cover here only works because ButterKnife.bind has already run.
            cover.clipToOutline = true
        }
    }

    override fun bind(track: SoundsTrack) {
        // Uses the holder's current adapter position, which RecyclerView reports as NO_POSITION
        // (-1) when the holder is not bound to an adapter item.
        bind(track, adapterPosition)
    }

    fun bind(track: SoundsTrack, position: Int) {

        ImageLoader.load(picasso, track.getBigOrDefaultArtwork(), cover,
                ToolbarHelper.dpToPx(itemView.context, coverSize))
        title.text = track.title
        artist.text = track.artistName

        // Both the callback and the track set must be present, otherwise the click does nothing.
        itemView.setOnClickListener {
            if (clickAction != null && trackSet != null) {
                clickAction.call(trackSet, position)
            }
        }
    }

    companion object {

    // ================================================================================
    // Constants
    // ================================================================================

        @LayoutRes
        fun getLayoutRes(): Int = R.layout.item_track

        /**
         * In dp; a density of 3 turns 160 into 480 px for the cover load.
         */
        private val coverSize = 160
    }
}
