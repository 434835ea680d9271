package unnamed

import android.content.Context
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.data.user.SoundsViewer
import com.syvinix.soundsapp.ui.views.adapter.viewholder.UserViewsViewHolder

import rx.functions.Action1

/**
 * Adapter of the profile viewers list: one UserViewsViewHolder row per viewer; the listener's first
 * callback receives the tapped viewer's user.
 */
class ViewsPresenter(context: Context, private val picasso: Picasso) : GenericListAdapter<Any>(context) {

    override fun getItemViewType(position: Int): Int =
            if (items.getOrNull(position) is SoundsViewer) VIEW_TYPE_VIEWER else super.getItemViewType(position)

    @Suppress("UNCHECKED_CAST")
    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        if (viewType != VIEW_TYPE_VIEWER) return super.createHolder(parent, viewType)
        val callback = listener?.getCallbackForView(viewType)?.getOrNull(0) as? Action1<SoundsUser?>
        val view = inflater.inflate(UserViewsViewHolder.layoutId, parent, false)
        return UserViewsViewHolder(view, picasso, callback) as BaseViewHolder<Any>
    }

    companion object {
        private const val VIEW_TYPE_VIEWER = 7301
    }
}
