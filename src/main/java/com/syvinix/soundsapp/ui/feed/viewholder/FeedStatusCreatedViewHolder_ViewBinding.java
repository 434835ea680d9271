package com.syvinix.soundsapp.ui.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.like.LikeButton;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.square.SquareFrameLayout;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;

import unnamed.ViewBindingUtils;

/**
 * Adds the mood card's track, caption, listeners and like views to the data base binding.
 */
public final class FeedStatusCreatedViewHolder_ViewBinding extends AFeedDataViewHolder_ViewBinding {

    /**
     * The concrete target, kept apart from the base binding's own reference.
     */
    private FeedStatusCreatedViewHolder target;

    public FeedStatusCreatedViewHolder_ViewBinding(FeedStatusCreatedViewHolder target, View source) {
        // The base binding binds the views shared by all data cards first.
        super(target, source);
        this.target = target;

        target.artistAvatar = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_artist_avatar, "field 'artistAvatar'", ImageView.class);
        target.artistName = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_artist_name, "field 'artistName'", TextView.class);
        target.songTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_song_title, "field 'songTitle'", TextView.class);
        target.listenerThumbnails = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_friends_listened, "field 'listenerThumbnails'", SoundsUserThumbnail.class);
        target.coverLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_cover_layout, "field 'coverLayout'", SquareFrameLayout.class);
        target.trackArtwork = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_track_artwork, "field 'trackArtwork'", ImageView.class);
        // The footer is bound as a plain View, with no type check.
        target.footer = ViewBindingUtils.findRequiredView(source, R.id.feed_status_created_media_footer, "field 'footer'");
        target.caption = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_caption, "field 'caption'", TextView.class);
        target.countListener = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_count_listener, "field 'countListener'", TextView.class);
        target.likeTrackCounter = ViewBindingUtils.findRequiredViewAsType(source, R.id.feed_status_created_like_track_counter, "field 'likeTrackCounter'", TextView.class);
        // This uses the shared like_button id, not a feed_status_created one, so the card layout
        // must include that view.
        target.likeTrackIcon = ViewBindingUtils.findRequiredViewAsType(source, R.id.like_button, "field 'likeTrackIcon'", LikeButton.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws; the Kotlin fields are lateinit, so only the reference is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // The base unbind runs after this class's own check, so a second call throws here first.
        super.unbind();
    }
}
