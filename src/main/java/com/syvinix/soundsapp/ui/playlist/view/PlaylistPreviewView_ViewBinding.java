/*
 * Binds seven views of a playlist preview layout onto a PlaylistPreviewView: numbered image slots,
 * singleImage, a badge layout and a count text. The constructor assigns each view from source by
 * id. unbind nulls the same seven fields, once only, and neither method touches listeners.
 */
package com.syvinix.soundsapp.ui.playlist.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class PlaylistPreviewView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it, and a null value makes any later unbind throw.
   */
  private PlaylistPreviewView target;

  @UiThread
  public PlaylistPreviewView_ViewBinding(PlaylistPreviewView target, View source) {
    this.target = target;

    // All seven views are looked up unconditionally, so the layout is expected to contain every
    // one of these ids.
    target.image1 = ViewBindingUtils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", ImageView.class);
    target.image2 = ViewBindingUtils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.image3 = ViewBindingUtils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", ImageView.class);
    target.image4 = ViewBindingUtils.findRequiredViewAsType(source, R.id.image_4, "field 'image4'", ImageView.class);
    target.singleImage = ViewBindingUtils.findRequiredViewAsType(source, R.id.single_image, "field 'singleImage'", ImageView.class);
    // The badge is requested as a LinearLayout, so the view at preview_badge_layout has to be of
    // that type for the cast to fit.
    target.playlistPreviewBadgeLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.preview_badge_layout, "field 'playlistPreviewBadgeLayout'", LinearLayout.class);
    target.newPlaylistsCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.new_playlists_count, "field 'newPlaylistsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a repeated unbind throws instead of clearing
    // the fields twice.
    PlaylistPreviewView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;
    target.singleImage = null;
    target.playlistPreviewBadgeLayout = null;
    target.newPlaylistsCount = null;
  }
}
