/*
 * Creates horizontal playlist card holders: onCreateViewHolder forwards to createHolder, which
 * inflates the card layout unattached, since RecyclerView attaches it itself, and passes the
 * injected Picasso and the owner's listener.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.ui.common.recyclerview.listener.PlaylistsListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist.HorizontalPlaylistViewHolder

import javax.inject.Inject

class HorizontalPlaylistAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<Any>(context) {

    /**
     * Must be assigned before the first holder is created; until then reading it throws.
     */
    lateinit var viewListener: PlaylistsListener

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder
            = createHolder(group, i)

    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<ArtistItems<out SoundsPlaylist>>
            = HorizontalPlaylistViewHolder(
            inflater.inflate(HorizontalPlaylistViewHolder.layout, parent, false),
            picasso, viewListener)
}
