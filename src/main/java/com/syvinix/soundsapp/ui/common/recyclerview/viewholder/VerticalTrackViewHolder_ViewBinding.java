/*
 * Connects a VerticalTrackViewHolder to the nine views of its track row: cover and source images,
 * title, artist, position and listener-count texts, a user-thumbnail strip, a listener-count icon
 * and a like button. Each view is found by id under the root view. The listener-count icon uses
 * the untyped lookup and stays a plain View. unbind clears the binding's target and then all nine
 * fields, and a second unbind throws.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.like.LikeButton;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;

import unnamed.ViewBindingUtils;

public final class VerticalTrackViewHolder_ViewBinding
        implements Unbinder {
    private VerticalTrackViewHolder target;

    @UiThread
    public VerticalTrackViewHolder_ViewBinding(VerticalTrackViewHolder target,
                                               View source) {
        this.target = target;

        target.cover = ViewBindingUtils.findRequiredViewAsType(source, R.id.cover,
                         "field 'cover'", ImageView.class);
        target.title = ViewBindingUtils.findRequiredViewAsType(source, R.id.title,
                         "field 'title'", TextView.class);
        target.artist = ViewBindingUtils.findRequiredViewAsType(source, R.id.artist,
                          "field 'artist'", TextView.class);
        // Here the parameter named source is the root view, while target.source is a separate
        // ImageView field on the holder, so the two names do not collide.
        target.source = ViewBindingUtils.findRequiredViewAsType(source, R.id.source,
                          "field 'source'", ImageView.class);
        target.trackPosition = ViewBindingUtils.findRequiredViewAsType(source, R.id.track_position,
                                 "field 'trackPosition'",
                                 TextView.class);
        target.thumbnails = ViewBindingUtils.findRequiredViewAsType(source, R.id.thumbnails,
                              "field 'thumbnails'", SoundsUserThumbnail.class);
        target.listenerCountIcon = ViewBindingUtils.findRequiredView(source, R.id.listener_count_icon,
                                     "field 'listenerCountIcon'");
        target.listenerCountText = ViewBindingUtils.findRequiredViewAsType(source, R.id.listener_count_text,
                                     "field 'listenerCountText'",
                                     TextView.class);
        target.like = ViewBindingUtils.findRequiredViewAsType(source, R.id.like,
                        "field 'like'", LikeButton.class);
    }

    @Override
    public void unbind() {
        VerticalTrackViewHolder target = this.target;
        if (target == null) { throw new IllegalStateException(
            "Bindings already cleared.");
        }

        this.target = null;

        // Every field assigned in the constructor is nulled here; a field added to one list must
        // also be added to the other.
        target.cover = null;
        target.title = null;
        target.artist = null;
        target.source = null;
        target.trackPosition = null;
        target.thumbnails = null;
        target.listenerCountIcon = null;
        target.listenerCountText = null;
        target.like = null;
    }
}
