package unnamed

import android.view.View
import com.squareup.picasso.Picasso
import rx.functions.Action1

/**
 * Holds the bound SelectableData and forwards item clicks to an optional callback.
 */
abstract class SelectableViewHolder<T>(itemView: View,
                                       val picasso: Picasso,
                                       val onElementClicked: Action1<SelectableData<T>>?
) : BaseViewHolder<SelectableData<out T>>(itemView)
{
    /**
     * Set in bind(); reading it through getItem() before the first bind throws.
     */
    protected lateinit var selectableData: SelectableData<out T>

    /**
     * Unchecked cast that turns the out-projected data into the type the callback expects.
     */
    protected fun getItem() = selectableData as SelectableData<T>

    override fun bind(t: SelectableData<out T>) {
        this.selectableData = t

        // The click callback is looked up on each click, so a missing callback just ignores it
        itemView.setOnClickListener {
            onElementClicked?.call(getItem())
        }
    }
}
