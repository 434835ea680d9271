package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsRank;
import com.syvinix.soundsapp.ui.rank.RankView;

import java.util.ArrayList;
import java.util.List;

/**
 * The leaderboard's rows: one RankView per ranked user.
 */
public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankHolder> {

    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    private final Drawable placeholder;
    private final Drawable backgroundPlaceholder;
    /**
     * This is a raw List. Each element must be a SoundsRank, or binding throws ClassCastException.
     */
    private List ranks = new ArrayList<>();

    public RankAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The loader is taken from the app component rather than injected, so SoundsApp must be
        // set up before this adapter is made.
        imageLoader = SoundsApp.getInstance().getAppComponent().imageLoader();
        // Both placeholders are built once and shared by every row.
        placeholder = context.getResources().getDrawable(R.drawable.vector_placeholder_avatar);
        backgroundPlaceholder = new ColorDrawable(context.getResources().getColor(R.color.background_playing_view));
    }

    /**
     * Keeps the caller's list itself, not a copy. Later changes to that list show only after
     * another notify. The list must not be null, since getItemCount calls size().
     */
    public void setRanks(List ranks) {
        this.ranks = ranks;
        notifyDataSetChanged();
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder((RankView) inflater.inflate(R.layout.item_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(RankHolder holder, int position) {
        ((RankView) holder.itemView).bind((SoundsRank) ranks.get(position), imageLoader, placeholder, backgroundPlaceholder);
    }

    @Override
    public int getItemCount() {
        return ranks.size();
    }

    static class RankHolder extends RecyclerView.ViewHolder {
        RankHolder(RankView view) {
            super(view);
        }
    }
}
