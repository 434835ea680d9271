/*
 * Extends the activities binding for card-style feed items. After the base sets the header, title
 * and click handlers, this class binds the cover frame, artwork, artist avatar and name, song
 * title, footer, like button and counter, listener count and listener thumbnails. The footer is
 * the one optional lookup; every other view is required. Unbind clears these fields and then
 * delegates to the base, so the base listeners are removed last.
 */
package com.syvinix.soundsapp.ui.feed.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.like.LikeButton;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.square.SquareFrameLayout;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;

import unnamed.ViewBindingUtils;

public final class FeedCardActivitiesViewHolder_ViewBinding extends
        AFeedActivitiesViewHolder_ViewBinding {

    /**
     * Same holder object as the base's target, kept here with the subclass type so its extra
     * fields can be assigned without casts.
     */
    private FeedCardActivitiesViewHolder target;

    @UiThread
    public FeedCardActivitiesViewHolder_ViewBinding(FeedCardActivitiesViewHolder target,
            View source) {
        // Java requires this call first, and it also means the base fields and click handlers
        // exist before the card views are bound.
        super(target, source);
        this.target = target;

        target.coverLayout = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.coverLayout, "field 'coverLayout'",
                        SquareFrameLayout.class);
        target.trackArtwork = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.trackArtwork, "field 'trackArtwork'",
                        ImageView.class);
        target.artistAvatar = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.artistAvatar, "field 'artistAvatar'",
                        ImageView.class);
        target.artistName = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'",
                        TextView.class);
        target.songTitle = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.songTitle, "field 'songTitle'",
                        TextView.class);
        // Unlike the other fields, the footer uses the optional lookup and is kept as an uncast
        // View.
        target.footer = ViewBindingUtils
                .findOptionalView(source, R.id.footer, "field 'footer'");
        // The like toggle is the LikeButton widget from the com.like library, bound like the other
        // required views.
        target.likeTrackIcon = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.likeTrackIcon, "field 'likeTrackIcon'",
                        LikeButton.class);
        target.likeTrackCounter = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.likeTrackCounter, "field 'likeTrackCounter'",
                        TextView.class);
        target.countListener = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.countListener, "field 'countListener'",
                        TextView.class);
        target.listenerThumbnails = ViewBindingUtils
                .findRequiredViewAsType(source, R.id.listenerThumbnails, "field 'listenerThumbnails'",
                        SoundsUserThumbnail.class);
    }

    @Override
    public void unbind() {
        FeedCardActivitiesViewHolder target = this.target;

        // This check guards only this level; the base performs its own check on its own target
        // reference.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.coverLayout = null;
        target.trackArtwork = null;
        target.artistAvatar = null;
        target.artistName = null;
        target.songTitle = null;
        target.footer = null;
        target.likeTrackIcon = null;
        target.likeTrackCounter = null;
        target.countListener = null;
        target.listenerThumbnails = null;

        // Called after the card fields are nulled, so the base can then clear the header and title
        // and detach its click listeners.
        super.unbind();
    }
}
