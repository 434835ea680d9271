/*
 * Displays tracks. Positions inside the item list get trackViewType and a TrackViewHolder wired
 * with Picasso and the listener's first action. Other positions and view types are handed to the
 * base adapter. TrackClickListener supplies the click action only for trackViewType.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.player.full.adapter.TrackViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action1

/**
 * Adapter to display a list of tracks.
 */
class TrackAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<SoundsTrack>(context) {

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out SoundsTrack> {
        if (viewType == trackViewType) {
            // A missing listener yields nulls, so track rows are built without a click action.
            val callback = listener?.getCallbackForView(viewType) ?: arrayOfNulls(2)
            val inflated = inflater.inflate(TrackViewHolder.getLayoutRes(), parent, false)
            @Suppress("UNCHECKED_CAST")
            return TrackViewHolder(inflated, picasso, callback[0] as Action1<SoundsTrack>?)
        }
        return super.createHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items, positions 0 to 2 map to trackViewType, and position 3 or higher uses the
        // superclass's type.
        return if (items.size > position) trackViewType else super.getItemViewType(position)
    }

    /**
     * Listener for elements of this adapter
     */
    class TrackClickListener(private val onTrackClicked: Action1<SoundsTrack>) : IAdapterListener {
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            // Any other view type receives a two-null array instead of the click action.
            if (viewType == trackViewType) {
                return arrayOf(onTrackClicked)
            }
            return arrayOfNulls(2)
        }
    }

    companion object {
        private val TRACK_VIEW_TYPE = 1000
        val trackViewType: Int
            get() = TRACK_VIEW_TYPE
    }
}
