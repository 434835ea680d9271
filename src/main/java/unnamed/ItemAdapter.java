package unnamed;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter built like a list adapter: each page is a view holder made by onCreateViewHolder
 * and filled by onBindViewHolder. Pages are rebuilt on every data change.
 */
public abstract class ItemAdapter<VH extends RecyclerView.ViewHolder> extends PagerAdapter {

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh holder is made for every page; holders are never reused.
        VH holder = onCreateViewHolder(container, getItemViewType(position));
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((RecyclerView.ViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returned the holder as the page key, so a page matches its key through
        // the holder's view.
        return ((RecyclerView.ViewHolder) object).itemView == view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
        // which is how pages are rebuilt.
        return POSITION_NONE;
    }
}
