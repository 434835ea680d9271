/*
 * Builds radio suggestion rows. Every view type gets a RadiosSuggestionViewHolder wired with
 * Picasso and the first action from the attached listener. ElementClickListener wraps a single
 * click action into that array.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.onboarding.radios.adapter.RadiosSuggestionViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action1

/**
 * Adapter to display a list of suggested radios.
 */
class RadiosAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<Any>(context) {

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // With no listener, a one-null array is used, so callback[0] is null and rows get no click
        // action.
        val callback = listener?.getCallbackForView(viewType) ?: arrayOfNulls(1)

        val inflated = inflater.inflate(RadiosSuggestionViewHolder.layout, parent, false)

        // The cast treats the first action as taking a SoundsTrack. ElementClickListener's
        // Action1<Any> accepts one.
        @Suppress("UNCHECKED_CAST")
        return RadiosSuggestionViewHolder(inflated, picasso, callback[0] as Action1<SoundsTrack>?)
    }

    fun hasItems(): Boolean {
        return items.size > 0
    }

    /**
     * Listener for elements of this adapter
     */
    class ElementClickListener(private val onElementClicked: Action1<Any>) : IAdapterListener {
        /**
         * Returns the same one-element array whatever the view type.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return arrayOf(onElementClicked)
        }
    }
}
