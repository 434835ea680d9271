package unnamed;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * The share screen's part for other share targets, shown on tablets. No version here holds its
 * targets, so it adds no rows.
 */
public class OtherSubFragment extends SubFragment {

    @Override
    public SubAdapter buildAdapter(Fragment parent, RecyclerView recyclerView) {
        return new SubAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                // With a count of 0 the list never creates a row; if one is asked for, this
                // throws.
                throw new IllegalStateException("no rows");
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
    }
}
