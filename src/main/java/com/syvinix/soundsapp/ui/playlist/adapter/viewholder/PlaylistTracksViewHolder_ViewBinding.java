/*
 * Binds a playlist track row: it fetches the cover image, title, artist, update image and like
 * button from the row view, and attaches click listeners to the cover and its overlay. The two
 * listener views are kept in fields so unbind can detach them after clearing the holder's fields;
 * unbind throws if called a second time.
 */
package com.syvinix.soundsapp.ui.playlist.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.like.LikeButton;
import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the track row views and routes clicks on both the cover image and its overlay to
 * onTrackCoverClicked.
 */
public final class PlaylistTracksViewHolder_ViewBinding implements Unbinder {
  private PlaylistTracksViewHolder target;

  /**
   * Held only so unbind can remove the listener from the cover image.
   */
  private View coverClickView;

  /**
   * Held only so unbind can remove the listener from the overlay.
   */
  private View actionClickView;

  @UiThread
  public PlaylistTracksViewHolder_ViewBinding(final PlaylistTracksViewHolder target, View source) {
    this.target = target;

    View view;
    // The shared local view receives the raw cover view, which is stored and given a listener
    // before view is reused for the overlay below.
    target.trackCover = ViewBindingUtils.castView(view = ViewBindingUtils.findRequiredView(source, R.id.sp_playlist_track_item_background, "field 'trackCover' and method 'onTrackCoverClicked'"), R.id.sp_playlist_track_item_background, "field 'trackCover'", ImageView.class);
    coverClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onTrackCoverClicked();
      }
    });
    target.trackTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.sp_playlist_track_item_title, "field 'trackTitle'", TextView.class);
    target.trackArtist = ViewBindingUtils.findRequiredViewAsType(source, R.id.sp_playlist_track_item_artist, "field 'trackArtist'", TextView.class);
    target.trackUpdateView = ViewBindingUtils.findRequiredViewAsType(source, R.id.sp_playlist_track_item_updated, "field 'trackUpdateView'", ImageView.class);
    target.trackLikeView = ViewBindingUtils.findRequiredViewAsType(source, R.id.sp_playlist_track_item_favorite_icon, "field 'trackLikeView'", LikeButton.class);
    // The cover overlay gets the same handler as the image, so a tap anywhere on the cover area
    // acts alike.
    view = ViewBindingUtils.findRequiredView(source, R.id.sp_playlist_track_item_background_overlay, "method 'onTrackCoverClicked'");
    actionClickView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View v) {
        target.onTrackCoverClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistTracksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackCover = null;
    target.trackTitle = null;
    target.trackArtist = null;
    target.trackUpdateView = null;
    target.trackLikeView = null;

    // Listeners are set to null so the views no longer reference the anonymous handlers, which
    // hold the released holder through the captured target.
    coverClickView.setOnClickListener(null);
    coverClickView = null;
    actionClickView.setOnClickListener(null);
    actionClickView = null;
  }
}
