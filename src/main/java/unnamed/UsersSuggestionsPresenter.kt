/*
 * Shows user suggestions by building every row as a UserSuggestionViewHolder, whatever the view
 * type. Each holder shares the injected Picasso and the adapter's userListener. Binding is left to
 * GenericListAdapter.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.ui.common.recyclerview.listener.UserListener
import com.syvinix.soundsapp.ui.suggestions.adapter.UserSuggestionViewHolder

import javax.inject.Inject

class UsersSuggestionsPresenter : GenericListAdapter<UserSuggestionViewHolder.UserSuggestion>  {

    /**
     * Lateinit: it must be set before the RecyclerView asks for its first holder, or createHolder
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userListener: UserListener

    private val picasso: Picasso

    @Inject
    constructor(context: Context, picasso: Picasso) : super(context) {
        this.picasso = picasso
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {

        return createHolder(viewGroup, i) as RecyclerView.ViewHolder
    }

    override fun createHolder(parent: ViewGroup, i: Int): BaseViewHolder<UserSuggestionViewHolder.UserSuggestion> {
        // The listener is read when each holder is created, so replacing it later affects only
        // holders created after that.
        return UserSuggestionViewHolder(inflater.inflate(UserSuggestionViewHolder.layout, parent, false), picasso, this.userListener)
    }
}
