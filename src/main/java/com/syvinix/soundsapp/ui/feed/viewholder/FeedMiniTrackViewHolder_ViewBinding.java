package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;

import unnamed.ViewBindingUtils;

/**
 * Adds mini-track views to the data base binding. The class is not final, so further subclasses
 * can extend the binding.
 */
public class FeedMiniTrackViewHolder_ViewBinding extends AFeedDataViewHolder_ViewBinding {

    private FeedMiniTrackViewHolder target;

    @UiThread
    public FeedMiniTrackViewHolder_ViewBinding(FeedMiniTrackViewHolder target,
            View source) {
        super(target, source);
        this.target = target;

        target.feedLayout = ViewBindingUtils
                .findRequiredViewAsType(source, 2131231111, "field 'feedLayout'",
                        ViewGroup.class);
        target.trackArtworkBackground = ViewBindingUtils
                .findRequiredViewAsType(source, 2131231787, "field 'trackArtworkBackground'",
                        ImageView.class);
        target.trackCover = ViewBindingUtils
                .findRequiredViewAsType(source, 2131231788, "field 'trackCover'",
                        ImageView.class);
        target.trackName = ViewBindingUtils
                .findRequiredViewAsType(source, 2131231793, "field 'trackName'",
                        TextView.class);
        // The artist name id is the same one the card activities binding uses.
        target.artistName = ViewBindingUtils
                .findRequiredViewAsType(source, 2131230796, "field 'artistName'",
                        TextView.class);
        // The users thumbnail shares its id with the radio holder's listeners field.
        target.usersThumbnail = ViewBindingUtils
                .findRequiredViewAsType(source, 2131231849, "field 'usersThumbnail'",
                        SoundsUserThumbnail.class);
    }

    @Override
    public void unbind() {
        FeedMiniTrackViewHolder target = this.target;

        // Repeated unbind throws; the target is cleared before the fields so a retry cannot run
        // the clearing again.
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

        // The superclass unbind removes the title, subtitle and avatar click listeners.
        super.unbind();
    }
}
