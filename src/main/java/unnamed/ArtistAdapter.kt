/*
 * Creates artist row holders: onCreateViewHolder forwards to createHolder, which inflates the row
 * layout and hands it the injected Picasso and the owner's listener.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.ui.common.recyclerview.listener.ArtistListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.artist.ArtistViewHolder

import javax.inject.Inject

class ArtistAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<ArtistItems<SoundsEntity<SoundsArtist>>>(context) {

    /**
     * Must be set before the first holder is created, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewListener: ArtistListener

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder
            = createHolder(group, i)

    /**
     * The view type i is ignored, so every row uses the same holder.
     */
    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<ArtistItems<SoundsEntity<SoundsArtist>>>
            = ArtistViewHolder(
            inflater.inflate(ArtistViewHolder.layout, parent, false),
            picasso, viewListener)
}
