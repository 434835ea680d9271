package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvinix.soundsapp.ui.share.select.adapter.AppViewHolder;

import java.util.List;

/**
 * The row of share apps: one icon per app, a click on it passed to the listener.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
    private final Context context;
    /**
     * Not copied: the caller's list is what the adapter shows, so changes to it need a notify
     * call.
     */
    private final List<ShareApp> apps;
    /**
     * May be null; it is handed to each holder as it is.
     */
    @Nullable
    private final SelectListener listener;

    public AppListAdapter(Context context, List<ShareApp> apps, @Nullable SelectListener listener) {
        this.context = context;
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        return new AppViewHolder(LayoutInflater.from(context).inflate(AppViewHolder.getLayoutId(), parent, false),
                context, listener);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.bind(apps.get(position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }
}
