/*
 * Binds the five artwork ImageViews (image11 and image41 to image44) of a header layout onto a
 * PlaylistHeaderView, and clears them again in unbind; no listeners are involved.
 */
package com.syvinix.soundsapp.ui.playlist.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class PlaylistHeaderView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private PlaylistHeaderView target;

  @UiThread
  public PlaylistHeaderView_ViewBinding(PlaylistHeaderView target, View source) {
    this.target = target;

    // Ids follow a playlist_artwork_11 / playlist_artwork_4_N pattern; a layout missing any of them
    // throws during construction.
    target.image11 = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_artwork_11, "field 'image11'", ImageView.class);
    target.image41 = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_artwork_4_1, "field 'image41'", ImageView.class);
    target.image42 = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_artwork_4_2, "field 'image42'", ImageView.class);
    target.image43 = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_artwork_4_3, "field 'image43'", ImageView.class);
    target.image44 = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_artwork_4_4, "field 'image44'", ImageView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled before the fields are cleared, so a second unbind fails the null check
    // and throws IllegalStateException.
    PlaylistHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The constructor attached no listeners, so clearing the five fields is all unbind has to
    // undo.
    target.image11 = null;
    target.image41 = null;
    target.image42 = null;
    target.image43 = null;
    target.image44 = null;
  }
}
