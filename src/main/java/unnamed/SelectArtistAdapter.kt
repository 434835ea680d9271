/*
 * A list adapter for choosing artists. Every row is a SelectArtistViewHolder whose click callback
 * comes from the adapter listener, which can be a SelectArtistListener wrapping a single
 * artist-click action.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.artist.SoundsArtist
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.SelectArtistViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action1

class SelectArtistAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<Any>(context) {

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SelectArtistItem> {
        // Without a listener, a single null slot keeps callbacks[0] readable, and the holder gets
        // no click action.
        val callbacks = listener?.getCallbackForView(viewType) ?: arrayOfNulls<Action>(1)
        val view = inflater.inflate(SelectArtistViewHolder.getLayoutResId(), parent, false)
        return SelectArtistViewHolder(view, picasso, callbacks[0] as? Action1<SoundsArtist>)
    }

    class SelectArtistListener(
            private val onArtistClicked: Action1<SoundsArtist>
    ) : IAdapterListener {
        /**
         * Ignores viewType and returns a one-element array holding the same click action for every
         * row type.
         */
        override fun getCallbackForView(viewType: Int): Array<Action?> = arrayOf(onArtistClicked)
    }

    data class SelectArtistItem(val artist: SoundsArtist, var selected: Boolean) {
        override fun toString(): String = "SelectArtist(artist=$artist, isSelected=$selected)"
    }
}
