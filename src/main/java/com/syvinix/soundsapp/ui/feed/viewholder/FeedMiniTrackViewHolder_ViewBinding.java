/*
 * Binds a mini-track feed item on top of the data base binding, which supplies the header and the
 * title, subtitle and avatar click handlers. This class adds the layout group, artwork background,
 * cover, track and artist names and listener thumbnails, all as required views. The class is not
 * final, so further subclasses can extend it; they would follow the same order of calling this
 * constructor first and this unbind last.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;

import unnamed.ViewBindingUtils;

public class FeedMiniTrackViewHolder_ViewBinding extends AFeedDataViewHolder_ViewBinding {

    /**
     * Kept with the concrete holder type so the subclass-only fields can be assigned directly.
     */
    private FeedMiniTrackViewHolder target;

    @UiThread
    public FeedMiniTrackViewHolder_ViewBinding(FeedMiniTrackViewHolder target,
            View source) {
        super(target, source);
        this.target = target;

        target.feedLayout = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_layout, "field 'feedLayout'",
                        ViewGroup.class);
        target.trackArtworkBackground = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.track_artwork_background, "field 'trackArtworkBackground'",
                        ImageView.class);
        // The cover is read from the episodePicture id, the same id the radio holder binding uses
        // for its trackCover.
        target.trackCover = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.episodePicture, "field 'trackCover'",
                        ImageView.class);
        target.trackName = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.track_name, "field 'trackName'",
                        TextView.class);
        target.artistName = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'",
                        TextView.class);
        // Listener thumbnails come from feed_radio_listeners_thumbnails, the id the radio item
        // binding also uses.
        target.usersThumbnail = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_radio_listeners_thumbnails, "field 'usersThumbnail'",
                        SoundsUserThumbnail.class);
    }

    @Override
    public void unbind() {
        FeedMiniTrackViewHolder target = this.target;

        // Throws on a second call before any field is touched, so neither this level nor the base
        // clears twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.feedLayout = null;
        target.trackArtworkBackground = null;
        target.trackCover = null;
        target.trackName = null;
        target.artistName = null;
        target.usersThumbnail = null;

        // The base then clears feedHeaderView and detaches the three click listeners.
        super.unbind();
    }
}
