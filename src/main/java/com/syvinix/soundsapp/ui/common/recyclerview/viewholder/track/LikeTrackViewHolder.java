/*
 * Shows one liked track in a list row. It loads the track's artwork into the cover with Picasso,
 * sets title and artist text, and makes the whole row clickable. A click passes the holder's track
 * set and the row position to the click action given at construction. Views are injected through
 * @BindView, and the layout comes from getLayoutId.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.track;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack;

import rx.functions.Action;
import rx.functions.Action2;

import unnamed.BaseViewHolder;
import unnamed.TrackSetItem;

public class LikeTrackViewHolder extends BaseViewHolder<SoundsTrack> {
    @BindView(R.id.cover)
    ImageView cover;
    @BindView(R.id.trackTitle)
    TextView title;
    @BindView(R.id.artistTrackName)
    TextView artist;

    private Picasso picasso;

    /**
     * Receives the track set and the clicked position; stays null when the constructor was given
     * an action that is not an Action2.
     */
    private Action2<TrackSet, Integer> clickAction;
    private TrackSet trackSet;

    public LikeTrackViewHolder(View view, Picasso picasso, Action clickAction
            , TrackSetItem item) {
        super(view);
        this.picasso = picasso;

        // Any other Action type is dropped, so clicks on this row then do nothing.
        this.clickAction = clickAction instanceof Action2? (Action2) clickAction : null;
        this.trackSet = item.getTrackSet();
    }

    @Override
    public void bind(SoundsTrack track) {
    }

    /**
     * Position must be supplied by the caller; it is captured by the click listener and reported
     * as the index within trackSet.
     */
    public void bind(SoundsTrack track, int position) {
        picasso
                .load(track.getBigOrDefaultArtwork())
                .placeholder(R.drawable.ic_play_all_track)
                .error(R.drawable.ic_play_all_track)
                .into(cover);

        title.setText(track.title);
        artist.setText(track.getArtistName());

        itemView.setOnClickListener(view -> {
            // Both guards are needed, because either the action or the item's track set may be
            // null; with either missing the click is ignored.
            if (this.clickAction != null && this.trackSet != null) {
                clickAction.call(this.trackSet, position);
            }
        });

    }

    @LayoutRes
    public static int getLayoutId() {
        // Layout whose views must carry the ids cover, trackTitle and artistTrackName used by the
        // @BindView fields.
        return R.layout.item_like_track;
    }
}
