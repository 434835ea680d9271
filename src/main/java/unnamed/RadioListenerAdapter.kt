/*
 * Supplies holders for the list of users listening to a radio. Each holder receives the inflated
 * row, the Picasso instance and, when a listener is set, the first callback that listener returns
 * for the view type, cast to an action on SoundsUser. ListenerClickListener is the matching
 * provider and wraps one user click action.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.radio.adapter.RadioListenerViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action1

/**
 * The Radio Listeners Adapter that is used to render the listeners of a radio
 */
class RadioListenerAdapter @Inject constructor(context: Context,
                                               private val picasso: Picasso) :
        BaseFeedAdapter<RadioListener>(context) {
    override fun createHolder(parent: ViewGroup, viewType: Int): CommonViewHolder<RadioListener> {
        val callback = listener?.getCallbackForView(viewType)
        return RadioListenerViewHolder(
                inflater.inflate(
                        RadioListenerViewHolder.layout,
                        parent,
                        false),
                picasso,
                callback?.get(0) as? Action1<SoundsUser>
        )
    }

    /**
     * Callback class to attach to [IAdapterListener.getCallbackForView]
     */
    class ListenerClickListener(onListenerClick: Action1<SoundsUser>) : IAdapterListener {
        private val clickCallback = onListenerClick

        /**
         * Returns a one-element array for any view type, so with this listener index 0 always
         * exists when createHolder reads it.
         */
        override fun getCallbackForView(viewType: Int): Array<Action> {
            return arrayOf(clickCallback)
        }
    }

}
