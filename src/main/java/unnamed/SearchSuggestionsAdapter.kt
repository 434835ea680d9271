package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import rx.functions.Action1
import javax.inject.Inject

/**
 * Search suggestions under the search bar: one text row per suggested query; a click hands the
 * suggestion to the listener's callback.
 */
class SearchSuggestionsAdapter @Inject constructor(context: Context) : GenericListAdapter<SuggestionData>(context) {

    fun setAdapterListener(listener: IAdapterListener?) {
        this.listener = listener
    }

    /**
     * Every suggestion has one row type, so the callback lookup below always asks for type 0.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SuggestionData> {
        val view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false)
        @Suppress("UNCHECKED_CAST")
        val callback = listener?.getCallbackForView(viewType)?.firstOrNull() as? Action1<SuggestionData>
        return SuggestionViewHolder(view, callback)
    }

    private class SuggestionViewHolder(itemView: View, private val callback: Action1<SuggestionData>?)
        : BaseViewHolder<SuggestionData>(itemView) {

        private val text: TextView = itemView.findViewById(android.R.id.text1)

        override fun bind(item: SuggestionData) {
            // A null query shows an empty row.
            text.text = item.query ?: ""
            // The click action is set again on each bind, so a recycled row reports the item it
            // now shows.
            itemView.setOnClickListener { callback?.call(item) }
        }
    }
}
