/*
 * A GenericListAdapter variant that ignores view types and always creates a
 * BottomSelectBarTrackViewHolder. That holder receives one click action, taken from the listener's
 * first callback. ElementClickListener supplies that action for every view type.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.bottomselectbar.BottomSelectBarTrackViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import rx.functions.Action
import rx.functions.Action1

class SoundsTrackAdapter(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<Any>(context)
{
    /**
     * Every view type gets the same one-element array holding the single click action.
     */
    class ElementClickListener(
            private val onElementClicked: Action1<SelectableData<Any>>

    ) : IAdapterListener
    {
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return arrayOf(onElementClicked)
        }
    }

    /**
     * Holder creation is routed through this class's createHolder override.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            = createHolder(parent, viewType)

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // With no listener, a one-slot array of null is used, so cb[0] is null and clicks do
        // nothing.
        val cb = listener?.getCallbackForView(viewType) ?: arrayOfNulls(1)
        return BottomSelectBarTrackViewHolder(
                inflater.inflate(BottomSelectBarTrackViewHolder.getLayoutId(), parent, false),
                picasso,
                cb[0] as Action1<SelectableData<SoundsTrack>>?
        ) as BaseViewHolder<Any>
    }
}
