/*
 * A RecyclerView adapter over a plain list of items. Each item's view type and its holder both
 * come from ViewHolderFactory. Click callbacks for a view type come from an optional listener. The
 * platform callbacks delegate to open hooks (createHolder, bindHolder, recycleHolder) that
 * subclasses override. Recycled holders that implement IDisposableViewHolder are told to dispose.
 */
package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syvinix.soundsapp.ui.common.IDisposableViewHolder
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import javax.inject.Inject
import rx.functions.Action

open class GenericListAdapter<T : Any> @Inject constructor(
        protected val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The listener is read on each holder creation, so setting it later affects only holders
     * created afterwards.
     */
    var listener: IAdapterListener? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The adapter reads this list directly on every count, type and bind call.
     */
    var items: ArrayList<T> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is an unchecked cast: holders are assumed to be BaseViewHolder for this item type.
        bindHolder(holder as BaseViewHolder<T>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
            = createHolder(parent, viewType)


    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleHolder(holder as BaseViewHolder<T>)
    }

    /**
     * Create view holder for current viewType;
     */
    open fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out T> {
        // With no listener, ten null actions are passed, so the factory always receives a
        // full-length array.
        val cb = listener?.getCallbackForView(viewType) ?: arrayOfNulls<Action>(10)
        return ViewHolderFactory.createViewHolder(inflater, context, parent, viewType, *cb)
                as BaseViewHolder<T>
    }

    /**
     * Should be called in onBindViewHolder; call bind element on holder
     */
    open fun bindHolder(holder: BaseViewHolder<in T>, position: Int) {
        // A position past the end is skipped, leaving the holder showing whatever it last bound.
        if (items.size > position) {
            holder.bind(items[position])
        }
    }

    /**
     * Should be called when the view was recycled
     */
    open fun recycleHolder(holder: BaseViewHolder<in T>) {
        // The base recycle handling runs before dispose.
        super.onViewRecycled(holder)
        if (holder is IDisposableViewHolder) {
            holder.onDispose()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position past the end maps to TYPE_NONE rather than throwing.
        if (items.size > position) {
            return ViewHolderFactory.getViewType(items[position])
        }
        return ViewHolderFactory.TYPE_NONE
    }
}
