/*
 * Supplies row holders for a flat radio list. Each holder gets an inflated layout, the shared
 * Picasso instance and an optional click action from the adapter's listener. RadioClickListener
 * wraps one click action, and createHolder reads it back as the first entry of the callback array.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.radio.SoundsRadio
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.radio.adapter.RadioViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action1

/**
 * The Radio Adapter that is used to render a Simple and flat Radio List
 */
class RadioAdapter @Inject constructor(context: Context,
                                       private val picasso: Picasso) : BaseFeedAdapter<SoundsRadio>(context) {
    override fun createHolder(parent: ViewGroup, viewType: Int): CommonViewHolder<SoundsRadio> {
        // Null when no listener is set, in which case the holder below gets a null action.
        val callback = listener?.getCallbackForView(viewType)
        return RadioViewHolder(inflater.inflate(
                RadioViewHolder.layout,
                parent,
                false),
                picasso,
                callback?.get(0) as? Action1<SoundsRadio>)
    }

    /**
     * Callback class to attach to [IAdapterListener.getCallbackForView]
     */
    class RadioClickListener(onRadioClicked: Action1<SoundsRadio>) : IAdapterListener {
        private val clickCallback = onRadioClicked

        override fun getCallbackForView(viewType: Int): Array<Action> {
            return arrayOf(clickCallback)
        }
    }
}
