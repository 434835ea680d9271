/*
 * Adds the tracks recycler view to the shared recycler fragment binding; the base constructor runs
 * before the lookup, and the base unbind runs only after the field is nulled and this binding's
 * second-call check passes.
 */
package com.syvinix.soundsapp.ui.playlist.component;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment_ViewBinding;

import unnamed.ViewBindingUtils;

public final class PlaylistTracksFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private PlaylistTracksFragment target;

  @UiThread
  public PlaylistTracksFragment_ViewBinding(PlaylistTracksFragment target, View source) {
    super(target, source);

    this.target = target;

    // Same view id as the collection fragment binding, so both fragments expect a layout
    // containing it.
    target.playlistTracksRecyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.playlist_tracks_recycler_view, "field 'playlistTracksRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlaylistTracksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlistTracksRecyclerView = null;

    super.unbind();
  }
}
