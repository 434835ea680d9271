/*
 * Lists SoundsTrack items through GenericListAdapter, and its callbacks class supplies the same
 * two nullable actions, track click then like click, for every view type.
 */
package unnamed

import android.content.Context

import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener

import javax.inject.Inject

import rx.functions.Action
import rx.functions.Action1

class TracksAdapter : GenericListAdapter<SoundsTrack> {

    @Inject
    constructor(context: Context) : super(context)

    class TracksAdapterCallbacks(
        private val onTrackClicked: Action1<Int>?,
        private val onLikeClick: Action1<SoundsTrack>?
    ) : IAdapterListener {
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            // Slot 0 receives an Int and slot 1 the liked track, and either may be null.
            return arrayOf(onTrackClicked, onLikeClick)
        }
    }


}
