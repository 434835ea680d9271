/*
 * Supplies a RecyclerView adapter that builds ApplicationViewHolder rows for ShareApp items, with
 * the click callback carried by the nested Listener.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.edit.adapter.ApplicationViewHolder
import javax.inject.Inject
import rx.functions.Action

class ApplicationAdapter @Inject constructor(
        context: Context
): GenericListAdapter<ShareApp>(context) {

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder =
            createHolder(group, i)

    /**
     * The listener held by the base adapter must already be a Listener when rows are created,
     * otherwise the cast throws.
     */
    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<ShareApp> =
            ApplicationViewHolder(
                    inflater.inflate(ApplicationViewHolder.layout, parent, false),
                    listener as Listener)

    data class Listener(
            val onApplicationClick: (ShareApp) -> Unit
    ) : IAdapterListener {
        // Returns no per-view-type actions, since the only callback this listener carries is
        // onApplicationClick.
        override fun getCallbackForView(viewType: Int): Array<out Action> = emptyArray()
    }
}
