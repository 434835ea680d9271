/*
 * Connects a DeprecatedHorizontalPlaylistViewHolder to its item view. The constructor resolves
 * five child views from source by resource id and stores them in the holder's fields. unbind drops
 * those references again and can succeed only once per binding object.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder.playlist;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail;
import com.syvinix.soundsapp.ui.playlist.view.PlaylistPreviewView;

import unnamed.ViewBindingUtils;

public final class DeprecatedHorizontalPlaylistViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; nulled by unbind, which is how a repeated unbind call
   * is detected.
   */
  private DeprecatedHorizontalPlaylistViewHolder target;

  @UiThread
  public DeprecatedHorizontalPlaylistViewHolder_ViewBinding(
      DeprecatedHorizontalPlaylistViewHolder target, View source) {
    this.target = target;

    // The preview and the name use the left-prefixed ids, while the two counters and the like
    // thumbnail use their own ids.
    target.playlistPreview = ViewBindingUtils.bindView(source, R.id.leftPlaylistPreviewView, "field 'playlistPreview'", PlaylistPreviewView.class);
    target.playlistName = ViewBindingUtils.bindView(source, R.id.leftPlaylistName, "field 'playlistName'", TextView.class);
    target.tracksCount = ViewBindingUtils.bindView(source, R.id.tracksCount, "field 'tracksCount'", TextView.class);
    target.likesCount = ViewBindingUtils.bindView(source, R.id.likesCount, "field 'likesCount'", TextView.class);
    target.usersLikes = ViewBindingUtils.bindView(source, R.id.userLikeThumbnail, "field 'usersLikes'", SoundsUserThumbnail.class);
  }

  @Override
  public void unbind() {
    DeprecatedHorizontalPlaylistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the null check above and throws.
    this.target = null;

    target.playlistPreview = null;
    target.playlistName = null;
    target.tracksCount = null;
    target.likesCount = null;
    target.usersLikes = null;
  }
}
