/*
 * Shows username suggestions, each row a UsernameViewHolder given the onSuggestionClick handler.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.syvinix.soundsapp.ui.onboarding.followusers.adapter.UsernameViewHolder
import javax.inject.Inject

/**
 * Adapter for username suggestions.
 */
class UsernameAdapter @Inject constructor(context: Context)
    : GenericListAdapter<String>(context) {

    /**
     * Must be set before the first holder is created, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSuggestionClick: (String) -> Unit

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
        val inflated = inflater.inflate(UsernameViewHolder.layout, parent, false)

        return UsernameViewHolder(inflated, onSuggestionClick)
    }
}
