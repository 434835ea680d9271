/*
 * Recycler adapter that builds fan rows from artist items, inflating each row from the holder's
 * layout and handing it the injected Picasso and a listener that is set from outside.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.listener.FanListener
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.artist.FanViewHolder
import javax.inject.Inject

class FanAdapter @Inject constructor(
        context: Context,
        picasso: Picasso
) : GenericListAdapter<ArtistItems<out SoundsUser>>(context) {

    private val picasso: Picasso = picasso

    /**
     * Must be assigned before the first row is created, because createHolder reads it.
     */
    lateinit var viewListener: FanListener

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ArtistItems<out SoundsUser>> {
        val v = inflater.inflate(FanViewHolder.layout, parent, false)
        return FanViewHolder(v, picasso, viewListener)
    }
}
