package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.squareup.picasso.Picasso;

/** A list row holder whose image loader, tracker, badge updater and profile prefs are injected. */
public class ListItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Public and mutable so an injector can set them; each is null until set.
     */
    public Picasso picasso;
    public EventTracker statisticsClient;
    public BadgeCountUpdater badgeCountUpdater;
    public ProfilePrefs profilePrefs;

    public ListItemViewHolder(View itemView) {
        super(itemView);
    }
}
