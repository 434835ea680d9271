package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * One sub-list of a CompositeAdapter. The sub-lists bind either SubViewHolder rows or
 * BaseViewHolder rows; each overrides the binding of its own kind.
 */
public interface SubAdapter {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    int getItemCount();

    /**
     * Both bind methods do nothing by default, so each sub-list overrides only the one for its own
     * row kind.
     */
    default void onBindViewHolder(SubViewHolder holder, int position) {
    }

    default void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    default void onAttachedTo(CompositeAdapter adapter) {
    }

    default void setDataObserver(DataObserver observer) {
    }
}
