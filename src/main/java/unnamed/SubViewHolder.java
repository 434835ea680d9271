package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A row of one sub-list of a CompositeAdapter. */
public class SubViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adds nothing to its base class; the type alone selects which SubAdapter bind method applies.
     */
    public SubViewHolder(View itemView) {
        super(itemView);
    }
}
