package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/** Shows its sub-lists one after the other in one list; a row's view type is its sub-list's index. */
public class CompositeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final SubAdapter[] adapters;

    public CompositeAdapter(SubAdapter... adapters) {
        this.adapters = adapters;
        for (SubAdapter adapter : adapters) {
            adapter.onAttachedTo(this);
            // Any change in a sub-list redraws the whole list, since the positions of later
            // sub-lists shift.
            adapter.setDataObserver(this::notifyDataSetChanged);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SubAdapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = 0;
        // Subtracts each sub-list's size in turn: with sizes 3 and 5, position 4 is type 1.
        while (position >= adapters[index].getItemCount()) {
            position -= adapters[index].getItemCount();
            index++;
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the sub-list index, so each sub-list builds its own holders.
        return adapters[viewType].onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = getItemViewType(position);
        // Converts to a position inside the sub-list: position 4 with a first sub-list of 3 binds
        // item 1 of the second.
        for (int i = 0; i < index; i++) {
            position -= adapters[i].getItemCount();
        }
        // SubViewHolder and BaseViewHolder holders go to different overloads of the sub-list's
        // bind.
        if (holder instanceof SubViewHolder) {
            adapters[index].onBindViewHolder((SubViewHolder) holder, position);
        } else {
            adapters[index].onBindViewHolder((BaseViewHolder) holder, position);
        }
    }
}
