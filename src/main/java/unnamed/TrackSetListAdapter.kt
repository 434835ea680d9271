/*
 * Lists the tracks of one TrackSet with a TrackViewHolder per row. The tracks are copied into the
 * base adapter's items at construction, and each holder gets the optional click Action and a
 * TrackSetSource over the same set.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track.TrackViewHolder

import rx.functions.Action

class TrackSetListAdapter(context: Context, private val onTrackClicked: Action?, private val trackSet: TrackSet) :
    GenericListAdapter<SoundsTrack>(context) {


    init {
        // The tracks are added once, when the adapter is built. Later changes to trackSet need
        // items to be updated.
        items.addAll(trackSet.tracks)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The cast assumes every holder from createHolder is also a RecyclerView.ViewHolder.
        // TrackViewHolder must remain one, or this line throws ClassCastException.
        return createHolder(viewGroup, i) as RecyclerView.ViewHolder
    }

    /**
     * The view type is ignored. Each holder gets a new TrackSetSource that wraps the same
     * trackSet.
     */
    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<SoundsTrack> {
        return TrackViewHolder(
            inflater.inflate(TrackViewHolder.getLayoutRes(), parent, false),
            onTrackClicked,
            TrackSetSource(trackSet)
        )
    }
}
