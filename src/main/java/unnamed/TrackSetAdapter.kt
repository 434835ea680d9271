package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.listener.TracksListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HorizontalTrackViewHolder
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalTracksFragment

import rx.functions.Action2

/**
 * The tracks of one set in a horizontal row; a tap reports the set and the tapped track's index.
 */
class TrackSetAdapter(
        context: Context,
        private val trackSetClick: Action2<TrackSet, Int>,
        private val trackSet: TrackSet
) : GenericListAdapter<ArtistItems<SoundsTrack>>(context), TracksListener {

    /**
     * One Picasso instance for the adapter, shared by every row it creates.
     */
    private val picasso: Picasso = Picasso.with(context)

    init {
        // The set's tracks are wrapped once, when the adapter is made.
        items.addAll(ArtistItems.wrapAll(trackSet.tracks))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            createHolder(parent, viewType)

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ArtistItems<SoundsTrack>> =
            HorizontalTrackViewHolder(inflater.inflate(HorizontalTrackViewHolder.layout, parent, false),
                    picasso, HorizontalTracksFragment.Type.SUGGESTIONS, this)

    override fun onTrackClick(track: SoundsTrack) {
        // indexOf matches by equality and returns the first match. A track not found in the set
        // reports -1.
        trackSetClick.call(trackSet, trackSet.tracks.indexOf(track))
    }
}
