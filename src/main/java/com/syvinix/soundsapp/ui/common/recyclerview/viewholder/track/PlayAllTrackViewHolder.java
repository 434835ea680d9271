/*
 * Renders a "play all" row for a track set. It fills four cover images from the first four tracks'
 * artwork, sets the item's name and a fixed description string, and makes the row clickable. A
 * click hands the whole track set to the click action with start index 0. Views come from
 * @BindView fields, and the layout from getLayoutId.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.R;
import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import java.util.List;

import rx.functions.Action;
import rx.functions.Action2;

import unnamed.BaseViewHolder;
import unnamed.TrackSetItem;

/**
 * Bound items are TrackSetItem values; the four cover fields map in order to the first four
 * tracks.
 */
public class PlayAllTrackViewHolder extends BaseViewHolder<TrackSetItem> {
    @BindView(R.id.first_cover)
    ImageView firstCover;
    @BindView(R.id.second_cover)
    ImageView secondCover;
    @BindView(R.id.third_cover)
    ImageView thirdCover;
    @BindView(R.id.fourth_cover)
    ImageView fourthCover;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.description)
    TextView description;

    private Context context;
    private Picasso picasso;

    /**
     * Receives the track set and a start index; null when the constructor's action is not an
     * Action2.
     */
    private Action2<TrackSet, Integer> clickAction;

    public PlayAllTrackViewHolder(View view, Context context, Picasso picasso, Action clickAction) {
        super(view);
        this.context = context;
        this.picasso = picasso;

        // Any other Action type is discarded, leaving the row without a click effect.
        this.clickAction = clickAction instanceof Action2? (Action2) clickAction : null;
    }

    @Override
    public void bind(TrackSetItem item) {
        // The list needs at least four tracks, since indexes 0 to 3 are read below; a shorter list
        // makes get throw an IndexOutOfBoundsException before any text is set.
        List<SoundsTrack> tracks = item.getTrackSet().getTracks();

        picasso
                .load(tracks.get(0).getBigOrDefaultArtwork())
                .placeholder(R.drawable.ic_play_all_track)
                .error(R.drawable.ic_play_all_track)
                .into(firstCover);

        picasso
                .load(tracks.get(1).getBigOrDefaultArtwork())
                .placeholder(R.drawable.ic_play_all_track)
                .error(R.drawable.ic_play_all_track)
                .into(secondCover);

        picasso
                .load(tracks.get(2).getBigOrDefaultArtwork())
                .placeholder(R.drawable.ic_play_all_track)
                .error(R.drawable.ic_play_all_track)
                .into(thirdCover);

        picasso
                .load(tracks.get(3).getBigOrDefaultArtwork())
                .placeholder(R.drawable.ic_play_all_track)
                .error(R.drawable.ic_play_all_track)
                .into(fourthCover);

        title.setText(item.getName());
        // Fixed resource text, the same for every item; only the title depends on the item.
        description.setText(context.getString(R.string.play_all_track_description));

        itemView.setOnClickListener(view -> {
            // Re-reads the track set at click time and skips the call when it is null or there is
            // no action.
            if (this.clickAction != null && item.getTrackSet() != null) {
                // Always starts from index 0, because this row stands for the whole set and not
                // for one track.
                clickAction.call(item.getTrackSet(), 0);
            }
        });
    }

    @LayoutRes
    public static int getLayoutId() {
        return R.layout.item_play_all_track;
    }

    public static class Placeholder {  }
}
