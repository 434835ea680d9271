/*
 * Fills the three views of a playlist row in the playlist dialog (name, track count and icon) from
 * the item view, and clears them again on unbind. No click listeners are attached, so unbind only
 * nulls fields.
 */
package com.syvinix.soundsapp.ui.playlist.adapter.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ViewBindingUtils;

public final class PlaylistDialogPlaylistViewHolder_ViewBinding implements Unbinder {
  private PlaylistDialogPlaylistViewHolder target;

  @UiThread
  public PlaylistDialogPlaylistViewHolder_ViewBinding(PlaylistDialogPlaylistViewHolder target,
      View source) {
    this.target = target;

    target.playlistName = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_layout_name, "field 'playlistName'", TextView.class);
    target.playlistTackCount = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_layout_tracks, "field 'playlistTackCount'", TextView.class);
    target.playlistIcon = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_layout_icon, "field 'playlistIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaylistDialogPlaylistViewHolder target = this.target;
    // target is nulled before the fields, so this check makes any later unbind throw rather than
    // touch a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistName = null;
    target.playlistTackCount = null;
    target.playlistIcon = null;
  }
}
