/*
 * Binds a radio feed item on top of the activities base binding: the card container, cover, title,
 * creator label, listener thumbnails and listener count, all as required views. It adds no click
 * handlers of its own, so clicks on this item reach the holder only through the base's subtitle
 * and avatar wiring. Unbind nulls the six fields and then lets the base finish.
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

public final class FeedRadioViewHolder_ViewBinding extends AFeedActivitiesViewHolder_ViewBinding {

    /**
     * Separate from the base's target field; both point at the same holder until unbind clears
     * each in turn.
     */
    private FeedRadioViewHolder target;

    @UiThread
    public FeedRadioViewHolder_ViewBinding(FeedRadioViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.card = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_item_card, "field 'card'",
                        ViewGroup.class);
        target.trackCover = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.episodePicture, "field 'trackCover'",
                        ImageView.class);
        // The title is read from the episodeName id and the cover from episodePicture.
        target.title = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.episodeName, "field 'title'",
                        TextView.class);
        target.radioCreator = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_radio_creator, "field 'radioCreator'",
                        TextView.class);
        // Typed as SoundsUserThumbnail, the same widget the mini-track and card bindings use for
        // listener avatars.
        target.listeners = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.feed_radio_listeners_thumbnails, "field 'listeners'",
                        SoundsUserThumbnail.class);
        target.listenerCount = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.listener_count, "field 'listenerCount'",
                        TextView.class);
    }

    @Override
    public void unbind() {
        FeedRadioViewHolder target = this.target;

        // A second unbind stops here with IllegalStateException, before the base check is reached.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.card = null;
        target.trackCover = null;
        target.title = null;
        target.radioCreator = null;
        target.listeners = null;
        target.listenerCount = null;

        // Runs after this level's fields are cleared.
        super.unbind();
    }
}
