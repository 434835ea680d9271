/*
 * Creates horizontal track card holders: onCreateViewHolder forwards to createHolder, which
 * inflates one layout for every view type and passes Picasso, the display type and the listener to
 * the holder.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.listener.TracksListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HorizontalTrackViewHolder
import com.syvinix.soundsapp.ui.explore.fragments.HorizontalTracksFragment

import javax.inject.Inject

class HorizontalTrackAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<Any>(context) {

    lateinit var viewListener: TracksListener

    /**
     * Like viewListener, must be set before the list creates a holder, since createHolder reads
     * both lateinit fields.
     */
    lateinit var type: HorizontalTracksFragment.Type

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder
            = createHolder(group, i)

    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<out ArtistItems<out SoundsTrack>>
            = HorizontalTrackViewHolder(
            inflater.inflate(HorizontalTrackViewHolder.layout, parent, false),
            picasso, type, viewListener)
}
